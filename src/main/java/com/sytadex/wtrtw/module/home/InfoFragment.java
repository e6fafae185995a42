/*
 * Shows the signed-in runner's profile, yearly run totals, a month calendar marking run days, and
 * the current weather. When a uid is stored, initLogic fetches profile, run history and calendar
 * from the server, and each callback writes its results into the views and some into preferences.
 * getCalendar and initDate share runDates: the first fills it and the second hands it to the
 * calendar when it is shown. Taps post StartFragmentEvent for detail screens, and event-bus
 * subscribers refetch data or react to location events with cached or freshly fetched weather.
 */
package com.sytadex.wtrtw.module.home;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.sytadex.runlibrary.util.LPPrefsUtil;
import com.sytadex.runlibrary.util.LpTextUtil;
import com.sytadex.runlibrary.util.LpTimeUtil;
import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.base.RunBaseFragment;
import com.sytadex.wtrtw.entity.base.JavaBean;
import com.sytadex.wtrtw.entity.result.UserInfo;
import com.sytadex.wtrtw.event.ResponseLocationEvent;
import com.sytadex.wtrtw.event.StartFragmentEvent;
import com.sytadex.wtrtw.event.UpdateListEvent;
import com.sytadex.wtrtw.event.UpdatePhotoEvent;
import com.sytadex.wtrtw.module.info.HistoryFragment;
import com.sytadex.wtrtw.module.info.LevelFragment;
import com.sytadex.wtrtw.module.info.MarathonFragment;
import com.sytadex.wtrtw.module.info.MedalFragment;
import com.sytadex.wtrtw.module.info.ScoreFragment;
import com.sytadex.wtrtw.module.info.ShootFragment;
import com.sytadex.wtrtw.module.info.SignFragment;
import com.sytadex.wtrtw.network.DialogCallback;
import com.sytadex.wtrtw.service.RunService;
import com.sytadex.wtrtw.widget.RatioImageView;
import com.sytadex.wtrtw.widget.calender.DPCManager;
import com.sytadex.wtrtw.widget.calender.DPMode;
import com.sytadex.wtrtw.widget.calender.DatePicker;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.PermissionUtils;

/**
 * 跑步信息
 */

public class InfoFragment extends RunBaseFragment {
    /**
     * Holds the calendar layout; initDate inflates it on the first tap of lpTvCanlender, since a
     * ViewStub can be inflated only once.
     */
    @BindView(R.id.lpVSCanlender)
    ViewStub lpVSCanlender;
    @BindView(R.id.lpTvCanlender)
    TextView lpTvCanlender;
    @BindView(R.id.lpIvUser)
    CircleImageView lpIvUser;
    @BindView(R.id.lpTvUserName)
    TextView lpTvUserName;
    @BindView(R.id.lpTvId)
    TextView lpTvId;
    @BindView(R.id.lpIvStar)
    ImageView lpIvStar;
    @BindView(R.id.lpTvStarName)
    TextView lpTvStarName;
    @BindView(R.id.lpTvRunRecord)
    TextView lpTvRunRecord;
    @BindView(R.id.lpTvHour)
    TextView lpTvHour;
    @BindView(R.id.lpTvRunKM)
    TextView lpTvRunKM;
    @BindView(R.id.lpTvHourName)
    TextView lpTvHourName;
    @BindView(R.id.lpTvCountName)
    TextView lpTvCountName;
    @BindView(R.id.lpNestScrollView)
    NestedScrollView lpNestScrollView;
    @BindView(R.id.lpTvTitle)
    TextView lpTvTitle;
    @BindView(R.id.lpTvRunLength)
    TextView lpTvRunLength;
    @BindView(R.id.lpTvCount)
    TextView lpTvCount;
    @BindView(R.id.lpTvRunCanlender)
    TextView lpTvRunCanlender;
    @BindView(R.id.lpTvRunMonth)
    TextView lpTvRunMonth;
    @BindView(R.id.lpTvMedalTitle)
    TextView lpTvMedalTitle;
    @BindView(R.id.lpTvMaTitle)
    TextView lpTvMaTitle;
    @BindView(R.id.lpTvShootTitle)
    TextView lpTvShootTitle;
    @BindView(R.id.lpTvRedMedal)
    TextView lpTvRedMedal;
    @BindView(R.id.lpTvRedMa)
    TextView lpTvRedMa;
    @BindView(R.id.lpTvRedHornor)
    TextView lpTvRedHornor;
    @BindView(R.id.lpTvMedalHornor)
    TextView lpTvMedalHornor;
    @BindView(R.id.lpTvRedShoot)
    TextView lpTvRedShoot;
    @BindView(R.id.lpIvWeather)
    RatioImageView lpIvWeather;
    @BindView(R.id.lpTvWeather)
    TextView lpTvWeather;
    @BindView(R.id.lpIvWeatherIcon)
    ImageView lpIvWeatherIcon;
    @BindView(R.id.lpTvWeatherText)
    TextView lpTvWeatherText;

    /**
     * Stays null until the calendar is first opened, and getCalendar checks it to decide whether
     * an open calendar needs its marks redrawn.
     */
    private DatePicker lpDatePicker;
    private DPCManager dpcManager;

    /**
     * Run days of the current month as "year-month-day" strings; getCalendar rebuilds it and
     * initDate and getCalendar pass it to DPCManager.setDecorBG.
     */
    private ArrayList<String> runDates = new ArrayList<>();

    /**
     * Attaches an empty argument bundle; the fragment reads no arguments.
     */
    public static InfoFragment newInstance() {
        Bundle args = new Bundle();
        InfoFragment fragment = new InfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_info;
    }

    @Override
    protected void setListener() {
        // The cast binds to getDimension before the doubling, so a 60.5px dimension gives 60 * 2 =
        // 120px of scroll over which the title fades in.
        int height = (int) getResources().getDimension(R.dimen.tv_wel_width) * 2;
        lpNestScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            // These fields live on the listener object, so scale keeps its value between scroll
            // callbacks.
            int alpha = 0;
            float scale = 0.0f;

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int
                    oldScrollY) {
                // Within the fade range the title alpha follows scroll linearly: with height 120
                // and scrollY 60, scale is 0.5 and alpha is 127.
                if (scrollY <= height) {
                    scale = (float) scrollY / height;
                    alpha = (int) (255 * scale);
                    lpTvTitle.setAlpha(scale);
                } else if (scale < 1) {
                    scale = 1;
                    lpTvTitle.setAlpha(1);
                }
            }
        });
    }

    @Override
    public void setLangView() {
        lpTvTitle.setText(R.string.info_running);
        // Puts today's day of month on the label that toggles the calendar.
        lpTvCanlender.setText(LpTimeUtil.getDateByFormat("dd"));
        lpIvUser.setImageResource(R.mipmap.ic_default);
        lpTvUserName.setText(R.string.loyout_user);
        lpTvId.setText(R.string.loyout_user_id);
        lpIvStar.setImageResource(R.mipmap.ic_star);
        lpTvStarName.setText(R.string.level_1);

        lpTvRunRecord.setText(R.string.run_record);

        lpTvHour.setText(R.string.run_hour);

        String text = getString(R.string.run_length_km);
        // The size span runs from index 0 to where "KM" starts, so only the number before the unit
        // gets the 1.5 factor; if the string had no "KM", indexOf would return -1.
        lpTvRunKM.setText(LpTextUtil.setTextSize(_mActivity, text, 1.5f, 0, text.indexOf("KM")));
        lpTvHourName.setText(R.string.run_hour_title);
        lpTvCountName.setText(R.string.run_count);
        lpTvRunLength.setText(R.string.run_length_title);
        lpTvCount.setText(R.string.run_count_title);
        lpTvRunCanlender.setText(R.string.run_date);
        lpTvRunMonth.setText(R.string.run_length_km);

        lpTvMedalTitle.setText(R.string.run_medal);
        lpTvMedalHornor.setText(R.string.run_hornor);
        lpTvMaTitle.setText(R.string.run_ma);
        lpTvShootTitle.setText(R.string.run_shoot);

        // Placeholder until onAddress supplies place and temperature in the same two-line shape.
        lpTvWeather.setText("--\n温度 --˚C");
    }

    @Override
    protected void initLogic() {
        // Without a stored uid none of the three requests is sent and the default texts from
        // setLangView stay.
        if (!TextUtils.isEmpty(LPPrefsUtil.getInstance().getString("uid"))) {
            getUserInfo();
            getRunRecord();
            getCalendar();
        }
        // Once location may be used, the service locates the user (city, weather) ahead of a run.
        if (PermissionUtils.hasSelfPermissions(_mActivity, Manifest.permission.ACCESS_FINE_LOCATION)) {
            _mActivity.startService(new Intent(_mActivity, RunService.class));
        }
    }

    /**
     * Loads the profile, caches weight, picture, name and card number in preferences for other
     * screens, then fills the avatar, name, ID and level views.
     */
    private void getUserInfo() {
        OkGo.<JavaBean<UserInfo>>get("https://api.sample.example/Interface/personal_center/personal.php").tag(this)
                .params("uid", LPPrefsUtil.getInstance().getString("uid"))
                .execute(new DialogCallback<JavaBean<UserInfo>>(_mActivity, true, false) {
                    @Override
                    public void onSuccess(Response<JavaBean<UserInfo>> response) {
                        UserInfo userInfo = response.body().data;
                        LPPrefsUtil.getInstance().putString("weight", userInfo.weight);
                        LPPrefsUtil.getInstance().putString("pic", userInfo.pic);
                        LPPrefsUtil.getInstance().putString("username", userInfo.username);
                        LPPrefsUtil.getInstance().putString("card", userInfo.number);
                        // The application context keeps the Glide request from being tied to the
                        // activity's lifecycle; the default avatar shows while loading and when
                        // loading fails.
                        Glide.with(_mActivity.getApplicationContext())
                                .load(userInfo.pic)
                                .dontAnimate()
                                .placeholder(R.mipmap.ic_default)
                                .error(R.mipmap.ic_default)
                                .into(lpIvUser);
                        lpTvUserName.setText(userInfo.username);
                        lpTvId.setText("ID:" + userInfo.user_id);
                        lpTvStarName.setText(userInfo.level);
                    }

                    @Override
                    public void onError(Response<JavaBean<UserInfo>> response) {
                        handleError(response);
                    }
                });
    }

    /**
     * Reads yearly distance, hours and run count; a non-"0" rt_code shows the server message, and
     * a missing field ends in handleError.
     */
    private void getRunRecord() {
        OkGo.<JSONObject>get("https://api.sample.example/Interface/run/run_history.php").tag(this)
                .params("uid", LPPrefsUtil.getInstance().getString("uid"))
                .execute(new DialogCallback<JSONObject>(_mActivity, true, false) {
                    @Override
                    public void onSuccess(Response<JSONObject> response) {
                        JSONObject jsonObject = response.body();
                        try {
                            String rt_code = jsonObject.getString("rt_code");
                            if ("0".equals(rt_code)) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                double distance_year = data.getDouble("distance_year");
                                // Two decimals in the default locale, so a distance_year of 12.345
                                // becomes "12.35KM" and indexOf("KM") below is 5.
                                String year = String.format("%.2f", distance_year) + "KM";
                                lpTvRunKM.setText(LpTextUtil.setTextSize(_mActivity, year, 1.5f, 0, year
                                        .indexOf("KM")));
                                lpTvHour.setText(data.getString("hour"));
                                // The yearly run count is written into lpTvCountName, the view
                                // that setLangView labels with run_count.
                                lpTvCountName.setText(data.getString("number_year"));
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


    /**
     * Reads this month's distance and the list of day numbers on which the user ran, then turns
     * the days into full dates for the calendar marks.
     */
    private void getCalendar() {
        OkGo.<JSONObject>get("https://api.sample.example/Interface/run/run_calendar.php").tag(this)
                .params("uid", LPPrefsUtil.getInstance().getString("uid"))
                .execute(new DialogCallback<JSONObject>(_mActivity, true, false) {
                    @Override
                    public void onSuccess(Response<JSONObject> response) {
                        JSONObject jsonObject = response.body();
                        Log.e("uuuuuuuuuuu", response.body().toString());
                        Log.e("uuuuuuiduuuuuu", LPPrefsUtil.getInstance().getString("uid"));
                        try {

                            String rt_code = jsonObject.getString("rt_code");
                            Log.e("rtcode11111", rt_code);
                            if ("0".equals(rt_code)) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                double distanceMonth = data.getDouble("distance_month");
                                Log.e("distanceyear", String.valueOf(distanceMonth));
                                String month = String.format("%.2f", distanceMonth) + "KM";
                                lpTvRunMonth.setText(month);
                                JSONArray array = data.getJSONArray("day");
                                // Cleared before refilling so days from an earlier response don't
                                // stay marked; if the request fails, the previous list remains.
                                runDates.clear();
                                if (array != null && array.length() > 0) {
                                    // Year and month come from the device clock, not the response,
                                    // so the days are assumed to belong to the current month.
                                    Calendar calendar = Calendar.getInstance();
                                    for (int i = 0; i < array.length(); i++) {
                                        // Calendar.MONTH is zero-based, so March (index 2) with
                                        // day "5" produces "year-3-5", without zero padding.
                                        String item = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + array
                                                .getString(i);
                                        runDates.add(item);
                                        Log.e("item1111", item);
                                        Log.e("tmp111111", runDates.toString());

                                    }
                                }
                                // An open calendar takes the new marks at once.
                                if (lpDatePicker != null) {
                                    Calendar now = Calendar.getInstance();
                                    // The marks are set before setDate so the redrawn month picks
                                    // them up.
                                    DPCManager.getInstance().setDecorBG(runDates);
                                    lpDatePicker.setDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
                                }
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

    @OnClick(R.id.lpTvCanlender)
    public void onClickCalender(View view) {
        initDate();
    }

    @OnClick(R.id.lpTvRunRecord)
    public void onClickSign(View view) {
        if (checkLogin())
            EventBus.getDefault().post(new StartFragmentEvent(SignFragment.newInstance(null)));
    }

    @OnClick(R.id.lpIvUser)
    public void onClickUser(View view) {
        if (checkLogin())
            EventBus.getDefault().post(new StartFragmentEvent(LevelFragment.newInstance(null)));
    }

    @OnClick(R.id.lpTvRunKM)
    public void onClickCenter(View view) {
        if (checkLogin())
            EventBus.getDefault().post(new StartFragmentEvent(HistoryFragment.newInstance(null)));
    }


    /**
     * The first call builds and shows the calendar; every later call toggles it between shown and
     * hidden, re-applying the current runDates and month each time.
     */
    private void initDate() {
        boolean isFirst = false;
        if (lpDatePicker == null) {
            // 初始化日历
            lpDatePicker = lpVSCanlender.inflate().findViewById(R.id.lpDatePicker);
            dpcManager = DPCManager.getInstance();
            // Clears the shared manager's date cache once, on first creation, before any month is
            // drawn.
            dpcManager.clearnDATE_CACHE();
            // Forces the show branch below, since a freshly inflated picker may already report
            // VISIBLE.
            isFirst = true;
        }
        DPCManager.getInstance().setDecorBG(runDates);
        Log.e("788686786",runDates.toString());
        Calendar calendar = Calendar.getInstance();
        // The picker takes a one-based month, hence the +1 on Calendar.MONTH.
        lpDatePicker.setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
        lpDatePicker.setIsSelChangeColor(true, Color.parseColor("#FFFFFF"));
        lpDatePicker.setMode(DPMode.NONE);
        lpDatePicker.setTitle(false);
        lpDatePicker.setFestivalDisplay(false);
        lpDatePicker.setTodayDisplay(true);
        lpDatePicker.setHolidayDisplay(false);
        lpDatePicker.setDeferredDisplay(false);
        lpDatePicker.setIsScroll(false);
        lpDatePicker.setRightTitle(false);

        // Hiding resets the header to its run_date label; showing replaces it with the current
        // year and month as "yyyy-MM".
        if (lpDatePicker.getVisibility() == View.VISIBLE && !isFirst) {
            lpDatePicker.setVisibility(View.GONE);
            lpTvRunCanlender.setText(R.string.run_date);
        } else {
            lpDatePicker.setVisibility(View.VISIBLE);
            lpTvRunCanlender.setText(LpTimeUtil.getDateByFormat("yyyy-MM"));
        }
    }

    /**
     * Like the other tap handlers, the screen opens only when checkLogin returns true; the event
     * carries the new fragment for whoever subscribes to StartFragmentEvent.
     */
    @OnClick(R.id.lpTvRedMedal)
    public void onClickMedal(View view) {
        if (checkLogin())

            EventBus.getDefault().post(new StartFragmentEvent(MedalFragment.newInstance(null)));
    }

    @OnClick(R.id.lpTvRedShoot)
    public void onClickShoot(View view) {
        if (checkLogin())

            EventBus.getDefault().post(new StartFragmentEvent(ShootFragment.newInstance(null)));
    }

    @OnClick(R.id.lpTvRedHornor)
    public void onClickHornor(View view) {
        if (checkLogin())

            EventBus.getDefault().post(new StartFragmentEvent(ScoreFragment.newInstance(null)));
    }

    @OnClick(R.id.lpTvRedMa)
    public void onClickMa(View view) {
        if (checkLogin())

            EventBus.getDefault().post(new StartFragmentEvent(MarathonFragment.newInstance(null)));
    }

    @Override
    protected void handleError(Response response) {

    }

    /**
     * 刷新个人信息
     *
     * @param updatePhotoEvent 消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateFragment(UpdatePhotoEvent updatePhotoEvent) {
        // A photo or profile change refetches all three blocks, the same requests initLogic sends.
        getUserInfo();
        getRunRecord();
        getCalendar();
    }

    /**
     * 地理位置
     *
     * @param event 消息
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onAddress(ResponseLocationEvent event) {
        // Only events whose runStatus is -1 update the weather; others are ignored here.
        if (event.runStatus == -1) {
            // The null check skips the update when the views are not bound, as a sticky event can
            // arrive outside that window.
            if (lpTvWeather != null) {
                String updateTime = LPPrefsUtil.getInstance().getString("weather_time");
                // Cached weather is used only when an update time was stored and
                // LpTimeUtil.betweenDate returns false for it; otherwise a new request is made.
                if (!TextUtils.isEmpty(updateTime) && !LpTimeUtil.betweenDate(updateTime)) {
                    // The icon URL is built from the cached condition code that getWeather saved.
                    Glide.with(_mActivity.getApplicationContext())
                            .load("https://cdn.heweather.com/cond_icon/" + LPPrefsUtil.getInstance()
                                    .getString("weather_icon") + ".png")
                            .dontAnimate()
                            .into(lpIvWeatherIcon);
                    lpTvWeatherText.setText(LPPrefsUtil.getInstance().getString("weather_text"));
                    lpTvWeather.setText(event.province + event.city + "\n温度 " + LPPrefsUtil.getInstance().getString
                            ("weather_tmp") + "˚C");
                } else {
                    getWeather(event);
                }
            }
        }
    }

    /**
     * Requests current conditions for the event's city, shows icon, condition text, place and
     * temperature, and caches time, icon code, text and temperature for onAddress to reuse.
     */
    private void getWeather(final ResponseLocationEvent event) {
        String url = "https://free-api.heweather.com/v5/now?key=YOUR_HEWEATHER_KEY&city=" + event
                .city;
        OkGo.<JSONObject>get(url).tag(this)
                .execute(new DialogCallback<JSONObject>(_mActivity, true, false) {
                    @Override
                    public void onSuccess(Response<JSONObject> response) {
                        JSONObject object = response.body();
                        try {
                            // The reply wraps its result in an array; only the first element is
                            // read, and a status other than "ok" leaves views and cache unchanged.
                            JSONObject weather = object.getJSONArray("HeWeather5").getJSONObject(0);
                            if ("ok".equals(weather.getString("status"))) {
                                String updateTime = weather.getJSONObject("basic").getJSONObject("update").getString
                                        ("loc");

                                // Storing the reported local update time is what onAddress later
                                // passes to LpTimeUtil.betweenDate when deciding between cache and
                                // request.
                                LPPrefsUtil.getInstance().putString("weather_time", updateTime);

                                JSONObject now = weather.getJSONObject("now");
                                JSONObject cond = now.getJSONObject("cond");
                                String code = cond.getString("code");
                                String txt = cond.getString("txt");
                                Glide.with(_mActivity.getApplicationContext())
                                        .load("https://cdn.heweather.com/cond_icon/" + code + ".png")
                                        .dontAnimate()
                                        .into(lpIvWeatherIcon);
                                lpTvWeatherText.setText(txt);

                                LPPrefsUtil.getInstance().putString("weather_icon", code);
                                LPPrefsUtil.getInstance().putString("weather_text", txt);

                                String tmp = now.getString("tmp");
                                LPPrefsUtil.getInstance().putString("weather_tmp", tmp);
                                // Same text layout as the cached path in onAddress: province and
                                // city, then the temperature on a second line.
                                lpTvWeather.setText(event.province + event.city + "\n温度 " + tmp + "˚C");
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
     * 刷新List列表
     *
     * @param updateListEvent 消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateList(UpdateListEvent updateListEvent) {
        // A list change refetches run totals and the calendar but not the profile, unlike
        // updateFragment.
        getRunRecord();
        getCalendar();
    }
}
