/*
 * Profile tab. When a uid is stored, it fetches the user's profile and recent running totals,
 * fills the header, and caches profile fields in preferences for other screens. Each row opens
 * another screen by posting a StartFragmentEvent on the default EventBus rather than starting it
 * itself, so a subscriber elsewhere does the navigation. An UpdatePhotoEvent reruns the same
 * loading path. The cached "card" value written by the profile request is what later gates the
 * achievements row.
 */
package com.sytadex.wtrtw.module.newhome.zhip;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.sytadex.wtrtw.module.friend.GameMainFragment;
import com.sytadex.wtrtw.module.info.HistoryFragment;
import com.sytadex.wtrtw.module.info.MedalFragment;
import com.sytadex.wtrtw.module.info.ShootFragment;
import com.sytadex.wtrtw.module.newhome.IntegralFragment;
import com.sytadex.wtrtw.module.newhome.IntegralShopFragment;
import com.sytadex.wtrtw.module.setting.AboutFragment;
import com.sytadex.wtrtw.module.setting.EditUserFragment;
import com.sytadex.wtrtw.module.setting.SettingFragment;
import com.sytadex.wtrtw.network.DialogCallback;
import com.sytadex.wtrtw.util.JsonUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MyFragment extends RunBaseFragment {
    /**
     * Attaches an empty arguments Bundle; nothing in this fragment reads arguments.
     */
    public static MyFragment newInstance() {
        Bundle args = new Bundle();
        MyFragment fragment = new MyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.imgHead)
    ImageView imgHead;
    @BindView(R.id.linAbout)
    LinearLayout linAbout;
    @BindView(R.id.linInvite)
    LinearLayout linInvite;
    @BindView(R.id.linSet)
    LinearLayout linSet;
    @BindView(R.id.tvtAll)
    TextView tvtAll;
    @BindView(R.id.linXunz)
    LinearLayout linXunz;
    @BindView(R.id.linShoes)
    LinearLayout linShoes;
    @BindView(R.id.linInteg)
    LinearLayout linInteg;
    @BindView(R.id.linShop)
    LinearLayout linShop;
    @BindView(R.id.tvtMyHistory)
    TextView tvtMyHistory;
    @BindView(R.id.txtDistance)
    TextView txtDistance;
    @BindView(R.id.linFitbit)
    LinearLayout linFitbit;
    @BindView(R.id.tvtMyAchiev)
    TextView tvtMyAchiev;
    @BindView(R.id.txtRunNum)
    TextView txtRunNum;
    @BindView(R.id.txtName)
    TextView txtName;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initLogic() {
        // Both requests need the uid. With none stored, nothing is requested and the name, avatar
        // and totals keep whatever the layout shows.
        if (!TextUtils.isEmpty(LPPrefsUtil.getInstance().getString("uid"))) {
            getUserInfo();
            getRecentRun();
        }
    }

    /** A new avatar or nickname (EditUserFragment) or a finished run (EndRunActivity): load again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateFragment(UpdatePhotoEvent event) {
        // Calls initLogic again, so both requests are sent anew and the header and cached
        // preferences are rewritten from the server.
        initLogic();
    }

    /**
     * Every row except settings and about acts only when checkLogin returns true. Each posted
     * event carries a new fragment instance.
     */
    @OnClick({R.id.linUser, R.id.tvtMyAchiev, R.id.tvtAll, R.id.linXunz, R.id.linShoes, R.id.linInteg, R.id.linShop,
            R.id.tvtMyHistory, R.id.linFitbit, R.id.linInvite, R.id.linSet, R.id.linAbout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linUser:
                if (checkLogin())
                    EventBus.getDefault().post(new StartFragmentEvent(EditUserFragment.newInstance(null)));
                break;
            case R.id.tvtMyAchiev:
                if (checkLogin()){
                    // In this file the "card" key is written only by getUserInfo, from
                    // userInfo.number. When it is empty, the need_card toast is shown instead of
                    // opening the screen.
                    if (!TextUtils.isEmpty(LPPrefsUtil.getInstance().getString("card")))
                        EventBus.getDefault().post(new StartFragmentEvent(GameMainFragment.newInstance(null)));
                    else
                        showToast(R.string.need_card);
                }

                break;
            case R.id.tvtAll:
                if (checkLogin())
                    EventBus.getDefault().post(new StartFragmentEvent(HistoryFragment.newInstance(null)));
                break;
            case R.id.linXunz:
                if (checkLogin())
                    EventBus.getDefault().post(new StartFragmentEvent(MedalFragment.newInstance(null)));
                break;
            case R.id.linShoes:
                if (checkLogin())
                    EventBus.getDefault().post(new StartFragmentEvent(ShootFragment.newInstance(null)));
                break;
            case R.id.linInteg:
                if (checkLogin())
                    EventBus.getDefault().post(new StartFragmentEvent(IntegralFragment.newInstance()));
                break;
            case R.id.linShop:
                if (checkLogin())
                    EventBus.getDefault().post(new StartFragmentEvent(IntegralShopFragment.newInstance()));
                break;
            case R.id.linInvite:
                if (checkLogin())
                    EventBus.getDefault().post(new StartFragmentEvent(InviteFriendFragment.newInstance()));
                break;
            case R.id.linFitbit:
                if (checkLogin())
                    EventBus.getDefault().post(new StartFragmentEvent(new MyFitbitFragment()));
                break;
            case R.id.linSet:
                // Settings and about open without the login check.
                EventBus.getDefault().post(new StartFragmentEvent(SettingFragment.newInstance(null)));
                break;
            case R.id.linAbout:
                EventBus.getDefault().post(new StartFragmentEvent(AboutFragment.newInstance(null)));
                break;
        }
    }

    private void getUserInfo() {
        // GET with the uid as a query parameter. tag(this) marks the request with this fragment so
        // it can be cancelled by tag through OkGo.
        OkGo.<JavaBean<UserInfo>>get("https://api.app.example/Interface/personal_center/personal_display.php").tag(this)
                .params("uid", LPPrefsUtil.getInstance().getString("uid"))
                .execute(new DialogCallback<JavaBean<UserInfo>>(_mActivity, true, false) {
                    @Override
                    public void onSuccess(Response<JavaBean<UserInfo>> response) {
                        UserInfo userInfo = response.body().data;
                        // Caches profile fields in preferences. The key names differ from the
                        // fields: number is stored as "card" and phonenumber as "phone".
                        LPPrefsUtil.getInstance().putString("weight", userInfo.weight);
                        LPPrefsUtil.getInstance().putString("pic", userInfo.pic);
                        LPPrefsUtil.getInstance().putString("username", userInfo.username);
                        LPPrefsUtil.getInstance().putString("card", userInfo.number);
                        LPPrefsUtil.getInstance().putString("phone", userInfo.phonenumber);
                        // Glide is given the application context, so the load is not bound to the
                        // activity's lifecycle. ic_default shows while loading and if the image
                        // fails.
                        Glide.with(_mActivity.getApplicationContext()).load(userInfo.pic).dontAnimate().placeholder(R.mipmap.ic_default).error(R.mipmap.ic_default).into(imgHead);
                        txtName.setText(userInfo.username);
                    }

                    @Override
                    public void onError(Response<JavaBean<UserInfo>> response) {
                        handleError(response);
                    }
                });
    }

    private void getRecentRun() {
        // Unlike the profile request, this is a POST, and the body is parsed by hand as a
        // JSONObject.
        OkGo.<JSONObject>post("https://api.app.example/Interface/run/run_recently.php").params("uid", LPPrefsUtil.getInstance().getString("uid"))
                .tag(this).execute(new DialogCallback<JSONObject>(_mActivity, true, false) {
            @Override
            public void onSuccess(Response<JSONObject> response) {
                JSONObject jsonObject = response.body();
                try {
                    String rt_code = jsonObject.getString("rt_code");
                    // An rt_code of "0" means success. Any other code shows the server's msg as a
                    // toast and leaves the totals unchanged.
                    if ("0".equals(rt_code)) {
                        JSONObject object = JsonUtils.getJSONObject(jsonObject, "data");
                        // getInt converts a numeric value to int by dropping the fraction, so a
                        // SportsDistance of 12.6 is shown as 12.
                        txtDistance.setText("最近运动" + object.getInt("SportsDistance") + "公里");
                        txtRunNum.setText(object.getInt("SportsNumber") + "次运动");
                    } else {
                        showToast(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    handleError(response);
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<JSONObject> response) {
                handleError(response);
            }
        });
    }
}
