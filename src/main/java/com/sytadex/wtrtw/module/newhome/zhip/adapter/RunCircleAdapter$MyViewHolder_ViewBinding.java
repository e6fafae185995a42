/*
 * Looks up each of the twelve views that MyViewHolder needs inside its row view by resource id and
 * stores them in the holder's fields; unbind later clears those fields. The constructor must run
 * first. Only the first unbind succeeds, because it clears target, and any later call finds it
 * null and throws IllegalStateException.
 */
package com.sytadex.wtrtw.module.newhome.zhip.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.module.newhome.zhip.view.CircleImageView;

public class RunCircleAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. The constructor sets it and unbind clears it, and unbind uses null
   * here to detect a repeated call.
   */
  private RunCircleAdapter.MyViewHolder target;

  @UiThread
  public RunCircleAdapter$MyViewHolder_ViewBinding(RunCircleAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view is not of the
    // given class. The quoted text names the field in that error.
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.imgHead, "field 'imgHead'", CircleImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txtTime, "field 'txtTime'", TextView.class);
    target.imgRun = Utils.findRequiredViewAsType(source, R.id.imgRun, "field 'imgRun'", ImageView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txtContent, "field 'txtContent'", TextView.class);
    target.txtLoaction = Utils.findRequiredViewAsType(source, R.id.txtLoaction, "field 'txtLoaction'", TextView.class);
    target.txtComment = Utils.findRequiredViewAsType(source, R.id.txtComment, "field 'txtComment'", TextView.class);
    target.txtAgree = Utils.findRequiredViewAsType(source, R.id.txtAgree, "field 'txtAgree'", TextView.class);
    target.linBg = Utils.findRequiredViewAsType(source, R.id.linBg, "field 'linBg'", LinearLayout.class);
    target.linCom = Utils.findRequiredViewAsType(source, R.id.linCom, "field 'linCom'", LinearLayout.class);
    target.linZan = Utils.findRequiredViewAsType(source, R.id.linZan, "field 'linZan'", LinearLayout.class);
    target.imgAgree = Utils.findRequiredViewAsType(source, R.id.imgAgree, "field 'imgAgree'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RunCircleAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind hits the check above instead of
    // running again.
    this.target = null;

    target.imgHead = null;
    target.txtName = null;
    target.txtTime = null;
    target.imgRun = null;
    target.txtContent = null;
    target.txtLoaction = null;
    target.txtComment = null;
    target.txtAgree = null;
    target.linBg = null;
    target.linCom = null;
    target.linZan = null;
    target.imgAgree = null;
  }
}
