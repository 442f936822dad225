/*
 * Full-screen end message. Each frame it clears the canvas, fills it with backgroundPaint, then
 * draws a centred win line above the middle and a centred play-time line on it, each glow first.
 * Text widths are measured ahead of time, so draw only reads stored widths; the time is formatted
 * from GameConfig.playTimeMillis at construction and again in updateTimer. The touch and title
 * methods mirror those of the menu screens but do nothing, and getPressedName returns an empty
 * string, so no press is reported.
 */
package unnamed;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;

public class WinScreen {
    private Paint winPaint = new Paint();
    private Paint winGlowPaint = new Paint();
    /**
     * Left unconfigured, so draw fills with a default Paint.
     */
    private Paint backgroundPaint = new Paint();
    private Paint timerPaint = new Paint();
    private Paint timerGlowPaint = new Paint();
    private final String winMessage = "You won the game!!";
    private String timerText = "Game time : ";

    private int elapsedSeconds = 0;
    private float winTextWidth,winTextAscent,timerWidth;

    public WinScreen(){
        winPaint.setTypeface(GameConfig.typeface);
        winGlowPaint.setTypeface(GameConfig.typeface);
        timerPaint.setTypeface(GameConfig.typeface);
        timerGlowPaint.setTypeface(GameConfig.typeface);
        // Sizes derive from 2% of the width: win text at 8% and timer at 6%, e.g. 80 and 60 px on
        // a 1000 px wide screen.
        float defaultStringSize = GameConfig.screenWidth * 0.02f;

        winPaint.setTextSize(defaultStringSize * 4f);
        // The glow paint copies the size before measuring, so its width also centres the solid
        // pass.
        winGlowPaint.setTextSize(winPaint.getTextSize());
        winTextWidth = winGlowPaint.measureText(winMessage);

        // Formats the time once at construction; updateTimer later replaces it.
        timerText += " "+ ColorUtils.formatSeconds(GameConfig.playTimeMillis / 1000f);

        winTextAscent = winGlowPaint.ascent();
        timerPaint.setTextSize(defaultStringSize * 3f);
        timerGlowPaint.setTextSize(defaultStringSize * 3f);
        timerWidth = timerGlowPaint.measureText(timerText);
        // initialize
        winPaint.setColor(GameConfig.textColor);
        timerPaint.setColor(GameConfig.textColor);
        winGlowPaint.setColor(ColorUtils.withAlpha("cc", 3664127));
        timerGlowPaint.setColor(ColorUtils.withAlpha("cc", 3664127));
        timerGlowPaint.setMaskFilter(new BlurMaskFilter(2f, BlurMaskFilter.Blur.NORMAL));
        winGlowPaint.setMaskFilter(new BlurMaskFilter(2f, BlurMaskFilter.Blur.NORMAL));

        timerGlowPaint.setAntiAlias(true);
        timerGlowPaint.setDither(true);
        timerPaint.setAntiAlias(true);
        timerPaint.setDither(true);
        winPaint.setAntiAlias(true);
        winPaint.setDither(true);
        winGlowPaint.setAntiAlias(true);
        winGlowPaint.setDither(true);

    }

    /**
     * The touch and title methods do nothing; they give this screen the same calls the menu
     * screens offer.
     */
    public void onPress(float x, float y){

    }
    public void onRelease(){

    }
    public String getPressedName(){
        return "";
    }
    public void clearPressed(){

    }
    public void setTitle(String title){

    }
    /**
     * Call this after playTimeMillis changes. The width is remeasured so the timer stays centered.
     */
    public void updateTimer(){
        // Rebuilt from the fixed prefix instead of appended to timerText, so repeated calls
        // replace the old time rather than stacking.
        timerText = "Game time : " + " "+ ColorUtils.formatSeconds(GameConfig.playTimeMillis / 1000f);
        timerWidth = timerGlowPaint.measureText(timerText);
    }

    public void draw(Canvas c)
    {
        // win
        // timer
        c.drawColor(Color.BLUE, PorterDuff.Mode.CLEAR);

        c.drawPaint(backgroundPaint);

        // Ascent is negative, so the win baseline lands 1.5 ascents above centerY, e.g. 111 px up
        // for an ascent of -74.
        c.drawText( winMessage, GameConfig.centerX -winTextWidth/2f, GameConfig.centerY + winTextAscent*1.5f, winGlowPaint);
        c.drawText( winMessage, GameConfig.centerX -winTextWidth/2f, GameConfig.centerY + winTextAscent*1.5f, winPaint);

        // The timer baseline sits on the vertical center, since the ascent term is multiplied by
        // zero.
        c.drawText(timerText, GameConfig.centerX - timerWidth/2f, GameConfig.centerY - winTextAscent* 0f, timerGlowPaint);
        c.drawText(timerText, GameConfig.centerX - timerWidth/2f, GameConfig.centerY - winTextAscent* 0f, timerPaint);
    }
}
