/*
 * Holds the single mode indicator that names the active game mode and draws it from its rendered
 * bitmap.
 */
package unnamed;

import android.graphics.Canvas;

import java.util.ArrayList;

public class ModePanel {
    public TimerView modeButton;
    public ArrayList<Button> buttons;

    public ModePanel() {
        // Cell size is a square taken from the larger of a fifth of the height below the play
        // field and a fifth of the screen width: 1080 wide with 420 spare height gives 84 and 216,
        // so both become 216.
        float height = (GameConfig.screenHeight - GameConfig.playHeight) / 5f;
        float width = (GameConfig.screenWidth) / 5f;
        if (height < width) {
            height = width;

        } else {
            width = height;
        }
        if(GameConfig.mode==null || (GameConfig.mode!=null && "".equals(GameConfig.mode)) ||  ("1".equals(GameConfig.mode))) {
            // Null, empty or "1" selects the classic label and "2" the extreme one; the indicator
            // sits at row six, spans five cells and is 0.65 of a cell high.
            modeButton = new TimerView(0, 6 * height, 5*width, .65f * height, "CLASSIC", "0", 1.0f);
        } else if("2".equals(GameConfig.mode)) {
            modeButton = new TimerView(0, 6 * height, 5*width, .65f * height, "EXTREME", "0", 1.0f);
        }
        buttons = new ArrayList<Button>();
        buttons.add(modeButton);
    }

    public void draw(Canvas canvas) {
        for (Button button : buttons) {
            canvas.drawBitmap(button.renderBitmap(button.isSelected()), button.getX(), button.getY(), null);
        }
    }

    public void refreshMode(){
        // Resets the sub text and re-applies the mode name on the existing view instead of
        // rebuilding it.
        modeButton.setSubText("0");
        if(GameConfig.mode==null || (GameConfig.mode!=null && "".equals(GameConfig.mode)) ||  ("1".equals(GameConfig.mode))) {
            modeButton.text = "CLASSIC";
        } else if("2".equals(GameConfig.mode)) {
            modeButton.text = "EXTREME";
        }
    }
}
