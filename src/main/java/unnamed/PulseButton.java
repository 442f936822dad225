/*
 * Draws a clipped-corner button with a large label into a reusable bitmap, showing the selected
 * look only briefly after a tap unless pulsing is on. setSelected and renderBitmap share a frame
 * counter that ends the selection after the second render. An optional yellow outline whose stroke
 * width steps on each redraw appears when both pulseEnabled and GameConfig.hintEnabled are set.
 * Every setter that changes the look clears both caches so the next render redraws.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public class PulseButton implements Button {
    private float x;
    private float y;
    public float width;
    public float height;
    public String label;
    public Paint labelPaint;
    public float labelWidth;
    public float labelAscent;
    public RectF bounds;
    private Path outline;
    private Paint strokePaint;
    private Paint glowPaint;
    private Paint fillPaint;
    private boolean selected;
    private boolean pulsing;
    private boolean pulseEnabled;
    /**
     * Pulse outline width; starts at 0, then cycles 2, 3, 4, 5 once it first passes 5.
     */
    private int strokeWidthStep;
    /**
     * Renders counted since the last setSelected(true); decides when the selection ends.
     */
    private int frameCounter;
    private Paint labelGlowPaint;
    private Paint pulsePaint;
    private Bitmap normalCache;
    private Bitmap activeCache;
    private Bitmap drawBuffer;

    public PulseButton(float x, float y, float width, float height, String label) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.label = label;

        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setDither(true);
        labelPaint.setTypeface(GameConfig.typeface);
        // Label size is 7.2% of the screen width, about 77.8 pixels on a 1080-pixel-wide screen.
        labelPaint.setTextSize(GameConfig.screenWidth * 0.072f);
        labelPaint.setColor(GameConfig.textColor);
        labelWidth = labelPaint.measureText(this.label);
        labelAscent = labelPaint.ascent();

        bounds = new RectF();
        bounds.top = 3;
        bounds.bottom = this.height - 3;
        bounds.left = 3;
        bounds.right = this.width - 3;
        outline = new Path();
        outline.moveTo(bounds.left + this.height * 0.05f, bounds.top);
        outline.lineTo(bounds.right - this.height * 0.05f, bounds.top);
        outline.lineTo(bounds.right, bounds.top + this.height * 0.05f);
        outline.lineTo(bounds.right, bounds.bottom - this.height * 0.05f);
        outline.lineTo(bounds.right - this.height * 0.05f, bounds.bottom);
        outline.lineTo(bounds.left + this.height * 0.05f, bounds.bottom);
        outline.lineTo(bounds.left, bounds.bottom - this.height * 0.05f);
        outline.lineTo(bounds.left, bounds.top + this.height * 0.05f);
        outline.close();

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
        strokePaint.setColor(GameConfig.textColor);
        strokePaint.setStyle(Paint.Style.STROKE);

        glowPaint = new Paint();
        glowPaint.setAntiAlias(true);
        glowPaint.setDither(true);
        glowPaint.setColor(ColorUtils.withAlpha("ff", 0x37e8ff));
        glowPaint.setStyle(Paint.Style.STROKE);
        glowPaint.setStrokeWidth(2);
        glowPaint.setMaskFilter(new BlurMaskFilter(4, BlurMaskFilter.Blur.NORMAL));

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);

        labelGlowPaint = new Paint();
        labelGlowPaint.setAntiAlias(true);
        labelGlowPaint.setDither(true);
        labelGlowPaint.setTypeface(GameConfig.typeface);
        labelGlowPaint.setTextSize(GameConfig.screenWidth * 0.072f);
        labelGlowPaint.setColor(ColorUtils.withAlpha("ff", 0x37e8ff));
        labelGlowPaint.setMaskFilter(new BlurMaskFilter(4, BlurMaskFilter.Blur.NORMAL));

        pulsePaint = new Paint();
        pulsePaint.setAntiAlias(true);
        pulsePaint.setDither(true);
        pulsePaint.setColor(ColorUtils.withAlpha("ff", Color.YELLOW));
        pulsePaint.setStyle(Paint.Style.STROKE);
        pulsePaint.setStrokeWidth(2);
        pulsePaint.setMaskFilter(new BlurMaskFilter(4, BlurMaskFilter.Blur.NORMAL));

    }

    @Override
    public void setPulsing(boolean pulsing) {
        this.pulsing = pulsing;
    }

    @Override
    public float getX() {
        return x;
    }

    @Override
    public float getY() {
        return y;
    }

    @Override
    public float getWidth() {
        return width;
    }

    @Override
    public float getHeight() {
        return height;
    }

    @Override
    public void setSelected(boolean selected) {
        // Selecting always restarts the count; deselecting is ignored until more than one render
        // has happened since, so a tap shows at least one selected frame.
        if(selected) {
            frameCounter = 0;
            this.selected = selected;
        } else if(frameCounter>1) {
            this.selected = selected;
        }
        // In every case both caches are cleared so the next render redraws.
        activeCache = null;
        normalCache = null;
    }

    @Override
    public Bitmap renderBitmap(boolean selected) {
        // Trace: setSelected(true) sets the counter to 0; the first render makes it 1 and keeps
        // the selection; the second makes it 2 and, without pulsing, clears selected.
        frameCounter++;
        if(frameCounter>1 && !pulsing) {
            this.selected = false;
        }
        if(selected) {
            if (activeCache != null) {
                return activeCache;
            }
        } else {
            if(normalCache!=null) {
                return normalCache;
            }
        }
        // One bitmap is allocated once and cleared to transparent before every redraw, so both
        // caches can refer to this same buffer.
        if(drawBuffer==null) {
            drawBuffer = Bitmap.createBitmap((int)width,(int)height, Bitmap.Config.ARGB_8888);
        } else {
            drawBuffer.eraseColor(Color.TRANSPARENT);
        }
        Canvas canvas = new Canvas(drawBuffer);
        float textX = bounds.centerX() - labelWidth / 2;
        float textY = bounds.centerY() - labelAscent / 2;
        if(selected) {
            fillPaint.setColor(ColorUtils.withAlpha("88", GameConfig.textColor));
        } else {
            fillPaint.setColor(ColorUtils.withAlpha("ee", Color.BLACK));
        }
        canvas.drawPath(outline, fillPaint);
        canvas.drawPath(outline, strokePaint);
        canvas.drawPath(outline, glowPaint);
        String drawableLabel = label;
        // A label of "0", ignoring surrounding spaces, is drawn as a blank, while textX still
        // comes from the width measured for the real label.
        if (drawableLabel.trim().equals("0")) {
            drawableLabel = " ";
        }
        canvas.drawText(drawableLabel, textX, textY, labelPaint);
        canvas.drawText(drawableLabel, textX, textY, labelGlowPaint);
        canvas.save();
        // The pulse outline only advances when a redraw happens, that is after a cache was
        // cleared, since cache hits return before this point.
        if(pulseEnabled && GameConfig.hintEnabled) {
            pulsePaint.setStrokeWidth(strokeWidthStep);
            canvas.drawPath(outline, pulsePaint);
            strokeWidthStep++;
            if(strokeWidthStep>5) {
                strokeWidthStep = 2;
            }
        }
        if(selected) {
            activeCache = drawBuffer;
            return activeCache;
        } else {
            normalCache = drawBuffer;
            return normalCache;
        }
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
        // Only the width is remeasured; the ascent depends on the paint's text size, which does
        // not change here.
        labelWidth = labelPaint.measureText(label);
        normalCache = null;
        activeCache = null;
    }

    public void setPulseEnabled(boolean pulseEnabled) {
        this.pulseEnabled = pulseEnabled;
        normalCache = null;
        activeCache = null;
    }
}
