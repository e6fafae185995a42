package com.sytadex.wtrtw.module.start;

import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.sytadex.runlibrary.util.LPPrefsUtil;
import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.TestServer;
import com.sytadex.wtrtw.module.mian.RunActivity;
import com.sytadex.wtrtw.module.user.LoginFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: splash with the server's ad and a 3 s count, then the guide or login; back on the splash leaves. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private RunActivity activity;

    @Test
    public void firstLaunchGoesThroughTheGuideToLogin() throws Exception {
        activity = TestServer.launch();
        assertTrue(TestServer.top(activity) instanceof GuideFragment);
        for (int i = 0; i < 3; i++) {
            activity.findViewById(R.id.lpTvNext).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(TestServer.top(activity) instanceof LoginFragment);
        assertTrue(LPPrefsUtil.getInstance().getBoolean("first_open"));
    }

    @Test
    public void splashShowsTheServersAdAndBackFinishes() throws Exception {
        TestServer.start();
        activity = Robolectric.buildActivity(RunActivity.class).setup().get();
        final ImageView ad = activity.findViewById(R.id.lpIvAd);
        // The placeholder and error image are plain bitmaps; the ad comes from Glide (cross-faded
        // when it was fetched, as it is when it came from Glide's cache).
        TestServer.until(() -> ad.getDrawable() instanceof TransitionDrawable || ad.getDrawable() instanceof GlideBitmapDrawable);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void laterLaunchGoesStraightToLogin() throws Exception {
        LPPrefsUtil.getInstance().putBoolean("first_open", true);
        activity = TestServer.launch();
        assertTrue(TestServer.top(activity) instanceof LoginFragment);
    }
}
