/*
 * Base activity for run screens. onCreate sets the subclass layout, binds views with ButterKnife,
 * registers on the default EventBus, then calls setLangView and initLogic, so both hooks see bound
 * views and may receive events. onDestroy undoes this in reverse order: unregister, unbind, then
 * cancel OkGo requests tagged with this activity.
 */
package com.sytadex.wtrtw.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lzy.okgo.OkGo;
import com.sytadex.runlibrary.util.LpToastUtil;
import com.sytadex.wtrtw.event.RunTimeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseRunActivity extends AppCompatActivity {
    /**
     * Kept from onCreate so onDestroy can release the bound views.
     */
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setLangView();
        initLogic();
    }

    public void setLangView() {

    }

    protected void initLogic() {

    }

    // Gives every run screen a subscriber, so register() never throws.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void otherEvent(RunTimeEvent event) {

    }

    public void showToast(int rsId) {
        LpToastUtil.show(this, getString(rsId));
    }

    public void showToast(String msg) {
        LpToastUtil.show(this, msg);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        // Only requests tagged with this activity are cancelled here.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }
}
