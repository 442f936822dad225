/*
 * Main menu: six gradient buttons in a two-column grid over the striped background. Two of them,
 * SOUND and HINT, are built with an extra flag and key string, and refresh reloads every button
 * from storage. Construction lays out the grid and requests a banner ad; draw paints the
 * background, then the buttons. onPress selects the button under the point and stores its label,
 * releaseAll clears highlights, and clearPressed drops the label.
 */
package unnamed;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;

public class MainMenuScreen
{
	public ArrayList<GradientButton> items = new ArrayList<GradientButton>();
	private String pressedName;
	public StripeBackground background;
	public float centerX;
	

	public MainMenuScreen()
	{
		int elemTotal = 5;
		// Rows are a fifth of 80% of the screen height and columns half the width. Buttons fill
		// rows 2 to 4, e.g. with 160 px rows on a 1000 px screen the grid spans 320 to 800 px
		// down.
		float cellHeight = (GameConfig.screenHeight * 0.8f) / elemTotal;
		float cellWidth = GameConfig.screenWidth / 2.0f;
		GradientButton classicModeButton = new GradientButton(0*cellWidth,cellHeight*2, cellWidth *1,cellHeight, "CLASSIC");
		GradientButton extremeModeButton = new GradientButton(cellWidth *1,cellHeight*2, cellWidth *1,cellHeight,"EXTREME");
		
		GradientButton soundButton = new GradientButton(cellWidth *0,cellHeight*3, cellWidth *1,cellHeight,"SOUND", true,"DB_GAME_SOUND_KEY");
		GradientButton hintButton = new GradientButton(cellWidth *1,cellHeight*3, cellWidth *1,cellHeight,"HINT", true,"DB_GAME_HINT_KEY");
		
		GradientButton bestScoreButton = new GradientButton(cellWidth *0,cellHeight*4, cellWidth *1,cellHeight,"HIGH SCORE");
		GradientButton aboutButton = new GradientButton(cellWidth *1,cellHeight*4, cellWidth *1,cellHeight,"ABOUT");

		// List order differs from the layout (ABOUT before HIGH SCORE); in this class it sets the
		// draw and hit-test order.
		items.add(classicModeButton);
		items.add(extremeModeButton);
		items.add(soundButton);
		items.add(hintButton);
		items.add(aboutButton);
        items.add(bestScoreButton);

		background = new StripeBackground();
		// Each new menu loads a new banner ad.
		GameConfig.activity.loadBannerAd();
	}
	
	/**
	 * Calls reloadFromStorage on all six buttons, including those built without a key.
	 */
	public void refresh(){
		for (GradientButton elem : items)
		{
			elem.reloadFromStorage();
		}
		
	}

	/**
	 * Draw this panel on canvas
	 * 
	 * @param c canvas to draw on
	 */

	public void draw(Canvas c)
	{
    float textSize=GameConfig.screenWidth*0.06f;
    this.centerX = GameConfig.screenWidth / 2.0f;
	background.draw(c);

		Paint textPaint = new Paint();
		textPaint.setAntiAlias(true);
        textPaint.setDither(true);
		textPaint.setTextSize(textSize);
		textPaint.setColor(GameConfig.textColor);
		textPaint.setTypeface(GameConfig.typeface);
		
		Paint glowTextPaint = new Paint();
		glowTextPaint.setAntiAlias(true);
        glowTextPaint.setDither(true);
		glowTextPaint.setTextSize(textSize);
		glowTextPaint.setTypeface(GameConfig.typeface);
		glowTextPaint.setColor(3664127);
		glowTextPaint.setMaskFilter(new BlurMaskFilter(4f,
		BlurMaskFilter.Blur.NORMAL));
		
		
		Paint stroke = new Paint();
		stroke.setAntiAlias(true);
        stroke.setDither(true);
		stroke.setColor(GameConfig.textColor);
		stroke.setStyle(Paint.Style.STROKE);
		
		Paint glow = new Paint();
		glow.setAntiAlias(true);
        glow.setDither(true);
		glow.setColor(ColorUtils.withAlpha("ff", 3664127));
		glow.setStyle(Paint.Style.STROKE);
		glow.setStrokeWidth(2f);
		glow.setMaskFilter(new BlurMaskFilter(4f,
				BlurMaskFilter.Blur.NORMAL));

		// Buttons are drawn from their own bitmaps at their top-left corners, using the selection
		// state onPress set.
		for (Button elem : items)
		{
			c.drawBitmap(elem.renderBitmap(elem.isSelected()), elem.getX(),
					elem.getY(), null);
		}
		c.save();
	}

	/**
	 * A press selects the hit button and deselects all others. A press that hits nothing clears
	 * every highlight but keeps the previous pressedName.
	 */
	public void onPress(float x, float y)
	{
		for (Button elem : items)
		{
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

	public void releaseAll()
	{
		for (Button elem : items)
		{
			elem.setSelected(false);
		}
	}

	public String getPressedName()
	{
		return pressedName;
	}

	public void setTitle(String title)
	{

	}

	public void clearPressed()
	{
		this.pressedName = null;
	}

}
