/*
 * Carries the SupportFragment to open, passed in through its single constructor.
 */
package com.sytadex.wtrtw.event;

import me.yokeyword.fragmentation.SupportFragment;

public class StartFragmentEvent {

    public SupportFragment targetFragment;

    public StartFragmentEvent(SupportFragment targetFragment) {
        this.targetFragment = targetFragment;
    }


}
