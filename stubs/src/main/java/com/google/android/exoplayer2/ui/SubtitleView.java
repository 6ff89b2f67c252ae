package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;

import com.google.android.exoplayer2.text.CaptionStyleCompat;
import com.google.android.exoplayer2.text.Cue;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in: the engine's subtitle view. It draws the current cues' text, one line each from the
 * bottom up, in the style's colours over its background colour, at the fixed text size.
 */
public final class SubtitleView extends View {
    public List<Cue> cues = Collections.emptyList();
    public CaptionStyleCompat style = CaptionStyleCompat.DEFAULT;
    public float textSizePx;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SubtitleView(Context context) {
        super(context);
        textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
    }

    public void setCues(List<Cue> cues) {
        this.cues = cues;
        invalidate();
    }

    public void setStyle(CaptionStyleCompat style) {
        this.style = style;
        invalidate();
    }

    public void setFixedTextSize(int unit, float size) {
        textSizePx = TypedValue.applyDimension(unit, size, getResources().getDisplayMetrics());
        invalidate();
    }

    /**
     * Only the foreground colour, background colour and typeface are used; edge type, edge colour
     * and window colour are ignored, unlike ExoPlayer, which draws edges and the window.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        paint.setTextSize(textSizePx);
        paint.setTypeface(style.typeface);
        float y = getHeight() - getPaddingBottom();
        for (int i = cues.size() - 1; i >= 0; i--) {
            String text = String.valueOf(cues.get(i).text);
            float width = paint.measureText(text);
            float x = (getWidth() - width) / 2;
            paint.setColor(style.backgroundColor);
            canvas.drawRect(x, y - textSizePx, x + width, y, paint);
            paint.setColor(style.foregroundColor);
            canvas.drawText(text, x, y - paint.descent(), paint);
            y -= textSizePx;
        }
    }
}
