/*
 * Drives the on-screen side of a run: a map with the user's position and track, and live time,
 * pace, distance and calorie figures. It also runs a spoken countdown and offers pause, continue
 * and end controls. Run state lives in a bound RunService whose integer status this activity reads
 * and sets (1 when the countdown starts, 2 on continue, 3 on pause, 0 after ending). Location,
 * run-time and pause-timer updates arrive as EventBus events handled on the main thread. Binding
 * starts in initLogic; once connected, the screen either restores a running or paused layout or,
 * on the first connection, starts the countdown after a short delay. Ending a run with enough
 * distance packs points, distance and times into an UploadRunData and hands it to EndRunActivity,
 * whose OK result closes this screen too.
 */
package com.sytadex.wtrtw.module.run;

import android.animation.ObjectAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.location.LocationManager;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.bigkoo.alertview.AlertView;
import com.sytadex.runlibrary.util.LPPrefsUtil;
import com.sytadex.runlibrary.util.LpTextUtil;
import com.sytadex.runlibrary.util.LpTimeUtil;
import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.app.RApplication;
import com.sytadex.wtrtw.base.BaseRunActivity;
import com.sytadex.wtrtw.entity.Point;
import com.sytadex.wtrtw.event.ModifyMenuEvent;
import com.sytadex.wtrtw.event.PauseTimeEvent;
import com.sytadex.wtrtw.event.ResponseLocationEvent;
import com.sytadex.wtrtw.event.RunTimeEvent;
import com.sytadex.wtrtw.event.UploadRunData;
import com.sytadex.wtrtw.service.RunService;
import com.sytadex.wtrtw.util.RunAppUtil;
import com.sytadex.wtrtw.widget.viewspread.Revealator;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StartRunActivity extends BaseRunActivity implements TextToSpeech.OnInitListener {

    /**
     * Request code for EndRunActivity; onActivityResult finishes this screen when that activity
     * returns RESULT_OK. Request code 0 is used separately for the GPS settings page opened by
     * openGPS.
     */
    private static final int REQUEST_CODE = 50001;
    @BindView(R.id.lpIvBack)
    ImageView lpIvBack;
    @BindView(R.id.lpTvSpeedTitle)
    TextView lpTvSpeedTitle;
    @BindView(R.id.lpTvTimeTitle)
    TextView lpTvTimeTitle;
    @BindView(R.id.lpTvFeeTitle)
    TextView lpTvFeeTitle;
    @BindView(R.id.lpTvEndRun)
    TextView lpTvEndRun;
    @BindView(R.id.lpTvContinueRun)
    TextView lpTvContinueRun;
    @BindView(R.id.lpTvSpeed)
    TextView lpTvSpeed;
    @BindView(R.id.lpTvLength)
    TextView lpTvLength;
    @BindView(R.id.lpTvTime)
    TextView lpTvTime;
    @BindView(R.id.lpTvFee)
    TextView lpTvFee;
    @BindView(R.id.lpTvPauseText)
    TextView lpTvPauseText;
    @BindView(R.id.lpIvNext)
    ImageView lpIvNext;
    @BindView(R.id.lpMapView)
    MapView lpMapView;
    @BindView(R.id.lpIvMapType)//地图选择
            CircleImageView lpIvMapType;
    @BindView(R.id.lpLLBottom)
    LinearLayout lpLLBottom;
    @BindView(R.id.imgCountDown)//开始跑步倒计时
            ImageView imgCountDown;
    @BindView(R.id.lpLLCountDown)//开始跑步倒计时
            LinearLayout lpLLCountDown;
    @BindView(R.id.lpTvStartRun)
    TextView lpTvStartRun;

    @BindView(R.id.lpLlRunData)
    LinearLayout lpLlRunData;
    /**
     * Marker icon for the first track point, drawn again on every status 2 or 3 location event and
     * recycled in clearResources.
     */
    BitmapDescriptor startBD = BitmapDescriptorFactory
            .fromResource(R.mipmap.ic_run_start);
    @BindView(R.id.lpTvBack)
    TextView lpTvBack;
    @BindView(R.id.lpTvToolBarTitle)
    TextView lpTvToolBarTitle;
    AlertView mAlertView;
    BaiduMap mBaiduMap;
    /**
     * Latest track, held as the ResponseLocationEvent's own list. It stays null until an event
     * gets past the early returns in locationEvent, and its last point is saved as the restart
     * position on destroy.
     */
    ArrayList<Point> lpPoints;
    /**
     * Distance from the latest location event, shown with a KM suffix; compared against 0.1 to
     * decide whether an ended run is kept.
     */
    double runLength;
    UiSettings settings;
    /**
     * Set in onServiceConnected and cleared in onServiceDisconnected. Its integer status (-1 to 3
     * in the branches here) is the shared state that decides which layout and which map updates
     * apply.
     */
    private RunService runService;
    /**
     * Collects the run summary: start time, duration, calories and pace from each RunTimeEvent,
     * then points, distance and end time when the run ends. It is passed to EndRunActivity as the
     * "data" extra.
     */
    private UploadRunData lpUploadRunData = new UploadRunData();
    /**
     * Four-second timer ticking once a second; startRun starts it only after the reveal animation
     * ends. On the tick where one whole second is left, it folds the overlay away, so the overlay
     * is already hidden when onFinish speaks the start phrase.
     */
    private CountDownTimer lpCountDown = new CountDownTimer(4000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division of the time left: for example 2300 ms left gives 2, which selects
            // the second image and passes "2" to talk. A value outside 1 to 3 leaves the image
            // unchanged but is still passed to talk.
            int num = (int) (millisUntilFinished / 1000);



            if(millisUntilFinished / 1000 == 1){
                imgCountDown.setBackgroundResource(R.mipmap.countdown11);
            }else if(millisUntilFinished / 1000==2){
                imgCountDown.setBackgroundResource(R.mipmap.countdown22);
            }else if(millisUntilFinished / 1000==3){
                imgCountDown.setBackgroundResource(R.mipmap.countdown3);
            }

            // talk drops text while earlier speech is still playing, so a number is not spoken if
            // the previous one has not finished.
            talk( num + "");


            if (millisUntilFinished / 1000 == 1) {
                Revealator.unreveal(lpLLCountDown)
                        .withCurvedTranslation()
                        .start();
            }
        }

        @Override
        public void onFinish() {
            talk("开始跑步");
        }
    };
    /**
     * Created in startRun before GPS is checked; onActivityResult reuses it when returning from
     * the location settings page.
     */
    LocationManager mLocationManager;

    /**
     * Created in setLangView with this activity as the init listener. onInit sets its language,
     * onStop stops speech and onDestroy shuts it down.
     */
    private TextToSpeech textToSpeech;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_run;
    }

    @Override
    public void setLangView() {
        lpTvSpeedTitle.setText(R.string.run_speed);
        lpTvTimeTitle.setText(R.string.run_time);
        lpTvFeeTitle.setText(R.string.run_fee);
        lpTvEndRun.setText(R.string.run_end);
        lpTvContinueRun.setText(R.string.run_continue);
        lpTvSpeed.setText("00'00''");
        lpTvTime.setText("00:00:00");
        String str = "0.0" + getString(R.string.cal);
        lpTvFee.setText(LpTextUtil.setTextSize(this, str, 0.5F, str.length() - 3, str.length()));
        str = "0.00KM";
        lpTvLength.setText(LpTextUtil.setTextSize(this, str, 0.5F, str.length() - 2, str.length()));
        lpTvPauseText.setText(getString(R.string.run_pause_tip_one) + "00:00\n" + getString(R.string.run_pause_tip_two));
        /**
         * 第一个参数 表示上下文。
         第二个参数 表示初始化监听器。
         * */
        textToSpeech = new TextToSpeech(this,this);
    }

    @Override
    public void initLogic() {
        RApplication.isRun = true;
        Intent bindIntent = new Intent(this,
                RunService.class);
        bindService(bindIntent, mConnection, BIND_AUTO_CREATE);
        lpMapView.showScaleControl(false);
        lpMapView.showZoomControls(false);
        mBaiduMap = lpMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        mBaiduMap
                .setMyLocationConfiguration(new MyLocationConfiguration(
                        MyLocationConfiguration.LocationMode.FOLLOWING, true, null));
        MapStatus mMapStatus = new MapStatus.Builder().zoom(17).build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
                .newMapStatus(mMapStatus);
        mBaiduMap.setMapStatus(mMapStatusUpdate);
        // Restores the last position saved by clearResources, so the location dot and camera start
        // there before the first fix arrives. This is skipped when either value is missing.
        String lat = LPPrefsUtil.getInstance().getString("lat");
        String lng = LPPrefsUtil.getInstance().getString("lng");
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)){
            double latitude = Double.parseDouble(lat);
            double longitude = Double.parseDouble(lng);
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(0)
                    .direction(100).latitude(latitude)
                    .longitude(longitude).build();
            mBaiduMap.setMyLocationData(locData);
            LatLng ll = new LatLng(latitude,
                    longitude);
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(ll);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory
                    .newMapStatus(builder.build()));
        }
        // Taps on the map toggle the bottom panel only while the status is 1, 2 or 3; in any other
        // status the tap is ignored.
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng point) {
                if (runService.getRunStatus() == 2 || runService.getRunStatus() == 3 || runService.getRunStatus() == 1) {
                    if (lpLLBottom.getVisibility() == View.VISIBLE) {
                        // The slide-in uses fill-after, so the finished animation is cleared
                        // before the panel is hidden.
                        lpLLBottom.clearAnimation();
                        lpLLBottom.setVisibility(View.GONE);
                    } else {
                        Animation animation = AnimationUtils.loadAnimation(StartRunActivity.this, R.anim.slide_in_bottom);
                        // The panel is marked VISIBLE only in onAnimationEnd; until then, a
                        // further tap takes this same branch again and restarts the slide.
                        animation.setFillAfter(true);
                        lpLLBottom.startAnimation(animation);
                        animation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                lpLLBottom.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                    }
                }
            }

            @Override
            public boolean onMapPoiClick(MapPoi poi) {
                return false;
            }
        });
    }


    /**
     * 打开GPS设置页面
     */
    public void openGPS() {
        // On API levels above 15 the location settings page opens. Coming back from it (request
        // code 0) with GPS on starts the run.
        if (Build.VERSION.SDK_INT > 15) {
            Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(intent, 0);
        }
    }

    /**
     * Running layout: a text "hide" button replaces the back icon, the start button is shown as a
     * pause button, and the pause tip, end button and continue button are hidden. Called when the
     * countdown reveal ends, on continue, and on reconnecting to a service in status 1 or 2.
     */
    private void setRunningState() {
        lpIvBack.setVisibility(View.GONE);
        lpTvBack.setVisibility(View.VISIBLE);
        lpTvBack.setText(R.string.run_hide);
        lpTvToolBarTitle.setText(R.string.run_ing);
        lpIvNext.setVisibility(View.GONE);
        lpTvStartRun.setVisibility(View.VISIBLE);
        lpTvStartRun.setBackgroundResource(R.mipmap.ic_pause);
        lpTvStartRun.setText(R.string.run_pause);
        lpTvPauseText.setVisibility(View.INVISIBLE);
        lpTvLength.setVisibility(View.VISIBLE);
        lpLlRunData.setVisibility(View.VISIBLE);
        lpTvEndRun.setVisibility(View.GONE);
        lpTvContinueRun.setVisibility(View.GONE);
    }

    /**
     * Paused layout: announces the pause and swaps the start button for the end and continue
     * buttons. It slides those two apart by a sixth of the device width each, e.g. 120 px either
     * way on a 720 px wide screen, then stores the pause phrase under "runstate" in preferences.
     */
    private void setPauseRun() {
        talk("暂停跑步");
        lpIvBack.setVisibility(View.GONE);
        lpTvBack.setVisibility(View.VISIBLE);
        lpTvBack.setText(R.string.run_hide);
        lpTvToolBarTitle.setText(R.string.run_pasue_title);
        lpIvNext.setVisibility(View.GONE);
        lpTvStartRun.setVisibility(View.GONE);
        lpTvPauseText.setVisibility(View.VISIBLE);
        lpTvLength.setVisibility(View.VISIBLE);
        lpLlRunData.setVisibility(View.VISIBLE);
        lpTvEndRun.setVisibility(View.VISIBLE);
        lpTvContinueRun.setVisibility(View.VISIBLE);
        lpTvStartRun.setVisibility(View.GONE);
        lpTvEndRun.setVisibility(View.VISIBLE);
        lpTvContinueRun.setVisibility(View.VISIBLE);
        ObjectAnimator.ofFloat(lpTvContinueRun, "translationX", 0, RunAppUtil.getDeviceWidth(this) / 6).setDuration(500).start();
        ObjectAnimator.ofFloat(lpTvEndRun, "translationX", 0, -RunAppUtil.getDeviceWidth(this) / 6).setDuration(500).start();
        LPPrefsUtil.getInstance().putString("runstate",
                "暂停跑步");
    }

    /**
     * A short tap only shows a hint and speaks; the run is actually ended by the long press below.
     */
    @OnClick(R.id.lpTvEndRun)
    public void onClickEndRun() {
        showToast(R.string.end_run);
        talk("结束跑步");
    }


    /**
     * Ends the run. Below the 0.1 threshold, a dialog warns that no data will be kept and, on
     * confirm, resets the service and closes the screen. Otherwise the summary goes to
     * EndRunActivity. Returns true to consume the long press.
     */
    @OnLongClick(R.id.lpTvEndRun)
    public boolean onLongClickEnd() {
        // new BigDecimal(0.1) holds the exact binary value of the double. A runLength of 0.05
        // therefore takes the dialog path, while a runLength of exactly 0.1 compares equal and is
        // kept.
        BigDecimal distance = new BigDecimal(runLength);
        BigDecimal minDistance = new BigDecimal(0.1);
        // 距离过短时不保存跑步数据
        if (distance.compareTo(minDistance) < 0) {
            mAlertView = new AlertView("", getString(R.string.short_distances_no_data), getString(R.string.cancel), new String[]{getString(R.string.confirm)}, null, this, AlertView.Style.Alert, new com.bigkoo.alertview.OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    // Position 0 is the single entry of the others array, the confirm text; any
                    // other position leaves the run untouched.
                    if (position == 0) {
                        // Status 0 plus initData resets the service, and the ModifyMenuEvent then
                        // carries the status just set to its subscribers.
                        runService.setRunStatus(0);
                        runService.initData();
                        ModifyMenuEvent lpModifyEvent = new ModifyMenuEvent();
                        lpModifyEvent.status = runService.getRunStatus();
                        EventBus.getDefault().post(lpModifyEvent);
                        finish();
                    }
                }
            }).setCancelable(true);
            mAlertView.show();
        } else {
            // Points and distance are copied into the summary before the service is reset; the end
            // time is stamped afterwards.
            lpUploadRunData.points.addAll(lpPoints);
            lpUploadRunData.distance = runLength;
            runService.setRunStatus(0);
            runService.initData();
            ModifyMenuEvent lpModifyEvent = new ModifyMenuEvent();
            lpModifyEvent.status = runService.getRunStatus();
            EventBus.getDefault().post(lpModifyEvent);
            lpUploadRunData.time_e = LpTimeUtil.getDateByFormat("yyyy-MM-dd HH:mm:ss");
            Intent intent = new Intent(StartRunActivity.this, EndRunActivity.class);
            intent.putExtra("data", lpUploadRunData);
            // Started for result: EndRunActivity returning RESULT_OK makes onActivityResult finish
            // this screen as well.
            startActivityForResult(intent, REQUEST_CODE);
            overridePendingTransition(R.anim.no_anim, R.anim.slide_in_bottom);

        }
        return true;
    }

    /**
     * Resumes a paused run: speaks, restores the running layout and sets status 2.
     */
    @OnClick(R.id.lpTvContinueRun)
    public void onClickContinue() {
        talk("继续跑步");

        setRunningState();
        // The same slide is replayed, although both buttons were just hidden by setRunningState.
        ObjectAnimator.ofFloat(lpTvContinueRun, "translationX", 0, RunAppUtil.getDeviceWidth(this) / 6).setDuration(500).start();
        ObjectAnimator.ofFloat(lpTvEndRun, "translationX", 0, -RunAppUtil.getDeviceWidth(this) / 6).setDuration(500).start();
        // Status 2, like 3, makes locationEvent redraw the track and distance.
        runService.setRunStatus(2);
    }

    /**
     * Begins the countdown if GPS is on: status 1 is set at once and the overlay is revealed. Only
     * when the reveal finishes does the timer start and the running layout appear. With GPS off,
     * the location settings page opens, and onActivityResult calls back here if GPS was switched
     * on.
     */
    public void startRun() {
        if (lpCountDown != null) {
            mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            boolean isGpsEnabled = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (isGpsEnabled) {

                runService.setRunStatus(1);

                Revealator.reveal(lpLLCountDown)
                        .withCurvedTranslation()
                        .withChildsAnimation()
                        .withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                lpCountDown.start();
                                setRunningState();
                            }
                        })
                        .start();
            } else {
                openGPS();
            }
            // Cleared on both paths, so a later reconnect no longer schedules an automatic start
            // in onServiceConnected.
            isFirst = false;
        }
    }

    /**
     * While running, this button is labelled as pause: it sets status 3 and shows the paused
     * layout.
     */
    @OnClick(R.id.lpTvStartRun)
    public void onClickStart(View v) {
        runService.setRunStatus(3);
        setPauseRun();

    }

    /**
     * Handles location updates by status. 0 updates the dot and recentres the camera; 1, during
     * the countdown, only moves the dot with the fix's heading; 2 or 3 redraw the whole track. The
     * latest points and distance are kept for ending the run and for saving the restart position.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void locationEvent(ResponseLocationEvent event) {
        if (event.runStatus == 0) {
            BDLocation location = event.lpBDLocation;
            if (lpMapView == null || location == null) {
                return;
            }
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(0)
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            location.getGpsAccuracyStatus();
            mBaiduMap.setMyLocationData(locData);
            LatLng ll = new LatLng(location.getLatitude(),
                    location.getLongitude());
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(ll);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory
                    .newMapStatus(builder.build()));
        } else if (event.runStatus == 1) {
            BDLocation location = event.lpBDLocation;
            if (lpMapView == null || location == null) {
                return;
            }
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(0)
                    .direction(location.getDirection())
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
        } else if (event.runStatus == 2 || event.runStatus == 3) {
            BDLocation location = event.lpBDLocation;
            if (lpMapView == null) {
                Log.e("6756756756", "jhkghjghg");
                return;
            }
            // Reopening a paused run (sendInitData) brings the track without a location.
            if (location != null) {
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(0)
                        .direction(location.getDirection())
                        .latitude(location.getLatitude())
                        .longitude(location.getLongitude()).build();
                mBaiduMap.setMyLocationData(locData);
            }
            // clear removes every overlay, so the track line and start marker are rebuilt from the
            // full point list on each event instead of being extended.
            lpMapView.getMap().clear();
            // For example, a runLength of 3.456 becomes "3.46KM", and the span over the last two
            // characters styles the KM suffix.
            String str = String.format("%.2f", event.runLength) + "KM";
            lpTvLength.setText(LpTextUtil.setTextSize(this, str, 0.5F, str.length() - 2, str.length()));
            // A polyline needs at least two points; with a single point, only the start marker is
            // drawn.
            if (event.points.size() >= 2) {
                OverlayOptions ooPolyline = new PolylineOptions()
                        .width(10)
                        .color(0xAAFF0000).points(event.getLatLngs());
                mBaiduMap.addOverlay(ooPolyline);
            }
            if (event.points.size() > 0) {
                MarkerOptions oStart = new MarkerOptions();
                oStart.position(new LatLng(event.points.get(0).latitude, event.points.get(0).longitude));
                oStart.icon(startBD);
                mBaiduMap.addOverlay(oStart);
            }
        }
        // These are skipped whenever a null map view (or, in statuses 0 and 1, location) returned
        // early above.
        lpPoints = event.points;
        runLength = event.runLength;
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void otherEvent(RunTimeEvent event) {
        lpUploadRunData.time_s = event.runStart;
        lpUploadRunData.time = event.runTime;
        lpUploadRunData.calories = event.calories;
        lpUploadRunData.pace_average = event.runSpeed;
        lpTvTime.setText(event.runTime);
        Log.e("675675675675====", event.runTime);
        lpTvSpeed.setText(event.runSpeed);
        String str = event.calories + getString(R.string.cal);
        lpTvFee.setText(LpTextUtil.setTextSize(this, str, 0.5F, str.length() - 3, str.length()));
    }

    /**
     * A positive pauseTime refreshes the remaining pause time in the tip. Zero or below ends the
     * run automatically under the same 0.1 rule as the long press, except that a short run is
     * discarded without asking.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pauseTimeEvent(PauseTimeEvent event) {
        long pauseTime = event.pauseTime;
        if (pauseTime > 0) {
            lpTvPauseText.setText(getString(R.string.run_pause_tip_one) + LpTimeUtil.formatTime(pauseTime, false) + "\n" + getString(R.string.run_pause_tip_two));
        } else {
            BigDecimal distance = new BigDecimal(runLength);
            BigDecimal minDistance = new BigDecimal(0.1);
            if (distance.compareTo(minDistance) < 0) {
                runService.setRunStatus(0);
                runService.initData();
                ModifyMenuEvent lpModifyEvent = new ModifyMenuEvent();
                lpModifyEvent.status = runService.getRunStatus();
                EventBus.getDefault().post(lpModifyEvent);
                finish();
            } else {
                lpUploadRunData.points.addAll(lpPoints);
                lpUploadRunData.distance = runLength;
                lpUploadRunData.time_e = LpTimeUtil.getDateByFormat("yyyy-MM-dd HH:mm:ss");
                runService.setRunStatus(0);
                runService.initData();
                ModifyMenuEvent lpModifyEvent = new ModifyMenuEvent();
                lpModifyEvent.status = runService.getRunStatus();
                EventBus.getDefault().post(lpModifyEvent);
                Intent intent = new Intent(StartRunActivity.this, EndRunActivity.class);
                intent.putExtra("data", lpUploadRunData);
                startActivityForResult(intent, REQUEST_CODE);
                overridePendingTransition(R.anim.no_anim, R.anim.slide_in_bottom);
            }
        }
    }

    /**
     * Leaves the screen without changing the service status, so a run in progress carries on in
     * RunService; subscribers are told the current status.
     */
    @OnClick({R.id.lpIvBack, R.id.lpTvBack})
    public void onClickBack(View v) {
        ModifyMenuEvent lpModifyEvent = new ModifyMenuEvent();
        lpModifyEvent.status = runService.getRunStatus();
        EventBus.getDefault().post(lpModifyEvent);
        finish();
    }

    @OnClick(R.id.lpIvNext)
    public void onClickNext(View v) {
        startActivity(new Intent(this, SettingRunActivity.class));
    }

    /**
     * Request code 0 is the GPS settings page opened from startRun, which set mLocationManager
     * first. startRun is retried only if GPS is now on; otherwise the screen stays idle.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            finish();
        } else if (requestCode == 0 && mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            startRun();
        }
    }

    /**
     * True until startRun first runs; it gates the automatic countdown in onServiceConnected.
     */
    private boolean isFirst = true;

    /**
     * Same as the back buttons: posts the current status and closes, leaving the service status as
     * it is.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ModifyMenuEvent lpModifyEvent = new ModifyMenuEvent();
        lpModifyEvent.status = runService.getRunStatus();
        EventBus.getDefault().post(lpModifyEvent);
        finish();
    }

    /**
     * Binding callback that completes setup once the service is available and restores the layout
     * matching its status.
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            runService = ((RunService.LocationBinder) service)
                    .getService();
            runService.setNeedSend(true);
            // -1 is moved to 0; status 0 starts location so the idle map follows the user. 1 and 2
            // restore the running layout. 3 restores the paused layout and asks the service to
            // resend its data so the stored track is redrawn.
            if (runService.getRunStatus() == -1) {
                runService.setRunStatus(0);
            } else if (runService.getRunStatus() == 0) {
                runService.startLocation();
            } else if (runService.getRunStatus() == 1) {
                setRunningState();
            } else if (runService.getRunStatus() == 2) {
                setRunningState();
            } else if (runService.getRunStatus() == 3) {
                setPauseRun();
                runService.sendInitData();
            }

            // The countdown is scheduled 500 ms later only on the first connection and only while
            // the status is 0, after any -1 was moved to 0 above.
            if (isFirst && (runService.getRunStatus() != 1 && runService.getRunStatus() != 2 && runService.getRunStatus() != 3)) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        startRun();
                    }
                }, 500);
            }
        }

        // needSend is switched back off and the reference dropped; handlers that call runService
        // need a live binding.
        public void onServiceDisconnected(ComponentName className) {
            if (runService != null) {
                runService.setNeedSend(false);
            }
            runService = null;
        }
    };

    /**
     * The MapView must receive the activity's lifecycle calls; its destroy call is made from
     * clearResources.
     */
    @Override
    protected void onPause() {
        lpMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        lpMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // 关闭，释放资源
        textToSpeech.shutdown();
        clearResources();
        RApplication.isRun = false;
        super.onDestroy();

    }

    /**
     * Saves the last track point as the next start position and shuts down the map and timer.
     * Location is stopped only in status 0, so a running or paused run keeps tracking in the
     * service. Finally it frees the marker icon and unbinds.
     */
    private void clearResources() {
        if (lpPoints != null && lpPoints.size() > 0) {
            Point point = lpPoints.get(lpPoints.size() - 1);
            LPPrefsUtil.getInstance().putString("lat", String.valueOf(point.latitude));
            LPPrefsUtil.getInstance().putString("lng", String.valueOf(point.longitude));
        }
        if (mBaiduMap != null) {
            mBaiduMap.setMyLocationEnabled(false);
        }
        if (lpMapView != null) {
            lpMapView.onDestroy();
        }
        // With the view nulled, any location event delivered afterwards returns early in
        // locationEvent.
        lpMapView = null;


        if (lpCountDown != null) {
            lpCountDown.cancel();
        }
        if (runService != null && runService.getRunStatus() == 0) {
            runService.stopLocation();
        }
        if (startBD != null) {
            startBD.recycle();
        }

        unbindService(mConnection);
    }






    @Override
    public void onInit(int status) {
        // Runs once the speech engine is ready. On success it selects Chinese and shows a toast
        // when that language's data is missing or unsupported; on failure no language is set.
        if(status == TextToSpeech.SUCCESS){
            //设置朗读语言
            int result = textToSpeech.setLanguage(Locale.CHINA);
            if ( result== TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED){
                Toast.makeText(this, "数据丢失或不支持", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 实现播放的接口
     */
    public void talk(String text) {
        //正在朗读时不再播放新的文本
        if (textToSpeech != null && !textToSpeech.isSpeaking()) {
            // A low pitch is applied before each utterance, and QUEUE_FLUSH replaces anything
            // still queued in the engine.
            textToSpeech.setPitch(0.5f);//设置音调，值越大声音越尖(女生)，值越小则变成男声
            textToSpeech.speak(text/*text为传入的文本*/,TextToSpeech.QUEUE_FLUSH, null);
            Log.e("176757567111", text);
            textToSpeech.setSpeechRate(1.1f);

        }
    }

    @Override
    protected void onStop() {
        // Leaving the screen silences speech, but the engine itself is shut down only in
        // onDestroy.
        super.onStop();
        //不管是否正在朗读TTS都被打断
        textToSpeech.stop();
    }
}
