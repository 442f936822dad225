/*
 * Paints a black backdrop covered by faint zig-zag vertical lines. The constructor precomputes 200
 * paths from the screen size; draw only fills black and strokes each cached path with linePaint.
 */
package unnamed;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.ArrayList;

public class StripeBackground
{
	private ArrayList<Path> paths;
	private int pathCount;
	public Paint glowPaint, linePaint;
	private int nextIndex;

	public StripeBackground()
	{
        nextIndex=0;
		paths = new ArrayList<Path>();
		// diff is a hundredth of the width and count the number of 0.8*diff steps that fit the
		// height, e.g. 1000x1600 gives diff 10 and 200 steps.
		pathCount = 100;
		float diff = GameConfig.screenWidth / pathCount;
		int count = (int) (GameConfig.screenHeight / (diff*0.8f));
		for ( int i = 0; i < pathCount*2; i++ )
		{
			paths.add(buildStripe(i,count,diff));
		}

		linePaint = new Paint();
		linePaint.setDither(true);
		linePaint.setAntiAlias(true);
		// Paint stroke
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setColor(ColorUtils.withAlpha("33", GameConfig.textColor));
		linePaint.setStrokeWidth(1f);

		glowPaint = new Paint();
		glowPaint.setDither(true);
		glowPaint.setAntiAlias(true);
		glowPaint.setColor(ColorUtils.withAlpha("99", 3664127));
		glowPaint.setStyle(Paint.Style.STROKE);
		glowPaint.setStrokeWidth(2f);
		glowPaint.setMaskFilter(new BlurMaskFilter(4f,
				BlurMaskFilter.Blur.NORMAL));
	}

	/**
	 * Stripe s zig-zags between s*diff and (s+1)*diff. Even stripes start on the right side and
	 * odd ones on the left, so neighbours mirror each other.
	 */
	private Path buildStripe(int startAt, int count, float diff)
	{
		Path stripe = new Path();
		//left
		int index=startAt%2;
		float[] columnX={0,0};
		if (index==0){ 
			columnX[0]=(startAt+1)*diff;
			columnX[1]=startAt*diff; 
			}
		else 
		{
			columnX[1]=(startAt+1)*diff;  
			columnX[0]=startAt*diff;
		}
		// zig-zag: switch side every three segments
		int currentColumn=1;
		// The first lineTo at y = 0 crosses the column horizontally. After that, three points on
		// one side alternate with three on the other, 0.8*diff apart.
		int limiter=0;
		//start
		stripe.moveTo(columnX[0] , 0);
		for ( int i = 0; i < count; i++ )
		{
			stripe.lineTo ( columnX[currentColumn] , i * (0.8f * diff));
			limiter++;
			if (limiter>2){
				if (currentColumn==0) {
					currentColumn=1;
				}
					else { 
						currentColumn=0;
					}
				limiter=0;
			}
		
		}
	
		return stripe;
	}

	public void draw(Canvas c)
	{
		// Filling black first wipes the previous frame before the lines are stroked.
		c.drawColor(Color.BLACK);
		for ( Path p : paths )
		{
			c.drawPath(p, linePaint);
		}
		
	}
}
