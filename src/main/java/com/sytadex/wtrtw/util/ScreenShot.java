package com.sytadex.wtrtw.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class ScreenShot {

    /**
     * Draws the laid-out view into a bitmap of its own size.
     */
    public static Bitmap takeScreenShot(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
