/*
 * Connects MyFragment to its inflated layout. The constructor stores fifteen views in the
 * fragment's fields and attaches a debouncing listener to twelve views, each forwarding the
 * clicked view to the single onViewClicked handler. linUser gets a listener but no field. Each
 * clicked view is also held in a private field of this binding, so unbind can strip the listeners
 * after nulling the fragment's fields; unbind must run only once.
 */
package com.sytadex.wtrtw.module.newhome.zhip;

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

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * This field is non-null from construction until unbind, and unbind checks it to refuse a second
   * call.
   */
  private MyFragment target;

  /**
   * This and the eleven View fields below mirror the clickable views, so their listeners can be
   * removed even after the fragment's copies are nulled. linUserView has no counterpart in the
   * fragment at all.
   */
  private View linAboutView;

  private View linInviteView;

  private View linSetView;

  private View tvtAllView;

  private View linXunzView;

  private View linShoesView;

  private View linIntegView;

  private View linShopView;

  private View tvtMyHistoryView;

  private View linFitbitView;

  private View tvtMyAchievView;

  private View linUserView;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // Views that are only shown, not clicked, use findRequiredViewAsType, which finds and casts in
    // one step. It fails if imgHead is missing or is not an ImageView.
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.imgHead, "field 'imgHead'", ImageView.class);
    // For clickable views the lookup and the cast are split: the untyped view is kept for the
    // listener, and castView then checks its type. The description names both field and method
    // because both depend on this id.
    view = Utils.findRequiredView(source, R.id.linAbout, "field 'linAbout' and method 'onViewClicked'");
    target.linAbout = Utils.castView(view, R.id.linAbout, "field 'linAbout'", LinearLayout.class);
    linAboutView = view;
    // Every listener here is a fresh anonymous instance calling the same onViewClicked(View), so
    // the handler can tell the sources apart only through the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linInvite, "field 'linInvite' and method 'onViewClicked'");
    target.linInvite = Utils.castView(view, R.id.linInvite, "field 'linInvite'", LinearLayout.class);
    linInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linSet, "field 'linSet' and method 'onViewClicked'");
    target.linSet = Utils.castView(view, R.id.linSet, "field 'linSet'", LinearLayout.class);
    linSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvtAll, "field 'tvtAll' and method 'onViewClicked'");
    // tvtAll is bound as a TextView rather than a LinearLayout, so the view with this id must be a
    // TextView or castView throws.
    target.tvtAll = Utils.castView(view, R.id.tvtAll, "field 'tvtAll'", TextView.class);
    tvtAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linXunz, "field 'linXunz' and method 'onViewClicked'");
    target.linXunz = Utils.castView(view, R.id.linXunz, "field 'linXunz'", LinearLayout.class);
    linXunzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linShoes, "field 'linShoes' and method 'onViewClicked'");
    target.linShoes = Utils.castView(view, R.id.linShoes, "field 'linShoes'", LinearLayout.class);
    linShoesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linInteg, "field 'linInteg' and method 'onViewClicked'");
    target.linInteg = Utils.castView(view, R.id.linInteg, "field 'linInteg'", LinearLayout.class);
    linIntegView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linShop, "field 'linShop' and method 'onViewClicked'");
    target.linShop = Utils.castView(view, R.id.linShop, "field 'linShop'", LinearLayout.class);
    linShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvtMyHistory, "field 'tvtMyHistory' and method 'onViewClicked'");
    target.tvtMyHistory = Utils.castView(view, R.id.tvtMyHistory, "field 'tvtMyHistory'", TextView.class);
    tvtMyHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // txtDistance sits between clickable views but takes no listener, so it has no entry in
    // unbind's listener section.
    target.txtDistance = Utils.findRequiredViewAsType(source, R.id.txtDistance, "field 'txtDistance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linFitbit, "field 'linFitbit' and method 'onViewClicked'");
    target.linFitbit = Utils.castView(view, R.id.linFitbit, "field 'linFitbit'", LinearLayout.class);
    linFitbitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvtMyAchiev, "field 'tvtMyAchiev' and method 'onViewClicked'");
    target.tvtMyAchiev = Utils.castView(view, R.id.tvtMyAchiev, "field 'tvtMyAchiev'", TextView.class);
    tvtMyAchievView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtRunNum = Utils.findRequiredViewAsType(source, R.id.txtRunNum, "field 'txtRunNum'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    // linUser is looked up only for its click. With no fragment field, the description mentions
    // the method alone, and unbind clears only linUserView for it.
    view = Utils.findRequiredView(source, R.id.linUser, "method 'onViewClicked'");
    linUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // Throwing on a null target makes a repeated unbind fail loudly instead of dereferencing views
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All fifteen fields assigned in the constructor are nulled, so the fragment no longer holds
    // the bound views.
    target.imgHead = null;
    target.linAbout = null;
    target.linInvite = null;
    target.linSet = null;
    target.tvtAll = null;
    target.linXunz = null;
    target.linShoes = null;
    target.linInteg = null;
    target.linShop = null;
    target.tvtMyHistory = null;
    target.txtDistance = null;
    target.linFitbit = null;
    target.tvtMyAchiev = null;
    target.txtRunNum = null;
    target.txtName = null;

    // Each listener captures target, so a listener left on a view would keep the fragment
    // reachable from that view.
    linAboutView.setOnClickListener(null);
    linAboutView = null;
    linInviteView.setOnClickListener(null);
    linInviteView = null;
    linSetView.setOnClickListener(null);
    linSetView = null;
    tvtAllView.setOnClickListener(null);
    tvtAllView = null;
    linXunzView.setOnClickListener(null);
    linXunzView = null;
    linShoesView.setOnClickListener(null);
    linShoesView = null;
    linIntegView.setOnClickListener(null);
    linIntegView = null;
    linShopView.setOnClickListener(null);
    linShopView = null;
    tvtMyHistoryView.setOnClickListener(null);
    tvtMyHistoryView = null;
    linFitbitView.setOnClickListener(null);
    linFitbitView = null;
    tvtMyAchievView.setOnClickListener(null);
    tvtMyAchievView = null;
    linUserView.setOnClickListener(null);
    linUserView = null;
  }
}
