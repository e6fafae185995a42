/*
 * Connects BindYesFragment to its inflated layout. Each required view is found by id and assigned
 * to the fragment's field. The three clickable views get listeners that call onClickCancel,
 * onClickBind and onClickTel86. unbind clears those fields and listeners and may run only once per
 * binding.
 */
package com.sytadex.wtrtw.module.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytadex.wtrtw.R;

public class BindYesFragment_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; null means the bindings are already released.
     */
    private BindYesFragment target;

    /**
     * Held only so unbind can detach this view's listener.
     */
    private View lpTvToolBarCancelView;

    private View lpBtnLoginView;

    private View lpTvTel86View;

    @UiThread
    public BindYesFragment_ViewBinding(final BindYesFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.lpTvToolBarCancel, "field 'lpTvToolBarCancel' and method 'onClickCancel'");
        target.lpTvToolBarCancel = Utils.castView(view, R.id.lpTvToolBarCancel, "field 'lpTvToolBarCancel'", TextView.class);
        lpTvToolBarCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCancel(p0);
            }
        });
        // Views without handlers are looked up and cast in one call.
        target.lpTvToolBarTitle = Utils.findRequiredViewAsType(source, R.id.lpTvToolBarTitle, "field 'lpTvToolBarTitle'", TextView.class);
        target.lpEdtlogUser = Utils.findRequiredViewAsType(source, R.id.lpEdtlogUser, "field 'lpEdtlogUser'", EditText.class);
        target.lpEdtlogPwd = Utils.findRequiredViewAsType(source, R.id.lpEdtlogPwd, "field 'lpEdtlogPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.lpBtnLogin, "field 'lpBtnLogin' and method 'onClickBind'");
        target.lpBtnLogin = Utils.castView(view, R.id.lpBtnLogin, "field 'lpBtnLogin'", TextView.class);
        lpBtnLoginView = view;
        // The debouncing listener ignores clicks until its re-enable task, posted to the main
        // thread, has run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBind(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lpTvTel86, "field 'lpTvTel86' and method 'onClickTel86'");
        target.lpTvTel86 = Utils.castView(view, R.id.lpTvTel86, "field 'lpTvTel86'", TextView.class);
        lpTvTel86View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickTel86(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BindYesFragment target = this.target;
        // Calling unbind twice throws, since the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lpTvToolBarCancel = null;
        target.lpTvToolBarTitle = null;
        target.lpEdtlogUser = null;
        target.lpEdtlogPwd = null;
        target.lpBtnLogin = null;
        target.lpTvTel86 = null;

        // Listeners are removed before the references are dropped, so later clicks no longer reach
        // the fragment.
        lpTvToolBarCancelView.setOnClickListener(null);
        lpTvToolBarCancelView = null;
        lpBtnLoginView.setOnClickListener(null);
        lpBtnLoginView = null;
        lpTvTel86View.setOnClickListener(null);
        lpTvTel86View = null;
    }
}
