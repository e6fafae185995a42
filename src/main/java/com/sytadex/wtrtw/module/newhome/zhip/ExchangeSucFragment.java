/*
 * Success screen shown after an exchange: it sets its title once the views are bound and routes
 * three clicks, which are back, home and order list.
 */
package com.sytadex.wtrtw.module.newhome.zhip;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.base.RunBaseFragment;
import com.sytadex.wtrtw.event.StartFragmentEvent;
import com.sytadex.wtrtw.module.newhome.MainHomeFragment;

import org.greenrobot.eventbus.EventBus;

public class ExchangeSucFragment extends RunBaseFragment {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnHome)
    Button btnHome;
    @BindView(R.id.btnOrder)
    Button btnOrder;


    /**
     * Created with an empty argument bundle; this class reads no arguments.
     */
    public static ExchangeSucFragment newInstance() {
        Bundle args = new Bundle();
        ExchangeSucFragment fragment = new ExchangeSucFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_success;
    }

    @Override
    protected void initLogic() {
        initView();
    }

    private void initView() {
        tvTitle.setText("兑换成功");
    }


    /**
     * One handler serves all three ids; imgBack and btnOrder both start with a back press, while
     * btnHome pops the stack back to MainHomeFragment.
     */
    @OnClick({R.id.btnHome, R.id.btnOrder, R.id.imgBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                _mActivity.onBackPressed();
                break;
            case R.id.btnHome:
                popTo(MainHomeFragment.class, false);
                break;
            case R.id.btnOrder:
                // The back press runs before the login check, so this screen closes even when
                // checkLogin fails and no order list is opened.
                _mActivity.onBackPressed();
                if (checkLogin())
                    EventBus.getDefault().post(new StartFragmentEvent(MyOrderFrt.newInstance()));
                break;
        }
    }
}
