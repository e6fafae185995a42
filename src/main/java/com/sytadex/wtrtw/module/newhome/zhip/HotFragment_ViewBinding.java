/*
 * Binds a fragment's title, three LinearLayout containers and an image to its fields. Clicks on
 * that image and on a second image, which is not stored, both go to onViewClicked(View). unbind
 * clears the five fields and both listeners, and throws if repeated.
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

public class HotFragment_ViewBinding implements Unbinder {
  private HotFragment target;

  private View imgHotActView;

  /**
   * Named after the id img_top. The fragment has no field for this view; only the listener reaches
   * it.
   */
  private View img_topView;

  @UiThread
  public HotFragment_ViewBinding(final HotFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The field tabLayout is filled from R.id.linAddTab, so a failed lookup names field
    // 'tabLayout' rather than a field named after the id.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.linAddTab, "field 'tabLayout'", LinearLayout.class);
    target.linAddTopic = Utils.findRequiredViewAsType(source, R.id.linAddTopic, "field 'linAddTopic'", LinearLayout.class);
    target.linAddNews = Utils.findRequiredViewAsType(source, R.id.linAddNews, "field 'linAddNews'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imgHotAct, "field 'imgHotAct' and method 'onViewClicked'");
    // castView throws unless imgHotAct is an ImageView.
    target.imgHotAct = Utils.castView(view, R.id.imgHotAct, "field 'imgHotAct'", ImageView.class);
    imgHotActView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Looked up as an uncast View, so any widget with this id is accepted.
    view = Utils.findRequiredView(source, R.id.img_top, "method 'onViewClicked'");
    img_topView = view;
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
    HotFragment target = this.target;
    // A null target means unbind already ran, so this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tabLayout = null;
    target.linAddTopic = null;
    target.linAddNews = null;
    target.imgHotAct = null;

    imgHotActView.setOnClickListener(null);
    imgHotActView = null;
    img_topView.setOnClickListener(null);
    img_topView = null;
  }
}
