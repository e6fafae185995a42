/*
 * Shows a sign-in card whose background image, title and subtitle come from a GET request, and
 * lets the user replace the background with a camera or album photo or share a screenshot of the
 * card. The camera and share buttons each open a bottom dialog that is created on first click and
 * reused; dialog rows either start TakePhoto or start a share to one platform. TakePhoto is
 * reached only through getTakePhoto(), whose proxy runs invoke() as a permission check first. The
 * fragment forwards onCreate, onSaveInstanceState, onActivityResult and permission results to it,
 * and the chosen photo comes back through takeSuccess. shareListener shows the progress HUD that
 * each share click creates and hides it again when the share ends.
 */
package com.sytadex.wtrtw.module.info;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.base.RunBaseFragment;
import com.sytadex.wtrtw.entity.base.JavaBean;
import com.sytadex.wtrtw.entity.result.SignInfo;
import com.sytadex.wtrtw.network.DialogCallback;
import com.sytadex.wtrtw.util.ScreenShot;
import com.sytadex.wtrtw.util.TakePhotoUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;

import me.shaohui.bottomdialog.BottomDialog;

/**
 * Serves as TakePhoto's result listener and as its permission invoke listener, so both the photo
 * outcome and the permission check land in this class.
 */
public class SignFragment extends RunBaseFragment implements TakePhoto.TakeResultListener, InvokeListener {
    /**
     * Background of the card; filled by the server image in initLogic or by a chosen photo in
     * takeSuccess.
     */
    @BindView(R.id.lpIvBg)
    ImageView lpIvBg;
    @BindView(R.id.lpTvCaTitle)
    TextView lpTvCaTitle;
    @BindView(R.id.lpTvCaSubTitle)
    TextView lpTvCaSubTitle;
    @BindView(R.id.lpTvCaBoTitle)
    TextView lpTvCaBoTitle;
    /**
     * Container captured as a bitmap for sharing, so whatever it shows at click time is what gets
     * shared.
     */
    @BindView(R.id.lpLLScreen)
    LinearLayout lpLLScreen;

    public static SignFragment newInstance(Bundle bundle) {
        SignFragment fragment = new SignFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sign;
    }

    @Override
    protected void initLogic() {
        // Tagging the request with this fragment lets it be cancelled by tag; on success the card
        // is filled from the response data, and on failure handling is left to handleError.
        OkGo.<JavaBean<SignInfo>>get("https://api.example/Interface/sign_in/signin_day.php")
                .tag(this)
                .execute(new DialogCallback<JavaBean<SignInfo>>(_mActivity, false, false) {

                    @Override
                    public void onSuccess(Response<JavaBean<SignInfo>> response) {
                        SignInfo signInfo = response.body().data;
                        // Glide is given the application context rather than the activity; if the
                        // image fails to load, bg_login is shown instead.
                        Glide.with(_mActivity.getApplicationContext())
                                .load(signInfo.image)
                                .error(R.mipmap.bg_login)
                                .into(lpIvBg);
                        lpTvCaTitle.setText(signInfo.title);
                        lpTvCaSubTitle.setText(signInfo.subtitle);
                    }

                    @Override
                    public void onError(Response<JavaBean<SignInfo>> response) {
                        handleError(response);
                    }
                });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // TakePhoto restores the state it stored in onSaveInstanceState before the fragment's own
        // creation continues.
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
        // Camera and album results arrive here first; TakePhoto turns them into calls to
        // takeSuccess, takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setLangView() {
        // The titles are cleared rather than set from resources because their text comes only from
        // the server in initLogic.
        lpTvCaTitle.setText("");
        lpTvCaSubTitle.setText("");
        lpTvCaBoTitle.setText(R.string.sign_bottom_title);
    }

    @OnClick(R.id.lpIvCancel)
    public void onClickCancel(View view) {
        _mActivity.onBackPressed();
    }

    /**
     * Replaced by a new HUD on each share click, and shown only when shareListener.onStart fires.
     */
    protected KProgressHUD lpKProgressHUD;
    private BottomDialog lpCameraDialog, lpShareDialog;
    /**
     * Path of the compressed photo chosen last; set in takeSuccess.
     */
    public String mAbsolutePath;

    @OnClick(R.id.lpIvShare)
    public void onClickShare(View view) {
        // The dialog is built at most once, and a repeat click dismisses and reopens the same
        // instance; handShareView fills its rows whenever BottomDialog binds the layout.
        if (lpShareDialog != null) {
            lpShareDialog.dismiss();
        }

        if (lpShareDialog == null) {
            lpShareDialog = BottomDialog.create(getChildFragmentManager())
                    .setViewListener(new BottomDialog.ViewListener() {
                        @Override
                        public void bindView(View v) {
                            handShareView(v);
                        }
                    }).setLayoutRes(R.layout.dialog_share)
                    .setDimAmount(0.5f)
                    .setTag("BottomDialog");
        }
        lpShareDialog.show();
    }

    @OnClick(R.id.lpIvCamera)
    public void onClickCamera(View view) {
        if (lpCameraDialog != null) {
            lpCameraDialog.dismiss();
        }

        // Follows the same create-once-and-reuse pattern as the share dialog, with rows filled by
        // handCameraView.
        if (lpCameraDialog == null) {
            lpCameraDialog = BottomDialog.create(getChildFragmentManager())
                    .setViewListener(new BottomDialog.ViewListener() {
                        @Override
                        public void bindView(View v) {
                            handCameraView(v);
                        }
                    }).setLayoutRes(R.layout.dialog_camera)
                    .setDimAmount(0.5f)
                    .setTag("BottomDialog");
        }
        lpCameraDialog.show();
    }

    private void handCameraView(View v) {
        TextView lpTvTitle = v.findViewById(R.id.lpTvTitle);
        lpTvTitle.setText(R.string.sign_dialog_title);
        TextView lpTvCamera = v.findViewById(R.id.lpTvCamera);
        lpTvCamera.setText(R.string.camera);
        TextView lpTvAlbum = v.findViewById(R.id.lpTvAlbum);
        lpTvAlbum.setText(R.string.album);
        TextView lpTvCancel = v.findViewById(R.id.lpTvCancel);
        lpTvCancel.setText(R.string.cancel);

        lpTvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes before TakePhotoUtil opens the camera (true) or the album
                // (false).
                lpCameraDialog.dismiss();
                TakePhotoUtil.takeOrPickPhoto(getTakePhoto(), true);
            }
        });

        lpTvAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lpCameraDialog.dismiss();
                TakePhotoUtil.takeOrPickPhoto(getTakePhoto(), false);
            }
        });

        lpTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lpCameraDialog.dismiss();
            }
        });
    }

    /**
     * Each of the six rows gets its own ShareClickListener carrying its platform; the label texts
     * come from string resources.
     */
    private void handShareView(View v) {
        TextView lpTvShare = v.findViewById(R.id.lpTvShareTitle);
        lpTvShare.setText(R.string.share_to);
        v.findViewById(R.id.lpRlShareWX).setOnClickListener(new ShareClickListener(SHARE_MEDIA.WEIXIN));
        TextView lpTvShareWX = v.findViewById(R.id.lpTvShareWX);
        lpTvShareWX.setText(R.string.share_wx);
        v.findViewById(R.id.lpRlShareWXC).setOnClickListener(new ShareClickListener(SHARE_MEDIA.WEIXIN_CIRCLE));
        TextView lpTvShareWXC = v.findViewById(R.id.lpTvShareWXC);
        lpTvShareWXC.setText(R.string.share_wxc);
        v.findViewById(R.id.lpRlShareQQ).setOnClickListener(new ShareClickListener(SHARE_MEDIA.QQ));
        TextView lpTvShareQQ = v.findViewById(R.id.lpTvShareQQ);
        lpTvShareQQ.setText(R.string.share_qq);
        v.findViewById(R.id.lpRlShareQQC).setOnClickListener(new ShareClickListener(SHARE_MEDIA.QZONE));
        TextView lpTvShareQQC = v.findViewById(R.id.lpTvShareQQC);
        lpTvShareQQC.setText(R.string.share_qqc);
        v.findViewById(R.id.lpRlShareSina).setOnClickListener(new ShareClickListener(SHARE_MEDIA.SINA));
        TextView lpTvShareSina = v.findViewById(R.id.lpTvShareSina);
        lpTvShareSina.setText(R.string.share_sina);
        v.findViewById(R.id.lpRlShareLin).setOnClickListener(new ShareClickListener(SHARE_MEDIA.LINKEDIN));
        TextView lpTvShareLin = v.findViewById(R.id.lpTvShareLin);
        lpTvShareLin.setText(R.string.share_lin);
    }

    /**
     * Holds one target platform; a click captures the current card and shares it there, with
     * shareListener reporting the outcome.
     */
    private class ShareClickListener implements View.OnClickListener {
        SHARE_MEDIA shareMedia;

        public ShareClickListener(SHARE_MEDIA shareMedia) {
            this.shareMedia = shareMedia;
        }

        @Override
        public void onClick(View view) {
            // The HUD is only configured here, not shown; shareListener shows it and dismisses it.
            lpKProgressHUD = KProgressHUD.create(_mActivity)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setCancellable(false)
                    .setAnimationSpeed(2)
                    .setDimAmount(0.5f);
            // The screenshot is taken at click time, so it includes a photo set by takeSuccess if
            // the user has chosen one.
            UMImage image = new UMImage(_mActivity, ScreenShot.takeScreenShot(lpLLScreen));
            new ShareAction(_mActivity)
                    .withMedia(image)
                    .setPlatform(shareMedia)//传入平台
                    .setCallback(shareListener)//回调监听器
                    .share();
        }
    }

    private TakePhoto takePhoto;
    private InvokeParam invokeParam;

    @Override
    public void takeSuccess(final TResult result) {
        // Only the first returned image is used, and its compressed file rather than the original.
        File file = new File(result.getImages().get(0).getCompressPath());
        mAbsolutePath = file.getAbsolutePath();
        // Decoding and setting the bitmap are posted to the UI thread because views may only be
        // touched there.
        _mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                lpIvBg.setImageBitmap(BitmapFactory.decodeFile(mAbsolutePath));
            }
        });
    }

    @Override
    public void takeCancel() {
    }

    @Override
    public void takeFail(TResult result, String msg) {
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Asks PermissionManager whether the call wrapped by the proxy may run; WAIT means a
        // permission prompt is pending.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            // Kept so onRequestPermissionsResult can hand the same call back to TakePhoto once the
            // user answers.
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The answer to the prompt that invoke() left waiting goes back to TakePhoto.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(getActivity(), type, invokeParam, this);
    }

    public TakePhoto getTakePhoto() {
        // Created on first use; the proxy routes TakePhoto calls through invoke() so that
        // permissions are checked before the camera or album opens.
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler
                    .of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    /**
     * Progress is shown when the share starts and hidden on each outcome; only success also closes
     * the share dialog, so after an error or a cancel the user can pick another platform.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // Relies on ShareClickListener having created lpKProgressHUD before share() starts.
            lpKProgressHUD.show();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (lpKProgressHUD != null && lpKProgressHUD.isShowing()) {
                lpKProgressHUD.dismiss();
            }
            if (lpShareDialog != null) lpShareDialog.dismiss();
            showToast(R.string.share_success);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (lpKProgressHUD != null && lpKProgressHUD.isShowing()) {
                lpKProgressHUD.dismiss();
            }
            showToast(R.string.share_failed);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            if (lpKProgressHUD != null && lpKProgressHUD.isShowing()) {
                lpKProgressHUD.dismiss();
            }
            showToast(R.string.share_cancel);
        }
    };
}
