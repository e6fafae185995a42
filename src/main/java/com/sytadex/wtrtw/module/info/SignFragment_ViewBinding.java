/*
 * Connects SignFragment's annotated fields and click handlers to the views of its layout. The
 * constructor looks up each required view by id, casts it to the field's type and stores it in the
 * fragment. It then attaches click listeners that forward to onClickCancel, onClickShare and
 * onClickCamera. The clicked views are kept here so that unbind() can detach their listeners and
 * clear the fragment's fields.
 */
package com.sytadex.wtrtw.module.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytadex.wtrtw.R;

public class SignFragment_ViewBinding implements Unbinder {
  private SignFragment target;

  private View lpIvCancelView;

  private View lpIvShareView;

  private View lpIvCameraView;

  @UiThread
  public SignFragment_ViewBinding(final SignFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the given description if the id is missing or the view has the wrong
    // type, rather than leaving the field null.
    target.lpIvBg = Utils.findRequiredViewAsType(source, R.id.lpIvBg, "field 'lpIvBg'", ImageView.class);
    target.lpTvCaTitle = Utils.findRequiredViewAsType(source, R.id.lpTvCaTitle, "field 'lpTvCaTitle'", TextView.class);
    target.lpTvCaSubTitle = Utils.findRequiredViewAsType(source, R.id.lpTvCaSubTitle, "field 'lpTvCaSubTitle'", TextView.class);
    target.lpTvCaBoTitle = Utils.findRequiredViewAsType(source, R.id.lpTvCaBoTitle, "field 'lpTvCaBoTitle'", TextView.class);
    target.lpLLScreen = Utils.findRequiredViewAsType(source, R.id.lpLLScreen, "field 'lpLLScreen'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lpIvCancel, "method 'onClickCancel'");
    lpIvCancelView = view;
    // DebouncingOnClickListener drops clicks that arrive too close together, so a double tap does
    // not run a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lpIvShare, "method 'onClickShare'");
    lpIvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lpIvCamera, "method 'onClickCamera'");
    lpIvCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCamera(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignFragment target = this.target;
    // A second call to unbind throws instead of passing silently, because target has already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lpIvBg = null;
    target.lpTvCaTitle = null;
    target.lpTvCaSubTitle = null;
    target.lpTvCaBoTitle = null;
    target.lpLLScreen = null;

    // The listeners are removed so these views no longer hold the fragment through the anonymous
    // callbacks.
    lpIvCancelView.setOnClickListener(null);
    lpIvCancelView = null;
    lpIvShareView.setOnClickListener(null);
    lpIvShareView = null;
    lpIvCameraView.setOnClickListener(null);
    lpIvCameraView = null;
  }
}
