/* Stand-in for the TakePhoto library's TContextWrap: the fragment that checks and asks for
   permissions. Written from this app's callers. */
package com.jph.takephoto.model;

import android.support.v4.app.Fragment;

public class TContextWrap {
    private final Fragment fragment;

    private TContextWrap(Fragment fragment) {
        this.fragment = fragment;
    }

    public static TContextWrap of(Fragment fragment) {
        return new TContextWrap(fragment);
    }

    public Fragment getFragment() {
        return fragment;
    }
}
