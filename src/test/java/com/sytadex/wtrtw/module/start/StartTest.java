package com.sytadex.wtrtw.module.start;

import android.os.Looper;

import com.sytadex.runlibrary.util.LPPrefsUtil;
import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.TestServer;
import com.sytadex.wtrtw.module.mian.RunActivity;
import com.sytadex.wtrtw.module.user.LoginFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: splash with the server's ad and a 3 s count, then the guide or login. */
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
    public void laterLaunchGoesStraightToLogin() throws Exception {
        LPPrefsUtil.getInstance().putBoolean("first_open", true);
        activity = TestServer.launch();
        assertTrue(TestServer.top(activity) instanceof LoginFragment);
    }
}
