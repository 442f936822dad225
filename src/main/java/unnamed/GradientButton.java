/*
 * Draws a menu button with clipped corners into an off-screen bitmap and keeps one cached bitmap
 * for the selected look and one for the unselected look. The constructor builds the outline path
 * and all paints once from the size, the label and GameConfig's typeface, text colour and screen
 * width. When created with a status flag and key, the button also draws a green or red lamp beside
 * its label; reloadFromStorage reads that lamp state from GameDatabase and clears both caches so
 * the next render shows it.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

public class GradientButton implements Button {
    /**
     * Radial gradient stops for the status lamp, from centre to edge: the first set is used when
     * glowActive is true, the second when it is false.
     */
    private int[] glowColorsOn = {0xff00ff00, 0x4444aa44, 0xff000000};
    private int[] glowColorsOff = {0xffff0000, 0x44aa4444, 0xff000000};

    protected float x;
    protected float y;
    public float width;
    public float height;
    public String label;
    public Paint labelPaint;
    public float labelWidth;
    public float labelAscent;
    public RectF bounds;
    protected Path outline;
    protected float textX;
    protected float textY;
    protected Paint strokePaint;
    protected Paint glowStrokePaint;
    protected Paint fillPaint;
    protected Paint shadowTextPaint;
    protected Paint headerPaint;
    protected Path highlightPath;
    protected Paint redPaint;
    protected Paint greenPaint;
    protected Paint gradientFillPaint;
    protected boolean glowActive;
    protected boolean selected;
    protected Bitmap normalCache;
    protected Bitmap activeCache;
    protected boolean hasStatus;
    /**
     * Config key read by reloadFromStorage; only the seven-argument constructor sets it.
     */
    protected String storageKey;

    public GradientButton(float x, float y, float width, float height, String label) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.label = label;

        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setDither(true);
        labelPaint.setTypeface(GameConfig.typeface);
        // Text size scales with the screen: on a 1080-pixel-wide screen it is about 45.4 pixels.
        labelPaint.setTextSize(GameConfig.screenWidth * 0.042f);
        labelPaint.setColor(GameConfig.textColor);
        labelWidth = labelPaint.measureText(this.label);
        labelAscent = labelPaint.ascent();

        // Inner drawing area inset 3 pixels on every side; for a 200 by 60 button it spans 3 to
        // 197 horizontally and 3 to 57 vertically.
        bounds = new RectF();
        bounds.top = 3;
        bounds.bottom = this.height - 3;
        bounds.left = 3;
        bounds.right = this.width - 3;
        outline = new Path();
        // Octagonal outline: each corner is cut by 5% of the button height, so a 60-pixel-high
        // button loses 3 pixels along each edge at every corner.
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

        glowStrokePaint = new Paint();
        glowStrokePaint.setAntiAlias(true);
        glowStrokePaint.setDither(true);
        glowStrokePaint.setColor(ColorUtils.withAlpha("ff", 0x37e8ff));
        glowStrokePaint.setStyle(Paint.Style.STROKE);
        glowStrokePaint.setStrokeWidth(2);
        glowStrokePaint.setMaskFilter(new BlurMaskFilter(4, BlurMaskFilter.Blur.NORMAL));

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);

        shadowTextPaint = new Paint();
        shadowTextPaint.setAntiAlias(true);
        shadowTextPaint.setDither(true);
        shadowTextPaint.setTypeface(GameConfig.typeface);
        shadowTextPaint.setTextSize(GameConfig.screenWidth * 0.042f);
        shadowTextPaint.setColor(ColorUtils.withAlpha("ff", 0x37e8ff));
        shadowTextPaint.setMaskFilter(new BlurMaskFilter(4, BlurMaskFilter.Blur.NORMAL));

        headerPaint = new Paint();
        headerPaint.setAntiAlias(true);
        headerPaint.setDither(true);
        headerPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        headerPaint.setColor(GameConfig.textColor);

        highlightPath = new Path();
        highlightPath.moveTo(bounds.centerX()-(bounds.width()*0.2f),bounds.top);
        highlightPath.lineTo(bounds.centerX()+(bounds.width()*0.2f),bounds.top);
        highlightPath.lineTo(bounds.centerX()+(bounds.width()*0.1f),bounds.top+(bounds.height()*0.1f));
        highlightPath.lineTo(bounds.centerX()-(bounds.width()*0.1f),bounds.top+(bounds.height()*0.1f));
        highlightPath.close();

        redPaint = new Paint();
        redPaint.setStyle(Paint.Style.FILL);
        redPaint.setColor(Color.RED);
        redPaint.setAntiAlias(true);
        redPaint.setDither(true);
        greenPaint = new Paint();
        greenPaint.setStyle(Paint.Style.FILL);
        greenPaint.setColor(Color.GREEN);
        greenPaint.setAntiAlias(true);
        greenPaint.setDither(true);
        gradientFillPaint = new Paint();
        gradientFillPaint.setDither(true);
        gradientFillPaint.setAntiAlias(true);
        // Vertical shade from faint white at the top to opaque black at half the height; CLAMP
        // keeps everything below that solid black.
        LinearGradient gradientFill = new LinearGradient(0, 0, 0, height * 0.50f, ColorUtils.withAlpha("22", Color.WHITE), ColorUtils.withAlpha("ff", Color.BLACK), Shader.TileMode.CLAMP);
        gradientFillPaint.setShader(gradientFill);

        // Plain buttons draw no lamp; the seven-argument constructor overrides this after
        // delegating here.
        hasStatus = false;
    }

    public GradientButton(float x, float y, float width, float height, String label, boolean hasStatus, String storageKey) {
        this(x, y, width, height, label);
        this.hasStatus = hasStatus;
        this.storageKey = storageKey;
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
        this.selected = selected;
    }

    /**
     * Pulsing has no effect on this button type; the call is accepted only to satisfy the
     * interface.
     */
    @Override
    public void setPulsing(boolean pulsing) {

    }

    @Override
    public Bitmap renderBitmap(boolean selected) {
        // The cache is chosen by the argument, not by the selected field, so callers decide which
        // look they get; a cached bitmap is returned as is until reloadFromStorage clears it.
        if(selected) {
            if (activeCache != null) {
                return activeCache;
            }
        } else {
            if(normalCache!=null) {
                return normalCache;
            }
        }
        // Each cache miss allocates a new bitmap of the whole button size, with fractional width
        // and height truncated.
        Bitmap buffer = Bitmap.createBitmap((int) width, (int) height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(buffer);
        textX = bounds.centerX() - labelWidth / 2;
        // ascent() is negative, so subtracting half of it moves the baseline below the centre and
        // roughly centres the glyphs: with ascent -40 and a centre of 30 the baseline sits at 50.
        textY = bounds.centerY() - labelAscent / 2;
        if(selected) {
            fillPaint.setColor(ColorUtils.withAlpha("88", GameConfig.textColor));
        } else {
            fillPaint.setColor(ColorUtils.withAlpha("ee", Color.BLACK));
        }
        // Layers from bottom to top: gradient, flat fill (translucent text colour when selected,
        // near-opaque black otherwise), solid border, blurred glow border, and the gradient again
        // over them all.
        canvas.drawPath(outline, gradientFillPaint);
        canvas.drawPath(outline, fillPaint);
        canvas.drawPath(outline, strokePaint);
        canvas.drawPath(outline, glowStrokePaint);
        canvas.drawPath(outline, gradientFillPaint);
        // The label is drawn twice at the same spot, first in the text colour and then as a
        // blurred copy on top for a glow.
        canvas.drawText(label, textX, textY, labelPaint);
        canvas.drawText(label, textX, textY, shadowTextPaint);
        if(hasStatus) {
            // Lamp radius is 15% of the inner height and its centre sits 1.1 radii left of the
            // text start: for an inner height of 54 the radius is 8.1 and the centre lies 8.91
            // pixels before textX.
            float lampRadius = bounds.height() * 0.15f;
            float x = textX - (lampRadius * 1.1f);
            float y = bounds.centerY();
            RadialGradient lampGradient;
            Paint lampPaint;
            if (glowActive) {
                lampGradient = new RadialGradient(x, y, lampRadius, glowColorsOn, null, Shader.TileMode.CLAMP);
                lampPaint = greenPaint;
            } else {
                lampGradient = new RadialGradient(x, y, lampRadius, glowColorsOff, null, Shader.TileMode.CLAMP);
                lampPaint = redPaint;
            }
            lampPaint.setShader(lampGradient);
            canvas.drawCircle(x, y, lampRadius, lampPaint);
        }
        canvas.save();
        // Stores the fresh bitmap in the cache that matches the requested look.
        if(selected) {
            activeCache = buffer;
            return activeCache;
        } else {
            normalCache = buffer;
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

    /**
     * Does nothing for buttons without a status lamp; a missing config row counts as on, because
     * the lookup default is true.
     */
    public void reloadFromStorage() {
        if(hasStatus) {
            glowActive = GameDatabase.getInstance(GameConfig.activity).getConfig(storageKey, true);
            activeCache =null;
            normalCache = null;
        }
    }
}
