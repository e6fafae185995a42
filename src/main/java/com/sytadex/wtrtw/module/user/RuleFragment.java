/*
 * Reuses MarathonDetailFragment to show the registration agreement, passing URL_REGISTER_RULE
 * under the "url" argument key.
 */
package com.sytadex.wtrtw.module.user;

import android.os.Bundle;

import com.sytadex.wtrtw.module.info.marathon.MarathonDetailFragment;
import com.sytadex.wtrtw.util.UrlConsts;

/**
 * The registration agreement, shown in a web view.
 */
public class RuleFragment extends MarathonDetailFragment {

    public static RuleFragment newInstance(Bundle bundle) {
        // A null bundle gets a fresh one. A passed bundle is written into directly, and any "url"
        // it already held is overwritten.
        Bundle args = bundle == null ? new Bundle() : bundle;
        args.putString("url", UrlConsts.URL_REGISTER_RULE);
        RuleFragment fragment = new RuleFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
