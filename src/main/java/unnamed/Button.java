/*
 * Contract shared by the on-screen buttons: position and size, selection and pulse flags, a label,
 * and a bitmap rendered for either the selected or the unselected look.
 */
package unnamed;

import android.graphics.Bitmap;

public interface Button {
    float getX();

    float getY();

    float getWidth();

    float getHeight();

    public boolean isSelected();

    public void setSelected(boolean selected);

    public void setPulsing(boolean pulsing);

    Bitmap renderBitmap(boolean selected);

    String getLabel();
}
