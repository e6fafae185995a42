/*
 * A splash screen that optionally shows an ad before leaving. initLogic requests the ad. An
 * rt_code of "0" loads the "data" URL into the ad view, shows the countdown panel and starts a
 * three-second timer that updates the skip label and then navigates. Any other code, a JSON error
 * or a failed request navigates at once. Navigation replaces this fragment with LoginFragment when
 * "first_open" is true, and with GuideFragment otherwise. Each onResume runs the generated
 * permission check, Back finishes the activity, and onDestroy cancels the timer.
 */
package com.sytadex.wtrtw.module.start;

import android.Manifest;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.sytadex.runlibrary.util.LPPrefsUtil;
import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.base.RunBaseFragment;
import com.sytadex.wtrtw.module.user.LoginFragment;
import com.sytadex.wtrtw.network.DialogCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class WelcomeFragment extends RunBaseFragment {

    @BindView(R.id.lpIvAd)
    ImageView lpIvAd;
    @BindView(R.id.lpTvWel)
    TextView lpTvWel;
    @BindView(R.id.lpLLWel)
    LinearLayout lpLLWel;
    @BindView(R.id.lpRLCount)
    RelativeLayout lpRLCount;

    public static WelcomeFragment newInstance(Bundle bundle) {
        WelcomeFragment fragment = new WelcomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_welcome;
    }

    @Override
    protected void initLogic() {
        getAd();
    }

   /**
    * Runs 3000 ms with ticks every 1000 ms. Integer division truncates the label, so a tick with
    * 1990 ms left shows "1s".
    */
   private CountDownTimer lpSplashCountDown = new CountDownTimer(3000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            lpTvWel.setText(getString(R.string.skip) + "( " + millisUntilFinished / 1000 + "s )");
        }

        @Override
        public void onFinish() {
            // The last tick may not reach zero, so "0s" is written explicitly before leaving.
            lpTvWel.setText(getString(R.string.skip) + "( 0s )");
            goToActivity();
        }
    };

    private void goToActivity() {
        boolean first = LPPrefsUtil.getInstance().getBoolean("first_open");
        if (first) {
            // startWithPop removes this fragment as the next one starts, so Back does not return
            // to the splash.
            extraTransaction().setCustomAnimations(
                    R.anim.slide_in_right, R.anim.slide_out_left,
                    R.anim.slide_in_left, R.anim.slide_out_right).startWithPop(LoginFragment.newInstance(null));
        } else {
            extraTransaction().setCustomAnimations(
                    R.anim.slide_in_right, R.anim.slide_out_left,
                    R.anim.slide_in_left, R.anim.slide_out_right).startWithPop(GuideFragment.newInstance(null));
        }

    }


    protected void getAd() {
        OkGo.<JSONObject>get("https://api.example/Interface/advertis/advertis.php")
                .tag(this)
                .execute(new DialogCallback<JSONObject>(_mActivity, true, false) {
            @Override
            public void onSuccess(Response<JSONObject> response) {
                JSONObject jsonObject = response.body();
                try {
                    String rt_code = jsonObject.getString("rt_code");
                    // Only rt_code "0" starts the countdown. Without an ad the app goes straight on.
                    if ("0".equals(rt_code)) {
                        // "data" holds the image URL that showCountView hands to Glide.
                        String data = jsonObject.getString("data");
                        showCountView(data);
                    } else {
                        goToActivity();
                    }
                } catch (JSONException e) {
                    handleError(response);
                    e.printStackTrace();
                    goToActivity();
                }
            }

            @Override
            public void onError(Response<JSONObject> response) {
                handleError(response);
                goToActivity();
            }
        });
    }

    private void showCountView(String url) {
        // Loads with the application context, and uses the same image as placeholder and error
        // fallback.
        Glide.with(_mActivity.getApplicationContext())
                .load(url).crossFade()
                .placeholder(R.mipmap.bg_login)
                .error(R.mipmap.bg_login)
                .into(lpIvAd);
        lpSplashCountDown.start();
        lpRLCount.setVisibility(View.VISIBLE);
        lpLLWel.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, and the annotated needsPermission body is empty, so only the
        // request itself happens.
        WelcomeFragmentPermissionsDispatcher.needsPermissionWithPermissionCheck(this);
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back closes the whole activity instead of popping the splash.
        _mActivity.finish();
        return true;
    }

    @Override
    public void onDestroy() {
        // Cancelling stops onFinish from navigating after the fragment is destroyed.
        cancelCountDown();
        super.onDestroy();
    }

    private void cancelCountDown() {
        if (lpSplashCountDown != null)
            lpSplashCountDown.cancel();
    }


    /**
     * 动态申请权限
     */
    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void needsPermission() {
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to the generated dispatcher, which matches it against its own request
        // code.
        WelcomeFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
