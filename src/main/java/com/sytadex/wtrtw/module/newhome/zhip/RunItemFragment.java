/*
 * Shows one home-screen sport tile whose behaviour depends on a type string taken from the
 * fragment arguments: "1" is the working running tile, while "2" and "3" only set a different
 * title label. For type "1", the run button's text and background follow a run state kept in
 * preferences under "runstate". Sticky ModifyMenuEvent and EventRefeshhome update that state, and
 * initLogic reads it back. Tapping the button checks login, then goes through
 * RunItemFragmentPermissionsDispatcher, which opens StartRunActivity only once fine location is
 * held. The tile also fetches this year's running distance over HTTP and shows it in txtDistance.
 */
package com.sytadex.wtrtw.module.newhome.zhip;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sytadex.runlibrary.util.LPPrefsUtil;
import com.sytadex.runlibrary.util.LpTextUtil;
import com.sytadex.runlibrary.util.LpToastUtil;
import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.base.RunBaseFragment;
import com.sytadex.wtrtw.event.ModifyMenuEvent;
import com.sytadex.wtrtw.event.PauseTimeEvent;
import com.sytadex.wtrtw.event.RunTimeEvent;
import com.sytadex.wtrtw.event.StartFragmentEvent;
import com.sytadex.wtrtw.module.info.HistoryFragment;
import com.sytadex.wtrtw.module.mian.RunActivity;
import com.sytadex.wtrtw.module.newhome.zhip.bean.EventRefeshhome;
import com.sytadex.wtrtw.module.run.StartRunActivity;
import com.sytadex.wtrtw.network.DialogCallback;
import com.sytadex.wtrtw.service.RunService;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.PermissionUtils;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class RunItemFragment extends RunBaseFragment {


    @BindView(R.id.txtRunType)
    TextView txtRunType;
    @BindView(R.id.txtRun)
    TextView txtRun;
    @BindView(R.id.txtDistance)
    TextView txtDistance;
    @BindView(R.id.txtRunCount)
    TextView txtRunCount;
    String type;

    /**
     * The type is stored in the arguments bundle rather than a field, so it is still there when
     * the system recreates the fragment; managerArguments copies it into type before any handler
     * compares it.
     */
    public static RunItemFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        RunItemFragment fragment = new RunItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void managerArguments() {
        type = getArguments().getString("type");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_runitem;
    }

    /**
     * Only type "1" switches backgrounds: bg_circle2 when the state equals 跑步中, bg_circle for any
     * other text. The text itself is applied for every type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateFragment(EventRefeshhome event) {
        if (type.equals("1")) {
            if (event.getState().equals("跑步中")){
                txtRun.setBackgroundResource(R.drawable.bg_circle2);
            }else {
                txtRun.setBackgroundResource(R.drawable.bg_circle);
            }

        }
        txtRun.setText(event.getState());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void otherEvent(RunTimeEvent event){

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pauseTimeEvent(PauseTimeEvent event){

    }


    @Override
    protected void initLogic() {
        // The stored state defaults to "GO!" when unset. Only the 跑步中 value changes the background
        // here; otherwise the layout's own background stays.
        if (type.equals("1")) {
            txtRunType.setText("跑步总距离");
            if (LPPrefsUtil.getInstance().getString("runstate", "GO!").equals("跑步中")){
                txtRun.setBackgroundResource(R.drawable.bg_circle2);
            }
            txtRun.setText(LPPrefsUtil.getInstance().getString("runstate", "GO!"));
            // The distance request is sent on each initLogic of the running tile, so the total is
            // refreshed whenever the view is built.
            getRunRecord();
            // Once location may be used, the service locates the user (city, weather) ahead of a run.
            if (PermissionUtils.hasSelfPermissions(_mActivity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                _mActivity.startService(new Intent(_mActivity, RunService.class));
            }
        } else if (type.equals("2")) {
            txtRunType.setText("骑行总距离");
        } else if (type.equals("3")) {
            txtRunType.setText("登山总距离");
        }
    }


    /**
     * For types other than "1", txtRun only shows a toast and txtRunCount does nothing.
     */
    @OnClick({R.id.txtRun, R.id.txtRunCount})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txtRun:
                if (type.equals("1")) {
                    if (checkLogin()){
                        // The dispatcher either calls needsPermission at once or asks for the
                        // permission; in the second case the answer comes back through
                        // onRequestPermissionsResult below.
                        RunItemFragmentPermissionsDispatcher.needsPermissionWithPermissionCheck(RunItemFragment.this);
                    }
                } else {
                    LpToastUtil.show(_mActivity, "暂未开放");
                }

                break;
            case R.id.txtRunCount:
                if (type.equals("1")){
                    if (checkLogin()){
                        // The host is expected to handle StartFragmentEvent and open the history
                        // screen; this fragment only posts it.
                        EventBus.getDefault().post(new StartFragmentEvent(HistoryFragment.newInstance(null)));
                    }

                }
                break;
        }
    }


    /**
     * Because the subscription is sticky, a tile registered after the event was posted still
     * receives the last one. Status 1, 2 or 3 counts as running; any other value, for example 0,
     * resets to GO!. Both RunActivity.isRun and the "runstate" preference are written, and
     * initLogic reads the preference on the next build.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void modifyMenuEvent(ModifyMenuEvent event) {
        if (type.equals("1")) {

            if (event.status == 2 || event.status == 3 || event.status == 1) {
                txtRun.setBackgroundResource(R.drawable.bg_circle2);
                txtRun.setText("跑步中");
                RunActivity.isRun = true;
                LPPrefsUtil.getInstance().putString("runstate", "跑步中");
            } else {
                txtRun.setBackgroundResource(R.drawable.bg_circle);
                txtRun.setText("GO!");
                RunActivity.isRun = false;
                LPPrefsUtil.getInstance().putString("runstate", "GO!");
            }
        }

    }


    @NeedsPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    public void needsPermission() {
        _mActivity.startActivity(new Intent(_mActivity, StartRunActivity.class));
        // The transition override must come right after startActivity so it applies to this
        // launch: no exit animation, and the new screen slides in from the bottom.
        _mActivity.overridePendingTransition(R.anim.no_anim, R.anim.slide_in_bottom);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result to the dispatcher is what lets a granted request reach
        // needsPermission; without it, the first tap after granting would do nothing.
        RunItemFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    private void getRunRecord() {
        // tag(this) ties the request to this fragment so OkGo can cancel it by tag. The uid comes
        // from preferences.
        OkGo.<JSONObject>get("https://api.sportsapp.example/Interface/run/run_history.php").tag(this)
                .params("uid", LPPrefsUtil.getInstance().getString("uid"))
                .execute(new DialogCallback<JSONObject>(_mActivity, true, false) {
                    @Override
                    public void onSuccess(Response<JSONObject> response) {
                        JSONObject jsonObject = response.body();
                        try {
                            String rt_code = jsonObject.getString("rt_code");
                            // Only rt_code "0" counts as success; any other code shows the
                            // server's msg.
                            if ("0".equals(rt_code)) {
                                JSONObject data = jsonObject.getJSONObject("data");

                                double distanceYear = data.getDouble("distance_year");

                                // Example: distance_year 3.456 becomes "3.46KM". String.format
                                // uses the default locale, so the decimal separator can differ.
                                String distanceText = String.format("%.2f", distanceYear) + "KM";

                                // The span passed is 0 up to the index of "KM", which is 0 to 4
                                // for "3.46KM", with factor 1.5f. It covers only the number, not
                                // the unit.
                                txtDistance.setText(LpTextUtil.setTextSize(_mActivity, distanceText,1.5f, 0, distanceText.indexOf("KM")));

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
