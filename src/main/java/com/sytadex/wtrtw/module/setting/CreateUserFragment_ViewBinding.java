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
  private CreateUserFragment target;

  private View view2131689702;
  private View view2131690096;
  private View view2131689853;
  private View view2131689863;
  private View view2131690098;
  private View view2131689867;
  private View view2131689871;
  private View view2131690102;

  @UiThread
  public CreateUserFragment_ViewBinding(final CreateUserFragment target, View source) {
    this.target = target;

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
    view2131689702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackListener();
      }
    });
    view = Utils.findRequiredView(source, R.id.lpLlName, "method 'onClickName'");
    view2131690096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickName();
      }
    });
    view = Utils.findRequiredView(source, R.id.lpLlGender, "method 'onClickGender'");
    view2131689853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGender();
      }
    });
    view = Utils.findRequiredView(source, R.id.lpLlBirthday, "method 'onClickBirthday'");
    view2131689863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBirthday();
      }
    });
    view = Utils.findRequiredView(source, R.id.lpLlCountry, "method 'onClickCountry'");
    view2131690098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCountry();
      }
    });
    view = Utils.findRequiredView(source, R.id.lpLlProvince, "method 'onClickProvince'");
    view2131689867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickProvince();
      }
    });
    view = Utils.findRequiredView(source, R.id.lpLlCardId, "method 'onClickCardId'");
    view2131689871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCardId();
      }
    });
    view = Utils.findRequiredView(source, R.id.lpLlWhere, "method 'onClickWhere'");
    view2131690102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWhere();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateUserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    view2131689702.setOnClickListener(null);
    view2131689702 = null;
    view2131690096.setOnClickListener(null);
    view2131690096 = null;
    view2131689853.setOnClickListener(null);
    view2131689853 = null;
    view2131689863.setOnClickListener(null);
    view2131689863 = null;
    view2131690098.setOnClickListener(null);
    view2131690098 = null;
    view2131689867.setOnClickListener(null);
    view2131689867 = null;
    view2131689871.setOnClickListener(null);
    view2131689871 = null;
    view2131690102.setOnClickListener(null);
    view2131690102 = null;
  }
}
