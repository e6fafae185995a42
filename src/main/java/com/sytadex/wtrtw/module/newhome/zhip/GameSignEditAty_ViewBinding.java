/*
 * Binds an activity's back image, title, the tvRight text view and a single text input to its
 * fields. Clicks on the back image and on tvRight both go to onViewClicked(View). The one-argument
 * constructor searches the window's decor view. unbind clears four fields and two listeners, and
 * may run only once.
 */
package com.sytadex.wtrtw.module.newhome.zhip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytadex.wtrtw.R;

public class GameSignEditAty_ViewBinding implements Unbinder {
  private GameSignEditAty target;

  private View imgBackView;

  private View tvRightView;

  /**
   * Must follow setContentView so that the decor view already contains imgBack and the other ids;
   * otherwise the first lookup throws.
   */
  @UiThread
  public GameSignEditAty_ViewBinding(GameSignEditAty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameSignEditAty_ViewBinding(final GameSignEditAty target, View source) {
    this.target = target;

    View view;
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
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
    // tvRight is both a TextView field and a click source; a non-TextView with this id fails the
    // cast.
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This handler is shared with the back image, so p0 tells the two apart.
        target.onViewClicked(p0);
      }
    });
    // lpEdtName must be an EditText. It gets no listener, so reading its text is up to the
    // activity.
    target.lpEdtName = Utils.findRequiredViewAsType(source, R.id.lpEdtName, "field 'lpEdtName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameSignEditAty target = this.target;
    // Throws on a second unbind, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.lpEdtName = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
