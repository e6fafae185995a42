/*
 * Binds a form activity's views: a back image, a title, fourteen clickable rows, fourteen value
 * text views, a check box, an agreement label and a submit button. All seventeen clickable views
 * get a debounced listener that forwards to the activity's single onViewClicked(View), so the
 * activity tells the taps apart by the view it receives. The one-argument constructor binds
 * against the window's decor view; the two-argument one accepts any root. unbind nulls all
 * thirty-one activity fields, then detaches every listener held here, and throws if repeated.
 */
package com.sytadex.wtrtw.module.newhome.zhip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytadex.wtrtw.R;

public class GameSignActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind nulls it first and relies on that null to reject a second call.
   */
  private GameSignActivity target;

  /**
   * Each View field below holds one clickable view only so that unbind can remove its listener.
   * txtAgree and btnSubmit have no matching activity field.
   */
  private View imgBackView;

  private View linNameView;

  private View linSexView;

  private View linBirthView;

  private View linCertTypeView;

  private View linZhengNumView;

  private View linPhoneView;

  private View linEmailView;

  private View linSizeView;

  private View linBloodView;

  private View linCountryView;

  private View linAddressView;

  private View linEmergView;

  private View linEmergPhoneView;

  private View linZuView;

  private View txtAgreeView;

  private View btnSubmitView;

  /**
   * Uses the window's decor view as the search root, so this must run after setContentView. Before
   * that the form's ids are not in the tree, and the first lookup, imgBack, throws.
   */
  @UiThread
  public GameSignActivity_ViewBinding(GameSignActivity target) {
    // Delegates to the two-argument constructor so both share one binding path.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root, such as an inflated layout. Every id below must exist under source.
   */
  @UiThread
  public GameSignActivity_ViewBinding(final GameSignActivity target, View source) {
    this.target = target;

    View view;
    // The back image is both stored, cast to ImageView, and given a listener; the uncast view
    // serves the listener and unbind.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view. The back image, every row, the agreement label and the submit
        // button all arrive at this one method.
        target.onViewClicked(p0);
      }
    });
    // Fifteen display fields, all TextView. Each lookup throws, naming its field, if the id is
    // missing or the view has another type. txtType is bound from R.id.txtType, while the row
    // holding it is wired as linCertType.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.txtSex = Utils.findRequiredViewAsType(source, R.id.txtSex, "field 'txtSex'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    target.txtEmergPhone = Utils.findRequiredViewAsType(source, R.id.txtEmergPhone, "field 'txtEmergPhone'", TextView.class);
    target.txtEmerg = Utils.findRequiredViewAsType(source, R.id.txtEmerg, "field 'txtEmerg'", TextView.class);
    target.txtBirth = Utils.findRequiredViewAsType(source, R.id.txtBirth, "field 'txtBirth'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txtAddress, "field 'txtAddress'", TextView.class);
    target.txtBlood = Utils.findRequiredViewAsType(source, R.id.txtBlood, "field 'txtBlood'", TextView.class);
    target.txtCountry = Utils.findRequiredViewAsType(source, R.id.txtCountry, "field 'txtCountry'", TextView.class);
    target.txtSize = Utils.findRequiredViewAsType(source, R.id.txtSize, "field 'txtSize'", TextView.class);
    target.txtType = Utils.findRequiredViewAsType(source, R.id.txtType, "field 'txtType'", TextView.class);
    target.txtZhengNum = Utils.findRequiredViewAsType(source, R.id.txtZhengNum, "field 'txtZhengNum'", TextView.class);
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txtPhone, "field 'txtPhone'", TextView.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txtEmail, "field 'txtEmail'", TextView.class);
    target.txtZu = Utils.findRequiredViewAsType(source, R.id.txtZu, "field 'txtZu'", TextView.class);
    // Each of the fourteen rows is stored as a LinearLayout and made clickable. castView throws if
    // the layout declares a row as another class.
    view = Utils.findRequiredView(source, R.id.linName, "field 'linName' and method 'onViewClicked'");
    target.linName = Utils.castView(view, R.id.linName, "field 'linName'", LinearLayout.class);
    linNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linSex, "field 'linSex' and method 'onViewClicked'");
    target.linSex = Utils.castView(view, R.id.linSex, "field 'linSex'", LinearLayout.class);
    linSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linBirth, "field 'linBirth' and method 'onViewClicked'");
    target.linBirth = Utils.castView(view, R.id.linBirth, "field 'linBirth'", LinearLayout.class);
    linBirthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linCertType, "field 'linCertType' and method 'onViewClicked'");
    target.linCertType = Utils.castView(view, R.id.linCertType, "field 'linCertType'", LinearLayout.class);
    linCertTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The rows are looked up independently, so this order only decides which missing id is
    // reported first.
    view = Utils.findRequiredView(source, R.id.linZhengNum, "field 'linZhengNum' and method 'onViewClicked'");
    target.linZhengNum = Utils.castView(view, R.id.linZhengNum, "field 'linZhengNum'", LinearLayout.class);
    linZhengNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linPhone, "field 'linPhone' and method 'onViewClicked'");
    target.linPhone = Utils.castView(view, R.id.linPhone, "field 'linPhone'", LinearLayout.class);
    linPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linEmail, "field 'linEmail' and method 'onViewClicked'");
    target.linEmail = Utils.castView(view, R.id.linEmail, "field 'linEmail'", LinearLayout.class);
    linEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linSize, "field 'linSize' and method 'onViewClicked'");
    target.linSize = Utils.castView(view, R.id.linSize, "field 'linSize'", LinearLayout.class);
    linSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linBlood, "field 'linBlood' and method 'onViewClicked'");
    target.linBlood = Utils.castView(view, R.id.linBlood, "field 'linBlood'", LinearLayout.class);
    linBloodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linCountry, "field 'linCountry' and method 'onViewClicked'");
    target.linCountry = Utils.castView(view, R.id.linCountry, "field 'linCountry'", LinearLayout.class);
    linCountryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linAddress, "field 'linAddress' and method 'onViewClicked'");
    target.linAddress = Utils.castView(view, R.id.linAddress, "field 'linAddress'", LinearLayout.class);
    linAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linEmerg, "field 'linEmerg' and method 'onViewClicked'");
    target.linEmerg = Utils.castView(view, R.id.linEmerg, "field 'linEmerg'", LinearLayout.class);
    linEmergView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linEmergPhone, "field 'linEmergPhone' and method 'onViewClicked'");
    target.linEmergPhone = Utils.castView(view, R.id.linEmergPhone, "field 'linEmergPhone'", LinearLayout.class);
    linEmergPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // linZu is the last row. Adding a row means a new id, an activity field, a View holder here,
    // and matching lines in unbind.
    view = Utils.findRequiredView(source, R.id.linZu, "field 'linZu' and method 'onViewClicked'");
    target.linZu = Utils.castView(view, R.id.linZu, "field 'linZu'", LinearLayout.class);
    linZuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // checkAgree is only stored. No listener is set, so toggling it never reaches onViewClicked
    // through this binding.
    target.checkAgree = Utils.findRequiredViewAsType(source, R.id.checkAgree, "field 'checkAgree'", CheckBox.class);
    // The agreement label is click-only. It is looked up without a cast, so any View type works,
    // and the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.txtAgree, "method 'onViewClicked'");
    txtAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Submit is bound the same way, as an uncast View with no activity field, so any widget with
    // this id is accepted.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onViewClicked'");
    btnSubmitView = view;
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
    GameSignActivity target = this.target;
    // A null target means bindings were already cleared. Nulling it next makes any further call
    // fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared first so the activity holds no views after unbind.
    target.imgBack = null;
    target.tvTitle = null;
    target.txtSex = null;
    target.txtName = null;
    target.txtEmergPhone = null;
    target.txtEmerg = null;
    target.txtBirth = null;
    target.txtAddress = null;
    target.txtBlood = null;
    target.txtCountry = null;
    target.txtSize = null;
    target.txtType = null;
    target.txtZhengNum = null;
    target.txtPhone = null;
    target.txtEmail = null;
    target.txtZu = null;
    target.linName = null;
    target.linSex = null;
    target.linBirth = null;
    target.linCertType = null;
    target.linZhengNum = null;
    target.linPhone = null;
    target.linEmail = null;
    target.linSize = null;
    target.linBlood = null;
    target.linCountry = null;
    target.linAddress = null;
    target.linEmerg = null;
    target.linEmergPhone = null;
    target.linZu = null;
    target.checkAgree = null;

    // Each listener is an anonymous class that captures target, so removing them stops the views
    // from keeping the activity reachable. Nulling the holders then leaves this binding with no
    // views either.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    linNameView.setOnClickListener(null);
    linNameView = null;
    linSexView.setOnClickListener(null);
    linSexView = null;
    linBirthView.setOnClickListener(null);
    linBirthView = null;
    linCertTypeView.setOnClickListener(null);
    linCertTypeView = null;
    linZhengNumView.setOnClickListener(null);
    linZhengNumView = null;
    linPhoneView.setOnClickListener(null);
    linPhoneView = null;
    linEmailView.setOnClickListener(null);
    linEmailView = null;
    linSizeView.setOnClickListener(null);
    linSizeView = null;
    linBloodView.setOnClickListener(null);
    linBloodView = null;
    linCountryView.setOnClickListener(null);
    linCountryView = null;
    linAddressView.setOnClickListener(null);
    linAddressView = null;
    linEmergView.setOnClickListener(null);
    linEmergView = null;
    linEmergPhoneView.setOnClickListener(null);
    linEmergPhoneView = null;
    linZuView.setOnClickListener(null);
    linZuView = null;
    // The two click-only views are detached as well, although the activity never held them.
    txtAgreeView.setOnClickListener(null);
    txtAgreeView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
