/*
 * Stand-in for the ad service's banner view (no ad network here): a plain View that keeps its
 * unit id, size and last request, and once a request is loaded shows a solid box with "Ad".
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import unnamed.AdSizes;

public class AdView extends View {
    private String adUnitId;
    private AdSizes adSize;
    private AdRequest lastRequest;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSizes adSize) {
        this.adSize = adSize;
    }

    public AdRequest getLastRequest() {
        return lastRequest;
    }

    public void loadAd(AdRequest request) {
        lastRequest = request;
        requestLayout();
        invalidate();
    }

    /** Drops the loaded ad; the view shows nothing until the next request. */
    public void destroy() {
        lastRequest = null;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (lastRequest == null || adSize == null) {
            setMeasuredDimension(0, 0);
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension((int) (adSize.getWidth() * density), (int) (adSize.getHeight() * density));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(0xff3a3a48);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setColor(0xffffffff);
        paint.setTextSize(getHeight() * 0.5f);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText("Ad", getWidth() / 2f, getHeight() * 0.68f, paint);
    }
}
