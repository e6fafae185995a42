/* Stand-in for the LargeImage library's LargeImageView: shows an image file, decoded at about the
   view's size (the screen's before layout), fitted to the view. Written from this app's
   callers. */
package com.shizhefei.view.largeimage;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.shizhefei.view.largeimage.factory.FileBitmapDecoderFactory;

public class LargeImageView extends ImageView {

    public LargeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setImage(FileBitmapDecoderFactory factory) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = getWidth() > 0 ? getWidth() : metrics.widthPixels;
        int height = getHeight() > 0 ? getHeight() : metrics.heightPixels;
        setImageBitmap(factory.decode(width, height));
    }
}
