/*
 * Connects EditNameFragment's layout to its fields and click handlers. The constructor looks up
 * four views in the inflated source, stores them on the fragment, and routes clicks on the back
 * icon and the save text to onClickBack and onClickNext. unbind reverses this once, clearing the
 * fields and detaching both listeners.
 */
package com.sytadex.wtrtw.module.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytadex.wtrtw.R;

public class EditNameFragment_ViewBinding implements Unbinder {
    private EditNameFragment target;

    /**
     * The two clickable views are kept here so that unbind can remove their listeners after the
     * fragment's fields are cleared.
     */
    private View lpIvBackView;
    private View lpTvNextView;

    @UiThread
    public EditNameFragment_ViewBinding(final EditNameFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the given description if the id is absent from the layout.
        // A layout change therefore fails at bind time instead of showing up later as a null
        // field.
        view = Utils.findRequiredView(source, R.id.lpIvBack, "field 'lpIvBack' and method 'onClickBack'");
        target.lpIvBack = Utils.castView(view, R.id.lpIvBack, "field 'lpIvBack'", ImageView.class);
        lpIvBackView = view;
        // A debouncing listener filters clicks that come in rapid succession, so a fast double tap
        // does not start the save request twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
        target.lpTvToolBarTitle = Utils.findRequiredViewAsType(source, R.id.lpTvToolBarTitle, "field 'lpTvToolBarTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lpTvNext, "field 'lpTvNext' and method 'onClickNext'");
        target.lpTvNext = Utils.castView(view, R.id.lpTvNext, "field 'lpTvNext'", TextView.class);
        lpTvNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickNext();
            }
        });
        target.lpEdtName = Utils.findRequiredViewAsType(source, R.id.lpEdtName, "field 'lpEdtName'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditNameFragment target = this.target;
        // A second call throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lpIvBack = null;
        target.lpTvToolBarTitle = null;
        target.lpTvNext = null;
        target.lpEdtName = null;

        lpIvBackView.setOnClickListener(null);
        lpIvBackView = null;
        lpTvNextView.setOnClickListener(null);
        lpTvNextView = null;
    }
}
