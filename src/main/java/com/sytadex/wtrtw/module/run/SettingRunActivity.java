/*
 * Run settings screen whose labels come from string resources; the back icon closes it, and the
 * screen row opens an activity in another app by explicit component.
 */
package com.sytadex.wtrtw.module.run;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.base.BaseRunActivity;

public class SettingRunActivity extends BaseRunActivity {
    @BindView(R.id.lpTvToolBarTitle)
    TextView lpTvToolBarTitle;
    @BindView(R.id.lpTvRunScreen)
    TextView lpTvRunScreen;
    @Override
    protected int getLayoutId() {
        return R.layout.ativity_setting_run;
    }

    @OnClick(R.id.lpIvBack)
    public void onClickBack(View v) {
        finish();
    }

    @OnClick(R.id.lpRlScreen)
    public void onClickScreen(View v) {
        // Launched in a new task; if that package or activity is absent on the device,
        // startActivity throws and the user sees the to_error toast instead.
        try {
            Intent intent = new Intent("demo.vincent.com.tiaozhuan");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName comp = new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity");
            // The explicit component picks the target; the action string is only carried along.
            intent.setComponent(comp);
            startActivity(intent);

        } catch (Exception e) {
            showToast(R.string.to_error);
            e.printStackTrace();
        }
    }

    @Override
    public void setLangView() {
        lpTvToolBarTitle.setText(R.string.run_setting);
        lpTvRunScreen.setText(R.string.run_screen_setting);
    }
}
