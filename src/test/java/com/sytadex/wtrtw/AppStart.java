/*
 * Starts the stub server and RunActivity under Robolectric, then drives the main looper through
 * the splash and any guide pages to the first real screen. At each stage, shot draws the whole
 * window into a bitmap, saves it under target/screens with a running number, and prints the
 * visible texts gathered by texts. The run waits for the splash countdown view, then idles 4 s.
 * While the guide is on top it clicks next and idles 1 s per page.
 */
package com.sytadex.wtrtw;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sytadex.wtrtw.module.mian.RunActivity;
import com.sytadex.wtrtw.module.start.GuideFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start as the host runs it (README's start command): the stub server, then
 * RunActivity with native graphics. Writes a PNG of each screen to target/screens/ and prints its
 * texts. Not a test: its name keeps plain `mvn test` from picking it up.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    /**
     * The running shot number. It prefixes each file name, so files sort in the order they were
     * taken, as 1-splash.png, 2-guide.png and so on.
     */
    private int shots;

    @Test
    public void start() throws Exception {
        TestServer.start();
        final RunActivity activity = Robolectric.buildActivity(RunActivity.class).setup().get();
        // Waits until the splash shows its countdown view, polling the main looper for at most 10
        // s.
        TestServer.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.findViewById(R.id.lpRLCount).getVisibility() == View.VISIBLE;
            }
        });
        shot(activity, "splash");
        // Lets the splash countdown run out on the main looper's clock so the next screen replaces
        // it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // The guide waits for the user: step through it as a first user would.
        while (TestServer.top(activity) instanceof GuideFragment) {
            shot(activity, "guide");
            // Each click moves one guide page on; the loop stops when a screen other than
            // GuideFragment is on top.
            activity.findViewById(R.id.lpTvNext).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // The last shot is named after the class of the screen reached.
        shot(activity, TestServer.top(activity).getClass().getSimpleName());
    }

    private void shot(RunActivity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The bitmap matches the decor view's laid-out size, so the PNG is the full window.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, ++shots + "-" + name + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder texts = new StringBuilder();
        texts(root, texts);
        System.out.println("== " + file + ":" + texts);
    }

    private static void texts(View view, StringBuilder into) {
        // Skips views that are not VISIBLE or have no part on screen, and with them their whole
        // subtree.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Appends each non-empty TextView text in square brackets, walking the tree depth first in
        // child order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            into.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }
}
