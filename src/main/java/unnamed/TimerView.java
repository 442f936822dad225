/*
 * A display-only panel implementing Button that shows a small caption above a large value.
 * Selection and pulsing calls are ignored, and isSelected returns false. renderBitmap draws into
 * an offscreen bitmap of the panel's size and returns it until setSubText changes the value and
 * sets needsRedraw. All sizes are fractions of the panel height, and the caption width is measured
 * once, in the constructor.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public class TimerView implements Button
{

	public float width;
	/**
	 * Panel rectangle inset 3 px on each side, in bitmap coordinates.
	 */
	public RectF bounds;
	public float height;
	public float posY;
	public float posX;
	public float textSize;
	public float textWidth;
	private Bitmap cachedBitmap;
	/**
	 * Set by setSubText; renderBitmap rebuilds while it is true and then clears it.
	 */
	public boolean needsRedraw; 
	public String text;
	public String subText;
	public float textAscent;
	public float subTextSize;
	

	/**
	 * Panel showing a small caption above a larger value text.
	 */
	public TimerView(float x,float y,float w, float h, String text, String subText,float scale)
	{
		this.posX=x;
		this.posY=y;
		this.width = w;
		this.height = h;
	
		// The caption is 18% of the panel height and the value text 48%, both scaled by scale.
		// For example, h = 200 and scale = 1 give 36 and 96.
		this.textSize = h*0.18f*scale;
		this.subTextSize = h * 0.48f * scale;

		

		this.text = text;
		this.subText = subText;

		Paint p = new Paint();
		p.setAntiAlias(true);
		p.setDither(true);
		p.setTypeface(GameConfig.typeface);
		p.setTextSize(textSize);
		p.setColor(GameConfig.textColor);
		// Measured once with the caption paint, so textWidth matches the caption passed in here.
		textWidth = p.measureText(this.text);
		textAscent = p.ascent();

		// find bounds
		bounds = new RectF();
		// E.g. a 400x200 panel gives left 3, right 397, top 3, bottom 197.
		bounds.top = 3;
		bounds.bottom = height - 3;
		bounds.left = 3;
		bounds.right = width - 3;

	}

	@Override
	public void setSelected(boolean selected)
	{
		
		
	}

	/**
	 * Draws the panel, reusing the cached bitmap until the value text changes.
	 */
	@Override
	public Bitmap renderBitmap(boolean isSelected)
	{
		// Rebuilt on first use or after setSubText; isSelected is ignored. Width and height must
		// be at least 1 after truncation, or createBitmap throws.
		if (cachedBitmap == null || needsRedraw)
		{
			cachedBitmap = Bitmap.createBitmap((int) width, (int) height,
					Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(cachedBitmap);
			// The caption is centred using the constructor-measured width. Its baseline is 20% of
			// the height below the inset top, e.g. 3 + 40 = 43 on a 200 px panel.
			float x = bounds.centerX() - textWidth / 2.0f;
			float y = bounds.top + height * 0.2f;

			// new shape path
			Path rectPath = new Path();
			// The outline is the inset rectangle with each corner cut by 5% of the height, e.g. 10
			// px on a 200 px panel.
			rectPath.moveTo(bounds.left + height * 0.05f, bounds.top);
			rectPath.lineTo(bounds.right - height * 0.05f, bounds.top);
			rectPath.lineTo(bounds.right, bounds.top + height * 0.05f);
			rectPath.lineTo(bounds.right, bounds.bottom - height * 0.05f);
			rectPath.lineTo(bounds.right - height * 0.05f, bounds.bottom);
			rectPath.lineTo(bounds.left + height * 0.05f, bounds.bottom);
			rectPath.lineTo(bounds.left, bounds.bottom - height * 0.05f);
			rectPath.lineTo(bounds.left, bounds.top + height * 0.05f);
			rectPath.close();

			// outline
			Paint paintStroke = new Paint();
			paintStroke.setAntiAlias(true);
			paintStroke.setDither(true);
			paintStroke.setColor(GameConfig.textColor);
			paintStroke.setStyle(Paint.Style.STROKE);

			Paint paintShapeGlow = new Paint();
			paintShapeGlow.setAntiAlias(true);
			paintShapeGlow.setDither(true);
			paintShapeGlow.setColor(ColorUtils.withAlpha("ff",
					3664127));
			paintShapeGlow.setStyle(Paint.Style.STROKE);
			paintShapeGlow.setStrokeWidth(2f);
			paintShapeGlow.setMaskFilter(new BlurMaskFilter(4f,
					BlurMaskFilter.Blur.NORMAL));

			Paint bgColor = new Paint();
			bgColor.setColor(ColorUtils.withAlpha("88", Color.BLACK));
			bgColor.setStyle(Paint.Style.FILL);

			Paint textPaint = new Paint();
			textPaint.setAntiAlias(true);
			textPaint.setDither(true);
			textPaint.setTypeface(GameConfig.typeface);
			textPaint.setTextSize(textSize);
			textPaint.setColor(ColorUtils.withAlpha("dd", GameConfig.textColor));

			// caption glow
			Paint paintTextGlow = new Paint();
			paintTextGlow.setAntiAlias(true);
			paintTextGlow.setDither(true);
			paintTextGlow.setTypeface(GameConfig.typeface);
			paintTextGlow.setTextSize(textSize);
			paintTextGlow.setColor(3664127);
			paintTextGlow.setMaskFilter(new BlurMaskFilter(1.0f,
					BlurMaskFilter.Blur.NORMAL));

			// value text
			Paint subTextPaint = new Paint();
			subTextPaint.setAntiAlias(true);
			subTextPaint.setDither(true);
			subTextPaint.setTypeface(GameConfig.typeface);
			subTextPaint.setTextSize(subTextSize);
			// The value is re-measured on each rebuild because it changes. Its baseline is 30% of
			// the height below the centre, e.g. 100 + 60 = 160 on a 200 px panel.
			float x1 = bounds.centerX() - subTextPaint.measureText(subText)/2.0f;
			float y1 = bounds.centerY() + height * 0.3f;

			Paint subTextPaintGlow = new Paint();
			subTextPaintGlow.setAntiAlias(true);
			subTextPaintGlow.setDither(true);
			subTextPaintGlow.setTypeface(GameConfig.typeface);
			subTextPaintGlow.setTextSize(subTextSize);
			subTextPaintGlow.setMaskFilter(new BlurMaskFilter(4.0f,
					BlurMaskFilter.Blur.NORMAL));

			subTextPaint.setColor(GameConfig.textColor);
			subTextPaintGlow.setColor(3664127);

			// The caption tab is a trapezoid hanging from the top edge: 7.6 caption sizes wide at
			// the top, 4.4 at the bottom, and reaching 7% of the height below the caption
			// baseline.
			Path smallRectPath = new Path();
			smallRectPath.moveTo(bounds.centerX() - textSize * 3.8f,
					bounds.top);
			smallRectPath.lineTo(bounds.centerX() + textSize * 3.8f,
					bounds.top);
			smallRectPath.lineTo(bounds.centerX() + textSize * 2.2f, y
					+ height * 0.07f);
			smallRectPath.lineTo(bounds.centerX() - textSize * 2.2f, y
					+ height * 0.07f);
			smallRectPath.close();
			// Drawn in order: fill, outline, then tab. Each text gets its blurred glow pass before
			// its solid pass, so the sharp glyphs sit on top.
			c.drawPath(rectPath, bgColor);
			c.drawPath(rectPath, paintStroke);
			c.drawPath(rectPath, paintShapeGlow);
			c.drawPath(smallRectPath, paintStroke);
			c.drawPath(smallRectPath, paintShapeGlow);
			c.drawText(text, x, y, paintTextGlow);
			c.drawText(text, x, y, textPaint);
			c.drawText(subText, x1, y1, subTextPaintGlow);
			c.drawText(subText, x1, y1, subTextPaint);
			c.save();
			needsRedraw=false;
		}

		return cachedBitmap;
	}

	@Override
	public boolean isSelected()
	{
		return false;
	}

	/**
	 * Returns the value text, not the caption.
	 */
	@Override
	public String getLabel()
	{
		return subText;
	}

	
	@Override
	public void setPulsing(boolean pulsing)
	{
		
	}

	@Override
	public float getX()
	{
		return this.posX;
	}

	@Override
	public float getY()
	{
		return this.posY;
	}

	@Override
	public float getWidth()
	{
		return this.width;
	}

	@Override
	public float getHeight()
	{
		return this.height;
	}

	/**
	 * Marks the cache dirty, so the new value appears from the next renderBitmap call.
	 */
	public void setSubText(String string)
	{
		this.subText=string;
		this.needsRedraw=true;
	}

	

	
}
