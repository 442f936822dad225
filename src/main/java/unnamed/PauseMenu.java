/*
 * Shows a black pause screen with four stacked, horizontally centred buttons and records which one
 * a touch lands on. The constructor lays the buttons out around GameConfig.centerY; update makes
 * each button reload from storage, draw paints each button's bitmap for its selected state, and
 * handleTouch sets the selection and keeps the hit button's label until clearSelectedKey.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;

public class PauseMenu {

    public ArrayList<GradientButton> buttons = new ArrayList<GradientButton>();
    private String selectedKey;

    public float centerX;

    public PauseMenu()
    {
        float buttonSize = GameConfig.screenHeight * 0.8f / 13;
        // Ten columns: buttons start at column 3 and are 4 columns wide, so they span 30% to 70%
        // of the width, centred.
        float columnWidth = GameConfig.screenWidth / 10;

        float buttonWidth = columnWidth * 4f;

        // rows run from two button heights above the centre line down to one below it
        int i = 2;

        // With buttonSize 80 the four tops land at centerY - 160, - 80, + 0 and + 80, so the
        // buttons touch with no gap; i-- yields its value before decrementing.
        GradientButton continueButton = new GradientButton(columnWidth * 3, GameConfig.centerY - buttonSize * i--, buttonWidth, buttonSize, "CONTINUE");
        buttons.add(continueButton);

        // Unlike continue and main menu, the sound and hint buttons are given a true flag and a
        // storage key string.
        GradientButton soundButton = new GradientButton(columnWidth * 3, GameConfig.centerY - buttonSize * i--, buttonWidth, buttonSize, "SOUND", true, "DB_GAME_SOUND_KEY");
        buttons.add(soundButton);

        GradientButton hintButton = new GradientButton(columnWidth * 3, GameConfig.centerY - buttonSize * i--, buttonWidth, buttonSize, "HINT", true, "DB_GAME_HINT_KEY");
        buttons.add(hintButton);

        GradientButton mainMenuButton = new GradientButton(columnWidth * 3, GameConfig.centerY - buttonSize * i--, buttonWidth, buttonSize, "MAIN MENU");
        buttons.add(mainMenuButton);
    }

    /**
     * Asks every button, including those built without a storage key, to reload from storage.
     */
    public void update()
    {
        for(GradientButton b : buttons)
        {
            b.reloadFromStorage();
        }
    }

    /**
     * Clears to black, then draws each button's bitmap at its position, rendered for its selected
     * state, in list order.
     */
    public void draw(Canvas canvas) {

        float textSize = GameConfig.screenWidth * 0.06f;
        centerX = GameConfig.screenWidth / 2.0f;

        canvas.drawColor(Color.BLACK);
        Paint fontPaint = new Paint();
        fontPaint.setAntiAlias(true);
        fontPaint.setDither(true);
        fontPaint.setTextSize(textSize);
        fontPaint.setColor(GameConfig.primaryColor);
        fontPaint.setTypeface(GameConfig.typeface);

        Paint fontGlow = new Paint();
        fontGlow.setAntiAlias(true);
        fontGlow.setDither(true);
        fontGlow.setTextSize(textSize);
        fontGlow.setTypeface(GameConfig.typeface);
        fontGlow.setColor(3664127);
        fontGlow.setMaskFilter(new BlurMaskFilter(4, BlurMaskFilter.Blur.NORMAL));

        Paint buttonPaint = new Paint();
        buttonPaint.setAntiAlias(true);
        buttonPaint.setDither(true);
        buttonPaint.setColor(GameConfig.primaryColor);
        buttonPaint.setStyle(Paint.Style.STROKE);

        Paint buttonGlow = new Paint();
        buttonGlow.setAntiAlias(true);
        buttonGlow.setDither(true);
        buttonGlow.setColor(ColorUtils.withAlpha("ff", 3664127));
        buttonGlow.setStyle(Paint.Style.STROKE);
        buttonGlow.setStrokeWidth(2);
        buttonGlow.setMaskFilter(new BlurMaskFilter(4, BlurMaskFilter.Blur.NORMAL));

        for(GradientButton b : buttons)
        {
            Bitmap bmp = b.renderBitmap(b.isSelected());

            canvas.drawBitmap(bmp, b.getX(), b.getY(), null);
        }

        canvas.save();
    }

    /**
     * Uses the Button view of each GradientButton; the touched one is selected and its label kept,
     * the rest deselected, and a miss on all keeps the previous selectedKey.
     */
    public void handleTouch(float x, float y) {
        for(Button b : buttons)
        {
            RectF bounds = new RectF();
            bounds.left = b.getX();
            bounds.top = b.getY();
            bounds.right = b.getX() + b.getWidth();
            bounds.bottom = b.getY() + b.getHeight();
            if(bounds != null && bounds.contains(x, y))
            {
                b.setSelected(true);
                selectedKey = b.getLabel();
            }
            else
            {
                b.setSelected(false);
            }
        }
    }

    public void setTitle(String string)
    {
    }

    public void clearSelection()
    {
        for(Button b : buttons)
        {
            b.setSelected(false);
        }
    }

    public String getSelectedKey() {
        return selectedKey;
    }

    public void clearSelectedKey() {
        selectedKey = null;
    }
}
