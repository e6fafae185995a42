/*
 * Hosts ReleaseTalkFragment in fl_container and hands it the intent extras, which carry the run
 * data sent by EndRunActivity.
 */
package com.sytadex.wtrtw.module.run;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.hack.IMMLeaks;
import com.sytadex.wtrtw.module.msg.ReleaseTalkFragment;

import me.yokeyword.fragmentation.SupportActivity;

public class ReleaseTalkActivity extends SupportActivity {
    @Override
    @TargetApi(19)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_run);
        IMMLeaks.fixFocusedViewLeak(getApplication());
        // After recreation the fragment is restored already, so a new one is loaded only when none
        // exists.
        if (findFragment(ReleaseTalkFragment.class) == null) {
            loadRootFragment(R.id.fl_container, ReleaseTalkFragment.newInstance(getIntent().getExtras()));
        }
    }
}
