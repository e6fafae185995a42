/*
 * Tracks a run as a bound, sticky Android service. Location fixes from the shared client reach
 * mListener, which moves a status value from -1 to 3 and, while running, stores GPS fixes as a
 * track and sums their distance in kilometres. A one-second Timer adds elapsed time and posts
 * RunTimeEvent snapshots, and a CountDownTimer spends a pause budget while the run is paused. When
 * either one expires and RApplication.isRun is false, the run ends through setRunStatus(0),
 * initData and EndRunActivity. onDestroy restarts the service with its state packed in extras,
 * which onStartCommand then restores.
 */
package com.sytadex.wtrtw.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.service.LocationService;
import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.map.offline.MKOfflineMapListener;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.sytadex.runlibrary.util.LPPrefsUtil;
import com.sytadex.runlibrary.util.LpTimeUtil;
import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.app.RApplication;
import com.sytadex.wtrtw.entity.Point;
import com.sytadex.wtrtw.event.ModifyMenuEvent;
import com.sytadex.wtrtw.event.PauseTimeEvent;
import com.sytadex.wtrtw.event.ResponseLocationEvent;
import com.sytadex.wtrtw.event.RunTimeEvent;
import com.sytadex.wtrtw.event.UploadRunData;
import com.sytadex.wtrtw.module.run.EndRunActivity;
import com.sytadex.wtrtw.module.run.StartRunActivity;
import com.sytadex.wtrtw.util.RunAppUtil;
import com.orhanobut.logger.Logger;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class RunService extends Service implements TextToSpeech.OnInitListener{

    /**
     * Every startForeground call uses this same ID, so each showNotification replaces the
     * notification already shown instead of adding another.
     */
    private static final int NOTIFICATION_ID = 911;
    /**
     * Upper bound in milliseconds for runTime. Once a tick finds runTime above it, the timer stops
     * reporting time and either ends the run or posts a zero pause time.
     */
    private static final int RUN_MAX_TIME = 86399000;

    /*跑步运行状态：[-1为初始未定位，0为定位成功，1为准备运动，2为开始运动，3为暂停运动]*/
    private int currentStatus = -1;
    /**
     * Accepted track points of the current run. They are filled in status 1 and 2, copied into
     * UploadRunData, passed in the restart extras and cleared by initData.
     */
    private ArrayList<Point> points = new ArrayList<>();
    /*准备阶段的定位点，不计入轨迹*/
    private ArrayList<Point> warmUp = new ArrayList<>();
    /**
     * Scratch holder for the most recently built point; it is reassigned for each fix and keeps no
     * lasting state.
     */
    private Point lpPoint = null;

    /**
     * Shared client taken from RApplication in onCreate; this service registers its listener on it
     * there and unregisters it in onDestroy.
     */
    private LocationService locationService;
    /**
     * Reference position for every spacing check: warm-up filtering in status 1, the 5 m rule in
     * status 2 and tracking without recording in status 3. After a restart it is set from the last
     * track point.
     */
    private LatLng last = null;
    /*总跑步耗时*/
    private long runTime = 0;
    /*总跑步距离*/
    private double runLength = 0;
    /**
     * A single instance that is changed and reposted on every tick. Its runStart, runTime,
     * runSpeed and calories fields also fill UploadRunData when a run ends, and initData does not
     * clear them.
     */
    private RunTimeEvent lpRunTimeEvent = new RunTimeEvent();
    /**
     * Reused for every pause countdown tick; a pauseTime of 0 means the pause budget is spent.
     */
    private PauseTimeEvent lpPauseTimeEvent = new PauseTimeEvent();
    /*计时线程*/
    private Timer lpTimer;
    private TimerTask lpTimerTask;
    /*是否开始计时*/
    private boolean isCount = false;
    /*暂停时间*/
    private long pauseTime = 60 * 60 * 1000L;
    /*暂停计数*/
    private CountDownTimer lpPauseCountDown;
    /*是否已暂停*/
    private boolean isPause = false;
    /*是否开始向UI线程推送运动数据*/
    private boolean isNeedSend = false;
    /*离线地图*/
    private MKOfflineMap mOffline = null;

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a new LocationBinder, and each one only hands back this same service
        // instance.
        return new LocationBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.d("onCreate");
        // TextToSpeech starts up asynchronously; onInit sets the language once it reports success.
        textToSpeech = new TextToSpeech(this,this);
        // The location client is shared through the application object rather than created here.
        locationService = RApplication.getInstance().locationService;

        /**
         * 注册监听函数
         */
        locationService.registerListener(mListener);

        // The run option is set before the first start, so even the status -1 lookup gets fixes
        // with it.
        locationService.setLocationOption(locationService.getRunLocationClientOption());
        startLocation();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.d("onStartCommand");
        // Restart path: onDestroy sends an intent with isDestroy true and the run state, and the
        // fields below rebuild that state before initRunStatus resumes the timer or the pause
        // countdown.
        if (intent != null){
            boolean isDestroy = intent.getBooleanExtra("isDestroy",false);
            if (isDestroy){
                currentStatus = intent.getIntExtra("status",0);
                // The points extra must be present when isDestroy is true. last is taken from the
                // final track point, so the next fix is measured from where the track ended.
                points = (ArrayList<Point>) intent.getSerializableExtra("points");
                if (points.size() > 0){
                    Point point = points.get(points.size() - 1);
                    last = new LatLng(point.latitude,point.longitude);
                }
                runTime = intent.getLongExtra("runTime",0);
                runLength = intent.getDoubleExtra("runLength",0);
                isCount = intent.getBooleanExtra("isCount",false);
                pauseTime = intent.getLongExtra("pauseTime",0);
                isPause = intent.getBooleanExtra("isPause",false);
                isNeedSend = intent.getBooleanExtra("isNeedSend",false);
                initRunStatus();
            }
        }
        // Sent sticky on every start command, so a menu subscriber that registers later still
        // receives the current status.
        ModifyMenuEvent lpModifyEvent = new ModifyMenuEvent();
        lpModifyEvent.status = this.currentStatus;
        EventBus.getDefault().postSticky(lpModifyEvent);
        // START_STICKY asks the system to recreate the service after it is killed. The intent is
        // then null, and only the menu event is posted.
        return START_STICKY;
    }

    /**
     * 初始化默认参数
     */
    public void initData(){
        // Returns to status 0 without touching the notification or the location client, so callers
        // that end a run call setRunStatus(0) first to drop the foreground notification. This is
        // the only place where the pause budget is refilled.
        currentStatus = 0;
        points.clear();
        warmUp.clear();
        announcedKm = 0;
        lpPoint = null;
        last = null;
        runTime = 0;
        isCount = false;
        runLength = 0;
        isNeedSend = false;
        pauseTime = 60 * 60 * 1000L;
        isPause = false;
        // Both timers are stopped so that no tick or countdown callback changes the freshly reset
        // fields afterwards.
        stopCountTime();
        if (lpPauseCountDown != null)
            lpPauseCountDown.cancel();
    }
    /**
     * 开始计时
     */
    private void startCountTime(){
        // A new Timer is created on each start because a cancelled Timer cannot be scheduled
        // again. setRunStatus calls this only when isCount was false.
        lpTimer = new Timer();
        lpTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs every second on the Timer's background thread. Time is added only while
                // isCount is true.
                if (isCount){
                    runTime = runTime + 1000;
                }
                if (runTime <= RUN_MAX_TIME){
                    lpRunTimeEvent.runTime = LpTimeUtil.formatTime(runTime,true);
                    lpRunTimeEvent.runSpeed = RunAppUtil.getSpeed(runTime,runLength);
                    if (isNeedSend) {
                        String weight = LPPrefsUtil.getInstance().getString("weight");
                        // Calories equal runLength times weight times 1.036, with 55 used when no
                        // weight is stored. For example, 3 km at weight 60 gives 3 × 60 × 1.036 =
                        // 186.48, shown as "186.5". A stored weight must parse as an integer.
                        if (TextUtils.isEmpty(weight) || weight.equals("null")) {
                            //默认体重
                            lpRunTimeEvent.calories = String.format("%.1f",runLength * 55 * 1.036);

                        } else {
                            lpRunTimeEvent.calories = String.format("%.1f",runLength * Integer.parseInt(weight) * 1.036);
                        }
                        EventBus.getDefault().post(lpRunTimeEvent);
                    }
                } else{
                    // Past the time limit the run is ended here unless RApplication.isRun is true.
                    // This whole branch runs on the timer thread, including initData, which
                    // cancels this very timer.
                    if (!RApplication.isRun){
                        BigDecimal distance = new BigDecimal(runLength);
                        BigDecimal minDistance = new BigDecimal(0.1);
                        // runLength is in kilometres, so a run of at least 0.1 km is handed to
                        // EndRunActivity. A shorter run is discarded and location stops.
                        if(distance.compareTo(minDistance)>=0){
                            UploadRunData lpUploadRunData = new UploadRunData();
                            lpUploadRunData.time_s = lpRunTimeEvent.runStart;
                            lpUploadRunData.time = lpRunTimeEvent.runTime;
                            lpUploadRunData.calories = lpRunTimeEvent.calories;
                            lpUploadRunData.pace_average = lpRunTimeEvent.runSpeed;
                            // The points are copied because initData below clears this same list;
                            // without the copy the upload would lose its track.
                            lpUploadRunData.points = new ArrayList<>(points);
                            lpUploadRunData.distance = runLength;
                            lpUploadRunData.time_e = LpTimeUtil.getDateByFormat("yyyy-MM-dd HH:mm:ss");
                            // setRunStatus(0) drops the foreground notification and initData then
                            // resets every counter, so all UploadRunData fields must be read
                            // before these two calls.
                            setRunStatus(0);
                            initData();
                            Intent intent = new Intent(RunService.this, EndRunActivity.class);
                            intent.putExtra("data",lpUploadRunData);
                            // A Service context has no task of its own, so starting an activity
                            // from it needs FLAG_ACTIVITY_NEW_TASK.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }else{
                            setRunStatus(0);
                            initData();
                            stopLocation();
                        }
                        // Posted after the reset, so subscribers receive status 0.
                        ModifyMenuEvent lpModifyEvent = new ModifyMenuEvent();
                        lpModifyEvent.status = currentStatus;
                        EventBus.getDefault().post(lpModifyEvent);
                    }else{
                        //计时为0状态
                        lpPauseTimeEvent.pauseTime = 0;
                        EventBus.getDefault().post(lpPauseTimeEvent);
                    }
                }
            }
        };
        // The first tick comes after one second and then every second, so runTime advances in
        // steps of 1000 ms.
        lpTimer.schedule(lpTimerTask,1000,1000);
    }

    /**
     * 停止计时
     */
    private void stopCountTime(){
        // Cancels the Timer and its task; the fields keep the cancelled objects until the next
        // startCountTime replaces them.
        if (lpTimer != null)
            lpTimer.cancel();
        if (lpTimerTask != null)
            lpTimerTask.cancel();
    }

    public void setLocationOption(){
        // The status -1 branch of mListener calls this right after stopping location.
        this.locationService.setLocationOption(locationService.getRunLocationClientOption());
    }

    /**
     * 设置是否需要向UI线程发送运动数据
     *
     * @param isNeedSend 是否需要发送
     */
    public void setNeedSend(boolean isNeedSend){
        // Gates the timer's run-data posts and the location events of status 0 to 3. Pause
        // countdown, menu, first-location and end-of-run events are posted regardless of it.
        this.isNeedSend = isNeedSend;
    }
    /**
     * 开始获取定位数据
     */
    public void startLocation(){
        locationService.start();// 定位SDK
    }

    /**
     * 停止获取定位数据
     */
    public void stopLocation(){
        locationService.stop();// 定位SDK
    }


    /**
     * 初始化跑步运动状态
     */
    public void initRunStatus(){
        // Called from the restart path in onStartCommand. Unlike setRunStatus it does not flip
        // isCount or isPause but relies on the restored values, restarting the timer when isCount
        // is true and the pause countdown from the saved remaining pauseTime.
        if (currentStatus == 0){
            hideNotification();
        }else if (currentStatus == 1){
            showNotification();
            if (isCount){
                startCountTime();
            }
        } else if(currentStatus == 2) {
            // Status 2 shows no notification here; the next status 2 fix calls showNotification.
            if (isCount) {
                startCountTime();
            }
        }else if (currentStatus == 3){
            if (isPause){
                // The countdown resumes from the restored remaining budget, with callbacks equal
                // to those built in setRunStatus.
                lpPauseCountDown = new CountDownTimer(pauseTime,1000) {
                    @Override
                    public void onTick(long ms) {
                        pauseTime = ms;
                        lpPauseTimeEvent.pauseTime = pauseTime;
                        EventBus.getDefault().post(lpPauseTimeEvent);
                    }

                    @Override
                    public void onFinish() {
                        lpPauseTimeEvent.pauseTime = 0;
                        if (!RApplication.isRun){
                            BigDecimal distance = new BigDecimal(runLength);
                            BigDecimal minDistance = new BigDecimal(0.1);
                            if (distance.compareTo(minDistance) >=0){
                                UploadRunData lpUploadRunData = new UploadRunData();
                                lpUploadRunData.time_s = lpRunTimeEvent.runStart;
                                lpUploadRunData.time = lpRunTimeEvent.runTime;
                                lpUploadRunData.calories = lpRunTimeEvent.calories;
                                lpUploadRunData.pace_average = lpRunTimeEvent.runSpeed;
                                lpUploadRunData.points = new ArrayList<>(points);
                                lpUploadRunData.distance = runLength;
                                lpUploadRunData.time_e = LpTimeUtil.getDateByFormat("yyyy-MM-dd HH:mm:ss");
                                setRunStatus(0);
                                initData();
                                Intent intent = new Intent(RunService.this, EndRunActivity.class);
                                intent.putExtra("data",lpUploadRunData);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }else{
                                setRunStatus(0);
                                initData();
                                stopLocation();
                            }
                            ModifyMenuEvent lpModifyEvent = new ModifyMenuEvent();
                            lpModifyEvent.status = currentStatus;
                            EventBus.getDefault().post(lpModifyEvent);
                        }else{
                            EventBus.getDefault().post(lpPauseTimeEvent);
                        }
                    }
                };
                lpPauseCountDown.start();
            }
        }
    }

    /**
     * 设置跑步运动状态
     * @param status 跑步状态
     */
    public void setRunStatus(int status){
        // Each status does its own bookkeeping. Status 1 shows the notification and starts the
        // clock, 2 starts the clock and ends a pause, 3 stops the clock and starts the pause
        // countdown, and 0 only drops the foreground notification. The isCount and isPause checks
        // keep a repeated call from starting a second timer or countdown.
        this.currentStatus = status;
        if (currentStatus == 0){
            hideNotification();
        }else if (currentStatus == 1){
            showNotification();
            if (!isCount){
                isCount = true;
                startCountTime();
            }
        } else if(currentStatus == 2) {
            if (!isCount){
                isCount = true;
                startCountTime();
            }
            if (isPause){
                isPause = false;
                lpPauseCountDown.cancel();
            }
        }else if (currentStatus == 3){

            if (isCount){
                isCount = false;
                // Stopping the Timer freezes runTime while the run is paused; a later
                // setRunStatus(2) starts a new one.
                stopCountTime();
            }
            if (!isPause){
                isPause = true;
                // pauseTime holds the remaining budget, because onTick writes the milliseconds
                // left back into it. A second pause therefore continues from what the first one
                // left: for example, 10 minutes paused leaves 50 of the initial 60 minutes for
                // later pauses.
                lpPauseCountDown = new CountDownTimer(pauseTime,1000) {
                    @Override
                    public void onTick(long ms) {
                        pauseTime = ms;
                        lpPauseTimeEvent.pauseTime = pauseTime;
                        EventBus.getDefault().post(lpPauseTimeEvent);
                    }

                    @Override
                    public void onFinish() {
                        // When the budget runs out, the run ends the same way as at the time limit
                        // in startCountTime, with the 0.1 km threshold deciding between
                        // EndRunActivity and a silent reset.
                        lpPauseTimeEvent.pauseTime = 0;
                        if (!RApplication.isRun){
                            BigDecimal distance = new BigDecimal(runLength);
                            BigDecimal minDistance = new BigDecimal(0.1);
                            if (distance.compareTo(minDistance) >=0){
                                UploadRunData lpUploadRunData = new UploadRunData();
                                lpUploadRunData.time_s = lpRunTimeEvent.runStart;
                                lpUploadRunData.time = lpRunTimeEvent.runTime;
                                lpUploadRunData.calories = lpRunTimeEvent.calories;
                                lpUploadRunData.pace_average = lpRunTimeEvent.runSpeed;
                                lpUploadRunData.points = new ArrayList<>(points);
                                lpUploadRunData.distance = runLength;
                                lpUploadRunData.time_e = LpTimeUtil.getDateByFormat("yyyy-MM-dd HH:mm:ss");
                                setRunStatus(0);
                                initData();
                                Intent intent = new Intent(RunService.this, EndRunActivity.class);
                                intent.putExtra("data",lpUploadRunData);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }else{
                                setRunStatus(0);
                                initData();
                                stopLocation();
                            }
                            ModifyMenuEvent lpModifyEvent = new ModifyMenuEvent();
                            lpModifyEvent.status = currentStatus;
                            EventBus.getDefault().post(lpModifyEvent);
                        }else{
                            EventBus.getDefault().post(lpPauseTimeEvent);
                        }
                    }
                };
                lpPauseCountDown.start();
            }
        }
    }

    /**
     * 获取跑步运动状态
     * @return 运动状态
     */
    public int getRunStatus(){
        return currentStatus;
    }


    /**
     * 显示Notification通知状态栏
     */
    private void showNotification() {
        // The notification is rebuilt from scratch on every call from the current lpRunTimeEvent
        // and runLength. The listener calls this on each status 1 and 2 fix, so the notification
        // refreshes with location updates rather than with the timer.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setSmallIcon(R.drawable.allogo);
        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.dark_custom_notification);
        builder.setContent(remoteViews);

        remoteViews.setImageViewResource(R.id.lpTvLauncher, R.mipmap.ic_logobuilder);
        remoteViews.setTextViewText(R.id.lpTvSpeedTitle,getString(R.string.run_speed));
        remoteViews.setTextViewText(R.id.lpTvTimeTitle,getString(R.string.run_time));
        remoteViews.setTextViewText(R.id.lpTvLengthTitle,getString(R.string.run_notification));
        remoteViews.setTextViewText(R.id.lpTvSpeed,lpRunTimeEvent.runSpeed);
        remoteViews.setTextViewText(R.id.lpTvTime,lpRunTimeEvent.runTime);
        remoteViews.setTextViewText(R.id.lpTvLength,String.format("%.2f",runLength) + "KM");

        // Locale.US guarantees a '.' decimal separator, which announceKilometres splits on; for
        // example, 3.476 km becomes "3.48".
        String distanceText =String.format(Locale.US,"%.2f",runLength);
        // The announcement uses time as the previous call built it, since time is rebuilt only
        // below.
        announceKilometres(distanceText,this);
        // String.valueOf turns a runTime that is still null into "null", which the check below
        // skips.
        runTimeText = String.valueOf(lpRunTimeEvent.runTime);
        if (!(runTimeText.equals("") || runTimeText.equals("null"))){
            // Needs at least eight characters with separators at indices 2 and 5. For example,
            // "01:02:03" becomes "01时02分03秒", and the last replace appends at index 8.
            StringBuilder timeBuilder=new StringBuilder(runTimeText);
            timeBuilder=timeBuilder.replace(2,3,"时");
            timeBuilder=timeBuilder.replace(5,6,"分");
            timeBuilder=timeBuilder.replace(8,9,"秒");
            time=timeBuilder.toString();
        }

        Intent intent = new Intent(this,StartRunActivity.class);
        // FLAG_CANCEL_CURRENT replaces any earlier PendingIntent for this intent with request code
        // 0, so a tap always opens StartRunActivity.
        PendingIntent pendingIntent = PendingIntent.getActivity(this,0,intent,PendingIntent.FLAG_CANCEL_CURRENT);
        builder.setContentIntent(pendingIntent);
        Notification notification = builder.build();
        notification.flags |= Notification.FLAG_NO_CLEAR;
        // Calling startForeground with the same ID both keeps the service in the foreground and
        // updates the existing notification.
        startForeground(NOTIFICATION_ID, notification);
    }

    /**
     * 隐藏Notification
     */
    private void hideNotification(){
        // Passing true also removes the notification.
        stopForeground(true);
    }

    /**
     * 下载离线地图
     * @param cityCode
     */
    private void downLoadMap(String cityCode){
        // cityCode must be empty, "null" or an integer string; any other value throws
        // NumberFormatException at the parse below.
        if (TextUtils.isEmpty(cityCode) || "null".equals(cityCode))
            return;
        int code = Integer.parseInt(cityCode);
        // The offline map object is created once and kept until onDestroy; its listener only logs
        // download progress.
        if (mOffline == null){
            mOffline = new MKOfflineMap();
            mOffline.init(new MKOfflineMapListener() {
                @Override
                public void onGetOfflineMapState(int type, int state) {
                    MKOLUpdateElement update = mOffline.getUpdateInfo(state);
                    if (update != null){
                        Logger.d("进度" + update.ratio);
                    }
                }
            });
        }
        // A download starts only when the city ID is missing from the local update list, or when
        // that list itself is null.
        ArrayList<MKOLUpdateElement> localMapList = mOffline.getAllUpdateInfo();
        if (localMapList != null){
            boolean has = false;
            for (MKOLUpdateElement mkolUpdateElement : localMapList) {
                if (mkolUpdateElement.cityID == code){
                    has = true;
                    break;
                }
            }
            if (!has){
                mOffline.start(code);
            }
        } else{
            mOffline.start(code);
        }
    }

    /**
     * 剔除精确度大于25m的定位点，并保证连续的3个点定位精度小于10m
     * @param location 定位
     * @return
     */
    private LatLng getMostAccuracyLocation(BDLocation location){
        // Returns a position only after three fixes in a row, each with a radius of at most 25 m
        // and within 10 m of the fix before it. For example, fixes 4 m and 3 m apart return the
        // third one, while a 15 m jump clears warmUp and makes the new fix the reference. Fixes
        // rejected for their radius leave last and warmUp unchanged.
        LatLng point = null;
        if (location.getRadius() > 25){
            return point;
        }
        point = new LatLng(location.getLatitude(),location.getLongitude());
        if (DistanceUtil.getDistance(last,point) > 10){
            last = point;
            warmUp.clear();
            return null;
        }
        lpPoint = new Point();
        lpPoint.latitude = point.latitude;
        lpPoint.longitude = point.longitude;
        // Each accepted fix also becomes last, so the 10 m test always compares consecutive fixes.
        warmUp.add(lpPoint);
        last = point;
        if (warmUp.size() < 3){
            return null;
        }
        // Cleared after a success, so the next returned point again needs three fresh close fixes.
        warmUp.clear();
        return point;
    }

    /**
     * 根据坐标信息计算与上一点点距离
     */
    public void addDistance(LatLng mLatLng1,LatLng mLatLng2){
        // Uses the spherical law of cosines on a 6371 km sphere, so the added length is in
        // kilometres. For example, two points 0.001° of latitude apart on one meridian give 6371 ×
        // 0.001 × π/180 ≈ 0.111 km. The result is added to runLength, and nothing is returned.
        double EARTH_RADIUS = 6371.0;//earth R=6371km

        double radLat1 = Math.PI /180 * mLatLng1.latitude;
        double radLat2 = Math.PI /180 * mLatLng2.latitude;
        double radLng1 = Math.PI /180 * mLatLng1.longitude;
        double radLng2 = Math.PI /180 * mLatLng2.longitude;

        double distance = EARTH_RADIUS * Math.acos(Math.sin(radLat1) * Math.sin(radLat2)
                + Math.cos(radLat1) * Math.cos(radLat2)
                * Math.cos(radLng2 - radLng1));

        runLength = runLength + distance;
    }

    /*
    *定位监听函数
    */
    private BDLocationListener mListener = new BDLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Each fix is routed by currentStatus, and every branch builds a fresh
            // ResponseLocationEvent carrying the status at the time of arrival.
            if (location != null) {
                ResponseLocationEvent locationEvent = new ResponseLocationEvent();
                locationEvent.runStatus = currentStatus;
                if (currentStatus == -1){
                    // Status -1 waits for a fix that names both a city and a province, and ignores
                    // earlier fixes. That fix is saved to preferences and posted sticky, and it
                    // ends the lookup: location stops, nothing in this branch restarts it, and the
                    // status becomes 0 directly, without setRunStatus.
                    if (!TextUtils.isEmpty(location.getCity()) && !TextUtils.isEmpty(location.getProvince())){
                        locationEvent.city = location.getCity();
                        locationEvent.province = location.getProvince();
                        locationEvent.lpBDLocation = location;
                        LPPrefsUtil.getInstance().putString("location_name",locationEvent.province + locationEvent.city);
                        LPPrefsUtil.getInstance().putString("lat",String.valueOf(location.getLatitude()));
                        LPPrefsUtil.getInstance().putString("lng",String.valueOf(location.getLongitude()));
                        EventBus.getDefault().postSticky(locationEvent);
                        downLoadMap(location.getCityCode());
                        stopLocation();
                        setLocationOption();
                        currentStatus = 0;
                    }
                } else if (currentStatus == 0){
                    // In status 0 the fix is only forwarded when isNeedSend is true; nothing is
                    // recorded.
                    if (isNeedSend){
                        locationEvent.lpBDLocation = location;
                        EventBus.getDefault().post(locationEvent);
                    }
                }else if (currentStatus == 1){
                    // runStart is overwritten on every status 1 fix, so it ends up as the time of
                    // the last fix before the run switches to status 2.
                    lpRunTimeEvent.runStart = LpTimeUtil.getDateByFormat("yyyy-MM-dd HH:mm:ss");
                    showNotification();
                    // Only GPS fixes can supply the first point; other fix types are still posted
                    // below when isNeedSend is true.
                    if (location.getLocType() == BDLocation.TypeGpsLocation) {
                        LatLng gps = getMostAccuracyLocation(location);
                        if (gps != null) {
                            lpPoint = new Point();
                            lpPoint.latitude = gps.latitude;
                            lpPoint.longitude = gps.longitude;
                            lpPoint.time = LpTimeUtil.getDateByFormat("yyyy-MM-dd HH:mm:ss");
                            points.add(lpPoint);
                            last = gps;
                            // The first filtered fix becomes the start of the track and moves the
                            // run to status 2, which starts the clock if it was not running.
                            // runLength is unchanged for this point.
                            setRunStatus(2);
                        }
                    }
                    locationEvent.points = points;
                    locationEvent.lpBDLocation = location;
                    if (isNeedSend){
                        EventBus.getDefault().post(locationEvent);
                    }
                }else if (currentStatus == 2){
                    showNotification();
                    // Status 2 records raw GPS fixes without the warm-up filter; other fix types
                    // only refresh the notification and the posted event.
                    if (location.getLocType() == BDLocation.TypeGpsLocation) {
                        LatLng gps = new LatLng(location.getLatitude(),location.getLongitude());
                        // Only fixes at least 5 m from `last` are stored. Smaller moves are
                        // ignored, so GPS jitter while standing still adds no distance.
                        // `last` is still null when the run was paused and resumed before any fix.
                        if (last == null || DistanceUtil.getDistance(last,gps) >= 5){
                            lpPoint = new Point();
                            lpPoint.latitude = gps.latitude;
                            lpPoint.longitude = gps.longitude;
                            lpPoint.time = LpTimeUtil.getDateByFormat("yyyy-MM-dd HH:mm:ss");
                            points.add(lpPoint);
                            LatLng from = last;
                            last = gps;
                            // The added length runs from the new point back to the last position.
                            // During a pause, `last` keeps moving but no point is stored, so the
                            // way covered while paused is not counted.
                            if (points.size() >= 2)
                                addDistance(last,from);
                            // Called again so the notification shows the new runLength right after
                            // addDistance changes it.
                            showNotification();
                        }
                    }
                    locationEvent.lpBDLocation = location;
                    locationEvent.points = points;
                    locationEvent.runLength = runLength;
                    if (isNeedSend){
                        EventBus.getDefault().post(locationEvent);
                    }
                }else if (currentStatus == 3){
                    // Paused fixes are only forwarded. Only a GPS fix 5 m or more from last moves
                    // last, and no point or distance is stored.
                    if (location.getLocType() == BDLocation.TypeGpsLocation) {
                        LatLng gps = new LatLng(location.getLatitude(),location.getLongitude());
                        if (DistanceUtil.getDistance(last,gps) >= 5){
                            last = gps;
                        }
                    }
                    locationEvent.lpBDLocation = location;
                    locationEvent.points = points;
                    locationEvent.runStatus = 3;
                    locationEvent.runLength = runLength;
                    if (isNeedSend){
                        EventBus.getDefault().post(locationEvent);
                    }
                }
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    };

    /**
     * Lets a client in the same process call this service's public methods directly on the
     * returned instance.
     */
    public class LocationBinder extends Binder {
        // 获取服务实例，通过该实例间接访问服务内提供的方法
        private RunService service = RunService.this;
        public RunService getService(){
            return service;
        }
    }

    private TextToSpeech textToSpeech;

    @Override
    public void onDestroy() {
        // Tears down the listener, location, both timers, speech, the foreground state and the
        // offline map before the service may restart itself below.
        locationService.unregisterListener(mListener); //注销掉监听
        locationService.stop(); //停止定位服务
        if (lpTimer != null)
            lpTimer.cancel();
        if (lpTimerTask != null)
            lpTimerTask.cancel();
        if (lpPauseCountDown != null)
            lpPauseCountDown.cancel();
        textToSpeech.shutdown();
        stopForeground(true);
        if (mOffline != null){
            mOffline.destroy();
        }
        // A run in status 1, 2 or 3 survives destruction: its state goes into extras and
        // startService starts a new instance, whose onStartCommand restores it. warmUp,
        // announcedKm and lpRunTimeEvent are not passed, so they start at their defaults.
        if (currentStatus == 3 || currentStatus == 1 || currentStatus == 2){
            Intent intent = new Intent(this,RunService.class);
            intent.putExtra("isDestroy",true);
            intent.putExtra("status",currentStatus);
            // ArrayList is Serializable, so the list goes in as a Serializable extra, which
            // onStartCommand casts back.
            intent.putExtra("points",points);
            intent.putExtra("runTime",runTime);
            intent.putExtra("runLength",runLength);
            intent.putExtra("isCount",isCount);
            intent.putExtra("pauseTime",pauseTime);
            intent.putExtra("isPause",isPause);
            intent.putExtra("isNeedSend",isNeedSend);
            startService(intent);
        }
        Logger.d("onDestroy");
        super.onDestroy();
    }


    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            // Speech uses Chinese. Missing or unsupported language data only shows a toast.
            int result = textToSpeech.setLanguage(Locale.CHINA);
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Toast.makeText(this, "数据丢失或不支持", Toast.LENGTH_SHORT).show();
            }
        }
    }
    public void talk(String text){
        // A new message is dropped while speech is still playing, instead of QUEUE_FLUSH cutting
        // off the current one. Pitch is set before speak and the rate after it, so the rate change
        // applies to later calls.
        if (textToSpeech != null&& !textToSpeech.isSpeaking()){
            textToSpeech.setPitch(0.5f);
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
            Log.e("176757567111",text);
            textToSpeech.setSpeechRate(1.1f);
        }
    }

    /**
     * Reset to 0 by initData, and only raised after a kilometre is spoken.
     */
    int announcedKm=0;
    String runTimeText;
    Date date;
    /**
     * Spoken form of the run time built in showNotification; it stays null until
     * lpRunTimeEvent.runTime has been set once.
     */
    String time;
    RunService mContext;

    public void announceKilometres(String message,Context context){
        // context must be a RunService, or this cast throws ClassCastException.
        mContext = (RunService) context;
        // The text must start with digits before any '.', as the Locale.US format in
        // showNotification produces; for example, "3.48" gives 3.
        int wholeKm=Integer.parseInt(message.split("\\.")[0]);
        Log.e("opioiouoi", String.valueOf(wholeKm));

        // announcedKm counts announcements made so far. It rises by one per call, so each whole
        // kilometre is spoken once.
        if(wholeKm>announcedKm){
            Log.e("flag446541654", String.valueOf(announcedKm));
            // With announcedKm at 2 and wholeKm at 3, this speaks 3 km with the time text and then
            // raises announcedKm to 3.
            talk("您已经跑了" + wholeKm + "公里,总计用时"+time+"继续加油哦");
            announcedKm++;
            Log.e("456464645", String.valueOf(announcedKm));
        }
    }

    /**
     * Posts one snapshot of clock, pace, calories, track and distance regardless of isNeedSend, so
     * a subscriber gets current values without waiting for the next tick or fix. Without a stored
     * weight the calories are "0" here, whereas the timer uses the weight 55.
     */
    public void sendInitData() {
        lpRunTimeEvent.runTime = LpTimeUtil.formatTime(runTime,true);
        lpRunTimeEvent.runSpeed = RunAppUtil.getSpeed(runTime,runLength);
        String weight = LPPrefsUtil.getInstance().getString("weight");
        if (TextUtils.isEmpty(weight) || weight.equals("null")) {
            lpRunTimeEvent.calories = "0";
        } else {
            lpRunTimeEvent.calories = String.format("%.1f",runLength * Integer.parseInt(weight) * 1.036);
        }
        EventBus.getDefault().post(lpRunTimeEvent);
        ResponseLocationEvent locationEvent = new ResponseLocationEvent();
        locationEvent.runStatus = currentStatus;
        locationEvent.points = points;
        locationEvent.runStatus = 3;
        locationEvent.runLength = runLength;
        EventBus.getDefault().post(locationEvent);
    }
}
