/*
 * Binds MidFragemnt's title and two choice views, and routes taps on yes, no and back to the
 * fragment's no-argument handlers; unbind reverses this. Each clickable view is found once, cast
 * into the fragment's field where one exists, and kept here so unbind can detach its listener. The
 * back icon has no fragment field, so the reference held here is its only handle. unbind throws if
 * it is called twice, because target is cleared on the first call.
 */
package com.sytadex.wtrtw.module.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytadex.wtrtw.R;

public class MidFragemnt_ViewBinding implements Unbinder {
  private MidFragemnt target;

  private View lpTvYesView;

  private View lpTvNoView;

  private View lpIvBackView;

  @UiThread
  public MidFragemnt_ViewBinding(final MidFragemnt target, View source) {
    this.target = target;

    View view;
    target.lpTvToolBarTitle = Utils.findRequiredViewAsType(source, R.id.lpTvToolBarTitle, "field 'lpTvToolBarTitle'", TextView.class);
    // The lookup throws with the quoted description if the id is missing, naming both the field
    // and the handler that depend on it.
    view = Utils.findRequiredView(source, R.id.lpTvYes, "field 'lpTvYes' and method 'onYesListener'");
    target.lpTvYes = Utils.castView(view, R.id.lpTvYes, "field 'lpTvYes'", TextView.class);
    lpTvYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onYesListener();
      }
    });
    view = Utils.findRequiredView(source, R.id.lpTvNo, "field 'lpTvNo' and method 'onNoListener'");
    target.lpTvNo = Utils.castView(view, R.id.lpTvNo, "field 'lpTvNo'", TextView.class);
    lpTvNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onNoListener();
      }
    });
    view = Utils.findRequiredView(source, R.id.lpIvBack, "method 'onBackListener'");
    lpIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackListener();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MidFragemnt target = this.target;
    // target is the only state that marks the bindings as live; nulling it first makes any later
    // call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lpTvToolBarTitle = null;
    target.lpTvYes = null;
    target.lpTvNo = null;

    lpTvYesView.setOnClickListener(null);
    lpTvYesView = null;
    lpTvNoView.setOnClickListener(null);
    lpTvNoView = null;
    lpIvBackView.setOnClickListener(null);
    lpIvBackView = null;
  }
}
