/*
 * Builds the "more" tab: localized labels, a login prompt or the user's profile, and rows that
 * open other screens. initLogic reads "uid" from LPPrefsUtil preferences to choose between showing
 * the login prompt and calling getUserInfo. getUserInfo fetches the profile for that uid, copies
 * several fields into the same preferences under fixed keys, and loads the avatar. An
 * UpdatePhotoEvent triggers the same fetch again. Taps are turned into StartFragmentEvent posts on
 * the default EventBus, and some of them first require checkLogin to pass.
 */
package com.sytadex.wtrtw.module.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.sytadex.runlibrary.util.LPPrefsUtil;
import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.base.RunBaseFragment;
import com.sytadex.wtrtw.entity.base.JavaBean;
import com.sytadex.wtrtw.entity.result.UserInfo;
import com.sytadex.wtrtw.event.StartFragmentEvent;
import com.sytadex.wtrtw.event.UpdatePhotoEvent;
import com.sytadex.wtrtw.module.info.LevelFragment;
import com.sytadex.wtrtw.module.setting.AboutFragment;
import com.sytadex.wtrtw.module.setting.EditUserFragment;
import com.sytadex.wtrtw.module.setting.SettingFragment;
import com.sytadex.wtrtw.module.user.LoginFragment;
import com.sytadex.wtrtw.network.DialogCallback;
import com.sytadex.wtrtw.widget.SectionProgressBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddFragment extends RunBaseFragment {@BindView(R.id.lpIvBack)
    ImageView lpIvBack;
    @BindView(R.id.lpTvToolBarTitle)
    TextView lpTvToolBarTitle;
    @BindView(R.id.lpIvNext)
    ImageView lpIvNext;
    @BindView(R.id.lpTvLogin)
    TextView lpTvLogin;
    @BindView(R.id.lpTvEditUser)
    TextView lpTvEditUser;
    @BindView(R.id.lpTvUserLevel)
    TextView lpTvUserLevel;
    @BindView(R.id.lpTvUserLevelCha)
    TextView lpTvUserLevelCha;
    @BindView(R.id.lpSectionProgress)
    SectionProgressBar lpSectionProgress;
    @BindView(R.id.lpTvSetting)
    TextView lpTvSetting;
    @BindView(R.id.lpTvAbout)
    TextView lpTvAbout;
    @BindView(R.id.lpIvUser)
    CircleImageView lpIvUser;
    /**
     * Attaches an empty Bundle so the new fragment always has an arguments object, even though
     * nothing is put in it.
     */
    public static AddFragment newInstance() {
        Bundle args = new Bundle();
        AddFragment fragment = new AddFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_add;
    }

    @Override
    public void setLangView() {
        lpTvToolBarTitle.setText(R.string.more_title);
        lpTvLogin.setText(R.string.now_login);
        lpTvEditUser.setText(R.string.edit_user);
        lpTvUserLevel.setText(R.string.user_level);
        lpTvSetting.setText(R.string.setting);
        lpTvAbout.setText(R.string.about);
    }

    @Override
    protected void initLogic() {
        // The back arrow is hidden and the right toolbar icon is replaced with the headset image,
        // and the section progress starts at 0.
        lpIvBack.setVisibility(View.GONE);
        lpIvNext.setVisibility(View.VISIBLE);
        lpIvNext.setImageResource(R.mipmap.ic_headset);
        lpSectionProgress.setCurrent(0);
        String uid = LPPrefsUtil.getInstance().getString("uid");
        // TextUtils.isEmpty treats both a missing (null) and an empty uid as logged out, so the
        // profile request only goes out with a non-empty uid.
        if (TextUtils.isEmpty(uid)) {
            lpTvLogin.setVisibility(View.VISIBLE);
        } else {
            lpTvLogin.setVisibility(View.GONE);
            getUserInfo();
        }
    }

    /**
     * The request carries the stored uid as a query parameter and is tagged with this fragment, so
     * OkGo can find it by that tag.
     */
    private void getUserInfo() {
        OkGo.<JavaBean<UserInfo>>get("https://api.app.example/Interface/personal_center/personal_display.php").tag(this)
                .params("uid", LPPrefsUtil.getInstance().getString("uid"))
                .execute(new DialogCallback<JavaBean<UserInfo>>(_mActivity, true, false) {
                    @Override
                    public void onSuccess(Response<JavaBean<UserInfo>> response) {
                        // The preference keys do not all match the server field names: "number" is
                        // saved as "card" and "phonenumber" as "phone". CircleFragment reads
                        // "card" to decide whether the medal screen may open.
                        UserInfo user = response.body().data;
                        LPPrefsUtil.getInstance().putString("weight",user.weight);
                        LPPrefsUtil.getInstance().putString("pic", user.pic);
                        LPPrefsUtil.getInstance().putString("username", user.username);
                        LPPrefsUtil.getInstance().putString("card", user.number);
                        LPPrefsUtil.getInstance().putString("phone", user.phonenumber);
                        // Glide is given the application context, so the load is not tied to the
                        // activity. Both the placeholder and the error image are the default icon,
                        // so a missing or failed picture still shows something.
                        Glide.with(_mActivity.getApplicationContext()).load(user.pic).dontAnimate()
                                .placeholder(R.mipmap.ic_default).error(R.mipmap.ic_default).into(lpIvUser);
                    }

                    @Override
                    public void onError(Response<JavaBean<UserInfo>> response) {
                        // Failures are passed to the base class's handleError, and no preferences
                        // are written.
                        handleError(response);
                    }
                });
    }

    /**
     * Runs on the main thread, so the avatar refresh at the end of the fetch touches views from
     * the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateFragment(UpdatePhotoEvent event) {
        getUserInfo();
    }

    @OnClick(R.id.lpRlLevel)
    public void onClickLevel() {
        // The level screen opens only when checkLogin returns true.
        if (checkLogin()) {
            EventBus.getDefault().post(new StartFragmentEvent(LevelFragment.newInstance(null)));
        }
    }

    @OnClick(R.id.lpRlCenter)
    public void onClickCenter() {
        // The edit-profile screen is behind the same login check as the level row.
        if (checkLogin()) {
            EventBus.getDefault().post(new StartFragmentEvent(EditUserFragment.newInstance(null)));
        }
    }

    @OnClick(R.id.lpTvLogin)
    public void onClickLogin() {
        // The login screen opens without any check, because this label is only visible when no uid
        // is stored.
        EventBus.getDefault().post(new StartFragmentEvent(LoginFragment.newInstance(null)));
    }

    @OnClick(R.id.lpIvNext)
    public void onClickNext() {
        if (checkLogin()) {
        }
    }

    @OnClick(R.id.lpLlSetting)
    public void onClickSetting() {
        // Settings and About open without a login check.
        EventBus.getDefault().post(new StartFragmentEvent(SettingFragment.newInstance(null)));
    }

    @OnClick(R.id.lpLlAbout)
    public void onClickAbout() {
        EventBus.getDefault().post(new StartFragmentEvent(AboutFragment.newInstance(null)));
    }
}
