/*
 * Lets the user write and post a talk, optionally with one photo and, when the arguments carry a
 * run record, with that run's figures attached. managerArguments reads the run record, which
 * initLogic uses to fill the run summary and which release uses to pick the endpoint and the extra
 * fields. The camera icon opens a bottom sheet whose buttons start a TakePhoto capture or album
 * pick, and takeSuccess stores the picked file in mAbsolutePath and previews it. The TakePhoto
 * helper is created lazily and is handed the fragment's create, save-state, activity-result and
 * permission callbacks so it can follow a photo request across leaving the screen. A successful
 * post broadcasts UpdateTalkListEvent and closes the screen.
 */
package com.sytadex.wtrtw.module.msg;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.sytadex.runlibrary.util.LPPrefsUtil;
import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.base.RunBaseFragment;
import com.sytadex.wtrtw.event.UpdateTalkListEvent;
import com.sytadex.wtrtw.event.UploadRunData;
import com.sytadex.wtrtw.network.DialogCallback;
import com.sytadex.wtrtw.util.TakePhotoUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.io.File;

import me.shaohui.bottomdialog.BottomDialog;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ReleaseTalkFragment extends RunBaseFragment implements TakePhoto.TakeResultListener, InvokeListener {

    @BindView(R.id.lpIvBack)
    ImageView lpIvBack;
    @BindView(R.id.moEtTalk)
    EditText moEtTalk;
    @BindView(R.id.moIvCamera)
    ImageView moIvCamera;
    @BindView(R.id.moIvClose)
    ImageView moIvClose;
    @BindView(R.id.loLlRun)
    LinearLayout loLlRun;
    @BindView(R.id.loTvKm)
    TextView loTvKm;
    @BindView(R.id.loTvDuration)
    TextView loTvDuration;
    /**
     * Run record from the "data" argument; null means a plain talk with no run summary and no run
     * fields in the request.
     */
    private UploadRunData lpUploadRunData;
    private BottomDialog lpBottomDialog;
    private TakePhoto takePhoto;
    /**
     * Photo call held back while a permission request is pending, so onRequestPermissionsResult
     * can hand it back to TakePhoto.
     */
    private InvokeParam invokeParam;
    /**
     * Absolute path of the attached photo; null or empty means no photo, and both the close button
     * and release test it this way.
     */
    public String mAbsolutePath;

    public static ReleaseTalkFragment newInstance(Bundle bundle) {
        ReleaseTalkFragment fragment = new ReleaseTalkFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override protected void managerArguments() {
        Bundle lpBundle = getArguments();
        if (lpBundle != null) {
            // A missing key or a non-run value leaves this null, which is the plain-talk case.
            lpUploadRunData = (UploadRunData) lpBundle.getSerializable("data");
        }
    }

    @Override protected void initLogic() {
        if (lpUploadRunData != null) {
            loLlRun.setVisibility(View.VISIBLE);
            // Rounds to two decimals in the default locale, e.g. a distance of 5.0 gives "5.00"
            // and 3.456 gives "3.46".
            String distance = String.format("%.2f", lpUploadRunData.distance);
            loTvKm.setText(getString(R.string.ran) + distance + getString(R.string.talk_pace) + lpUploadRunData.pace_average);
            loTvDuration.setText(getString(R.string.used_time) + lpUploadRunData.time);
        }
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        // Gives the helper the saved bundle before the fragment restores itself, so state it wrote
        // in onSaveInstanceState comes back.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }


    @Override protected int getLayoutId() { return R.layout.fragment_send_talk; }

    @OnClick({R.id.lpIvBack, R.id.moTvRelease, R.id.moIvCamera, R.id.moIvClose}) public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lpIvBack: _mActivity.onBackPressed(); break;
            case R.id.moTvRelease:
                release();
                break;
            case R.id.moIvCamera:
                // The sheet is built once and kept; later taps dismiss any showing copy and show
                // the same instance again.
                if (lpBottomDialog != null) lpBottomDialog.dismiss();
                if (lpBottomDialog == null) {
                    lpBottomDialog = BottomDialog.create(getChildFragmentManager()).setViewListener(new BottomDialog.ViewListener() {
                        @Override public void bindView(View v) {
                            // Runs when the sheet inflates its layout, wiring the title and the
                            // camera, album and cancel buttons.
                            handCameraView(v);
                        }
                    }).setLayoutRes(R.layout.dialog_camera).setDimAmount(0.5f).setTag("BottomDialog");
                }
                lpBottomDialog.show();
                break;
            case R.id.moIvClose:
                // Acts only while a photo is attached: restores the placeholder icon, hides the
                // close button and clears the path so release sends no picture.
                if (!TextUtils.isEmpty(mAbsolutePath)) {
                    moIvCamera.setImageResource(R.mipmap.ic_release_talk);
                    moIvClose.setVisibility(View.GONE);
                    mAbsolutePath = null;
                }
                break;
        }
    }

    private void release() {
        String url;
        // A talk attached to a run goes to its own endpoint
        if (lpUploadRunData != null) {
            url = "https://api.talkapp.example/Interface/topic/topic_run.php";
        } else {
            url = "https://api.talkapp.example/Interface/topic/topic_insert.php";
        }
        // Trimmed first, so input of only spaces counts as empty and gives the toast with no
        // request sent.
        String lsContent = this.moEtTalk.getText().toString().trim();
        if (TextUtils.isEmpty(lsContent)) {
            showToast(R.string.input_content);
        } else {
            HttpParams params = new HttpParams();
            // User id and place name come from stored preferences, not from this screen.
            params.put("uid", LPPrefsUtil.getInstance().getString("uid"));
            params.put("content", lsContent);
            params.put("points", LPPrefsUtil.getInstance().getString("location_name"));
            if (!TextUtils.isEmpty(mAbsolutePath)) {
                // The picture goes as a file part, only when one is attached.
                params.put("pic", new File(mAbsolutePath));
            }
            if (lpUploadRunData != null) {
                params.put("run_id", lpUploadRunData.run_id);
                params.put("distance", lpUploadRunData.distance);
                params.put("run_time", lpUploadRunData.time);
                params.put("calories", lpUploadRunData.calories);
                // Pace marks (' and '') are turned into a dash-separated value
                params.put("pace_average", lpUploadRunData.pace_average.replaceAll("''", "").replaceAll("'","-"));
            }
            // Tagged with this fragment so pending requests can be cancelled by that tag.
            OkGo.<JSONObject>post(url)
                    .tag(this)
                    .params(params)
                    .execute(new DialogCallback<JSONObject>(_mActivity, false) {
                        @Override
                        public void onSuccess(Response<JSONObject> response) {
                            JSONObject jsonObject = response.body();
                            String rt_code = null;
                            try {
                                // A missing "rt_code" or "msg" key throws JSONException, which is
                                // reported through handleError like a network failure.
                                rt_code = jsonObject.getString("rt_code");
                                // Only "0" counts as success; any other code shows the server's
                                // message and keeps the screen open.
                                if ("0".equals(rt_code)) {
                                    // Other screens subscribed to this event can reload their talk
                                    // lists before this one goes back.
                                    EventBus.getDefault().post(new UpdateTalkListEvent());
                                    _mActivity.onBackPressed();
                                } else {
                                    String msg = jsonObject.getString("msg");
                                    showToast(msg);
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
    }

    /**
     * Each button dismisses the sheet first; camera passes true and album passes false to
     * TakePhotoUtil.
     */
    private void handCameraView(View view) {
        TextView lpTvTitle = view.findViewById(R.id.lpTvTitle);
        lpTvTitle.setText(R.string.sign_dialog_title);

        TextView lpTvCamera = view.findViewById(R.id.lpTvCamera);
        lpTvCamera.setText(R.string.camera);

        TextView lpTvAlbum = view.findViewById(R.id.lpTvAlbum);
        lpTvAlbum.setText(R.string.album);

        TextView lpTvCancel = view.findViewById(R.id.lpTvCancel);
        lpTvCancel.setText(R.string.cancel);

        lpTvCamera.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                lpBottomDialog.dismiss();
                TakePhotoUtil.takeOrPickPhoto(getTakePhoto(), true);
            }
        });
        lpTvAlbum.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                lpBottomDialog.dismiss();
                TakePhotoUtil.takeOrPickPhoto(getTakePhoto(), false);
            }
        });
        lpTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                lpBottomDialog.dismiss();
            }
        });
    }

    /**
     * Wraps TakePhotoImpl in a proxy bound to this fragment, so the helper's calls pass through
     * invoke for a permission check before they run.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * Uses the compressed path of the first returned image only; later images in the result are
     * ignored.
     */
    @Override public void takeSuccess(TResult result) {
        File file = new File(result.getImages().get(0).getCompressPath());
        mAbsolutePath = file.getAbsolutePath();
        // Posts the preview to the UI thread so the views are touched on the main thread whatever
        // thread delivers the result.
        _mActivity.runOnUiThread(new Runnable() {
            @Override public void run() {
                // Decodes the whole file into a bitmap for the camera icon, and the close button
                // appears so the photo can be removed.
                moIvCamera.setImageBitmap(BitmapFactory.decodeFile(mAbsolutePath));
                moIvClose.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override public void takeFail(TResult result, String msg) {

    }

    @Override public void takeCancel() {

    }

    @Override public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // WAIT means a permission request is now pending; the call is kept so it can run once the
        // user answers.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    /**
     * The user's answer goes back to the photo helper, which then makes the kept call.
     */
    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Maps the grant results to a permission type, which handlePermissionsResult pairs with
        // the call kept by invoke.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(_mActivity, type, invokeParam, this);
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Lets TakePhoto read the camera or album result, after which it calls takeSuccess,
        // takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
