/*
 * Base fragment that binds views, wires listeners and EventBus, and turns network failures into
 * messages for the user. handleView binds the ButterKnife fields first and only then calls
 * setLangView and setListener, so subclasses may use bound views in those methods. When the view
 * is destroyed, OkGo cancels the requests tagged with this fragment instance. Navigation works by
 * posting StartFragmentEvent, which reaches startFragment on the main thread once the fragment has
 * registered through useEventBus.
 */
package com.sytadex.wtrtw.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.sytadex.runlibrary.base.LPFragment;
import com.sytadex.runlibrary.util.LPPrefsUtil;
import com.sytadex.runlibrary.util.LpToastUtil;
import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.app.RApplication;
import com.sytadex.wtrtw.entity.base.RunException;
import com.sytadex.wtrtw.event.StartFragmentEvent;
import com.sytadex.wtrtw.module.user.LoginFragment;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.exception.StorageException;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class RunBaseFragment extends LPFragment {
    @Override
    public void handleView(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        setLangView();
        setListener();
    }

    public void setLangView() {

    }

    @Override
    public void useEventBus() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void unEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Empty here, and subclasses override it. The annotation gives this class a subscriber method,
     * which EventBus requires before register succeeds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startFragment(StartFragmentEvent event) {
    }

    protected void setListener() {

    }

    @Override
    protected void managerArguments() {

    }

    @Override
    protected void initLogic() {

    }

    protected void handleResponse(Response response) {

    }

    /**
     * Maps the response's exception to feedback. Connection failures and timeouts show a toast,
     * and a RunException shows its own msg. HTTP, storage and illegal-state errors are only
     * logged, and any other type is ignored. An exception thrown while doing this is printed and
     * swallowed.
     */
    protected void handleError(Response response) {
        try {
            Throwable exception = response.getException();
            if (exception != null) exception.printStackTrace();
            if (exception instanceof UnknownHostException || exception instanceof ConnectException) {
                showToast(R.string.net_link_failed);
            } else if (exception instanceof SocketTimeoutException) {
                showToast(R.string.net_timeout);
            } else if (exception instanceof HttpException) {
                Logger.e("服务端响应码404和500了,知道怎么办吗?");
            } else if (exception instanceof StorageException) {
                Logger.e("SD卡不存在或者没有权限!");
            } else if (exception instanceof RunException) {
                showToast(((RunException) exception).msg);
            } else if (exception instanceof IllegalStateException) {
                String msg = exception.getMessage();
                Logger.e("lisper: %s", msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads from the application's resources, so it works even when the fragment is not attached.
     */
    public String getStringById(int rsId) {
        return RApplication.getInstance().getResources().getString(rsId);
    }

    public void showToast(int rsId) {
        // This overload resolves the text through the fragment's getString, so the fragment must
        // be attached; the String overload has no such need.
        LpToastUtil.show(RApplication.getInstance(), getString(rsId));
    }

    public void showToast(String msg) {
        LpToastUtil.show(RApplication.getInstance(), msg);
    }

    @Override
    public void onDestroyView() {
        //跳出方法后 cancel 请求
        OkGo.getInstance().cancelTag(this);
        super.onDestroyView();
    }

    /**
     * Returns true when a uid is stored. Otherwise it shows a new login prompt and returns false,
     * so callers should stop their action on false.
     */
    public boolean checkLogin() {
        if (TextUtils.isEmpty(LPPrefsUtil.getInstance().getString("uid"))) {
            mAlertView = new AlertView("", getString(R.string.please_login), getString(R.string.cancel), new String[]{getString(R.string.confirm)},
                    null, _mActivity, AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    // Position 0 is the first entry of the others array, the confirm button, and
                    // choosing it posts a navigation event to a new LoginFragment. Any other
                    // position does nothing here.
                    if (position == 0)
                        EventBus.getDefault().post(new StartFragmentEvent(LoginFragment.newInstance(null)));
                }
            }).setCancelable(true);
            mAlertView.show();
            return false;
        } else return true;
    }

    //点击返回
    public void onBackClick(View view) {
        // Hands the click to the host activity's own back handling.
        _mActivity.onBackPressed();
    }

    private AlertView mAlertView;

}
