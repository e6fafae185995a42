/*
 * ButterKnife binding for GameScoreFragment1. The base list binding runs first, then textnum is
 * looked up and assigned as a TextView, and the lookup throws if the layout lacks it. unbind
 * clears textnum before letting the base binding unbind. A second unbind throws
 * IllegalStateException.
 */
package com.sytadex.wtrtw.module.friend;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.base.RunBaseListFragment_ViewBinding;

public class GameScoreFragment1_ViewBinding extends RunBaseListFragment_ViewBinding {
  private GameScoreFragment1 target;

  @UiThread
  public GameScoreFragment1_ViewBinding(GameScoreFragment1 target, View source) {
    super(target, source);

    this.target = target;

    // The @OnClick(R.id.wkqmxs) handler is not wired: wkqmxs lives only in the item_score1 rows,
    // not in the fragment layout.
    target.textnum = Utils.findRequiredViewAsType(source, R.id.textnum, "field 'textnum'", TextView.class);
  }

  @Override
  public void unbind() {
    GameScoreFragment1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textnum = null;

    super.unbind();
  }
}
