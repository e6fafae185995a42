/*
 * Presents a form for uploading a race result: name, phone, email and one photo. Tapping the image
 * opens a bottom dialog that offers camera or album through a TakePhoto instance. takeSuccess
 * stores the chosen file and previews it with Glide. The submit button validates the three fields,
 * posts them together with the file as multipart data, and on a "0" code posts an event that opens
 * GameMainFragment. Lifecycle callbacks are forwarded to TakePhoto. Permission checks pass through
 * invoke, which keeps a pending request in invokeParam until onRequestPermissionsResult hands it
 * back to PermissionManager.
 */
package com.sytadex.wtrtw.module.friend;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.sytadex.runlibrary.util.LPPrefsUtil;
import com.sytadex.runlibrary.util.LPRegUtil;
import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.base.RunBaseFragment;
import com.sytadex.wtrtw.event.StartFragmentEvent;
import com.sytadex.wtrtw.network.DialogCallback;
import com.sytadex.wtrtw.util.TakePhotoUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.shaohui.bottomdialog.BottomDialog;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts both as the result listener and as the permission InvokeListener for the same TakePhoto
 * instance.
 */
public class GamePhotoFragment extends RunBaseFragment implements TakePhoto.TakeResultListener, InvokeListener {

    @BindView(R.id.lpIvBack)
    ImageView lpIvBack;
    @BindView(R.id.lpTvToolBarTitle)
    TextView lpTvToolBarTitle;
    @BindView(R.id.edit_photo_feed_name)
    EditText editPhotoFeedName;
    @BindView(R.id.edit_photo_feed_tel)
    EditText editPhotoFeedTel;
    @BindView(R.id.edit_photo_feed_email)
    EditText editPhotoFeedEmail;
    @BindView(R.id.edit_photo_feed_image)
    ImageView editPhotoFeedImage;
    @BindView(R.id.edit_photo_feed_los)
    Button editPhotoFeedLos;
    Unbinder unbinder;
    /**
     * Created on the first image tap and reused on later taps.
     */
    private BottomDialog lpBottomDialog;

    public static GamePhotoFragment newInstance(Bundle args) {
        GamePhotoFragment fragment = new GamePhotoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragmnet_photoscore;
    }

    /**
     * Created lazily by getTakePhoto; every caller must go through that method rather than read
     * this field directly.
     */
    private TakePhoto takePhoto;
    /**
     * Holds a photo request whose permission check returned WAIT, so it can be resumed once the
     * user answers the permission prompt.
     */
    private InvokeParam invokeParam;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Forwards the saved state so TakePhoto can restore any capture that was in progress when
        // the fragment was recreated.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The camera or album result reaches TakePhoto here, and TakePhoto then reports back
        // through takeSuccess, takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Turns the raw grant results into a permission type, then lets PermissionManager act on
        // the stored invokeParam with this fragment as the listener.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(getActivity(), type, invokeParam, this);
    }

    @Override
    public void setLangView() {
        // Overrides the toolbar title with a fixed string.
        lpTvToolBarTitle.setText("上传成绩");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.lpIvBack)
    public void onLpIvBackClicked() {
        // Delegates to the hosting activity's back handling.
        _mActivity.onBackPressed();
    }

    @OnClick(R.id.lpTvToolBarTitle)
    public void onLpTvToolBarTitleClicked() {
    }

    @OnClick(R.id.edit_photo_feed_name)
    public void onEditPhotoFeedNameClicked() {
    }

    @OnClick(R.id.edit_photo_feed_tel)
    public void onEditPhotoFeedTelClicked() {
    }

    @OnClick(R.id.edit_photo_feed_email)
    public void onEditPhotoFeedEmailClicked() {
    }

    @OnClick(R.id.edit_photo_feed_image)
    public void onEditPhotoFeedImageClicked() {
        // An existing dialog is dismissed before being shown again. It is built only when still
        // null, so its layout, dim amount and tag are set a single time.
        if (lpBottomDialog != null) {
            lpBottomDialog.dismiss();
        }
        if (lpBottomDialog == null) {
            lpBottomDialog = BottomDialog.create(getChildFragmentManager())
                    .setViewListener(new BottomDialog.ViewListener() {
                        @Override
                        public void bindView(View v) {
                            // Wires the buttons of the dialog_camera layout each time the dialog
                            // binds its view.
                            handCameraView(v);
                        }
                    })
                    .setLayoutRes(R.layout.dialog_camera)
                    .setDimAmount(0.5f)
                    .setTag("BottomDialog");
        }
        lpBottomDialog.show();
    }

    @OnClick(R.id.edit_photo_feed_los)
    public void onEditPhotoFeedLosClicked() {

        // Input is trimmed, so a field that holds only spaces counts as empty.
        String name = editPhotoFeedName.getText().toString().trim();
        String tel = editPhotoFeedTel.getText().toString().trim();
        String email = editPhotoFeedEmail.getText().toString().trim();


        // An empty field ends the submit silently, with no toast; only an invalid phone or email
        // gives feedback.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(tel) || TextUtils.isEmpty(email)) {
            return;
        }
        if (!LPRegUtil.isMobileVallid(tel)) {
            showToast(R.string.warn_code);
            return;
        }
        if (!LPRegUtil.isEmailVallid(email)) {
            showToast(R.string.warn_email);
            return;
        }

        // Sends the text fields and the picked file as one multipart request, tagged with this
        // fragment.
        OkGo.<JSONObject>post("https://api.sportsapp.example/Myrun/grade/file_upload.php")
                .tag(this)
                .params("name", name)
                .params("phonenumber", tel)
                .params("email", email)
                .addFileParams("file", files)
                .execute(new DialogCallback<JSONObject>(_mActivity, true, true) {
                    @Override
                    public void onSuccess(Response<JSONObject> response) {
                        JSONObject jsonObject = response.body();
                        Log.e("name", LPPrefsUtil.getInstance().getString("card"));
                        Log.e("phonenumber", tel);
                        Log.e("email", email);
                        Log.e("files", String.valueOf(files));
                        Log.e("gameput", response.body().toString());

                        try {
                            // Success is read from the key re_code; a missing key throws into the
                            // catch, where no toast is shown.
                            String rt_code = jsonObject.getString("re_code");
                            Log.e("retcodeada", String.valueOf(rt_code));
                            if ("0".equals(rt_code)) {

                                showToast("资料上传成功,审核通过后客服会联系您");
                                Log.e("jgyjyfjhfhg", "jgvfhfghfh");

                                // Navigation is requested through the event bus rather than done
                                // here; GameMainFragment is created with null arguments.
                                EventBus.getDefault().post(new StartFragmentEvent(GameMainFragment.newInstance(null)));

                            } else {
                                showToast("资料上传失败，请重新上传");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Sets the dialog texts from resources and makes each button dismiss the dialog before acting.
     * The flag passed to takeOrPickPhoto selects camera (true) or album (false), as wired here.
     */
    private void handCameraView(View view) {
        TextView titleView = view.findViewById(R.id.lpTvTitle);
        titleView.setText(R.string.sign_dialog_title);
        TextView takeCamera = view.findViewById(R.id.lpTvCamera);
        takeCamera.setText(R.string.camera);
        TextView takeGallery = view.findViewById(R.id.lpTvAlbum);
        takeGallery.setText(R.string.album);
        TextView cancel = view.findViewById(R.id.lpTvCancel);
        cancel.setText(R.string.cancel);
        takeCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lpBottomDialog.dismiss();
                TakePhotoUtil.takeOrPickPhoto(getTakePhoto(), true);
            }
        });
        takeGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lpBottomDialog.dismiss();
                TakePhotoUtil.takeOrPickPhoto(getTakePhoto(), false);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lpBottomDialog.dismiss();
            }
        });

    }

    /**
     * Replaced with a new one-element list on each successful pick, so only the most recent photo
     * is sent.
     */
    List<File> files;

    @Override
    public void takeSuccess(TResult result) {
        // Only the first returned image is used, and only its compressed path.
        File file = new File(result.getImages().get(0).getCompressPath());

        mAbsolutePath = file.getAbsolutePath();
        // The list and the Glide load are set on the UI thread, since the image view may be
        // touched only from that thread.
        _mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                files = new ArrayList<>();
                files.add(file);
                Glide.with(_mActivity.getApplicationContext())
                        .load(file)
                        .into(editPhotoFeedImage);
            }
        });
    }


    /**
     * Absolute path of the most recent photo, written in takeSuccess.
     */
    public String mAbsolutePath;

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // WAIT means a permission request is now pending, so the call is kept in invokeParam until
        // onRequestPermissionsResult resumes it.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    /**
     * Wraps a TakePhotoImpl in a proxy from TakePhotoInvocationHandler, which routes each
     * TakePhoto call through invoke for the permission check before it runs.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }
}
