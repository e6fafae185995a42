/*
 * Collects a participant's entry form for the event whose id arrives in the "maid" extra, checks
 * it and posts it to the server, then hands off to a pay fragment. onCreate binds the views and
 * reads the extras. It shows the saved phone, then getData loads the option list into zuList and
 * prefills fields from the stored profile. Free-text rows are edited in GameSignEditAty and come
 * back through onActivityResult by request code, while choice rows use wheel pickers that write
 * into their TextViews. The TextViews are the form's only store of entered values, except zuStr
 * and zuPrice, which the option picker sets for submitOrder to read after subOrder has validated
 * everything.
 */
package com.sytadex.wtrtw.module.newhome.zhip;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;
import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.picker.DatePicker;
import cn.addapp.pickers.picker.SinglePicker;

import com.sytadex.runlibrary.util.LPPrefsUtil;
import com.sytadex.runlibrary.util.LpTimeUtil;
import com.sytadex.runlibrary.util.LpToastUtil;
import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.app.RApplication;
import com.sytadex.wtrtw.event.StartFragmentEvent;
import com.sytadex.wtrtw.module.newhome.WebActivity;
import com.sytadex.wtrtw.module.newhome.zhip.tools.IntentUtils;
import com.sytadex.wtrtw.module.newhome.zhip.tools.ToolUtils;
import com.sytadex.wtrtw.network.DialogCallback;
import com.sytadex.wtrtw.util.AddressPickTask;
import com.sytadex.wtrtw.util.IDCardUtil;
import com.sytadex.wtrtw.util.JsonUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every value the user enters lives in the text of a bound TextView, so prefill, editing,
 * validation and submission all read or write those views rather than separate fields.
 */
public class GameSignActivity extends BaseActivity {

    @BindView(R.id.imgBack)
    ImageView imgBack;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.txtSex)
    TextView txtSex;

    @BindView(R.id.txtName)
    TextView txtName;

    @BindView(R.id.txtEmergPhone)
    TextView txtEmergPhone;

    @BindView(R.id.txtEmerg)
    TextView txtEmerg;

    @BindView(R.id.txtBirth)
    TextView txtBirth;

    @BindView(R.id.txtAddress)
    TextView txtAddress;

    @BindView(R.id.txtBlood)
    TextView txtBlood;

    @BindView(R.id.txtCountry)
    TextView txtCountry;

    @BindView(R.id.txtSize)
    TextView txtSize;

    @BindView(R.id.txtType)
    TextView txtType;

    @BindView(R.id.txtZhengNum)
    TextView txtZhengNum;

    @BindView(R.id.txtPhone)
    TextView txtPhone;

    @BindView(R.id.txtEmail)
    TextView txtEmail;
    @BindView(R.id.txtZu)
    TextView txtZu;
    /**
     * Each lin* row is a click target handled in onViewClicked; the matching txt* view beside it
     * displays the current value for that row.
     */
    @BindView(R.id.linName)
     LinearLayout linName;
    @BindView(R.id.linSex)
     LinearLayout linSex;
    @BindView(R.id.linBirth)
     LinearLayout linBirth;
    @BindView(R.id.linCertType)
     LinearLayout linCertType;
    @BindView(R.id.linZhengNum)
     LinearLayout linZhengNum;
    @BindView(R.id.linPhone)
     LinearLayout linPhone;
    @BindView(R.id.linEmail)
     LinearLayout linEmail;
    @BindView(R.id.linSize)
     LinearLayout linSize;
    @BindView(R.id.linBlood)
     LinearLayout linBlood;
    @BindView(R.id.linCountry)
     LinearLayout linCountry;
    @BindView(R.id.linAddress)
     LinearLayout linAddress;
    @BindView(R.id.linEmerg)
     LinearLayout linEmerg;
    @BindView(R.id.linEmergPhone)
     LinearLayout linEmergPhone;

    @BindView(R.id.linZu)
    LinearLayout linZu;

    /**
     * 是否阅读参赛协议
     */
    @BindView(R.id.checkAgree)
    CheckBox checkAgree;

    /**
     * Each request code pairs one editor launch with the TextView that onActivityResult fills, so
     * the codes must stay distinct. Results are routed only by comparing against these values, and
     * a shared number would send text into the wrong field.
     */
    private int nameCode = 1001, cardCode = 1002, phoneCode = 1003,emailCode = 1004, emergCode = 1005, emergPhoneCode = 1006;

    /**
     * Event id from the "maid" extra; it is sent as marathons_id by both getData and submitOrder,
     * and it is passed on in the bundle for the pay fragment.
     */
    private String maID;
    private String maName;


    /**
     * Order matters here: views must be bound before initView writes the saved phone. getData runs
     * afterwards, so a phone from the server profile replaces the saved one when the reply carries
     * a non-empty value.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_gamesign);
        ButterKnife.bind(this);
        tvTitle.setText("填写报名资料");
        maID = getIntent().getStringExtra("maid");
        maName = getIntent().getStringExtra("maname");
        initView();
        getData();
    }

    /**
     * Prefills the phone from LPPrefsUtil's "phone" entry as a starting value; setUserInfo may
     * overwrite it once getData returns.
     */
    public void initView() {
        txtPhone.setText(LPPrefsUtil.getInstance().getString("phone"));
    }

    /**
     * Single handler for every bound row and button. Free-text rows open GameSignEditAty for a
     * result, choice rows open a picker, the agreement text opens WebActivity, and the submit
     * button starts validation through subOrder.
     */
    @OnClick({R.id.imgBack, R.id.linZu, R.id.linName, R.id.linSex, R.id.linBirth, R.id.linCertType, R.id.linZhengNum, R.id.linPhone,
            R.id.linEmail, R.id.linSize, R.id.linBlood, R.id.linCountry, R.id.linAddress, R.id.linEmerg, R.id.linEmergPhone,R.id.txtAgree,R.id.btnSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.linZu:
                editZu();
                break;
            case R.id.linName:
                // The current text is passed along with the row's request code, and the edited
                // value comes back to onActivityResult in the "content" extra.
                IntentUtils.startAtyForResult(this, GameSignEditAty.class, nameCode, "name", txtName.getText().toString());
                break;
            case R.id.linSex:
                editSex();
                break;
            case R.id.linBirth:
                editBirth();
                break;
            case R.id.linCertType:
                editCardType();
                break;
            case R.id.linZhengNum:
                IntentUtils.startAtyForResult(this, GameSignEditAty.class, cardCode, "name", txtZhengNum.getText().toString());
                break;
            case R.id.linPhone:
                IntentUtils.startAtyForResult(this, GameSignEditAty.class, phoneCode, "name", txtPhone.getText().toString());
                break;
            case R.id.linEmail:
                IntentUtils.startAtyForResult(this, GameSignEditAty.class, emailCode, "name", txtEmail.getText().toString());
                break;
            case R.id.linSize:
                editSize();
                break;
            case R.id.linBlood:
                editBlood();
                break;
            case R.id.linCountry:
                editCountry();
                break;
            case R.id.linAddress:
                editArea();
                break;
            case R.id.linEmerg:
                IntentUtils.startAtyForResult(this, GameSignEditAty.class, emergCode, "name", txtEmerg.getText().toString());
                break;
            case R.id.linEmergPhone:
                IntentUtils.startAtyForResult(this, GameSignEditAty.class, emergPhoneCode, "name", txtEmergPhone.getText().toString());
                break;
            case R.id.txtAgree:
            IntentUtils.startAty(this, WebActivity.class);
                break;
            case R.id.btnSubmit:
                subOrder();
                break;
        }
    }


    /**
     * Only RESULT_OK results are applied, so a cancelled editor leaves the field as it was. The
     * request code picks which TextView receives the returned text, and any code not listed here
     * is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            String content = data.getStringExtra("content");
            if (requestCode == nameCode) {
                txtName.setText(content);
            } else if (requestCode == cardCode) {
                txtZhengNum.setText(content);
            } else if (requestCode == phoneCode) {
                txtPhone.setText(content);
            } else if (requestCode == emailCode) {
                txtEmail.setText(content);
            } else if (requestCode == emergCode) {
                txtEmerg.setText(content);
            } else if (requestCode == emergPhoneCode) {
                txtEmergPhone.setText(content);
            }
        }
    }

    /**
     * Offers the two gender strings from resources in a non-looping wheel. Index 0 starts selected
     * each time, whatever the field shows, and the picked display string becomes txtSex, which
     * submitOrder later sends as sex.
     */
    private void editSex() {
        int selectIndex = 0;
        ArrayList<String> data = new ArrayList<>();
        String male = RApplication.getInstance().getResources().getString(R.string.gender_m);
        String female = RApplication.getInstance().getResources().getString(R.string.gender_w);
        data.add(male);
        data.add(female);
        SinglePicker<String> picker = new SinglePicker<>(this, data);
        picker.setCanLoop(false);//禁用循环
        picker.setCancelTextColor(getResources().getColor(R.color.white));
        picker.setSubmitTextColor(getResources().getColor(android.R.color.white));
        picker.setTopLineColor(getResources().getColor(R.color.item_backgroud));
        picker.setTopBackgroundColor(getResources().getColor(R.color.all_backgroud));
        picker.setLineColor(getResources().getColor(R.color.line_d9d9));
        picker.setLineVisible(false);
        picker.setTextSize(18);
        picker.setSelectedIndex(selectIndex);
        picker.setWheelModeEnable(true);
        picker.setWeightEnable(true);
        picker.setWeightWidth(1);
        picker.setBackgroundColor(getResources().getColor(R.color.help_color));
        picker.setSelectedTextColor(0xFF4B8ED4);//0xAARRGGBB
        picker.setUnSelectedTextColor(0xFFFFFFFF);//0xAARRGGBB
        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                txtSex.setText(item);
            }
        });
        picker.show();
    }

    /**
     * Same picker setup as editSex, but the choices come from the sign_blood array resource, and
     * the picked text goes straight into txtBlood.
     */
    private void editBlood() {
        int selectIndex = 0;
        String[] blood = getResources().getStringArray(R.array.sign_blood);
        List<String> data = Arrays.asList(blood);
        SinglePicker<String> picker = new SinglePicker<>(this, data);
        picker.setCanLoop(false);//禁用循环
        picker.setCancelTextColor(getResources().getColor(R.color.help_color));
        picker.setSubmitTextColor(getResources().getColor(android.R.color.white));
        picker.setTopLineColor(getResources().getColor(R.color.bg_color));
        picker.setTopBackgroundColor(getResources().getColor(R.color.bg_color));
        picker.setLineColor(getResources().getColor(R.color.bg_color));
        picker.setLineVisible(false);
        picker.setTextSize(18);
        picker.setSelectedIndex(selectIndex);

        picker.setWheelModeEnable(true);
        picker.setWeightEnable(true);
        picker.setWeightWidth(1);
        picker.setBackgroundColor(getResources().getColor(R.color.help_color));
        picker.setSelectedTextColor(0xFF4B8ED4);//0xAARRGGBB
        picker.setUnSelectedTextColor(0xFFFFFFFF);//0xAARRGGBB
        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                txtBlood.setText(item);
            }
        });
        picker.show();
    }

    /**
     * Choices come from the sign_size array resource; the picked text is stored in txtSize and
     * later sent unchanged as size.
     */
    private void editSize() {
        int selectIndex = 0;
        String[] size = getResources().getStringArray(R.array.sign_size);
        List<String> data = Arrays.asList(size);
        SinglePicker<String> picker = new SinglePicker<>(this, data);
        picker.setCanLoop(false);//禁用循环
        picker.setCancelTextColor(getResources().getColor(R.color.help_color));
        picker.setSubmitTextColor(getResources().getColor(android.R.color.white));
        picker.setTopLineColor(getResources().getColor(R.color.bg_color));
        picker.setTopBackgroundColor(getResources().getColor(R.color.bg_color));
        picker.setLineColor(getResources().getColor(R.color.bg_color));
        picker.setLineVisible(false);
        picker.setTextSize(18);
        picker.setSelectedIndex(selectIndex);

        picker.setWheelModeEnable(true);
        picker.setWeightEnable(true);
        picker.setWeightWidth(1);
        picker.setBackgroundColor(getResources().getColor(R.color.help_color));
        picker.setSelectedTextColor(0xFF4B8ED4);//0xAARRGGBB
        picker.setUnSelectedTextColor(0xFFFFFFFF);//0xAARRGGBB
        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                txtSize.setText(item);
            }
        });
        picker.show();
    }

    /**
     * 组别列表，每项格式为 "组别:价格"
     */
     List<String> zuList;
    /**
     * Shows the option entries that setOptionList built from the server reply, so its content
     * depends on getData having succeeded. The picked entry is shown whole in txtZu and split into
     * zuStr and zuPrice.
     */
    private void editZu() {

        SinglePicker<String> picker = new SinglePicker<>(this, zuList);
        picker.setCanLoop(false);//禁用循环
        picker.setCancelTextColor(getResources().getColor(R.color.help_color));
        picker.setSubmitTextColor(getResources().getColor(android.R.color.white));
        picker.setTopLineColor(getResources().getColor(R.color.bg_color));
        picker.setTopBackgroundColor(getResources().getColor(R.color.bg_color));
        picker.setLineColor(getResources().getColor(R.color.bg_color));
        picker.setLineVisible(false);
        picker.setTextSize(18);
        picker.setSelectedIndex(0);
        picker.setWheelModeEnable(true);
        picker.setWeightEnable(true);
        picker.setWeightWidth(1);
        picker.setBackgroundColor(getResources().getColor(R.color.help_color));
        picker.setSelectedTextColor(0xFF4B8ED4);//0xAARRGGBB
        picker.setUnSelectedTextColor(0xFFFFFFFF);//0xAARRGGBB

        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                txtZu.setText(item);
                // Entries have the form option:price from setOptionList. For example, "A:100"
                // gives zuStr "A" and zuPrice "100", and only the first two pieces of the split
                // are read.
                String[] strings = item.split(":");
                zuStr = strings[0];
                zuPrice = strings[1];
            }
        });
        picker.show();

    }
    /**
     * Set only by the editZu callback and read by submitOrder as option and money. subOrder
     * requires txtZu to be non-empty, and txtZu is written only in that same callback, so both
     * values are set by the time a request is built.
     */
    private String zuStr,zuPrice;


    /**
     * Choices come from the sign_type array; the picked label later decides in subOrder whether
     * the certificate number is checked as an ID card.
     */
    private void editCardType() {
        int selectIndex = 0;
        String[] type = getResources().getStringArray(R.array.sign_type);
        List<String> data = Arrays.asList(type);
        SinglePicker<String> picker = new SinglePicker<>(this, data);
        picker.setCanLoop(false);//禁用循环
        picker.setCancelTextColor(getResources().getColor(R.color.help_color));
        picker.setSubmitTextColor(getResources().getColor(android.R.color.white));
        picker.setTopLineColor(getResources().getColor(R.color.bg_color));
        picker.setTopBackgroundColor(getResources().getColor(R.color.bg_color));
        picker.setLineColor(getResources().getColor(R.color.bg_color));
        picker.setLineVisible(false);
        picker.setTextSize(18);
        picker.setSelectedIndex(selectIndex);

        picker.setWheelModeEnable(true);
        picker.setWeightEnable(true);
        picker.setWeightWidth(1);
        picker.setBackgroundColor(getResources().getColor(R.color.help_color));
        picker.setSelectedTextColor(0xFF4B8ED4);//0xAARRGGBB
        picker.setUnSelectedTextColor(0xFFFFFFFF);//0xAARRGGBB
        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                txtType.setText(item);
            }
        });
        picker.show();
    }

    /**
     * Choices come from the country array resource. setUserInfo may also fill txtCountry directly
     * from the profile without going through this picker.
     */
    private void editCountry() {
        int selectIndex = 0;
        String[] type = getResources().getStringArray(R.array.country);
        List<String> data = Arrays.asList(type);
        SinglePicker<String> picker = new SinglePicker<>(this, data);
        picker.setCanLoop(false);//禁用循环
        picker.setCancelTextColor(getResources().getColor(R.color.help_color));
        picker.setSubmitTextColor(getResources().getColor(android.R.color.white));
        picker.setTopLineColor(getResources().getColor(R.color.bg_color));
        picker.setTopBackgroundColor(getResources().getColor(R.color.bg_color));
        picker.setLineColor(getResources().getColor(R.color.bg_color));
        picker.setLineVisible(false);
        picker.setTextSize(18);
        picker.setSelectedIndex(selectIndex);

        picker.setWheelModeEnable(true);
        picker.setWeightEnable(true);
        picker.setWeightWidth(1);
        picker.setBackgroundColor(getResources().getColor(R.color.help_color));
        picker.setSelectedTextColor(0xFF4B8ED4);//0xAARRGGBB
        picker.setUnSelectedTextColor(0xFFFFFFFF);//0xAARRGGBB
        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                txtCountry.setText(item);
            }
        });
        picker.show();
    }

    /**
     * Starts the wheel at the date already in txtBirth, parsed with the yyyy-MM-dd pattern, or at
     * the current date when the field is empty.
     */
    private void editBirth() {
        String birthstr = txtBirth.getText().toString();
        Calendar calendar = Calendar.getInstance();
        if (!TextUtils.isEmpty(birthstr)) {
            calendar = LpTimeUtil.parseTimeToCByFormat(birthstr, "yyyy-MM-dd");
        }
        DatePicker picker = new DatePicker(this);
        picker.setCancelTextColor(getResources().getColor(R.color.help_color));
        picker.setSubmitTextColor(getResources().getColor(android.R.color.white));
        picker.setTopLineColor(getResources().getColor(R.color.bg_color));
        picker.setTopBackgroundColor(getResources().getColor(R.color.bg_color));
        picker.setLineColor(getResources().getColor(R.color.bg_color));
        picker.setBackgroundColor(getResources().getColor(R.color.help_color));
        picker.setWheelModeEnable(true);
        picker.setTopPadding(15);
        int year = calendar.get(Calendar.YEAR);
        // The range is centred on the starting year: a year Y allows dates from Y−100/1/1 through
        // Y+100/1/1.
        picker.setRangeStart(year - 100, 1, 1);
        picker.setRangeEnd(year + 100, 1, 1);
        // Calendar.MONTH counts from 0, so adding 1 gives the 1–12 month the picker expects; for
        // example, May is 4 in the Calendar and becomes 5 here.
        picker.setSelectedItem(year, calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        picker.setWeightEnable(true);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The picked parts are joined with '-' to match the yyyy-MM-dd pattern that
                // editBirth uses to parse the field when it is reopened.
                txtBirth.setText(year + "-" + month + "-" + day);
            }
        });
        picker.show();
    }

    /**
     * Runs AddressPickTask with the county wheel hidden, passing two strings to execute as its
     * starting province and city. The result is stored as "province city" separated by a space,
     * the same shape setUserInfo writes.
     */
    private void editArea() {
        AddressPickTask task = new AddressPickTask(this);
        task.setHideCounty(true);
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {

            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                txtAddress.setText(province.getAreaName() + " " + city.getAreaName());
            }
        });
        task.execute("陕西", "西安市");
    }

    /**
     * Checks run in a fixed order. Each failure shows one toast and returns, so only the first
     * problem is reported, and submitOrder runs only when every check passes.
     */
    private void subOrder() {
            // The negated OR over twelve fields, plus the two explicit checks on txtZu and
            // txtName, means all fourteen TextViews must be non-empty. Any empty one falls to the
            // else branch and its "fill in everything" toast.
            if (!(ToolUtils.isStringEmpty(txtSex.getText().toString()) || ToolUtils.isStringEmpty(txtZhengNum.getText().toString()) || ToolUtils.isStringEmpty(txtPhone.getText().toString()) || ToolUtils.isStringEmpty(txtEmail.getText().toString())
                    ||ToolUtils.isStringEmpty(txtEmergPhone.getText().toString())||ToolUtils.isStringEmpty(txtEmerg.getText().toString())||ToolUtils.isStringEmpty(txtBirth.getText().toString())||ToolUtils.isStringEmpty(txtAddress.getText().toString())||
                    ToolUtils.isStringEmpty(txtBlood.getText().toString())||ToolUtils.isStringEmpty(txtCountry.getText().toString())||ToolUtils.isStringEmpty(txtSize.getText().toString())||ToolUtils.isStringEmpty(txtType.getText().toString())) &&
                    !ToolUtils.isStringEmpty(txtZu.getText().toString())&& !ToolUtils.isStringEmpty(txtName.getText().toString())){
            // The number is checked with IDCardUtil only when txtType's text equals the ID-card
            // label; any other document type goes straight to the email check.
            boolean isIdCard = txtType.getText().equals("身份证");
            if (isIdCard){
                if (!IDCardUtil.isIDCard(txtZhengNum.getText().toString())) {
                    LpToastUtil.show(GameSignActivity.this, getResources().getString(R.string.card_error));
                    return;
                }
            }
                boolean emailValid = ToolUtils.isEmail(txtEmail.getText().toString());
                if (!emailValid){
                    LpToastUtil.show(GameSignActivity.this, "邮箱输入不合法");
                    return;
                }
                // The contact name is compared exactly, without trimming, while the two phone
                // numbers below are trimmed first. So a trailing space makes two phones count as
                // equal but not two names.
                if (txtName.getText().toString().equals(txtEmerg.getText().toString())){
                    LpToastUtil.show(GameSignActivity.this, "紧急联系人不能是本人");
                    return;
                }
                if (txtPhone.getText().toString().trim().equals(txtEmergPhone.getText().toString().trim())){
                    LpToastUtil.show(GameSignActivity.this,"紧急联系电话不能是本人电话");
                    return;
                }
                // The agreement checkbox is checked last, so its toast appears only once every
                // field is filled and valid.
                if (!checkAgree.isChecked()){
                    LpToastUtil.show(GameSignActivity.this,"请同意参赛协议");
                    return;
                }

                submitOrder();
        }
        else {
            LpToastUtil.show(GameSignActivity.this, "请填写完整的参赛信息");
        }
    }


    /**
     * Posts every form field as a request parameter, with zuStr and zuPrice as option and money
     * and maID as marathons_id. The request is tagged with this activity so OkGo can cancel it by
     * tag, and DialogCallback delivers the reply as a JSONObject.
     */
    private void submitOrder() {
        Log.e("URL", "00---https://api.raceentry.example/Interface/marathon_apply/form_submit.php");
        OkGo.<JSONObject>post("https://api.raceentry.example/Interface/marathon_apply/form_submit.php")//
                .tag(this)//
                .params("marathons_id", maID)//
                .params("option", zuStr)//
                .params("money", zuPrice)//
                .params("name", txtName.getText().toString())
                .params("sex", txtSex.getText().toString())
                .params("birthday", txtBirth.getText().toString())
                .params("IDtype", txtType.getText().toString())
                .params("IDnumber", txtZhengNum.getText().toString())
                .params("phone", txtPhone.getText().toString())
                .params("email", txtEmail.getText().toString())
                .params("size", txtSize.getText().toString())
                .params("blood", txtBlood.getText().toString())
                .params("nationality", txtCountry.getText().toString())
                .params("worry_name", txtEmerg.getText().toString())
                .params("worry_phone", txtEmergPhone.getText().toString())
                .execute(new DialogCallback<JSONObject>(GameSignActivity.this, true,false) {
                    @Override
                    public void onSuccess(Response<JSONObject> response) {
                        // An rt_code of "0" counts as success. Any other code shows the server's
                        // msg text and keeps the form open for another attempt.
                        JSONObject jsonObject = response.body();
                        try {
                            String rt = jsonObject.getString("rt_code");
                            if (rt.equals("0")) {
                                // The pay step gets maID and the phone as it was sent, through a
                                // StartFragmentEvent on the default EventBus. This activity then
                                // finishes so the form is not left behind.
                                Bundle bundle = new Bundle();
                                bundle.putString("maid", maID);
                                bundle.putString("phone", txtPhone.getText().toString());
                                EventBus.getDefault().post(new StartFragmentEvent(GamePayFragment.newInstance(bundle)));
                                finish();
                            } else {
                                LpToastUtil.show(GameSignActivity.this, jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            // A reply missing rt_code, or missing msg on failure, lands here and
                            // is only printed, so the user sees no message.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<JSONObject> response) {
                        // Transport or HTTP failures show the generic net_link_failed string; no
                        // retry is attempted.
                        LpToastUtil.show(GameSignActivity.this, getString(R.string.net_link_failed));
                    }


                });
    }

    /**
     * Fetches the option list and the stored profile for this event and for the user id in
     * LPPrefsUtil's "uid" entry. On rt_code "0", zuList is rebuilt and the profile prefills the
     * form; any other code, a parse error or a network error leaves the form unchanged without a
     * message.
     */
    private void getData() {
        OkGo.<JSONObject>get("https://api.raceentry.example/Interface/marathon_apply/options_list.php")//
                .tag(this)//
                .params("marathons_id", maID)//
                .params("user_id", LPPrefsUtil.getInstance().getString("uid"))//
                .execute(new DialogCallback<JSONObject>(GameSignActivity.this, true,false) {
                    @Override
                    public void onSuccess(Response<JSONObject> response) {
                        JSONObject jsonObject = response.body();
                        try {
                            String rt = jsonObject.getString("rt_code");
                            if (rt.equals("0")) {
                                // Both conversions happen before either list is applied. If one
                                // key is missing, JSONException is thrown and neither the options
                                // nor the profile are used.
                                List<HashMap<String, Object>> mapList = JsonUtils.changeGsonToListMap(jsonObject.getString("options_list"));
                                List<HashMap<String, Object>> userList = JsonUtils.changeGsonToListMap(jsonObject.getString("users_list"));
                                setOptionList(mapList);
                                setUserInfo(userList);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<JSONObject> response) {

                    }


                });
    }
    /**
     * Builds one "option:price" string per map from marathon_option and option_price, in server
     * order; for example, marathon_option "A" with option_price "100" becomes "A:100". A null list
     * leaves zuList untouched.
     */
    private void setOptionList(List<HashMap<String, Object>> list) {
        if (list != null) {
            // A fresh list replaces any earlier one, so a repeated load does not append duplicate
            // entries to the picker.
            zuList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                HashMap<String, Object> hashMap = list.get(i);
                String option = hashMap.get("marathon_option").toString()+":"+hashMap.get("option_price").toString();
                zuList.add(option);
            }
        }
    }

    /**
     * Uses only the first profile entry and ignores any others. Each field is overwritten only
     * when its key is present and its value non-empty, so blanks from the server never clear what
     * initView or the user already entered.
     */
    private void setUserInfo(List<HashMap<String, Object>> list) {
        if (list != null && list.size() >= 1) {

            HashMap<String, Object> hashMap = list.get(0);
            if (hashMap.containsKey("sex") && !TextUtils.isEmpty(hashMap.get("sex").toString())){
                txtSex.setText(hashMap.get("sex").toString());
            }
            if (hashMap.containsKey("phonenumber") && !TextUtils.isEmpty(hashMap.get("phonenumber").toString())){
                txtPhone.setText(hashMap.get("phonenumber").toString());
            }
            if (hashMap.containsKey("email") && !TextUtils.isEmpty(hashMap.get("email").toString())){
                txtEmail.setText(hashMap.get("email").toString());
            }
            if (hashMap.containsKey("country") && !TextUtils.isEmpty(hashMap.get("country").toString())){
                txtCountry.setText(hashMap.get("country").toString());
            }
            if (hashMap.containsKey("name") && !TextUtils.isEmpty(hashMap.get("name").toString())){
                txtName.setText(hashMap.get("name").toString());
            }
            if (hashMap.containsKey("province") && !TextUtils.isEmpty(hashMap.get("province").toString())){
                // Only the province key is checked here. The city value is appended after a space
                // to match the "province city" text that editArea writes.
                txtAddress.setText(hashMap.get("province").toString()+" "+hashMap.get("city").toString());
            }
        }
    }
}
