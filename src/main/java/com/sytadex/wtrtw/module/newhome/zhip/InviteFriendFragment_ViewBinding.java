/*
 * Connects InviteFriendFragment to the views of an already inflated layout. The constructor looks
 * up seven ids under source and stores them in the fragment's fields. Clicks on imgBack and
 * btnInvite are sent to the fragment's onViewClicked. unbind undoes this by nulling those fields
 * and removing both listeners. The constructor is marked for the UI thread, and unbind may be
 * called only once per instance.
 */
package com.sytadex.wtrtw.module.newhome.zhip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytadex.wtrtw.R;

public class InviteFriendFragment_ViewBinding implements Unbinder {
  private InviteFriendFragment target;

  /**
   * The clicked views are kept here as well as in the fragment. unbind nulls the fragment's fields
   * first and still needs these references to detach the listeners.
   */
  private View imgBackView;

  private View btnInviteView;

  @UiThread
  public InviteFriendFragment_ViewBinding(final InviteFriendFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // findRequiredView fails with an exception carrying this description when the id is missing
    // under source, so a layout without imgBack cannot be bound.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtNum = Utils.findRequiredViewAsType(source, R.id.txtNum, "field 'txtNum'", TextView.class);
    target.txtIntegal = Utils.findRequiredViewAsType(source, R.id.txtIntegal, "field 'txtIntegal'", TextView.class);
    target.txtInviteCode = Utils.findRequiredViewAsType(source, R.id.txtInviteCode, "field 'txtInviteCode'", TextView.class);
    target.linAdd = Utils.findRequiredViewAsType(source, R.id.linAdd, "field 'linAdd'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnInvite, "field 'btnInvite' and method 'onViewClicked'");
    target.btnInvite = Utils.castView(view, R.id.btnInvite, "field 'btnInvite'", Button.class);
    btnInviteView = view;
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
    InviteFriendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind call fail at the check above
    // instead of touching views that were already nulled.
    this.target = null;

    target.tvTitle = null;
    target.imgBack = null;
    target.txtNum = null;
    target.txtIntegal = null;
    target.txtInviteCode = null;
    target.linAdd = null;
    target.btnInvite = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    btnInviteView.setOnClickListener(null);
    btnInviteView = null;
  }
}
