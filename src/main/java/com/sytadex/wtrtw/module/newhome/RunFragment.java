/*
 * Hosts three RunItemFragment children, created with the type strings "1", "2" and "3" and
 * switched by a radio group, and shows the area and temperature in a header. Weather arrives
 * through a sticky ResponseLocationEvent. For runStatus -1, the cached temperature from
 * preferences is shown when a stored update time passes the staleness check; otherwise current
 * conditions are requested and cached. Child switching keeps the visible child's index in
 * currentIndex, and setIndexSelected hides that child and shows the target.
 */
package com.sytadex.wtrtw.module.newhome;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.sytadex.runlibrary.util.LPPrefsUtil;
import com.sytadex.runlibrary.util.LpTimeUtil;
import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.base.RunBaseFragment;
import com.sytadex.wtrtw.event.ResponseLocationEvent;
import com.sytadex.wtrtw.module.newhome.zhip.RunItemFragment;
import com.sytadex.wtrtw.network.DialogCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class RunFragment extends RunBaseFragment {


    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.txtArea)
    TextView txtArea;
    @BindView(R.id.txtBushu)
    TextView txtBushu;
    @BindView(R.id.txtTianqi)
    TextView txtTianqi;
    @BindView(R.id.flContent)
    FrameLayout flContent;
    Fragment[] fragments;
    /**
     * Starts at 0 because initFragment adds the first child directly.
     */
    int currentIndex=0;

    public static RunFragment newInstance() {
        Bundle args = new Bundle();
        RunFragment fragment = new RunFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_runhome;
    }
    @Override
    protected void initLogic() {
        initComponent();
        initFragment();
    }
    protected void initComponent() {
        // Checked IDs map to child indexes: radioRun to 0, radioRide to 1, radioMountain to 2; any
        // other ID is ignored.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radioRun) {
                    setIndexSelected(0);
                } else if (checkedId == R.id.radioRide) {
                    setIndexSelected(1);
                } else if (checkedId == R.id.radioMountain) {
                    setIndexSelected(2);
                }
            }
        });
    }

    private void initFragment(){
        Fragment fragment1= RunItemFragment.newInstance("1");
        Fragment fragment2= RunItemFragment.newInstance("2");
        Fragment fragment3= RunItemFragment.newInstance("3");
        fragments=new Fragment[]{fragment1,fragment2,fragment3};
        // Only child 0 is added here; the others are added on first selection, since
        // setIndexSelected(0) with currentIndex 0 runs no transaction.
        getChildFragmentManager().beginTransaction().add(R.id.flContent,fragment1).commit();
        setIndexSelected(0);
    }

    /**
     * Hides the visible child and shows the requested one in a single transaction, adding it on
     * first use. For example, choosing 2 from 0 hides child 0 and adds child 2, while re-selecting
     * the current index runs no transaction.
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
     * Requests current conditions for event.city and reads the first element of the HeWeather5
     * array; the data is used only when its status is "ok". The local update time, condition code
     * and text, and temperature are stored in preferences for onAddress to reuse. The city and the
     * temperature with a degree sign are then shown. A failed request or a missing field leaves
     * the header as it was.
     */
    private void getWeather(final ResponseLocationEvent event) {
        String url="https://free-api.heweather.com/v5/now?key=YOUR_HEWEATHER_KEY&city="+event.city;
        OkGo.<JSONObject>get(url).tag(this).execute(new DialogCallback<JSONObject>(_mActivity,true,false) {
            @Override
            public void onSuccess(Response<JSONObject> response) {
                JSONObject object = response.body();
                try {
                    JSONObject weather=object.getJSONArray("HeWeather5").getJSONObject(0);
                    if ("ok".equals(weather.getString("status"))) {
                        String updateTime=weather.getJSONObject("basic").getJSONObject("update").getString("loc");
                        LPPrefsUtil.getInstance().putString("weather_time", updateTime);
                        JSONObject now=weather.getJSONObject("now");
                        JSONObject cond=now.getJSONObject("cond");
                        String code=cond.getString("code");
                        String txt=cond.getString("txt");
                        LPPrefsUtil.getInstance().putString("weather_icon", code);
                        LPPrefsUtil.getInstance().putString("weather_text", txt);
                        String tmp=now.getString("tmp");
                        LPPrefsUtil.getInstance().putString("weather_tmp", tmp);
                        txtArea.setText(event.city);
                        txtTianqi.setText(tmp+"\u02daC");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            @Override
            public void onError(Response<JSONObject> response) {

            }
        });
    }

    /**
     * As a sticky subscription, this also receives the most recent ResponseLocationEvent posted
     * before it registered. It runs on the main thread, so views can be updated directly.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onAddress(ResponseLocationEvent event) {
        // Only events with runStatus -1 update the weather; others are ignored. txtArea is checked
        // because unbind sets the bound views to null, and an event may arrive while they are
        // unbound.
        if (event.runStatus ==-1){
            if (txtArea!=null){
                // Reuse the cached weather unless it is missing or outdated
                String updateTime=LPPrefsUtil.getInstance().getString("weather_time");
                // The cached branch shows only the stored temperature and the event's city; the
                // condition code and text saved by getWeather are not displayed here.
                if (!TextUtils.isEmpty(updateTime)&&!LpTimeUtil.betweenDate(updateTime)){
                    txtArea.setText(""+event.city);
                    txtTianqi.setText(LPPrefsUtil.getInstance().getString("weather_tmp")+"\u02daC");
                }else{
                    getWeather(event);
                }

            }

        }

    }
}
