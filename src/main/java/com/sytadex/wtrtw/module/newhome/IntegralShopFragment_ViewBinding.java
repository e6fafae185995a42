/*
 * ButterKnife binding for IntegralShopFragment. imgBack and ivRight are ImageViews whose debounced
 * clicks both call onViewClicked with the tapped view. tvTitle and recyclerView are plain fields.
 * Every lookup throws when the layout lacks the view or it has another type. unbind nulls the four
 * fields, then detaches both listeners, and a second call throws.
 */
package com.sytadex.wtrtw.module.newhome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytadex.wtrtw.R;

public class IntegralShopFragment_ViewBinding implements Unbinder {
  private IntegralShopFragment target;

  private View imgBackView;

  private View ivRightView;

  @UiThread
  public IntegralShopFragment_ViewBinding(final IntegralShopFragment target, View source) {
    this.target = target;

    View view;
    // The back and right images share one handler, so the fragment decides what to do from the
    // view it receives.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list is only assigned. Its adapter and layout manager are left to the fragment.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralShopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so repeat calls fail fast at the check above.
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.recyclerView = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
  }
}
