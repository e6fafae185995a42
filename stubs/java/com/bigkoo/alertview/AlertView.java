/* Stand-in for the AlertView library: an alert dialog with a cancel button and the destructive
   and other buttons; a click dismisses it and reports the button's position to the listener
   (-1 for cancel). Written from this app's callers. */
package com.bigkoo.alertview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AlertView {
    private final AlertDialog dialog;

    public enum Style {
        Alert
    }

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, final OnItemClickListener onItemClickListener) {
        List<String> buttons = new ArrayList<>();
        if (destructive != null) {
            buttons.addAll(Arrays.asList(destructive));
        }
        if (others != null) {
            buttons.addAll(Arrays.asList(others));
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(msg);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        // An AlertDialog holds two buttons besides cancel: positions 0 and 1.
        if (buttons.size() > 0) {
            builder.setPositiveButton(buttons.get(0), click(onItemClickListener, 0));
        }
        if (buttons.size() > 1) {
            builder.setNeutralButton(buttons.get(1), click(onItemClickListener, 1));
        }
        if (cancel != null) {
            builder.setNegativeButton(cancel, click(onItemClickListener, -1));
        }
        dialog = builder.create();
    }

    private DialogInterface.OnClickListener click(final OnItemClickListener listener, final int position) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                if (listener != null) {
                    listener.onItemClick(AlertView.this, position);
                }
            }
        };
    }

    public AlertView setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
