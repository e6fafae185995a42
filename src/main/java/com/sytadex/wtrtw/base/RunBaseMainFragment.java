/*
 * Top-level fragment that consumes every back press. During a run it shows a dialog offering to
 * keep running in the background; otherwise two presses within WAIT_TIME finish the activity. It
 * also handles navigation events: it pops back to a login screen, or starts the target fragment
 * with slide animations.
 */
package com.sytadex.wtrtw.base;

import android.widget.Toast;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.event.StartFragmentEvent;
import com.sytadex.wtrtw.module.user.LoginFragment;

public abstract class RunBaseMainFragment extends RunBaseFragment {
    private static final long WAIT_TIME = 2000L;
    private long TOUCH_TIME = 0;
    protected boolean isRun = false;

    @Override
    public boolean onBackPressedSupport() {
        if (isRun) {
            // The dialog is built once and reused, and the isShowing check stops a second copy
            // from opening on repeated presses.
            if (mAlertView == null) {
                mAlertView = new AlertView("", getString(R.string.please_finish_running), getString(R.string.background_run), new String[]{getString(R.string.confirm)},
                        null, _mActivity, AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // Position -1 is the cancel-slot button, labelled background_run here; it
                        // sends the task to the back without finishing it.
                        if (position == -1) {
                            mAlertView.dismiss();
                            _mActivity.moveTaskToBack(true);
                        }
                    }
                }).setCancelable(true);
            }
            if(!mAlertView.isShowing()){
                mAlertView.show();
            }
            return true;
        } else {
            // A first press at time t stores t and shows a toast. A second press before t plus
            // 2000 ms finishes the activity, and a later press restarts the window.
            if (System.currentTimeMillis() - TOUCH_TIME < WAIT_TIME) {
                _mActivity.finish();
            } else {
                TOUCH_TIME = System.currentTimeMillis();
                Toast.makeText(_mActivity, R.string.press_again_exit, Toast.LENGTH_SHORT).show();
            }
            return true;
        }
    }

    private AlertView mAlertView;

    @Override
    public void startFragment(StartFragmentEvent event) {
        // A login request pops back to an existing LoginFragment instead of starting the new
        // instance carried by the event.
        if (event.targetFragment instanceof LoginFragment) {
            popTo(LoginFragment.class, false);
        } else {
            extraTransaction().setCustomAnimations(
                    R.anim.slide_in_right,
                    R.anim.slide_out_left,
                    R.anim.slide_in_left,
                    R.anim.slide_out_right
            ).start(event.targetFragment);
        }
    }
}
