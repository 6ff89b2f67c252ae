/*
 * Measures itself from values that the player pushes in. Each ratio setter records the mode and
 * asks for a new layout, so onMeasure recomputes the size. A positive video size takes priority
 * over any ratio.
 */
package com.longtailvideo.jwplayer;

import android.content.Context;
import android.view.SurfaceView;

/**
 * The surface that the video is drawn on, sized by the stretching mode: uniform fits the video's
 * width/height ratio inside the space, fill covers the space at that ratio, none keeps the
 * video's own size (videoWidth x videoHeight), and with none of these the view takes the whole space.
 */
public final class VideoSurfaceView extends SurfaceView {
    /**
     * Set directly without requesting a layout, so a new size takes effect at the next measure;
     * while both are positive, the ratio is ignored.
     */
    public int videoWidth;
    public int videoHeight;
    /**
     * Stays 0 until a setter runs, and the view keeps the full space in that case.
     */
    private float ratio;
    private boolean fill;

    public VideoSurfaceView(Context context) {
        super(context);
    }

    public void setVideoWidthHeightRatio(float ratio) {
        this.ratio = ratio;
        fill = false;
        requestLayout();
    }

    public void setFillVideoMode(float ratio) {
        this.ratio = ratio;
        fill = true;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (videoWidth > 0 && videoHeight > 0) {
            width = videoWidth;
            height = videoHeight;
        } else if (ratio > 0 && width > 0 && height > 0) {
            // Fitting narrows a space wider than the video; covering makes it taller instead.
            if ((width > height * ratio) != fill) {
                width = (int) (height * ratio);
            } else {
                height = (int) (width / ratio);
            }
        }
        setMeasuredDimension(width, height);
    }
}
