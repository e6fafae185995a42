package com.sytadex.wtrtw.module.mian;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.hack.IMMLeaks;
import com.sytadex.wtrtw.module.start.WelcomeFragment;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * The launcher: hosts the fragment stack, starting with the splash.
 */
public class RunActivity extends SupportActivity {
    /**
     * True while a run is going on; the home screens keep it in step with the run status.
     */
    public static boolean isRun = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_run);
        IMMLeaks.fixFocusedViewLeak(getApplication());
        // A restored activity keeps its restored screens; the splash has left the stack by then.
        if (savedInstanceState == null) {
            loadRootFragment(R.id.fl_container, WelcomeFragment.newInstance(null));
        }
    }
}
