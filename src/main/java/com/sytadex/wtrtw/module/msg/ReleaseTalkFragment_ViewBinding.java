/*
 * Connects ReleaseTalkFragment's layout to the fragment: it stores the back, camera and close
 * icons, the text box and the run summary views in the fragment's fields, and routes clicks on
 * back, release, camera and close to onViewClicked. The constructor looks up every view by id and
 * fails at once if one is missing or has the wrong type. It keeps its own references to the four
 * clickable views so unbind can remove their listeners and then clear the fragment's fields.
 */
package com.sytadex.wtrtw.module.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytadex.wtrtw.R;

public class ReleaseTalkFragment_ViewBinding implements Unbinder {
    private ReleaseTalkFragment target;

    private View lpIvBackView;
    private View moTvReleaseView;
    private View moIvCameraView;
    private View moIvCloseView;

    @UiThread
    public ReleaseTalkFragment_ViewBinding(final ReleaseTalkFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException with this description when the id is
        // absent; castView then checks the view is an ImageView.
        view = Utils.findRequiredView(source, R.id.lpIvBack, "field 'lpIvBack' and method 'onViewClicked'");
        target.lpIvBack = Utils.castView(view, R.id.lpIvBack, "field 'lpIvBack'", ImageView.class);
        lpIvBackView = view;
        // Debouncing listener drops repeat clicks that arrive in quick succession before calling
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.moEtTalk = Utils.findRequiredViewAsType(source, R.id.moEtTalk, "field 'moEtTalk'", EditText.class);
        view = Utils.findRequiredView(source, R.id.moIvCamera, "field 'moIvCamera' and method 'onViewClicked'");
        target.moIvCamera = Utils.castView(view, R.id.moIvCamera, "field 'moIvCamera'", ImageView.class);
        moIvCameraView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.moIvClose, "field 'moIvClose' and method 'onViewClicked'");
        target.moIvClose = Utils.castView(view, R.id.moIvClose, "field 'moIvClose'", ImageView.class);
        moIvCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.loLlRun = Utils.findRequiredViewAsType(source, R.id.loLlRun, "field 'loLlRun'", LinearLayout.class);
        target.loTvKm = Utils.findRequiredViewAsType(source, R.id.loTvKm, "field 'loTvKm'", TextView.class);
        target.loTvDuration = Utils.findRequiredViewAsType(source, R.id.loTvDuration, "field 'loTvDuration'", TextView.class);
        // The release button has no field in the fragment, so this binding only keeps it here to
        // detach its listener later.
        view = Utils.findRequiredView(source, R.id.moTvRelease, "method 'onViewClicked'");
        moTvReleaseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReleaseTalkFragment target = this.target;
        // target is cleared before the views, so a second unbind always fails here rather than
        // running half the cleanup again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lpIvBack = null;
        target.moEtTalk = null;
        target.moIvCamera = null;
        target.moIvClose = null;
        target.loLlRun = null;
        target.loTvKm = null;
        target.loTvDuration = null;

        // Removing the listeners drops the views' hold on the fragment through the click
        // callbacks.
        lpIvBackView.setOnClickListener(null);
        lpIvBackView = null;
        moIvCameraView.setOnClickListener(null);
        moIvCameraView = null;
        moIvCloseView.setOnClickListener(null);
        moIvCloseView = null;
        moTvReleaseView.setOnClickListener(null);
        moTvReleaseView = null;
    }
}
