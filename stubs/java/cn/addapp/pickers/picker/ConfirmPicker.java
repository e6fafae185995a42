/* Stand-in for the AndroidPicker library's wheel pickers: the part shared by SinglePicker and
   DatePicker. The pickers here are plain dialogs, so the wheel's look setters only accept their
   values. Written from this app's callers. */
package cn.addapp.pickers.picker;

import android.app.Activity;

public abstract class ConfirmPicker {
    protected final Activity activity;

    protected ConfirmPicker(Activity activity) {
        this.activity = activity;
    }

    public abstract void show();

    // Looks of the wheel and its top bar: no effect on the dialogs here.
    public void setCanLoop(boolean canLoop) {
    }

    public void setCancelTextColor(int color) {
    }

    public void setSubmitTextColor(int color) {
    }

    public void setTopLineColor(int color) {
    }

    public void setTopBackgroundColor(int color) {
    }

    public void setLineColor(int color) {
    }

    public void setBackgroundColor(int color) {
    }

    public void setWheelModeEnable(boolean enable) {
    }

    public void setWeightEnable(boolean enable) {
    }
}
