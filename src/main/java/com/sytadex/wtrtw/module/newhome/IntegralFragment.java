/*
 * Shows the user's points balance with a daily sign-in button and two switchable child lists of
 * point records. When the view is handled, both IntegalHisFragment children are created, the first
 * is shown, and the balance is fetched. A successful sign-in stores today's date under SignTime in
 * preferences and fetches the balance again. initLogic reads that stored date to disable the sign
 * button when today's sign-in is already recorded. Tab clicks swap the visible child through
 * setIndexSelected, which tracks the shown child in currentIndex.
 */
package com.sytadex.wtrtw.module.newhome;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sytadex.runlibrary.util.LPPrefsUtil;
import com.sytadex.runlibrary.util.LpToastUtil;
import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.base.RunBaseFragment;
import com.sytadex.wtrtw.event.StartFragmentEvent;
import com.sytadex.wtrtw.module.newhome.zhip.IntegalHisFragment;
import com.sytadex.wtrtw.module.newhome.zhip.WebFragment;
import com.sytadex.wtrtw.network.DialogCallback;
import com.sytadex.wtrtw.util.JsonUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class IntegralFragment extends RunBaseFragment {


    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.txtIntegal)
    TextView txtIntegal;
    @BindView(R.id.txtSign)
    TextView txtSign;
    @BindView(R.id.ivDetail)
    ImageView ivDetail;
    @BindView(R.id.linDetail)
    LinearLayout linDetail;
    @BindView(R.id.ivDuihuan)
    ImageView ivDuihuan;
    @BindView(R.id.linDuihuan)
    LinearLayout linDuihuan;
    @BindView(R.id.flContent)
    FrameLayout flContent;
    /**
     * Index into fragments of the child currently shown; it starts at 0 to match the child that
     * initFragment adds first.
     */
    int currentIndex=0;
    /**
     * The two child lists, with the earning type at index 0 and the exchange type at index 1;
     * filled by initFragment and indexed by setIndexSelected, so it must be set before any tab
     * click.
     */
    Fragment[] fragments;

    public static IntegralFragment newInstance() {
        Bundle args = new Bundle();
        IntegralFragment fragment = new IntegralFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integal;
    }

    @Override
    protected void initLogic() {
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.aboutintegral2x);
        // A stored SignTime equal to today's formatted date means a sign-in was already recorded
        // today, so the button is greyed and made unclickable to block a second request.
        if( !isTodayFirstSign()){
            txtSign.setText("已签到");
            txtSign.setBackgroundResource(R.drawable.bg_signgray);
            txtSign.setClickable(false);
        }
    }
    @Override
    public void handleView(View view, Bundle savedInstanceState) {
        super.handleView(view, savedInstanceState);
        // initFragment must run before any tab click can reach setIndexSelected, because that
        // method indexes into the array initFragment fills.
        initFragment();
        getData();
    }

    @OnClick({R.id.txtSign, R.id.linDetail, R.id.linDuihuan, R.id.imgBack, R.id.ivRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txtSign:
                signIntegal();
                break;
            case R.id.linDetail:
                // The indicator under the chosen tab is shown and the other one hidden, then the
                // content area switches to the matching child.
                ivDetail.setVisibility(View.VISIBLE);
                ivDuihuan.setVisibility(View.GONE);
                setIndexSelected(0);
                break;
            case R.id.linDuihuan:
                ivDetail.setVisibility(View.GONE);
                ivDuihuan.setVisibility(View.VISIBLE);
                setIndexSelected(1);
                break;
            case R.id.imgBack:
                _mActivity.onBackPressed();
                break;
            case R.id.ivRight:
                EventBus.getDefault().post(new StartFragmentEvent(WebFragment.newInstance("积分说明", "https://api.runapp.example/Integral/about_integral/integral_about.html")));
                break;
        }
    }

    private void initFragment(){
        Fragment fragment1= IntegalHisFragment.newInstance(IntegalHisFragment.TYPE_GET);
        Fragment fragment2= IntegalHisFragment.newInstance(IntegalHisFragment.TYPE_EXCHANGE);
        fragments=new Fragment[]{fragment1,fragment2};
        // Only the first child is added here; setIndexSelected(0) then finds currentIndex already
        // 0 and runs no transaction, so the second child is added only on its first selection.
        getChildFragmentManager().beginTransaction().add(R.id.flContent,fragment1).commit();
        setIndexSelected(0);
    }

    /**
     * Hides the current child and shows the requested one in a single transaction, adding it first
     * if it was never added. For example, going from 0 to 1 hides child 0 and adds child 1;
     * switching back hides 1 and only shows 0, so both keep their state. Selecting the current
     * index runs no transaction and just reassigns currentIndex.
     */
    private void setIndexSelected(int index){
        if(currentIndex!=index){//判断是不是同一个Fragment。
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.hide(fragments[currentIndex]);//隐去上个Fragment
            if(!fragments[index].isAdded()){
                ft.add(R.id.flContent,fragments[index]).show(fragments[index]);
            }else{
                ft.show(fragments[index]);
            }
            ft.commit();
        }
        currentIndex=index;
    }

    /**
     * Posts the stored uid to the sign-in endpoint; an rt_code of "0" counts as success, and any
     * other code shows the server's msg. On success the button is disabled and today's date is
     * saved under SignTime in the same yyyy-MM-dd form that isTodayFirstSign compares against. The
     * balance is then fetched again so the added points appear.
     */
    private void signIntegal(){
        String uid=LPPrefsUtil.getInstance().getString("uid");
        OkGo.<JSONObject>post("https://api.runapp.example/Interface/sign_in/signin_credit.php").tag(this).params("user_id",uid)
                .execute(new DialogCallback<JSONObject>(_mActivity,true,true) {
            @Override
            public void onSuccess(Response<JSONObject> response) {
                JSONObject jsonObject=response.body();
                try {
                    String  rt_code=jsonObject.getString("rt_code");
                    if("0".equals(rt_code)){
                        LpToastUtil.show(_mActivity,"签到成功");
                        txtSign.setText("已签到");
                        txtSign.setBackgroundResource(R.drawable.bg_signgray);
                        txtSign.setClickable(false);
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                        String todayTime = df.format(new Date());
                        LPPrefsUtil.getInstance().putString("SignTime", todayTime);
                        getData();
                    }else{
                        showToast(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Fetches the balance for the stored uid and writes the integer from data.interal into
     * txtIntegal. A non-zero rt_code shows msg; a missing or malformed field is passed to
     * handleError, the same as a failed request.
     */
    private void getData(){
        OkGo.<JSONObject>get("https://api.runapp.example/Integral/about_integral/acquire_integral.php").
                params("uid", LPPrefsUtil.getInstance().getString("uid")).tag(this)
                .execute(new DialogCallback<JSONObject>(_mActivity,true,false) {
            @Override
            public void onSuccess(Response<JSONObject> response) {
                JSONObject jsonObject=response.body();
                try {
                    String  rt_code=jsonObject.getString("rt_code");
                    if("0".equals(rt_code)){
                        JSONObject object=JsonUtils.getJSONObject(jsonObject,"data");
                        txtIntegal.setText(object.getInt("interal")+"");
                    }else{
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

    /***
     * 判断是否是当天首次执行
     */
    private boolean isTodayFirstSign() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String todayTime = df.format(new Date());
        // Defaults to "first" when nothing is stored, which never equals a formatted date, so a
        // user with no recorded sign-in is treated as not yet signed in today. The method
        // therefore returns true while today's sign-in is still open.
        String signstate = LPPrefsUtil.getInstance().getString("SignTime","first");
        return !signstate.equals(todayTime);
    }

}
