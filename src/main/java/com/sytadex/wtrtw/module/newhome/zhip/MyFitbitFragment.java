/*
 * Screen for linking a fitness band. It sets its title and goes back when the back icon is tapped.
 * Tapping the Fitbit row sends the user to Fitbit's OAuth authorization page in an outside app,
 * with a redirect back to the app server that carries the stored uid.
 */
package com.sytadex.wtrtw.module.newhome.zhip;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sytadex.runlibrary.util.LPPrefsUtil;
import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.base.RunBaseFragment;

public class MyFitbitFragment extends RunBaseFragment {
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.linFitbit)
    LinearLayout linFitbit;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_myfitbit;
    }

    @Override
    protected void initLogic() {
        tvTitle.setText("绑定手环");
    }

    @OnClick({R.id.imgBack, R.id.linFitbit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                _mActivity.onBackPressed();
                break;
            case R.id.linFitbit:
                // Opens Fitbit's OAuth authorization page in the browser
                String reurl = "https://www.app.example/api/Interface/run/run_cuffcode.php?user_id=" + LPPrefsUtil.getInstance().getString("uid");
                // expires_in is in seconds, so 2592000 / 86400 = 30 days. The redirect URL
                // includes the uid read from preferences at click time, so the server callback can
                // tie the returned code to this user.
                String url = "https://www.fitbit.com/oauth2/authorize?response_type=code&client_id=YOUR_FITBIT_CLIENT_ID&expires_in=2592000&redirect_uri=" + reurl + "&scope=activity%20nutrition%20heartrate%20location%20nutrition%20profile%20settings%20sleep%20social%20weight";
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                break;
        }
    }
}
