/*
 * ButterKnife binding for IntegralFragment. It assigns ten view fields. Five of them, imgBack,
 * ivRight, txtSign, linDetail and linDuihuan, also get debounced listeners that all call
 * onViewClicked with the tapped view, so the fragment has to branch on that view. tvTitle,
 * txtIntegal, ivDetail, ivDuihuan and flContent are fields only. Lookups run in layout-field
 * order, and any missing or wrongly typed view throws at that point. unbind nulls every field,
 * then detaches each listener.
 */
package com.sytadex.wtrtw.module.newhome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytadex.wtrtw.R;

public class IntegralFragment_ViewBinding implements Unbinder {
  private IntegralFragment target;

  private View imgBackView;

  private View ivRightView;

  private View txtSignView;

  private View linDetailView;

  private View linDuihuanView;

  @UiThread
  public IntegralFragment_ViewBinding(final IntegralFragment target, View source) {
    this.target = target;

    View view;
    // The message passed in names both the field and the click method, so a failure shows which
    // binding broke.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title is a field only and gets no listener.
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
    target.txtIntegal = Utils.findRequiredViewAsType(source, R.id.txtIntegal, "field 'txtIntegal'", TextView.class);
    // txtSign is a TextView and still shares the same click method as the image and layout views.
    view = Utils.findRequiredView(source, R.id.txtSign, "field 'txtSign' and method 'onViewClicked'");
    target.txtSign = Utils.castView(view, R.id.txtSign, "field 'txtSign'", TextView.class);
    txtSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivDetail = Utils.findRequiredViewAsType(source, R.id.ivDetail, "field 'ivDetail'", ImageView.class);
    // The clickable detail row is the LinearLayout, so taps anywhere on it, including on ivDetail,
    // reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.linDetail, "field 'linDetail' and method 'onViewClicked'");
    target.linDetail = Utils.castView(view, R.id.linDetail, "field 'linDetail'", LinearLayout.class);
    linDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivDuihuan = Utils.findRequiredViewAsType(source, R.id.ivDuihuan, "field 'ivDuihuan'", ImageView.class);
    // The same holds for this row and the ivDuihuan image bound just above.
    view = Utils.findRequiredView(source, R.id.linDuihuan, "field 'linDuihuan' and method 'onViewClicked'");
    target.linDuihuan = Utils.castView(view, R.id.linDuihuan, "field 'linDuihuan'", LinearLayout.class);
    linDuihuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The content container is looked up last. A layout without it fails after all five listeners
    // are attached.
    target.flContent = Utils.findRequiredViewAsType(source, R.id.flContent, "field 'flContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first turns any repeated unbind into an IllegalStateException.
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.txtIntegal = null;
    target.txtSign = null;
    target.ivDetail = null;
    target.linDetail = null;
    target.ivDuihuan = null;
    target.linDuihuan = null;
    target.flContent = null;

    // The five listeners are detached in the order they were attached, which breaks the views'
    // links to the fragment.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    txtSignView.setOnClickListener(null);
    txtSignView = null;
    linDetailView.setOnClickListener(null);
    linDetailView = null;
    linDuihuanView.setOnClickListener(null);
    linDuihuanView = null;
  }
}
