/*
 * Binds a GameScoreFragment's toolbar title and back button to views in the source layout, on top
 * of the base list-fragment bindings, and undoes both in unbind. Back-button clicks go through a
 * debouncing listener to the fragment's onBackListener.
 */
package com.sytadex.wtrtw.module.friend;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.base.RunBaseListFragment_ViewBinding;

public class GameScoreFragment_ViewBinding extends RunBaseListFragment_ViewBinding {
  private GameScoreFragment target;

  /**
   * Held only so unbind can detach the click listener from the back button.
   */
  private View lpIvBackView;

  @UiThread
  public GameScoreFragment_ViewBinding(final GameScoreFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.lpTvToolBarTitle = Utils.findRequiredViewAsType(source, R.id.lpTvToolBarTitle, "field 'lpTvToolBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lpIvBack, "method 'onBackListener'");
    lpIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackListener();
      }
    });
  }

  @Override
  public void unbind() {
    GameScoreFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lpTvToolBarTitle = null;

    lpIvBackView.setOnClickListener(null);
    lpIvBackView = null;

    // Base bindings are released last, after this class's own fields.
    super.unbind();
  }
}
