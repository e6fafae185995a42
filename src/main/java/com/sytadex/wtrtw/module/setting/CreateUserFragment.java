/*
 * Shows and edits a user's profile: each row keeps its current value in a TextView, and tapping a
 * row either opens a picker or pushes an editor fragment. Choices for gender, birthday, country,
 * province/city and the "where" field are each sent as a GET request carrying the stored uid plus
 * one field. The row's text changes only when that request succeeds. Name and card id go to
 * EditNameFragment through startForResult with their own request codes, and onFragmentResult
 * writes the returned string back into the matching row. Each picker first reads the row's current
 * text to choose its initial selection.
 */
package com.sytadex.wtrtw.module.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;
import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.picker.DatePicker;
import cn.addapp.pickers.picker.SinglePicker;

import com.sytadex.runlibrary.util.LPPrefsUtil;
import com.sytadex.runlibrary.util.LpTimeUtil;
import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.base.RunBaseFragment;
import com.sytadex.wtrtw.entity.base.JavaBean;
import com.sytadex.wtrtw.entity.result.EmptyResult;
import com.sytadex.wtrtw.module.home.MainFragment;
import com.sytadex.wtrtw.network.DialogCallback;
import com.sytadex.wtrtw.util.AddressPickTask;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class CreateUserFragment extends RunBaseFragment {

    /**
     * Request codes passed to startForResult; onFragmentResult compares against them to tell a
     * name result from a card-id result, so the two values must differ.
     */
    private static final int EDIT_NAME = 11000;
    private static final int EDIT_CARD = 11001;

    /**
     * Each row pairs a label TextView, filled from string resources in setLangView, with a
     * ...Value TextView holding the current value, which is also read back as the starting point
     * for pickers and editors.
     */
    @BindView(R.id.lpTvToolBarTitle)
    TextView lpTvToolBarTitle;
    @BindView(R.id.lpTvName)
    TextView lpTvName;
    @BindView(R.id.lpTvNameValue)
    TextView lpTvNameValue;
    @BindView(R.id.lpTvGender)
    TextView lpTvGender;
    @BindView(R.id.lpTvGenderValue)
    TextView lpTvGenderValue;
    @BindView(R.id.lpTvBirthday)
    TextView lpTvBirthday;
    @BindView(R.id.lpTvBirthdayValue)
    TextView lpTvBirthdayValue;
    @BindView(R.id.lpTvCountry)
    TextView lpTvCountry;
    @BindView(R.id.lpTvCountryValue)
    TextView lpTvCountryValue;
    @BindView(R.id.lpTvProvince)
    TextView lpTvProvince;
    @BindView(R.id.lpTvProvinceValue)
    TextView lpTvProvinceValue;
    @BindView(R.id.lpTvCardId)
    TextView lpTvCardId;
    @BindView(R.id.lpTvCardIdValue)
    TextView lpTvCardIdValue;
    @BindView(R.id.lpTvTip)
    TextView lpTvTip;
    @BindView(R.id.lpTvWhere)
    TextView lpTvWhere;
    @BindView(R.id.lpTvWhereValue)
    TextView lpTvWhereValue;

    /**
     * Only stores args as the fragment's arguments; nothing else is prepared here.
     */
    public static CreateUserFragment newInstance(Bundle args) {
        CreateUserFragment fragment = new CreateUserFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_uerinfo;
    }


    /**
     * Sets every label from its string resource; the value views are left untouched.
     */
    @Override
    public void setLangView() {
        lpTvToolBarTitle.setText(R.string.edit_user_info);
        lpTvName.setText(R.string.name);
        lpTvGender.setText(R.string.gender);
        lpTvBirthday.setText(R.string.birthday);
        lpTvCountry.setText(R.string.country);
        lpTvProvince.setText(R.string.province);
        lpTvCardId.setText(R.string.carID);
        lpTvTip.setText(R.string.tip);
        lpTvWhere.setText(R.string.where);
    }


    /**
     * Replaces this fragment with a fresh MainFragment, popping this one, with slide animations
     * running the opposite way from opening an editor.
     */
    @OnClick(R.id.lpIvBack)
    public void onBackListener() {
        extraTransaction().setCustomAnimations(
                R.anim.slide_in_left, R.anim.slide_out_right,
                R.anim.slide_in_right, R.anim.no_anim)
                .startWithPop(MainFragment.newInstance());
    }


    /**
     * Opens EditNameFragment in "name" mode, seeded with the trimmed current name; the edited
     * value comes back through onFragmentResult under EDIT_NAME.
     */
    @OnClick(R.id.lpLlName)
    public void onClickName() {
        Bundle args = new Bundle();
        args.putString("title", getStringById(R.string.name_edit));
        args.putString("type", "name");
        args.putString("value", lpTvNameValue.getText().toString().trim());
        extraTransaction().setCustomAnimations(
                R.anim.slide_in_right, R.anim.slide_out_left,
                R.anim.slide_in_left, R.anim.slide_out_right)
                .startForResult(EditNameFragment.newInstance(args), EDIT_NAME);
    }


    /**
     * Only RESULT_OK changes the screen; any other result code, or an unknown request code, leaves
     * every row as it was. The returned string is shown as is, and nothing is sent to the server
     * from here.
     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (requestCode == EDIT_NAME) {
            if (resultCode == RESULT_OK) {
                // Reads "result" from data, so data must not be null whenever resultCode is
                // RESULT_OK.
                String name = data.getString("result");
                lpTvNameValue.setText(name);
            }
        } else if (requestCode == EDIT_CARD) {
            if (resultCode == RESULT_OK) {
                String cardId = data.getString("result");
                lpTvCardIdValue.setText(cardId);
            }
        }
    }


    /**
     * Two-item wheel: index 0 is the male string and index 1 the female string.
     */
    @OnClick(R.id.lpLlGender)
    public void onClickGender() {
        // Index 1 is preselected only when the shown text equals the female string exactly; empty
        // text or any other value falls back to index 0.
        int selected = 0;
        String gender = lpTvGenderValue.getText().toString().trim();
        if (!TextUtils.isEmpty(gender)) {
            if (getStringById(R.string.gender_w).equals(gender)) {
                selected = 1;
            }
        }
        ArrayList<String> sex = new ArrayList<String>();
        sex.add(getStringById(R.string.gender_m));
        sex.add(getStringById(R.string.gender_w));
        SinglePicker<String> picker = new SinglePicker<String>(_mActivity, sex);
        picker.setCanLoop(false);
        picker.setCancelTextColor(getResources().getColor(R.color.help_color));
        picker.setSubmitTextColor(getResources().getColor(android.R.color.white));
        picker.setTopLineColor(getResources().getColor(R.color.bg_color));
        picker.setTopBackgroundColor(getResources().getColor(R.color.bg_color));
        picker.setLineColor(getResources().getColor(R.color.bg_color));
        picker.setLineVisible(false);
        picker.setTextSize(18);
        picker.setSelectedIndex(selected);
        picker.setWheelModeEnable(true);
        picker.setWeightEnable(true);
        picker.setWeightWidth(1);
        picker.setBackgroundColor(getResources().getColor(R.color.help_color));
        // ARGB colours: opaque white for the centred item and opaque grey for the others.
        picker.setSelectedTextColor(0xFFFFFFFF);
        picker.setUnSelectedTextColor(0xFF666970);
        // Picking an item does not touch the row directly; setUserGender updates it after the
        // server replies.
        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, final String item) {
                setUserGender(item);
            }
        });
        picker.show();
    }

    /**
     * Maps the picked text to a code: sex=1 when it equals the male string, sex=2 for anything
     * else. For example, picking the female string sends sex=2 with the uid from preferences.
     */
    private void setUserGender(final String gender) {
        // tag(this) links the request to this fragment in OkGo, so requests can be looked up or
        // cancelled by that tag.
        OkGo.<JavaBean<EmptyResult>>get("https://api.sportsapp.example/Interface/personal_center/personal_information.php")
                .tag(this)
                .params("sex", gender.equals(getStringById(R.string.gender_m)) ? "1" : "2")
                .params("uid", LPPrefsUtil.getInstance().getString("uid"))
                .execute(new DialogCallback<JavaBean<EmptyResult>>(_mActivity, false) {
                    @Override
                    public void onSuccess(Response<JavaBean<EmptyResult>> response) {
                        // Shows the captured gender argument, not anything from the response,
                        // whose body is an EmptyResult; on failure handleError runs and the old
                        // text stays.
                        lpTvGenderValue.setText(gender);
                        showToast(R.string.modify_success);
                    }


                    @Override
                    public void onError(Response<JavaBean<EmptyResult>> response) {
                        handleError(response);
                    }
                });
    }


    @OnClick(R.id.lpLlBirthday)
    public void onClickBirthday() {
        // Not trimmed, unlike the other rows. A non-empty value must be in yyyy-MM-dd form to be
        // parsed, while empty text starts from the current date.
        String birthday = lpTvBirthdayValue.getText().toString();
        Calendar calendar = Calendar.getInstance();
        if (!TextUtils.isEmpty(birthday)) {
            calendar = LpTimeUtil.parseTimeToCByFormat(birthday, "yyyy-MM-dd");
        }
        DatePicker picker = new DatePicker(_mActivity);
        picker.setCanLoop(false);
        picker.setCancelTextColor(getResources().getColor(R.color.help_color));
        picker.setSubmitTextColor(getResources().getColor(android.R.color.white));
        picker.setTopLineColor(getResources().getColor(R.color.bg_color));
        picker.setTopBackgroundColor(getResources().getColor(R.color.bg_color));
        picker.setLineColor(getResources().getColor(R.color.bg_color));
        picker.setBackgroundColor(getResources().getColor(R.color.help_color));
        picker.setWheelModeEnable(true);
        picker.setTopPadding(15);
        // The range is centred on the shown birthday's year, not today's. For example, 1990-05-20
        // gives a range from 1890-01-01 to 2090-01-01.
        picker.setRangeStart(calendar.get(Calendar.YEAR) - 100, 1, 1);
        picker.setRangeEnd(calendar.get(Calendar.YEAR) + 100, 1, 1);
        // Calendar.MONTH counts from 0, so May (4) becomes 5 for the picker.
        picker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        picker.setWeightEnable(true);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // Joins the three picked strings with dashes. The same string is sent, shown in
                // the row, and parsed again with yyyy-MM-dd the next time the picker opens.
                setBirthday(year + "-" + month + "-" + day);
            }
        });
        picker.show();
    }


    /**
     * Sends the date string unchanged as birthtime alongside the uid.
     */
    private void setBirthday(final String birthday) {
        OkGo.<JavaBean<EmptyResult>>get("https://api.sportsapp.example/Interface/personal_center/personal_information.php")
                .tag(this)
                .params("birthtime", birthday)
                .params("uid", LPPrefsUtil.getInstance().getString("uid"))
                .execute(new DialogCallback<JavaBean<EmptyResult>>(_mActivity, false) {
                    @Override
                    public void onSuccess(Response<JavaBean<EmptyResult>> response) {
                        lpTvBirthdayValue.setText(birthday);
                        showToast(R.string.modify_success);
                    }


                    @Override
                    public void onError(Response<JavaBean<EmptyResult>> response) {
                        handleError(response);
                    }
                });
    }


    @OnClick(R.id.lpLlCountry)
    public void onClickCountry() {
        // Copies the resource array into a fresh ArrayList before building the picker.
        String[] array = getResources().getStringArray(R.array.country);
        List<String> country = Arrays.asList(array);
        List<String> list = new ArrayList<String>(country);
        SinglePicker<String> picker = new SinglePicker<String>(_mActivity, list);
        int selected = 0;
        // Linear search for an exact match of the trimmed text; the first match wins, and no match
        // leaves index 0, the first entry of the array.
        String countryName = lpTvCountryValue.getText().toString().trim();
        if (!TextUtils.isEmpty(countryName)) {
            for (int i = 0; i < list.size(); ++i) {
                if (list.get(i).equals(countryName)) {
                    selected = i;
                    break;
                }
            }
        }
        picker.setCanLoop(false);
        picker.setCancelTextColor(getResources().getColor(R.color.help_color));
        picker.setSubmitTextColor(getResources().getColor(android.R.color.white));
        picker.setTopLineColor(getResources().getColor(R.color.bg_color));
        picker.setTopBackgroundColor(getResources().getColor(R.color.bg_color));
        picker.setLineColor(getResources().getColor(R.color.bg_color));
        picker.setLineVisible(false);
        picker.setTextSize(18);
        picker.setSelectedIndex(selected);
        picker.setWheelModeEnable(true);
        picker.setWeightEnable(true);
        picker.setWeightWidth(1);
        picker.setBackgroundColor(getResources().getColor(R.color.help_color));
        picker.setSelectedTextColor(0xFFFFFFFF);
        picker.setUnSelectedTextColor(0xFF666970);
        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, final String item) {
                setUserCountry(item);
            }
        });
        picker.show();
    }


    /**
     * Sends the picked entry unchanged as the country parameter.
     */
    private void setUserCountry(final String country) {
        OkGo.<JavaBean<EmptyResult>>get("https://api.sportsapp.example/Interface/personal_center/personal_information.php")
                .tag(this)
                .params("country", country)
                .params("uid", LPPrefsUtil.getInstance().getString("uid"))
                .execute(new DialogCallback<JavaBean<EmptyResult>>(_mActivity, false) {
                    @Override
                    public void onSuccess(Response<JavaBean<EmptyResult>> response) {
                        lpTvCountryValue.setText(country);
                        showToast(R.string.modify_success);
                    }


                    @Override
                    public void onError(Response<JavaBean<EmptyResult>> response) {
                        handleError(response);
                    }
                });
    }


    /**
     * Address picker limited to province and city; the county passed to the callback is never
     * used.
     */
    @OnClick(R.id.lpLlProvince)
    public void onClickProvince() {
        AddressPickTask task = new AddressPickTask(_mActivity);
        task.setHideCounty(true);
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                showToast(getString(R.string.init_data_failed));
            }


            @Override
            public void onAddressPicked(Province province, City city, County county) {
                // Reads getAreaName() from both province and city, so neither may be null here.
                setUserProvinceAndCity(province.getAreaName(), city.getAreaName());
            }
        });
        // The task is started with two fixed string arguments rather than with the row's current
        // text.
        task.execute("陕西", "西安市");
    }


    /**
     * The server gets the pair joined by a dash, while the row shows it joined by a space. For
     * province P and city C it sends area=P-C and displays "P C".
     */
    private void setUserProvinceAndCity(final String province, final String city) {
        OkGo.<JavaBean<EmptyResult>>get("https://api.sportsapp.example/Interface/personal_center/personal_information.php")
                .tag(this)
                .params("area", province + "-" + city)
                .params("uid", LPPrefsUtil.getInstance().getString("uid"))
                .execute(new DialogCallback<JavaBean<EmptyResult>>(_mActivity, false) {
                    @Override
                    public void onSuccess(Response<JavaBean<EmptyResult>> response) {
                        lpTvProvinceValue.setText(province + " " + city);
                        showToast(R.string.modify_success);
                    }


                    @Override
                    public void onError(Response<JavaBean<EmptyResult>> response) {
                        handleError(response);
                    }
                });
    }


    /**
     * Reuses EditNameFragment in "card" mode with the trimmed card id; the result returns under
     * EDIT_CARD.
     */
    @OnClick(R.id.lpLlCardId)
    public void onClickCardId() {
        Bundle args = new Bundle();
        args.putString("title", getStringById(R.string.carID_edit));
        args.putString("type", "card");
        args.putString("value", lpTvCardIdValue.getText().toString().trim());
        extraTransaction().setCustomAnimations(
                R.anim.slide_in_right, R.anim.slide_out_left,
                R.anim.slide_in_left, R.anim.slide_out_right)
                .startForResult(EditNameFragment.newInstance(args), EDIT_CARD);
    }


    /**
     * Same lookup and picker setup as the country row, but over the where_title array, with the
     * choice handed to setUserWhere.
     */
    @OnClick(R.id.lpLlWhere)
    public void onClickWhere() {
        String[] array = getResources().getStringArray(R.array.where_title);
        List<String> title = Arrays.asList(array);
        List<String> list = new ArrayList<String>(title);
        SinglePicker<String> picker = new SinglePicker<String>(_mActivity, list);
        int selected = 0;
        String where = lpTvWhereValue.getText().toString().trim();
        if (!TextUtils.isEmpty(where)) {
            for (int i = 0; i < list.size(); ++i) {
                if (list.get(i).equals(where)) {
                    selected = i;
                    break;
                }
            }
        }
        picker.setCanLoop(false);
        picker.setCancelTextColor(getResources().getColor(R.color.help_color));
        picker.setSubmitTextColor(getResources().getColor(android.R.color.white));
        picker.setTopLineColor(getResources().getColor(R.color.bg_color));
        picker.setTopBackgroundColor(getResources().getColor(R.color.bg_color));
        picker.setLineColor(getResources().getColor(R.color.bg_color));
        picker.setLineVisible(false);
        picker.setTextSize(18);
        picker.setSelectedIndex(selected);
        picker.setWheelModeEnable(true);
        picker.setWeightEnable(true);
        picker.setWeightWidth(1);
        picker.setBackgroundColor(getResources().getColor(R.color.help_color));
        picker.setSelectedTextColor(0xFFFFFFFF);
        picker.setUnSelectedTextColor(0xFF666970);
        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, final String item) {
                setUserWhere(item);
            }
        });
        picker.show();
    }


    /**
     * The picked title goes out as the source parameter, unchanged, with the uid.
     */
    private void setUserWhere(final String where) {
        OkGo.<JavaBean<EmptyResult>>get("https://api.sportsapp.example/Interface/personal_center/personal_information.php")
                .tag(this)
                .params("source", where)
                .params("uid", LPPrefsUtil.getInstance().getString("uid"))
                .execute(new DialogCallback<JavaBean<EmptyResult>>(_mActivity, false) {
                    @Override
                    public void onSuccess(Response<JavaBean<EmptyResult>> response) {
                        lpTvWhereValue.setText(where);
                        showToast(R.string.modify_success);
                    }


                    @Override
                    public void onError(Response<JavaBean<EmptyResult>> response) {
                        handleError(response);
                    }
                });
    }


}
