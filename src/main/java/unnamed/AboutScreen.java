/*
 * Builds and draws a fixed guide-and-credits page on a striped background, with two gradient
 * buttons placed below the vertical centre. The constructor lays out the buttons and prepares the
 * paints once. draw recomputes centerX, paints the background, then the fixed text lines, then
 * each button's bitmap in list order. Touch is two-step: onPress highlights the button under the
 * point and stores its label, releaseAll clears only the highlights, and the stored label stays
 * readable through getPressedName until clearPressed drops it.
 */
package unnamed;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;

/**
 * About screen with game guide and credits
 */
public class AboutScreen
{
	/**
	 * Buttons in draw and hit-test order, with the main-menu button first.
	 */
	public ArrayList<Button> items = new ArrayList<Button>();
	/**
	 * Label of the last button hit by onPress; a press that hits nothing leaves it unchanged.
	 */
	private String pressedName;

	private Paint outlinePaint;
	private Paint glowPaint;

	public StripeBackground background;
	public float centerX;

	private Paint bodyPaint;
	private Paint titlePaint;
	private Paint subtitlePaint;
	
	public AboutScreen()
	{
		int elemTotal = 13;

		// Rows split 80% of the screen height into 13, e.g. 80 px each on a 1300 px tall screen;
		// columns are a tenth of the width.
		float cellHeight = (GameConfig.screenHeight * 0.8f) / elemTotal;
		float cellWidth = GameConfig.screenWidth / 10;
		String text = "MAIN MENU";
		String text2 = "RATE ME";
		// Both buttons sit 2.6 rows below centerY and are 3.8 columns wide. Starting at columns
		// 1.2 and 5 puts them at 1.2 to 5.0 and 5.0 to 8.8, so they touch edge to edge.
		Button mainMenuButton = new GradientButton(cellWidth * 1.2f,
				GameConfig.centerY + (cellHeight * 2.6f), cellWidth * 3.8f,
				cellHeight, text);
		Button rateButton = new GradientButton(cellWidth * 5 ,
				GameConfig.centerY + (cellHeight * 2.6f), cellWidth * 3.8f,
				cellHeight, text2);
		items.add(mainMenuButton);
		items.add(rateButton);
	
		background=new StripeBackground();

		outlinePaint = new Paint();
		outlinePaint.setDither(true);
		outlinePaint.setAntiAlias(true);
		// Paint stroke
		outlinePaint.setStyle(Paint.Style.STROKE);
		outlinePaint.setColor(ColorUtils.withAlpha("99", GameConfig.textColor));
		outlinePaint.setStrokeWidth(1f);

		glowPaint = new Paint();
		glowPaint.setDither(true);
		glowPaint.setAntiAlias(true);
		glowPaint.setColor(ColorUtils.withAlpha("66", 3664127));
		glowPaint.setStyle(Paint.Style.STROKE);
		glowPaint.setStrokeWidth(4f);
		glowPaint.setMaskFilter(new BlurMaskFilter(5f,
				BlurMaskFilter.Blur.NORMAL));

	
		// Text sizes all derive from 6% of the screen width: titles at that size, subtitles at 70%
		// and body text at 60%, e.g. 60, 42 and 36 px on a 1000 px wide screen.
		float titleSize=GameConfig.screenWidth*0.06f;
		titlePaint = new Paint();
		titlePaint.setTypeface(GameConfig.typeface);
		titlePaint.setTextSize(titleSize);
		titlePaint.setColor(ColorUtils.withAlpha("cc", GameConfig.textColor));
		titlePaint.setDither(true);
		titlePaint.setAntiAlias(true);
		
		
		subtitlePaint = new Paint();
		subtitlePaint.setTypeface(GameConfig.typeface);
		subtitlePaint.setTextSize(titleSize * 0.7f);
		subtitlePaint.setColor(ColorUtils.withAlpha("cc", GameConfig.textColor));
		subtitlePaint.setDither(true);
		subtitlePaint.setAntiAlias(true);

		
		bodyPaint = new Paint();
		bodyPaint.setTypeface(GameConfig.typeface);
		bodyPaint.setTextSize(titleSize * 0.6f);
		bodyPaint.setColor(ColorUtils.withAlpha("cc", GameConfig.textColor));
		bodyPaint.setDither(true);
		bodyPaint.setAntiAlias(true);

	}


	public void onShow()
	{

		
	}

	/**
	 * Draw this panel on canvas
	 *
	 * @param canvas canvas to draw on
	 */

	public void draw(Canvas canvas)
	{
		this.centerX = GameConfig.screenWidth / 2.0f;
		// The background goes first so the text and buttons paint over it.
		background.draw(canvas);

		String text1 = "Game guide";
		String text2 = "Fine number 1 to 50 as fast as you can";
		String text3 = "-Classic, well just classic";
		String text4 = "-Extreme, numbers will be shuffled ";
		String text5 = "every time you click";

		String text6 = "Credits";
		String text7 = "Thanks to";
		String text8 = "- SoundFan, clipcollector, user77,";
		String text9 = "audiomaker from freesound.org ";
		String text10= "for nice sound clips";

		String text11= "- Jordan Example for fantastic font";

		// draw version
		float xAdjust=GameConfig.screenWidth * 0.15f;
		// Text lines share a left edge at 15% of the width and are offset from centerY in
		// multiples of textUnit: negative for the guide above the centre, positive for the credits
		// below. The version sits at 72.5% of the width, just above the guide title's baseline
		// (-2.9 against -2.8).
		canvas.drawText("V "+GameConfig.versionName,GameConfig.screenWidth * 0.725f, GameConfig.centerY-GameConfig.textUnit*2.9f,  bodyPaint);
		
		canvas.drawText(text1, xAdjust, GameConfig.centerY-GameConfig.textUnit*2.8f, titlePaint);
		canvas.drawText(text2, xAdjust,  GameConfig.centerY-GameConfig.textUnit*2.1f, bodyPaint);
		canvas.drawText(text3, xAdjust,  GameConfig.centerY-GameConfig.textUnit*1.7f, bodyPaint);
		canvas.drawText(text4, xAdjust,  GameConfig.centerY-GameConfig.textUnit*1.4f, bodyPaint);
		canvas.drawText(text5, xAdjust,  GameConfig.centerY-GameConfig.textUnit*1.1f, bodyPaint);
		canvas.drawText(text6, xAdjust,  GameConfig.centerY+GameConfig.textUnit*0.1f, titlePaint);
		canvas.drawText(text7, xAdjust,  GameConfig.centerY+GameConfig.textUnit*0.6f, bodyPaint);
		canvas.drawText(text8, xAdjust,  GameConfig.centerY+GameConfig.textUnit*0.9f, bodyPaint);
		canvas.drawText(text9, xAdjust,  GameConfig.centerY+GameConfig.textUnit*1.2f, bodyPaint);
		canvas.drawText(text10,xAdjust,  GameConfig.centerY+GameConfig.textUnit*1.5f, bodyPaint);
		canvas.drawText(text11,xAdjust,  GameConfig.centerY+GameConfig.textUnit*1.8f, bodyPaint);
		
		
		// Each button is drawn from its rendered bitmap at its top-left corner, in the selected
		// state onPress left it in.
		for (Button elem : items)
		{
			canvas.drawBitmap(elem.renderBitmap(elem.isSelected()), elem.getX(),
					elem.getY(), null);

		}
		canvas.save();

	}

	/**
	 * Every button is tested against its own rectangle: the hit one is selected and all others
	 * deselected, so a press outside all of them clears every highlight.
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
