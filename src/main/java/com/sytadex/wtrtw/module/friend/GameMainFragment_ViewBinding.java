/*
 * Wires all five of GameMainFragment's view fields to views in the given root, and gives each view
 * a click listener that calls the matching handler on the fragment. Each view is looked up once,
 * cast to its field's type, and kept here so its listener can be removed later. unbind clears the
 * fragment's fields and these stored references, and it may run only once.
 */
package com.sytadex.wtrtw.module.friend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytadex.wtrtw.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class GameMainFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already gone.
   */
  private GameMainFragment target;

  private View lpIvBackView;

  private View lpTvToolBarTitleView;

  private View textPutView;

  private View lpTabgamemainView;

  private View lpViewPagergamemainView;

  @UiThread
  public GameMainFragment_ViewBinding(final GameMainFragment target, View source) {
    this.target = target;

    // Reused for each of the five lookups in turn.
    View view;
    // The description string is used only in the error raised when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.lpIvBack, "field 'lpIvBack' and method 'onLpIvBackClicked'");
    // castView throws, naming the field, if the found view is not of the requested type.
    target.lpIvBack = Utils.castView(view, R.id.lpIvBack, "field 'lpIvBack'", ImageView.class);
    lpIvBackView = view;
    // Each listener captures target, so each one must be removed in unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLpIvBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.lpTvToolBarTitle, "field 'lpTvToolBarTitle' and method 'onLpTvToolBarTitleClicked'");
    target.lpTvToolBarTitle = Utils.castView(view, R.id.lpTvToolBarTitle, "field 'lpTvToolBarTitle'", TextView.class);
    lpTvToolBarTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLpTvToolBarTitleClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_put, "field 'textPut' and method 'onTextPutClicked'");
    target.textPut = Utils.castView(view, R.id.text_put, "field 'textPut'", TextView.class);
    textPutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextPutClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.lpTabgamemain, "field 'lpTabgamemain' and method 'onLpTabgamemainClicked'");
    target.lpTabgamemain = Utils.castView(view, R.id.lpTabgamemain, "field 'lpTabgamemain'", SmartTabLayout.class);
    lpTabgamemainView = view;
    // The tab strip and the pager also get plain click listeners, which call handlers with empty
    // bodies on the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLpTabgamemainClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.lpViewPagergamemain, "field 'lpViewPagergamemain' and method 'onLpViewPagergamemainClicked'");
    target.lpViewPagergamemain = Utils.castView(view, R.id.lpViewPagergamemain, "field 'lpViewPagergamemain'", ViewPager.class);
    lpViewPagergamemainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLpViewPagergamemainClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GameMainFragment target = this.target;
    // Calling unbind a second time throws here, before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's fields are cleared first; then each stored view drops its listener and is
    // released.
    target.lpIvBack = null;
    target.lpTvToolBarTitle = null;
    target.textPut = null;
    target.lpTabgamemain = null;
    target.lpViewPagergamemain = null;

    lpIvBackView.setOnClickListener(null);
    lpIvBackView = null;
    lpTvToolBarTitleView.setOnClickListener(null);
    lpTvToolBarTitleView = null;
    textPutView.setOnClickListener(null);
    textPutView = null;
    lpTabgamemainView.setOnClickListener(null);
    lpTabgamemainView = null;
    lpViewPagergamemainView.setOnClickListener(null);
    lpViewPagergamemainView = null;
  }
}
