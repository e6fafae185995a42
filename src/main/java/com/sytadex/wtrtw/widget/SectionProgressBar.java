/*
 * Draws five equal rounded segments in a row inside the padding. setCurrent chooses how many
 * segments from the left are coloured on and triggers a redraw.
 */
package com.sytadex.wtrtw.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A bar of SECTIONS segments; segments 0..current are highlighted.
 */
public class SectionProgressBar extends View {
    private static final int SECTIONS = 5;
    private static final int COLOR_ON = 0xFF4B8ED4;
    private static final int COLOR_OFF = 0xFFDDDDDD;
    private final Paint lpPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lpRect = new RectF();
    /**
     * Starts at -1 so no segment is lit before setCurrent; any negative value keeps every segment
     * off.
     */
    private int current = -1;

    public SectionProgressBar(Context context) {
        super(context);
    }

    public SectionProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCurrent(int current) {
        // Values above 4 clamp to 4. No lower clamp is applied, since anything below 0 already
        // lights nothing.
        this.current = Math.min(current, SECTIONS - 1);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        // The gap is half the bar height. Example: height 10 and width 100 give a gap of 5 and
        // segments of (100 - 4 * 5) / 5 = 16.
        float gap = height / 2;
        float section = (width - gap * (SECTIONS - 1)) / SECTIONS;
        // Draws nothing when the padding leaves no height or the gaps use up the whole width.
        if (section <= 0 || height <= 0) {
            return;
        }
        // A radius of half the height makes each segment's ends fully round.
        float radius = height / 2;
        for (int i = 0; i < SECTIONS; i++) {
            float left = getPaddingLeft() + i * (section + gap);
            lpRect.set(left, getPaddingTop(), left + section, getPaddingTop() + height);
            lpPaint.setColor(i <= current ? COLOR_ON : COLOR_OFF);
            canvas.drawRoundRect(lpRect, radius, radius, lpPaint);
        }
    }
}
