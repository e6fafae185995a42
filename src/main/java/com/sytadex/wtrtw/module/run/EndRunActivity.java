/*
 * Shows the summary of a finished run passed in through the intent, draws its route on a Baidu
 * map, and lets the user either discard the run or upload it. initLogic reads the UploadRunData
 * extra, fills the stat labels, places start and end markers and the route polyline, and derives
 * an average speed. The isSend flag ties the two buttons together. Before a successful upload,
 * both back actions ask for confirmation and the upload button posts the run. Afterwards, back
 * finishes directly and the same button opens ReleaseTalkActivity with the server-updated data.
 */
package com.sytadex.wtrtw.module.run;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.sytadex.runlibrary.util.LPPrefsUtil;
import com.sytadex.runlibrary.util.LpTextUtil;
import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.base.BaseRunActivity;
import com.sytadex.wtrtw.entity.base.RunException;
import com.sytadex.wtrtw.event.UpdatePhotoEvent;
import com.sytadex.wtrtw.event.UploadRunData;
import com.sytadex.wtrtw.network.DialogCallback;
import com.sytadex.wtrtw.util.RunAppUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.exception.StorageException;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class EndRunActivity extends BaseRunActivity {
    @BindView(R.id.lpTvBack)
    TextView lpTvBack;
    @BindView(R.id.lpTvToolBarTitle)
    TextView lpTvToolBarTitle;
    @BindView(R.id.lpEndMapView)
    MapView lpEndMapView;
    @BindView(R.id.lpTvUpload)
    TextView lpTvUpload;
    @BindView(R.id.lpTvLength)
    TextView lpTvLength;
    @BindView(R.id.lpTvSpeed)
    TextView lpTvSpeed;
    @BindView(R.id.lpTvTime)
    TextView lpTvTime;
    @BindView(R.id.lpTvFee)
    TextView lpTvFee;
    @BindView(R.id.lpTvSpeedTitle)
    TextView lpTvSpeedTitle;
    @BindView(R.id.lpTvTimeTitle)
    TextView lpTvTimeTitle;
    @BindView(R.id.lpTvFeeTitle)
    TextView lpTvFeeTitle;
    /**
     * Confirmation dialog built on first use and shared by onClickNoSave and onBackPressed, so
     * both paths show the same single instance.
     */
    AlertView mAlertView;
    BaiduMap mBaiduMap;
    /**
     * Marker icons are loaded when the activity object is constructed and recycled in onDestroy.
     */
    BitmapDescriptor startBD = BitmapDescriptorFactory.fromResource(R.mipmap.ic_run_start);
    BitmapDescriptor endBD = BitmapDescriptorFactory.fromResource(R.mipmap.ic_run_end);
    /**
     * Run data received as the "data" extra; a successful upload overwrites some of its fields
     * before it is forwarded to ReleaseTalkActivity.
     */
    private UploadRunData lpUploadRunData;
    /**
     * Becomes true only after the server answers an upload with rt_code "0"; it switches both
     * buttons from the save flow to the post-upload flow.
     */
    boolean isSend = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_end_run;
    }

    @Override
    public void setLangView() {
        lpTvBack.setText(R.string.no_save);
        lpTvToolBarTitle.setText(R.string.run_end_title);
        lpTvUpload.setText(R.string.run_upload);
        lpTvSpeedTitle.setText(R.string.run_speed);
        lpTvTimeTitle.setText(R.string.run_time);
        lpTvFeeTitle.setText(R.string.run_fee);
    }

    @OnClick(R.id.lpTvBack)
    public void onClickNoSave() {
        // Unsent data is discarded only after the user confirms; once sent, leaving needs no
        // confirmation.
        if (!isSend) {
            if (mAlertView == null) {
                mAlertView = new AlertView("", getString(R.string.decide_not_save_data), getString(R.string.cancel),
                        new String[]{getString(R.string.confirm)}, null, this, AlertView.Style.Alert,
                        new OnItemClickListener() {
                            public void onItemClick(Object o, int position) {
                                // Position 0 is the single entry of the others array, the confirm
                                // label, so only confirming ends the activity with RESULT_OK.
                                if (position == 0) {
                                   setResult(RESULT_OK);
                                    finish();
                                }
                            }
                        }).setCancelable(true);
            }
            // Avoids showing the dialog again when the label is pressed while it is already open.
            if (!mAlertView.isShowing()) {
                mAlertView.show();
            }
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }


    @Override
    protected void initLogic() {
        // Requires an UploadRunData under "data" with at least one point and a time of three
        // colon-separated integers; a missing extra or an empty point list throws further down.
        lpUploadRunData = (UploadRunData) getIntent().getSerializableExtra("data");
        // Two decimals plus a unit, e.g. distance 3.456 gives "3.46KM"; the last two characters,
        // the unit, are the range passed to setTextSize together with the 0.5 factor.
        String text = String.format("%.2f", lpUploadRunData.distance) + "KM";
        lpTvLength.setText(LpTextUtil.setTextSize(this, text, 0.5f, text.length() - 2, text.length()));
        lpTvTime.setText(lpUploadRunData.time);
        lpTvSpeed.setText(lpUploadRunData.pace_average);
        text = lpUploadRunData.calories + getString(R.string.cal);
        // The range passed here is the final three characters of the calories text.
        lpTvFee.setText(LpTextUtil.setTextSize(this, text, 0.5f, text.length() - 3, text.length()));
        lpEndMapView.showScaleControl(false);
        lpEndMapView.showZoomControls(false);
        mBaiduMap = lpEndMapView.getMap();
        // Zoom is chosen from the run distance by RunAppUtil; centring follows as a separate
        // animated update once this status is set.
        MapStatus mMapStatus = new MapStatus.Builder()
                .zoom(RunAppUtil.getZoom(lpUploadRunData.distance))
                .build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        mBaiduMap.setMapStatus(mMapStatusUpdate);
        // The last recorded point serves as the shown location, the camera centre and the end
        // marker, while the first point becomes the start marker.
        LatLng ll = new LatLng(
                lpUploadRunData.points.get(lpUploadRunData.points.size() - 1).latitude,
                lpUploadRunData.points.get(lpUploadRunData.points.size() - 1).longitude);
        // The direction is a fixed 100, not taken from the run data.
        MyLocationData locData = new MyLocationData.Builder()
                .direction(100)
                .latitude(ll.latitude)
                .longitude(ll.longitude)
                .build();
        mBaiduMap.setMyLocationData(locData);
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(ll);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        MarkerOptions oStart = new MarkerOptions();
        oStart.position(new LatLng(
                lpUploadRunData.points.get(0).latitude,
                lpUploadRunData.points.get(0).longitude));
        oStart.icon(startBD);
        mBaiduMap.addOverlay(oStart);
        MarkerOptions oEnd = new MarkerOptions();
        oEnd.position(new LatLng(
                lpUploadRunData.points.get(lpUploadRunData.points.size() - 1).latitude,
                lpUploadRunData.points.get(lpUploadRunData.points.size() - 1).longitude));
        oEnd.icon(endBD);
        mBaiduMap.addOverlay(oEnd);
        // The route is drawn from getLatLngs as a line of width 10 in ARGB 0xAAFF0000, a
        // semi-transparent red.
        OverlayOptions ooPolyline = new PolylineOptions().width(10)
                .color(0xAAFF0000).points(lpUploadRunData.getLatLngs());
        mBaiduMap.addOverlay(ooPolyline);
        // time is "h:m:s"; convert to hours for the average speed
        String[] timeArray = lpUploadRunData.time.split(":");
        // Hours as a fraction, e.g. "1:30:36" gives 1 + 0.5 + 0.01 = 1.51 h, and with 7.55 km the
        // average stored below is "5.0" km/h; fewer than three parts or a non-integer part throws.
        double time = Integer.parseInt(timeArray[0]) + (Integer.parseInt(timeArray[1]) / 60.0) + (Integer.parseInt(timeArray[2]) / 3600.0);
        // Computed from the local time before any upload; the upload response later replaces
        // distance and time but leaves this value unchanged. A zero time gives "Infinity", or
        // "NaN" when the distance is also zero.
        lpUploadRunData.average = String.valueOf(lpUploadRunData.distance / time);
    }

    @OnClick(R.id.lpTvUpload)
    public void onClickUpload() {
        // Before upload this posts the run; after a successful upload the same button forwards the
        // data to the talk screen instead.
        if (!isSend){
            // Sends the user id from preferences, the mode, the point list serialized by
            // getRequest, and the calories; the response body is handled as a JSONObject.
            OkGo.<JSONObject>post("https://api.sample.example/Interface/run/run_start_my.php")
                    .tag(this)
                    .params("uid", LPPrefsUtil.getInstance().getString("uid"))
                    .params("mode", lpUploadRunData.mode)
                    .params("points", lpUploadRunData.getRequest())
                    .params("calories", lpUploadRunData.calories)
                    .execute(new DialogCallback<JSONObject>(this, false) {
                        @Override
                        public void onSuccess(Response<JSONObject> response) {
                            JSONObject jsonObject = response.body();
                            try {
                                String rt_code = jsonObject.getString("rt_code");
                                // Any rt_code other than "0" shows the server's msg and leaves
                                // isSend false, so the button keeps uploading on the next tap.
                                if ("0".equals(rt_code)) {
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    // The server's run_id, distance, pace and time replace the
                                    // local values that ReleaseTalkActivity will receive.
                                    lpUploadRunData.run_id = data.getString("run_id");
                                    lpUploadRunData.distance = Double.parseDouble(data.getString("distance"));
                                    lpUploadRunData.pace_average = data.getString("pace_average");
                                    lpUploadRunData.time = data.getString("time");
                                    // Subscribers on the default EventBus are notified once the
                                    // server has accepted the run.
                                    EventBus.getDefault().post(new UpdatePhotoEvent());
                                    lpTvUpload.setText(R.string.send_talk);
                                    lpTvUpload.setBackground(getResources().getDrawable(R.drawable.bg_btn));
                                    lpTvBack.setText(R.string.back);
                                    isSend = true;
                                } else {
                                    showToast(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onError(Response<JSONObject> response) {
                            handleError(response);
                        }
                    });
        }else{
            // Hands the updated run to ReleaseTalkActivity under the same "data" key, then closes
            // this screen with RESULT_OK.
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", lpUploadRunData);
            Intent intent = new Intent(this, ReleaseTalkActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
            setResult(RESULT_OK);
            finish();
        }

    }

    /**
     * Maps a failed request to feedback: DNS and connection failures and timeouts show toasts, a
     * RunException shows its own msg, HTTP, storage and IllegalStateException errors are only
     * logged, and any other type gets nothing beyond the printed stack trace.
     */
    protected void handleError(Response response) {
        Throwable exception = response.getException();
        // A null exception passes through every branch untouched, since instanceof is false for
        // null.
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
            showToast(((RunException)exception).msg);
        } else if (exception instanceof IllegalStateException) {
            String msg = exception.getMessage();
            Logger.e("lisper", msg);
        }
    }

    @Override
    public void onBackPressed() {
        // Same flow as onClickNoSave, so the system back key and the on-screen back label behave
        // alike and share one dialog.
        if (!isSend) {
            if (mAlertView == null) {
                mAlertView = new AlertView("", getString(R.string.decide_not_save_data), getString(R.string.cancel),
                        new String[]{getString(R.string.confirm)}, null, this, AlertView.Style.Alert,
                        new OnItemClickListener() {
                            public void onItemClick(Object o, int position) {
                                if (position == 0) {
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            }
                        }).setCancelable(true);
            }
            if (!mAlertView.isShowing()) {
                mAlertView.show();
            }
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onPause() {
        // Pause and resume are forwarded to the map view so it follows the activity's state.
        lpEndMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        lpEndMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // 退出时销毁定位
        mBaiduMap.setMyLocationEnabled(false);
        // The map view is destroyed and released before the marker icons it displayed are
        // recycled, and only then does the base class tear down.
        lpEndMapView.onDestroy();
        lpEndMapView = null;
        if (startBD != null)
            startBD.recycle();
        if (endBD != null)
            endBD.recycle();
        super.onDestroy();
    }
}
