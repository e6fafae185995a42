/*
 * A settings screen that shows the login state and runs logout. initLogic reads the stored "uid".
 * If it is empty, the label reads as a login prompt. Otherwise the label reads as logged in, and
 * the fragment binds to RunService; the connection sets the service's send flag on while it is
 * connected and off on disconnect. Tapping the label branches on its current text. The login text
 * returns to LoginFragment, and the logged-in text opens a bottom dialog whose confirm button
 * resets stored run state, stops an active run, clears "uid" and returns to LoginFragment.
 * onDestroyView unbinds only if initLogic bound.
 */
package com.sytadex.wtrtw.module.setting;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sytadex.runlibrary.util.LPPrefsUtil;
import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.base.RunBaseFragment;
import com.sytadex.wtrtw.module.newhome.zhip.bean.EventRefeshhome;
import com.sytadex.wtrtw.module.user.LoginFragment;
import com.sytadex.wtrtw.service.RunService;

import me.shaohui.bottomdialog.BottomDialog;

import org.greenrobot.eventbus.EventBus;

public class SettingFragment extends RunBaseFragment {

    @BindView(R.id.lpTvToolBarTitle)
    TextView lpTvToolBarTitle;
    @BindView(R.id.lpTvLogin)
    TextView lpTvLogin;
    private BottomDialog lpBottomDialog;
    /**
     * Non-null only between onServiceConnected and onServiceDisconnected, so every use checks for
     * null.
     */
    private RunService runService;
    // Only a bound connection may be unbound
    private boolean isServiceBound;
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            runService = ((RunService.LocationBinder) service).getService();
            runService.setNeedSend(true);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // The service can disconnect before onServiceConnected ever ran, so runService may
            // still be null.
            if (runService != null) {
                runService.setNeedSend(false);
            }
            runService = null;
        }
    };

    public static SettingFragment newInstance(Bundle bundle) {
        SettingFragment fragment = new SettingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    public void setLangView() {
        lpTvToolBarTitle.setText(R.string.setting);
    }

    @Override
    protected void initLogic() {

        // TextUtils.isEmpty treats both null and "" as logged out, so a missing key shows the
        // login prompt.
        if (TextUtils.isEmpty(LPPrefsUtil.getInstance().getString("uid"))) {
            lpTvLogin.setText(R.string.now_login);
        } else {
            lpTvLogin.setText(R.string.setting_logined);
            Intent bindIntent = new Intent(_mActivity, RunService.class);
            _mActivity.bindService(bindIntent, mConnection, Context.BIND_AUTO_CREATE);
            // Records that bindService was called, so onDestroyView knows to pair it with
            // unbindService.
            isServiceBound = true;
        }
    }

    @OnClick(R.id.lpIvBack)
    public void onBackListener() {
        _mActivity.onBackPressed();
    }

    @OnClick(R.id.lpTvLogin)
    public void onLoginListener() {
        // The label text doubles as the login state and is compared with the same strings
        // initLogic set. A label that matches neither does nothing.
        String label = lpTvLogin.getText().toString().trim();
        if (label.equals(getStringById(R.string.now_login))) {
            popTo(LoginFragment.class, false);
        } else if (label.equals(getStringById(R.string.setting_logined))) {
            // An open dialog is dismissed before show is called again on the same instance.
            if (lpBottomDialog != null) {
                lpBottomDialog.dismiss();
            }
            // The dialog is built once, on the first logged-in tap, and reused afterwards.
            if (lpBottomDialog == null) {
                lpBottomDialog = BottomDialog.create(getChildFragmentManager())
                        .setViewListener(new BottomDialog.ViewListener() {
                            @Override
                            public void bindView(View v) {
                                handLogoutView(v);
                            }
                        })
                        .setLayoutRes(R.layout.dialog_lougot)
                        .setDimAmount(0.5f)
                        .setTag("BottomDialog");
            }
            lpBottomDialog.show();
        }
    }

    /**
     * Called through the dialog's ViewListener with the dialog's inflated root view, to fill in
     * its texts and buttons.
     */
    private void handLogoutView(View view) {
        ((TextView) view.findViewById(R.id.lpTvTitle)).setText(R.string.setting_lougot);
        TextView lpTvFind = view.findViewById(R.id.lpTvFind);
        lpTvFind.setText(R.string.setting_confirm);
        TextView lpTvCancel = view.findViewById(R.id.lpTvCancel);
        lpTvCancel.setText(R.string.cancel);

        lpTvFind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts an EventRefeshhome with state "GO!" and also stores "GO!" under
                // "runstate".
                EventRefeshhome stateEvent = new EventRefeshhome();
                stateEvent.setState("GO!");
                EventBus.getDefault().post(stateEvent);
                LPPrefsUtil.getInstance().putString("runstate", "GO!");
                if (runService != null) {
                    // Only statuses 1, 2 or 3 are reset to 0 with fresh data, and any other status
                    // is left alone; with no connected service this step is skipped.
                    if (runService.getRunStatus() == 1 || runService.getRunStatus() == 2 || runService.getRunStatus() == 3) {
                        runService.setRunStatus(0);
                        runService.initData();//初始化Data
                    }
                }
                // With "uid" empty, the next initLogic shows the login prompt and skips binding.
                LPPrefsUtil.getInstance().putString("uid", "");
                popTo(LoginFragment.class, false);
            }
        });
        lpTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // lpBottomDialog is already set here, because this view exists only after the
                // dialog was created.
                lpBottomDialog.dismiss();
            }
        });
    }

    @Override
    public void onDestroyView() {
        if (isServiceBound) {
            _mActivity.unbindService(mConnection);
            // Cleared so a later onDestroyView without a new bind skips unbindService.
            isServiceBound = false;
        }
        super.onDestroyView();
    }
}
