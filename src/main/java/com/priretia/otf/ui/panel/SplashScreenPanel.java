/*
 * Shows a glowing title and subtitle before starting MainActivity and finishing the hosting
 * SplashActivity. surfaceCreated records the screen size and centre in GameConfig and sets up
 * solid and blurred paints sized from the width. It then posts frameTicker on a Handler after 200
 * ms. Each drawFrame call redraws the text and counts itself: the first three repost the ticker,
 * and the fourth hands over to MainActivity.
 */
package com.priretia.otf.ui.panel;

import android.content.Context;
import android.content.Intent;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.priretia.otf.MainActivity;
import com.priretia.otf.SplashActivity;

import unnamed.ColorUtils;
import unnamed.GameConfig;
import unnamed.SplashScreenTask;

public class SplashScreenPanel extends SurfaceView implements SurfaceHolder.Callback {

    private Context context;

    private Paint backgroundPaint = new Paint();
    private Paint titlePaint = new Paint();
    private Paint titleGlowPaint = new Paint();
    private Paint subtitlePaint = new Paint();
    private Paint subtitleGlowPaint = new Paint();

    private float titleWidth;
    private float titleAscent;
    private float subtitleWidth;
    private final String titleText = "ONE to FIFTY";
    private final String subtitleText = "Nova Studio";
    private int frameCount = 0;
    private SplashActivity activity;

    public SplashScreenPanel(Context context) {
        super(context);
        this.context = context;
        // The cast means this panel must be built with a SplashActivity as its context; any other
        // context throws ClassCastException here.
        activity = (SplashActivity) context;
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

        GameConfig.screenHeight = this.getHeight();
        GameConfig.screenWidth = this.getWidth();
        GameConfig.centerX = (float) GameConfig.screenWidth / 2;
        GameConfig.centerY = (float) GameConfig.screenHeight / 2;

        Typeface subtitleTypeface = Typeface.createFromAsset(context.getAssets(),
                "fonts/whitrabt.ttf");

        Typeface titleTypeface = Typeface.createFromAsset(context.getAssets(),
                "fonts/Arkitech.ttf");

        titlePaint.setTypeface(titleTypeface);
        titleGlowPaint.setTypeface(titleTypeface);
        subtitlePaint.setTypeface(subtitleTypeface);
        subtitleGlowPaint.setTypeface(subtitleTypeface);

        // Text sizes scale with the screen width
        float baseFontSize = GameConfig.screenWidth * 0.02f;
        titlePaint.setTextSize(baseFontSize * 4f);
        titleGlowPaint.setTextSize(titlePaint.getTextSize());
        titleWidth = titleGlowPaint.measureText(titleText);
        titleAscent = titleGlowPaint.ascent();

        subtitlePaint.setTextSize(baseFontSize * 3f);
        subtitleGlowPaint.setTextSize(baseFontSize * 3f);
        subtitleWidth = subtitleGlowPaint.measureText(subtitleText);



        titlePaint.setColor(GameConfig.accentColor);
        subtitlePaint.setColor(GameConfig.accentColor);
        // Each text is drawn twice, once with a solid paint and once with a copy blurred at radius
        // 2, which gives the glow.
        titleGlowPaint.setColor(ColorUtils.withAlpha("ee",
                3664127));
        subtitleGlowPaint.setColor(ColorUtils.withAlpha("aa",
                3664127));
        subtitleGlowPaint.setMaskFilter(new BlurMaskFilter(2.0f,
                BlurMaskFilter.Blur.NORMAL));
        titleGlowPaint.setMaskFilter(new BlurMaskFilter(2.0f,
                BlurMaskFilter.Blur.NORMAL));
        subtitleGlowPaint.setAntiAlias(true);
        subtitleGlowPaint.setDither(true);
        subtitlePaint.setAntiAlias(true);
        subtitlePaint.setDither(true);
        titlePaint.setAntiAlias(true);
        titlePaint.setDither(true);
        titleGlowPaint.setAntiAlias(true);
        titleGlowPaint.setDither(true);

        handler = new Handler();
        // The Handler binds to the looper of the thread running surfaceCreated, the UI thread, so
        // frameTicker runs there.
        handler.postDelayed(frameTicker, 200);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Ticks still queued would draw on a surface that is gone; the next surfaceCreated
        // starts them again.
        handler.removeCallbacks(frameTicker);
    }

    private Handler handler;
    public Runnable frameTicker = new SplashScreenTask(this);

    public void drawFrame() {
        final SurfaceHolder holder = getHolder();
        Canvas canvas = null;
        try {
            canvas = holder.lockCanvas();
            synchronized (holder) {
                // CLEAR mode wipes the canvas to transparent whatever colour is passed; drawPaint
                // then fills the whole surface with backgroundPaint, which keeps the default Paint
                // colour.
                canvas.drawColor(Color.BLUE, PorterDuff.Mode.CLEAR);

                canvas.drawPaint(backgroundPaint);
                // ascent is negative, so the title baseline sits 1.5 ascents above the centre: an
                // ascent of −80 puts it 120 pixels up. The subtitle baseline sits on the centre
                // line.
                canvas.drawText(titleText,
                        GameConfig.centerX - (titleWidth / 2),
                        GameConfig.centerY + (titleAscent * 1.5f),
                        titleGlowPaint);
                canvas.drawText(titleText,
                        GameConfig.centerX - (titleWidth / 2),
                        GameConfig.centerY + (titleAscent * 1.5f),
                        titlePaint);
                canvas.drawText(subtitleText,
                        GameConfig.centerX - (subtitleWidth / 2),
                        GameConfig.centerY - (titleAscent * 0.0f), subtitlePaint);
                canvas.drawText(subtitleText,
                        GameConfig.centerX - (subtitleWidth / 2),
                        GameConfig.centerY - (titleAscent * 0.0f), subtitleGlowPaint);

            }
        } finally {
            // The counter rises even if drawing threw. Calls 1 to 3 repost frameTicker after 20
            // ms; call 4 starts MainActivity and finishes the splash.
            frameCount++;
            if (canvas != null) {
                try {
                    // A failed post is swallowed so the finally block still reaches the repost or
                    // hand-off below.
                    holder.unlockCanvasAndPost(canvas);
                } catch (Exception e) {
                    // do nothing
                }
            }

            if (frameCount <= 3) {
                handler.postDelayed(frameTicker, 20);
            } else {
                Intent intent = new Intent(context, MainActivity.class);
                context.startActivity(intent);
                if (activity != null) {
                    activity.finish();
                }
            }
        }
    }
}
