/*
 * Connects CreateUserFragment to its inflated layout. The constructor looks up each TextView by id
 * and assigns it to the fragment's field, then attaches a click listener to each clickable row
 * that calls the matching fragment handler. The clickable views are kept in fields so unbind can
 * detach their listeners later. unbind clears all of this and may run only once per binding.
 */
package com.sytadex.wtrtw.module.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytadex.wtrtw.R;

public class CreateUserFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; set to null in unbind, which is how a second unbind call is detected.
   */
  private CreateUserFragment target;

  /**
   * Views that received click listeners, remembered only so unbind can remove those listeners.
   */
  private View lpIvBackView;
  private View lpLlNameView;
  private View lpLlGenderView;
  private View lpLlBirthdayView;
  private View lpLlCountryView;
  private View lpLlProvinceView;
  private View lpLlCardIdView;
  private View lpLlWhereView;

  /**
   * Must run on the UI thread with the inflated view. findRequiredViewAsType and findRequiredView
   * throw if an id is absent from source, so the layout must contain every id used here.
   */
  @UiThread
  public CreateUserFragment_ViewBinding(final CreateUserFragment target, View source) {
    this.target = target;

    // Reused holder for each clickable view before it is stored in its own field.
    View view;
    target.lpTvToolBarTitle = Utils.findRequiredViewAsType(source, R.id.lpTvToolBarTitle, "field 'lpTvToolBarTitle'", TextView.class);
    target.lpTvName = Utils.findRequiredViewAsType(source, R.id.lpTvName, "field 'lpTvName'", TextView.class);
    target.lpTvNameValue = Utils.findRequiredViewAsType(source, R.id.lpTvNameValue, "field 'lpTvNameValue'", TextView.class);
    target.lpTvGender = Utils.findRequiredViewAsType(source, R.id.lpTvGender, "field 'lpTvGender'", TextView.class);
    target.lpTvGenderValue = Utils.findRequiredViewAsType(source, R.id.lpTvGenderValue, "field 'lpTvGenderValue'", TextView.class);
    target.lpTvBirthday = Utils.findRequiredViewAsType(source, R.id.lpTvBirthday, "field 'lpTvBirthday'", TextView.class);
    target.lpTvBirthdayValue = Utils.findRequiredViewAsType(source, R.id.lpTvBirthdayValue, "field 'lpTvBirthdayValue'", TextView.class);
    target.lpTvCountry = Utils.findRequiredViewAsType(source, R.id.lpTvCountry, "field 'lpTvCountry'", TextView.class);
    target.lpTvCountryValue = Utils.findRequiredViewAsType(source, R.id.lpTvCountryValue, "field 'lpTvCountryValue'", TextView.class);
    target.lpTvProvince = Utils.findRequiredViewAsType(source, R.id.lpTvProvince, "field 'lpTvProvince'", TextView.class);
    target.lpTvProvinceValue = Utils.findRequiredViewAsType(source, R.id.lpTvProvinceValue, "field 'lpTvProvinceValue'", TextView.class);
    target.lpTvCardId = Utils.findRequiredViewAsType(source, R.id.lpTvCardId, "field 'lpTvCardId'", TextView.class);
    target.lpTvCardIdValue = Utils.findRequiredViewAsType(source, R.id.lpTvCardIdValue, "field 'lpTvCardIdValue'", TextView.class);
    target.lpTvTip = Utils.findRequiredViewAsType(source, R.id.lpTvTip, "field 'lpTvTip'", TextView.class);
    target.lpTvWhere = Utils.findRequiredViewAsType(source, R.id.lpTvWhere, "field 'lpTvWhere'", TextView.class);
    target.lpTvWhereValue = Utils.findRequiredViewAsType(source, R.id.lpTvWhereValue, "field 'lpTvWhereValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lpIvBack, "method 'onBackListener'");
    lpIvBackView = view;
    // DebouncingOnClickListener drops clicks repeated in quick succession, so a double tap does
    // not open two pickers or push two editors.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackListener();
      }
    });
    // Each remaining row is wired the same way: find the view, keep it, and forward its click to
    // one handler that takes no arguments.
    view = Utils.findRequiredView(source, R.id.lpLlName, "method 'onClickName'");
    lpLlNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickName();
      }
    });
    view = Utils.findRequiredView(source, R.id.lpLlGender, "method 'onClickGender'");
    lpLlGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGender();
      }
    });
    view = Utils.findRequiredView(source, R.id.lpLlBirthday, "method 'onClickBirthday'");
    lpLlBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBirthday();
      }
    });
    view = Utils.findRequiredView(source, R.id.lpLlCountry, "method 'onClickCountry'");
    lpLlCountryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCountry();
      }
    });
    view = Utils.findRequiredView(source, R.id.lpLlProvince, "method 'onClickProvince'");
    lpLlProvinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickProvince();
      }
    });
    view = Utils.findRequiredView(source, R.id.lpLlCardId, "method 'onClickCardId'");
    lpLlCardIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCardId();
      }
    });
    view = Utils.findRequiredView(source, R.id.lpLlWhere, "method 'onClickWhere'");
    lpLlWhereView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWhere();
      }
    });
  }

  /**
   * Throws IllegalStateException if already cleared. target is nulled before anything else, so a
   * repeated call fails at that check instead of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    CreateUserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fragment's view fields so they no longer point into the old layout.
    target.lpTvToolBarTitle = null;
    target.lpTvName = null;
    target.lpTvNameValue = null;
    target.lpTvGender = null;
    target.lpTvGenderValue = null;
    target.lpTvBirthday = null;
    target.lpTvBirthdayValue = null;
    target.lpTvCountry = null;
    target.lpTvCountryValue = null;
    target.lpTvProvince = null;
    target.lpTvProvinceValue = null;
    target.lpTvCardId = null;
    target.lpTvCardIdValue = null;
    target.lpTvTip = null;
    target.lpTvWhere = null;
    target.lpTvWhereValue = null;

    // Removes each row's listener before dropping the view reference, since those listeners still
    // hold the fragment they call.
    lpIvBackView.setOnClickListener(null);
    lpIvBackView = null;
    lpLlNameView.setOnClickListener(null);
    lpLlNameView = null;
    lpLlGenderView.setOnClickListener(null);
    lpLlGenderView = null;
    lpLlBirthdayView.setOnClickListener(null);
    lpLlBirthdayView = null;
    lpLlCountryView.setOnClickListener(null);
    lpLlCountryView = null;
    lpLlProvinceView.setOnClickListener(null);
    lpLlProvinceView = null;
    lpLlCardIdView.setOnClickListener(null);
    lpLlCardIdView = null;
    lpLlWhereView.setOnClickListener(null);
    lpLlWhereView = null;
  }
}
