/*
 * Lets the parent decide the width, then derives the height from that width.
 */
package com.sytadex.wtrtw.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * ImageView whose height follows its width at a fixed ratio.
 */
public class RatioImageView extends AppCompatImageView {
    /** height / width */
    private static final float RATIO = 1f;

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super call fixes the width. The height it picks is then replaced, so any height set
        // in the layout is ignored; with RATIO 1, a width of 300 gives a height of 300.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        setMeasuredDimension(width, Math.round(width * RATIO));
    }
}
