/*
 * Lets the signed-in user view and change their profile: avatar, nickname, signature, gender,
 * height, weight, birthday, region and card number. On startup initLogic fetches the profile for
 * the stored "uid" and fills the value labels. Each row click then opens a wheel picker, a bottom
 * dialog or a child editing fragment. Picker choices are sent to the server, and the label is
 * written only once the request succeeds; text fields come back through onFragmentResult, keyed by
 * the request-code constants. Avatar changes go through a lazily built TakePhoto instance, whose
 * lifecycle calls, permission checks and results are all routed through this fragment.
 */
package com.sytadex.wtrtw.module.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;
import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.picker.DatePicker;
import cn.addapp.pickers.picker.SinglePicker;

import com.bumptech.glide.Glide;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.PermissionManager.TPermissionType;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.sytadex.runlibrary.util.LPPrefsUtil;
import com.sytadex.runlibrary.util.LpTimeUtil;
import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.base.RunBaseFragment;
import com.sytadex.wtrtw.entity.base.JavaBean;
import com.sytadex.wtrtw.entity.result.EmptyResult;
import com.sytadex.wtrtw.entity.result.UserInfo;
import com.sytadex.wtrtw.event.UpdatePhotoEvent;
import com.sytadex.wtrtw.network.DialogCallback;
import com.sytadex.wtrtw.util.AddressPickTask;
import com.sytadex.wtrtw.util.TakePhotoUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.shaohui.bottomdialog.BottomDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as both the TakePhoto result listener and its permission InvokeListener, so takeSuccess,
 * takeFail, takeCancel and invoke are all called back on this instance.
 */
public class EditUserFragment extends RunBaseFragment implements TakePhoto.TakeResultListener, InvokeListener {
    /**
     * Request codes passed to startForResult and matched in onFragmentResult; they must stay
     * distinct so each returned string lands in the right label.
     */
    private static final int EDIT_NICKNAME = 11002;
    private static final int EDIT_SIGN = 11003;
    private static final int EDIT_CARD = 11004;
    @BindView(R.id.lpTvToolBarTitle)
    TextView           lpTvToolBarTitle;
    @BindView(R.id.lpIvUser)
    CircleImageView    lpIvUser;
    @BindView(R.id.lpTvPhoto)
    TextView           lpTvPhoto;
    @BindView(R.id.lpTvNickName)
    TextView           lpTvNickName;
    @BindView(R.id.lpTvNickNameValue)
    TextView           lpTvNickNameValue;
    @BindView(R.id.lpTvSign)
    TextView           lpTvSign;
    @BindView(R.id.lpTvSignValue)
    TextView           lpTvSignValue;
    @BindView(R.id.lpTvGender)
    TextView           lpTvGender;
    @BindView(R.id.lpTvGenderValue)
    TextView           lpTvGenderValue;
    @BindView(R.id.lpTvKm)
    TextView           lpTvKm;
    @BindView(R.id.lpTvKmValue)
    TextView           lpTvKmValue;
    @BindView(R.id.lpTvWeight)
    TextView           lpTvWeight;
    @BindView(R.id.lpTvWeightValue)
    TextView           lpTvWeightValue;
    @BindView(R.id.lpTvBirthday)
    TextView           lpTvBirthday;
    @BindView(R.id.lpTvBirthdayValue)
    TextView           lpTvBirthdayValue;
    @BindView(R.id.lpTvProvince)
    TextView           lpTvProvince;
    @BindView(R.id.lpTvProvinceValue)
    TextView           lpTvProvinceValue;
    @BindView(R.id.lpTvCardId)
    TextView           lpTvCardId;
    @BindView(R.id.lpTvCardIdValue)
    TextView           lpTvCardIdValue;
    @BindView(R.id.lpTvModifyPwd)
    TextView           lpTvModifyPwd;
    /**
     * Built on the first photo click and reused afterwards; the camera, album and cancel handlers
     * all dismiss this same instance.
     */
    private   BottomDialog lpBottomDialog;
    /**
     * Created on demand by getTakePhoto; go through that getter rather than the field, since
     * lifecycle callbacks such as onCreate can run before any click.
     */
    private   TakePhoto    takePhoto;
    /**
     * Holds the call that was waiting for a permission grant; it is set in invoke and handed on in
     * onRequestPermissionsResult.
     */
    private   InvokeParam  invokeParam;
    /**
     * Absolute path of the last compressed image from takeSuccess; it is written before the upload
     * starts, so it is set even when the upload then fails.
     */
    public    String        mAbsolutePath;

    /**
     * Stores the given bundle through setArguments so it survives fragment recreation.
     */
    public static EditUserFragment newInstance(Bundle args) {
        EditUserFragment fragment = new EditUserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_edit_user;
    }

    /**
     * Hands the saved state to TakePhoto first, creating it through getTakePhoto, so it can read
     * back what it wrote in onSaveInstanceState when the fragment is recreated.
     */
    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    /**
     * Counterpart of onCreate: TakePhoto writes its own state into the same bundle before the base
     * class saves.
     */
    @Override public void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * Camera and album results arrive here, and TakePhoto must receive them to build the TResult
     * it passes to takeSuccess, or to report takeFail or takeCancel.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sets the static captions and resets the avatar to the default image; the value labels are
     * left for getUserInfo to fill.
     */
    @Override public void setLangView() {
        lpTvToolBarTitle.setText(R.string.edit_user);
        lpTvPhoto.setText(R.string.modify_photo);
        lpIvUser.setImageResource(R.mipmap.ic_default);
        lpTvNickName.setText(R.string.modify_nickname);
        lpTvSign.setText(R.string.modify_sign);
        lpTvGender.setText(R.string.gender);
        lpTvKm.setText(R.string.modify_km);
        lpTvWeight.setText(R.string.modify_weight);
        lpTvBirthday.setText(R.string.birthday);
        lpTvProvince.setText(R.string.modify_address);
        lpTvCardId.setText(R.string.carID);
        lpTvModifyPwd.setText(R.string.modify_pwd);
    }

    @Override protected void initLogic() {
        getUserInfo();
    }

    /**
     * Loads the profile for the stored uid and sets each value label straight from the response.
     * Weight is also cached in preferences under "weight", and setUserWeight keeps that cache in
     * step later.
     */
    private void getUserInfo() {
        final String URL = "https://api.sportsclub.example/Interface/personal_center/personal_display.php";
        OkGo.<JavaBean<UserInfo>>get(URL).tag(this)
                .params("uid", LPPrefsUtil.getInstance().getString("uid"))
                .execute(new DialogCallback<JavaBean<UserInfo>>(_mActivity, false) {
                    @Override public void onSuccess(Response<JavaBean<UserInfo>> response) {
                        UserInfo userInfo = response.body().data;
                        LPPrefsUtil.getInstance().putString("weight", userInfo.weight);
                        // Glide uses the application context and shows the default image both
                        // while loading and when pic fails, so an empty avatar URL still shows the
                        // default.
                        Glide.with(_mActivity.getApplicationContext())
                                .load(userInfo.pic)
                                .dontAnimate()
                                .placeholder(R.mipmap.ic_default)
                                .error(R.mipmap.ic_default)
                                .into(lpIvUser);
                        lpTvNickNameValue.setText(userInfo.username);
                        lpTvSignValue.setText(userInfo.signature);
                        // The server codes gender as "1" for gender_m and "2" for gender_w; for
                        // example "1" shows gender_m, while an empty or any other value leaves the
                        // label as it was. setUserGender sends the same codes back.
                        String sex = userInfo.sex;
                        if(!TextUtils.isEmpty(sex)){
                            if ("1".equals(sex)) {
                                lpTvGenderValue.setText(getString(R.string.gender_m));
                            } else if ("2".equals(sex)) {
                                lpTvGenderValue.setText(R.string.gender_w);
                            }
                        }
                        lpTvKmValue.setText(userInfo.height);
                        lpTvWeightValue.setText(userInfo.weight);
                        lpTvBirthdayValue.setText(userInfo.birthtime);
                        lpTvProvinceValue.setText(userInfo.area);
                        lpTvCardIdValue.setText(userInfo.number);
                    }
                    // handleError is the shared base-class handler; no label changes on failure.
                    @Override public void onError(Response<JavaBean<UserInfo>> response) {
                        handleError(response);
                    }
                });
    }

    /**
     * Hides the keyboard before going back so it does not stay open over the previous screen.
     */
    @OnClick(R.id.lpLayoutToolBarBack) public void onBackListener() {
        hideSoftInput();
        _mActivity.onBackPressed();
    }

    /**
     * The dialog is created once and then reused: a later click dismisses the existing instance
     * and shows it again. handCameraView runs through the view listener to bind the dialog's
     * buttons.
     */
    @OnClick(R.id.lpTvPhoto) public void onClickPhoto() {
        if (lpBottomDialog != null) {
            lpBottomDialog.dismiss();
        }
        if(lpBottomDialog==null){
             lpBottomDialog = BottomDialog.create(getChildFragmentManager())
                    .setViewListener(new BottomDialog.ViewListener() {
                        @Override public void bindView(View v) {
                            handCameraView(v);
                        }
                    })
                    .setLayoutRes(R.layout.dialog_camera)
                    .setDimAmount(0.5f)
                    .setTag("BottomDialog");
        }
        lpBottomDialog.show();
    }

    /**
     * Fills the dialog captions and wires its three buttons, each of which closes the dialog
     * first. Camera passes true and album passes false to TakePhotoUtil.takeOrPickPhoto, which
     * receives the proxied TakePhoto, so permission checks go through invoke.
     */
    private void handCameraView(View v) {
        TextView tvTitle = v.findViewById(R.id.lpTvTitle);
        tvTitle.setText(R.string.sign_dialog_title);
        final TextView lpTvCamera = v.findViewById(R.id.lpTvCamera);
        lpTvCamera.setText(R.string.camera);
        final TextView lpTvAlbum = v.findViewById(R.id.lpTvAlbum);
        lpTvAlbum.setText(R.string.album);
        final TextView lpTvCancel = v.findViewById(R.id.lpTvCancel);
        lpTvCancel.setText(R.string.cancel);
        lpTvCamera.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                lpBottomDialog.dismiss();
                TakePhotoUtil.takeOrPickPhoto(getTakePhoto(), true);
            }
        });
        lpTvAlbum.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                lpBottomDialog.dismiss();
                TakePhotoUtil.takeOrPickPhoto(getTakePhoto(), false);
            }
        });
        lpTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                lpBottomDialog.dismiss();
            }
        });

    }

    /**
     * Expects at least one image in the result and uses only the first one's compressed path. The
     * upload is posted to the UI thread, where the dialog callback runs. On success the avatar is
     * loaded from the local file rather than from a server URL, and UpdatePhotoEvent tells
     * EventBus subscribers to refresh.
     */
    @Override public void takeSuccess(TResult result) {
        final File file = new File(result.getImages().get(0).getCompressPath());
        mAbsolutePath=file.getAbsolutePath();
        _mActivity.runOnUiThread(new Runnable() {
            @Override public void run() {
                final String URL = "https://api.sportsclub.example/Interface/personal_center/upload_file.php";
                List<File> files=new ArrayList<File>();
                files.add(file);
                Log.e("jhgjgfiles",String.valueOf(files));
                // Multipart post that carries the uid plus the one-file list under the "pic"
                // field.
                OkGo.<JavaBean<UserInfo>>post(URL).tag(this)
                        .params("uid", LPPrefsUtil.getInstance().getString("uid"))
                        .addFileParams( "pic", files)
                        .execute(new DialogCallback<JavaBean<UserInfo>>(_mActivity, false) {
                            @Override public void onSuccess(Response<JavaBean<UserInfo>> response) {
                                Glide.with(_mActivity.getApplicationContext()).load(file).into(lpIvUser);
                                //通知更新头像
                               EventBus.getDefault().post(new UpdatePhotoEvent());
                            }
                            @Override public void onError(Response<JavaBean<UserInfo>> response) {
                                handleError(response);
                            }
                        });
            }
        });
    }

    /**
     * Failure leaves the avatar and mAbsolutePath as they were.
     */
    @Override public void takeFail(TResult result, String msg) {

    }

    /**
     * Cancelling also leaves the avatar and mAbsolutePath unchanged.
     */
    @Override public void takeCancel() {

    }

    /**
     * Called by the TakePhoto proxy before each operation. A WAIT result means a permission
     * request is pending, so the parameters are kept for onRequestPermissionsResult to resume.
     * Other results are returned as they are, without storing anything.
     */
    @Override
    public TPermissionType invoke(InvokeParam invokeParam) {
        TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if(TPermissionType.WAIT.equals(type)){
            this.invokeParam = invokeParam;
        }
        return type;
    }

    /**
     * Turns the grant results into a TPermissionType and lets PermissionManager act on the saved
     * invokeParam, which is still null if no call ever had to wait.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(_mActivity, type, invokeParam, this);
    }

    /**
     * Lazily wraps a TakePhotoImpl in a proxy from TakePhotoInvocationHandler, bound to this
     * fragment as InvokeListener, so TakePhoto calls made through it pass through invoke for
     * permission checks. The lifecycle overrides and the dialog buttons all share this single
     * instance.
     */
    public TakePhoto getTakePhoto(){
        if (takePhoto==null){
            takePhoto= (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this,this));
        }
        return takePhoto;
    }


    /**
     * Receives the text edited in EditNameFragment under the "result" key. Only RESULT_OK updates
     * a label, and in that case data must not be null. A nickname change also posts
     * UpdatePhotoEvent so that listeners of that event refresh; unknown request codes are ignored.
     */
    @Override public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (requestCode == EDIT_NICKNAME) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getString("result");
                lpTvNickNameValue.setText(result);
                EventBus.getDefault().post(new UpdatePhotoEvent());
            }
        } else if (requestCode == EDIT_SIGN) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getString("result");
                lpTvSignValue.setText(result);
            }
        }else if (requestCode == EDIT_CARD) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getString("result");
                lpTvCardIdValue.setText(result);
            }
        }
    }

    /**
     * Opens the password screen with no arguments, using the same slide animations as the other
     * child screens.
     */
    @OnClick(R.id.lpTvModifyPwd) public void onClickModifyPwd() {
        extraTransaction().setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right).start(ModifyPwdFragment.newInstance(null));
    }

    /**
     * EditNameFragment is started with the title, type and value keys; it is reused for nickname,
     * signature and card, with only title and type differing. The trimmed current label text is
     * passed as value, and the result comes back under EDIT_NICKNAME.
     */
    @OnClick(R.id.lpLayoutNickName) public void onClickNickName() {
        Bundle bundle = new Bundle();
        bundle.putString("title", getStringById(R.string.nickname_edit));
        bundle.putString("type", "nickname");
        bundle.putString("value", lpTvNickNameValue.getText().toString().trim());
        extraTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                .startForResult(EditNameFragment.newInstance(bundle), EDIT_NICKNAME);
    }

    /**
     * Same editor with type "sign"; its result arrives under EDIT_SIGN.
     */
    @OnClick(R.id.lpLayoutSign) public void onClickSign() {
        Bundle bundle = new Bundle();
        bundle.putString("title", getStringById(R.string.sign_edit));
        bundle.putString("type", "sign");
        bundle.putString("value", lpTvSignValue.getText().toString().trim());
        extraTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                .startForResult(EditNameFragment.newInstance(bundle), EDIT_SIGN);
    }

    /**
     * Preselects the wheel from the current label: index 1 only when the label equals gender_w,
     * otherwise 0, including when the label is empty. The list must stay in gender_m, gender_w
     * order for that index and for setUserGender's mapping to line up.
     */
    @OnClick(R.id.lpLayoutGender) public void onClickGender() {
        int indexValue = 0;
        String gender = lpTvGenderValue.getText().toString().trim();
        if (!TextUtils.isEmpty(gender)) {
            if (getStringById(R.string.gender_w).equals(gender)) {
                indexValue = 1;
            }
        }
        ArrayList<String> list = new ArrayList<>();
        list.add(getStringById(R.string.gender_m));
        list.add(getStringById(R.string.gender_w));
        SinglePicker<String> picker = new SinglePicker<>(_mActivity, list);
        picker.setCanLoop(false);
        picker.setCancelTextColor(getResources().getColor(R.color.help_color));
        picker.setSubmitTextColor(getResources().getColor(android.R.color.white));
        picker.setTopLineColor(getResources().getColor(R.color.bg_color));
        picker.setTopBackgroundColor(getResources().getColor(R.color.bg_color));
        picker.setLineColor(getResources().getColor(R.color.bg_color));
        picker.setLineVisible(false);
        picker.setTextSize(18);
        picker.setSelectedIndex(indexValue);
        picker.setWheelModeEnable(true);
        picker.setWeightEnable(true);
        picker.setWeightWidth(1);
        picker.setBackgroundColor(getResources().getColor(R.color.help_color));
        // Fixed ARGB colors for the selected row and the unselected rows.
        picker.setSelectedTextColor(0xFFFFFFFF);
        picker.setUnSelectedTextColor(0xFF666970);
        // Picking only calls the server; the label changes in setUserGender's success callback.
        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                setUserGender(item);
            }
        });
        picker.show();
    }

    /**
     * Maps the picked text back to the server code: gender_m gives "1", and anything else gives
     * "2". The label holds localized text, so this mapping depends on the current string
     * resources.
     */
    private void setUserGender(final String gender) {
        final String URL = "https://api.sportsclub.example/Interface/register_login/create_message.php";
        OkGo.<JavaBean<EmptyResult>>get(URL).tag(this)
                .params("sex", getStringById(R.string.gender_m).equals(gender) ? "1" : "2")
                .params("uid", LPPrefsUtil.getInstance().getString("uid"))
                .execute(new DialogCallback<JavaBean<EmptyResult>>(_mActivity, false) {
                    @Override public void onSuccess(Response<JavaBean<EmptyResult>> response) {
                        lpTvGenderValue.setText(gender);
                        showToast(R.string.modify_success);
                    }
                    @Override public void onError(Response<JavaBean<EmptyResult>> response) {
                        handleError(response);
                    }
                });
    }

    /**
     * Height values run from 30 to 255 as strings, so list index i holds value 30 + i. The default
     * index 140 selects "170". A label of "180" is found at index 150 instead, and an empty or
     * out-of-range label keeps "170".
     */
    @OnClick(R.id.lpLayoutKm) public void onClickKm() {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 30; i < 256; i++) {
            list.add(i + "");
        }
        int indexValue = 140;
        String height = lpTvKmValue.getText().toString().trim();
        if (!TextUtils.isEmpty(height)) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).equals(height)) {
                    indexValue = i;
                    break;
                }
            }
        }
        SinglePicker<String> picker = new SinglePicker<>(_mActivity, list);
        picker.setCanLoop(false);
        picker.setCancelTextColor(getResources().getColor(R.color.help_color));
        picker.setSubmitTextColor(getResources().getColor(android.R.color.white));
        picker.setTopLineColor(getResources().getColor(R.color.bg_color));
        picker.setTopBackgroundColor(getResources().getColor(R.color.bg_color));
        picker.setLineColor(getResources().getColor(R.color.bg_color));
        picker.setLineVisible(false);
        picker.setTextSize(18);
        picker.setLabel("CM");
        picker.setSelectedIndex(indexValue);
        picker.setWheelModeEnable(true);
        picker.setWeightEnable(true);
        picker.setWeightWidth(1);
        picker.setBackgroundColor(getResources().getColor(R.color.help_color));
        picker.setSelectedTextColor(0xFFFFFFFF);
        picker.setUnSelectedTextColor(0xFF666970);
        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                setUserHeight(item);
            }
        });
        picker.show();
    }

    /**
     * Sends height with uid; the label updates only after the server confirms, so a failed request
     * leaves the old value shown.
     */
    private void setUserHeight(final String height) {
        final String URL = "https://api.sportsclub.example/Interface/personal_center/personal_information.php";
        OkGo.<JavaBean<EmptyResult>>get(URL).tag(this)
                .params("height", height)
                .params("uid", LPPrefsUtil.getInstance().getString("uid"))
                .execute(new DialogCallback<JavaBean<EmptyResult>>(_mActivity, false) {
                    @Override public void onSuccess(Response<JavaBean<EmptyResult>> response) {
                        lpTvKmValue.setText(height);
                        showToast(R.string.modify_success);
                    }
                    @Override public void onError(Response<JavaBean<EmptyResult>> response) {
                        handleError(response);
                    }
                });
    }

    /**
     * Weight values run from 5 to 250, so index i holds value 5 + i. The selected index is fixed
     * at 55, which is "60", whatever the label currently shows.
     */
    @OnClick(R.id.lpLayoutWeight) public void onClickWeight() {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 5; i < 251; i++) {
            list.add(i + "");
        }
        SinglePicker<String> picker = new SinglePicker<>(_mActivity, list);
        picker.setCanLoop(false);
        picker.setCancelTextColor(getResources().getColor(R.color.help_color));
        picker.setSubmitTextColor(getResources().getColor(android.R.color.white));
        picker.setTopLineColor(getResources().getColor(R.color.bg_color));
        picker.setTopBackgroundColor(getResources().getColor(R.color.bg_color));
        picker.setLineColor(getResources().getColor(R.color.bg_color));
        picker.setLineVisible(false);
        picker.setTextSize(18);
        picker.setLabel("KG");
        picker.setSelectedIndex(55);
        picker.setWheelModeEnable(true);
        picker.setWeightEnable(true);
        picker.setWeightWidth(1);
        picker.setBackgroundColor(getResources().getColor(R.color.help_color));
        picker.setSelectedTextColor(0xFFFFFFFF);
        picker.setUnSelectedTextColor(0xFF666970);
        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                setUserWeight(item);
            }
        });
        picker.show();
    }

    /**
     * Besides the label, updates the "weight" preference that getUserInfo also writes, keeping the
     * cached value equal to what the server accepted.
     */
    private void setUserWeight(final String weight) {
        final String URL = "https://api.sportsclub.example/Interface/personal_center/personal_information.php";
        OkGo.<JavaBean<EmptyResult>>get(URL).tag(this)
                .params("weight", weight)
                .params("uid", LPPrefsUtil.getInstance().getString("uid"))
                .execute(new DialogCallback<JavaBean<EmptyResult>>(_mActivity, false) {
                    @Override public void onSuccess(Response<JavaBean<EmptyResult>> response) {
                        lpTvWeightValue.setText(weight);
                        LPPrefsUtil.getInstance().putString("weight", weight);
                        showToast(R.string.modify_success);
                    }
                    @Override public void onError(Response<JavaBean<EmptyResult>> response) {
                        handleError(response);
                    }
                });
    }

    /**
     * A non-empty label is parsed as yyyy-MM-dd, and an empty label keeps today's date. The range
     * spans 100 years either side, so a 1990 birthday allows 1890-01-01 to 2090-01-01.
     * Calendar.MONTH counts from 0, hence the + 1 for the picker: May is 4 and becomes 5.
     */
    @OnClick(R.id.lpLayoutBirthday) public void onClickBirthday() {
        String birthday = lpTvBirthdayValue.getText().toString();
        Calendar calendar = Calendar.getInstance();
        if (!TextUtils.isEmpty(birthday)) {
            calendar = LpTimeUtil.parseTimeToCByFormat(birthday, "yyyy-MM-dd");
        }
        DatePicker picker = new DatePicker(_mActivity);
        picker.setCancelTextColor(getResources().getColor(R.color.help_color));
        picker.setSubmitTextColor(getResources().getColor(android.R.color.white));
        picker.setTopLineColor(getResources().getColor(R.color.bg_color));
        picker.setTopBackgroundColor(getResources().getColor(R.color.bg_color));
        picker.setLineColor(getResources().getColor(R.color.bg_color));
        picker.setBackgroundColor(getResources().getColor(R.color.help_color));
        picker.setWheelModeEnable(true);
        picker.setTopPadding(15);
        picker.setRangeStart(calendar.get(Calendar.YEAR) - 100, 1, 1);
        picker.setRangeEnd(calendar.get(Calendar.YEAR) + 100, 1, 1);
        picker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        picker.setWeightEnable(true);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // Joins the picker's year, month and day strings with hyphens, in the same order
                // as the format parsed above.
                setBirthday(year + "-" + month + "-" + day);
            }
        });
        picker.show();
    }

    /**
     * Sent under "birthtime", the same field getUserInfo reads the label from.
     */
    private void setBirthday(final String birthday) {
        final String URL = "https://api.sportsclub.example/Interface/personal_center/personal_information.php";
        OkGo.<JavaBean<EmptyResult>>get(URL).tag(this)
                .params("birthtime", birthday)
                .params("uid", LPPrefsUtil.getInstance().getString("uid"))
                .execute(new DialogCallback<JavaBean<EmptyResult>>(_mActivity, false) {
                    @Override public void onSuccess(Response<JavaBean<EmptyResult>> response) {
                        lpTvBirthdayValue.setText(birthday);
                        showToast(R.string.modify_success);
                    }
                    @Override public void onError(Response<JavaBean<EmptyResult>> response) {
                        handleError(response);
                    }
                });
    }

    /**
     * Counties are hidden, so only the province and city names are used from the pick. The task is
     * executed with a fixed province name and city name as its arguments. If the address data
     * fails to load, only a toast is shown.
     */
    @OnClick(R.id.lpLayoutProvince) public void onClickProvince() {
        AddressPickTask task = new AddressPickTask(_mActivity);
        task.setHideCounty(true);
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                showToast(getString(R.string.init_data_failed));
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                setUserProvinceAndCity(province.getAreaName(), city.getAreaName());
            }
        });
        task.execute("陕西", "西安市");
    }

    /**
     * The server receives "province-city" under "area", while the label shows the two names
     * separated by a space; for example, A and B are sent as "A-B" and shown as "A B".
     */
    private void setUserProvinceAndCity(final String province, final String city) {
        final String URL = "https://api.sportsclub.example/Interface/personal_center/personal_information.php";
        OkGo.<JavaBean<EmptyResult>>get(URL).tag(this)
                .params("area", province + "-" + city)
                .params("uid", LPPrefsUtil.getInstance().getString("uid"))
                .execute(new DialogCallback<JavaBean<EmptyResult>>(_mActivity, false) {
                    @Override public void onSuccess(Response<JavaBean<EmptyResult>> response) {
                        lpTvProvinceValue.setText(province + " " + city);
                        showToast(R.string.modify_success);
                    }
                    @Override public void onError(Response<JavaBean<EmptyResult>> response) {
                        handleError(response);
                    }
                });
    }

    /**
     * Same editor with type "card". The trimmed current card number pre-fills it, and the result
     * comes back under EDIT_CARD.
     */
    @OnClick(R.id.lpLayoutCardId) public void onClickCardId() {
        Bundle bundle = new Bundle();
        bundle.putString("title", getStringById(R.string.carID_edit));
        bundle.putString("type", "card");
        bundle.putString("value", lpTvCardIdValue.getText().toString().trim());
        extraTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                .startForResult(EditNameFragment.newInstance(bundle), EDIT_CARD);
    }



}
