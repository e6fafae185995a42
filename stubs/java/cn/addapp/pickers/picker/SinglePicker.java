/* Stand-in for the AndroidPicker library's SinglePicker: a single-choice list dialog with OK and
   cancel; OK reports the chosen index and item. Written from this app's callers. */
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.addapp.pickers.listeners.OnItemPickListener;

import java.util.List;

/**
 * Shows the items as radio rows of a system AlertDialog, each followed by the label, rather than
 * the library's scrolling wheel; a tap only moves selectedIndex, and OK hands that index and its
 * item to the listener.
 */
public class SinglePicker<T> extends ConfirmPicker {
    private final List<T> items;
    private int selectedIndex;
    private String label = "";
    private OnItemPickListener<T> onItemPickListener;

    public SinglePicker(Activity activity, List<T> items) {
        super(activity);
        this.items = items;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    /** Unit shown after each item, e.g. "CM". */
    public void setLabel(String label) {
        this.label = label == null ? "" : " " + label;
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        onItemPickListener = listener;
    }

    // Looks of the wheel: no effect on the list dialog.
    public void setLineVisible(boolean visible) {
    }

    public void setTextSize(int size) {
    }

    public void setWeightWidth(float width) {
    }

    public void setSelectedTextColor(int color) {
    }

    public void setUnSelectedTextColor(int color) {
    }

    @Override
    public void show() {
        if (items.isEmpty()) {
            return;
        }
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = items.get(i) + label;
        }
        if (selectedIndex < 0 || selectedIndex >= names.length) {
            selectedIndex = 0;
        }
        new AlertDialog.Builder(activity)
                .setSingleChoiceItems(names, selectedIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selectedIndex = which;
                    }
                })
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onItemPickListener != null) {
                            onItemPickListener.onItemPicked(selectedIndex, items.get(selectedIndex));
                        }
                    }
                })
                .show();
    }
}
