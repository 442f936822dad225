/*
 * Top HUD row: a pause button in the first cell and a timer panel spanning the next four, both one
 * cell high. Cell size follows the same square rule as GameBoard, so the HUD fills the row at y=0
 * that the board leaves free. A press records the pause label, and onRelease acts on it once.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;

import java.util.ArrayList;

public class HudPanel
{

	public ArrayList<Button> elements;
	private String pressedName;
	public PulseButton pauseButton;
	public TimerView timerView;

	public HudPanel()
	{
		int elemTotal = 5;
		float cellHeight = (GameConfig.screenHeight - GameConfig.playHeight)
				/ (elemTotal * 1.0f);
		float cellWidth = GameConfig.screenWidth / (elemTotal * 1.0f);
		if (cellHeight < cellWidth)
		{
			cellHeight = cellWidth;
		}
		else
		{
			cellWidth = cellHeight;
		}
		pauseButton = new PulseButton(0, 0, cellWidth, cellHeight, "‖");
		timerView = new TimerView(1.0f * cellWidth, 0, 4.0f * cellWidth,
				cellHeight, "TIME", "0", 1.0f);
		elements = new ArrayList<Button>();
		elements.add(pauseButton);
		elements.add(timerView);
	}

	public void draw(Canvas c)
	{
		for (Button elem : elements)
		{
			c.drawBitmap(elem.renderBitmap(elem.isSelected()), elem.getX(),
					elem.getY(), null);
		}
	}

	public void onPress(float x, float y)
	{

		for (Button elem : elements)
		{
			// The timer follows the pause button in elements, so breaking here limits hit-testing
			// to the pause button.
			if (elem instanceof TimerView)
			{
				break;
			}
			RectF bounds = new RectF();
			bounds.left = elem.getX();
			bounds.top = elem.getY();
			bounds.right = elem.getX() + elem.getWidth();
			bounds.bottom = elem.getY() + elem.getHeight();

			if (bounds != null && bounds.contains(x, y))
			{
				elem.setSelected(true);
				pressedName = elem.getLabel();
			}
			else
			{
				elem.setSelected(false);
			}
		}
	}

	public void onRelease()
	{
		for (Button elem : elements)
		{
			elem.setSelected(false);
		}

		// This runs only if the last press hit the pause button. pressedName is reset right after,
		// so a later release does nothing without a new press.
		if (pressedName != null && "‖".equals(pressedName))
		{
			GameConfig.activity.playSound(GameConfig.soundClick);
			GameConfig.gameState = 3;
			GameConfig.activity.loadBannerAd();
		}
		pressedName = null;
	}

}
