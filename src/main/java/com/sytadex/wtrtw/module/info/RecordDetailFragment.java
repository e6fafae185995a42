/*
 * Shows one run's detail from the JSON string passed under "data", in four tabs that all receive
 * the same bundle. managerArguments pulls run_id and a two-decimal distance out of that JSON, and
 * the isShow flag decides whether the delete and share buttons appear. Delete asks for
 * confirmation, calls the delete endpoint with uid and run_id, posts UpdateListEvent so the month
 * list reloads, then leaves this screen. Share opens a bottom sheet of six platforms; each builds
 * a web link from run_id and uid with a title carrying the distance, and shareListener reports the
 * outcome.
 */
package com.sytadex.wtrtw.module.info;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.sytadex.runlibrary.util.LPPrefsUtil;
import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.base.RunBaseFragment;
import com.sytadex.wtrtw.entity.base.JavaBean;
import com.sytadex.wtrtw.entity.result.EmptyResult;
import com.sytadex.wtrtw.event.UpdateListEvent;
import com.sytadex.wtrtw.module.info.detail.DetailFragment;
import com.sytadex.wtrtw.module.info.detail.DivFragment;
import com.sytadex.wtrtw.module.info.detail.RuteFragment;
import com.sytadex.wtrtw.module.info.detail.TableFragment;
import com.sytadex.wtrtw.network.DialogCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import me.shaohui.bottomdialog.BottomDialog;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class RecordDetailFragment extends RunBaseFragment {
    /**
     * Arguments kept whole so initLogic can hand the same bundle to every tab.
     */
    Bundle lpBundle;
    /**
     * runLength is the distance with two decimals, or null when the JSON has no usable distance;
     * run_id is read by both delete and share.
     */
    String runLength, run_id;

    public static RecordDetailFragment newInstance(Bundle bundle) {
        RecordDetailFragment fragment = new RecordDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_record_detail;
    }

    @Override
    protected void managerArguments() {
        // Fails on null if the fragment was built without arguments.
        lpBundle = getArguments();
        isShow = lpBundle.getBoolean("isShow");
        // Two separate try blocks, so a missing or bad distance still leaves run_id set, and a
        // missing run_id still lets the distance be read.
        try {
            String data = lpBundle.getString("data");
            JSONObject jsonObject = new JSONObject(data);
            run_id = jsonObject.getString("run_id");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String data = lpBundle.getString("data");
            JSONObject jsonObject = new JSONObject(data);
            String distance = jsonObject.getString("distance");
            // Skips an empty value and the literal text "null"; "5.678" becomes "5.68". A
            // non-numeric value throws, is caught below, and leaves runLength null.
            if (!TextUtils.isEmpty(distance) && !"null".equals(distance)) {
                double dis = Double.parseDouble(distance);
                runLength = String.format("%.2f", dis);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @BindView(R.id.lpTab)
    SmartTabLayout lpTab;

    @BindView(R.id.lpViewPager)
    ViewPager lpViewPager;

    @BindView(R.id.lpIvNext)
    ImageView lpIvNext;

    @BindView(R.id.lpIvShare)
    ImageView lpIvShare;

    @Override
    protected void initLogic() {
        // Tab order follows the first four entries of record_title, so that array needs at least
        // four items; each page gets lpBundle as its arguments.
        FragmentPagerItems pages = new FragmentPagerItems(_mActivity.getApplicationContext());
        String[] record_title = getResources().getStringArray(R.array.record_title);
        pages.add(FragmentPagerItem.of(record_title[0], RuteFragment.class, lpBundle));
        pages.add(FragmentPagerItem.of(record_title[1], DivFragment.class, lpBundle));
        pages.add(FragmentPagerItem.of(record_title[2], DetailFragment.class, lpBundle));
        pages.add(FragmentPagerItem.of(record_title[3], TableFragment.class, lpBundle));
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getChildFragmentManager(), pages);
        lpViewPager.setAdapter(adapter);
        lpTab.setViewPager(lpViewPager);
    }

    @Override
    public void setLangView() {

        // lpIvNext is reused as the delete button.
        lpIvNext.setImageResource(R.mipmap.ic_delete);

        // Only a screen opened with isShow true, as MonthRecordFragment does, offers delete and
        // share.
        if (isShow) {
            lpIvNext.setVisibility(View.VISIBLE);
            lpIvShare.setVisibility(View.VISIBLE);
        } else {
            lpIvNext.setVisibility(View.GONE);
            lpIvShare.setVisibility(View.GONE);
        }
    }


    AlertView lpAlertView;

    @OnClick(R.id.lpIvNext)
    public void onClickNext() {
        // The dialog is built on the first click and reused afterwards; show is skipped while it
        // is already on screen.
        if (lpAlertView == null) {
            lpAlertView = new AlertView("", getString(R.string.unrecoverable), getString(R.string.cancel), new String[]{getString(R.string.confirm)},
                    null, _mActivity, AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    // Index 0 is the first entry of the others array, the single confirm label;
                    // only that choice deletes.
                    if (position == 0) {
                        deleteRun();
                    }
                }
            }).setCancelable(true);
        }
        if (!lpAlertView.isShowing()) {
            lpAlertView.show();
        }
    }

    private void deleteRun() {
        // Success is judged by the callback alone, and the body is not read. UpdateListEvent is
        // posted before pop, so the month list refetches without this run.
        OkGo.<JavaBean<EmptyResult>>get("https://api.sample.example/Interface/run/run_delete.php")
                .tag(this)
                .params("uid", LPPrefsUtil.getInstance().getString("uid"))
                .params("run_id", run_id)
                .execute(new DialogCallback<JavaBean<EmptyResult>>(_mActivity, true, false) {
                    @Override
                    public void onSuccess(Response<JavaBean<EmptyResult>> response) {
                        EventBus.getDefault().post(new UpdateListEvent());
                        pop();
                    }

                    @Override
                    public void onError(Response<JavaBean<EmptyResult>> response) {
                        // On failure the screen stays open and the run stays listed.
                        handleError(response);
                    }
                });
    }

    /**
     * Defaults to false; managerArguments sets it from the "isShow" argument, and setLangView
     * reads it.
     */
    boolean isShow = false;

    @OnClick(R.id.lpIvBack)
    public void onClickBack() {
        pop();
    }

    /**
     * 分享部分
     */
    private BottomDialog lpShareDialog;

    @OnClick(R.id.lpIvShare)
    public void onClickShare() {
        // An existing sheet is dismissed first, then the same instance is shown again below.
        if (lpShareDialog != null) {
            lpShareDialog.dismiss();
        }
        if (lpShareDialog == null) {
            // Built once; its view listener wires every share row through handShareView each time
            // the sheet's view is bound.
            lpShareDialog = BottomDialog.create(getChildFragmentManager())
                    .setViewListener(new BottomDialog.ViewListener() {
                        @Override
                        public void bindView(View v) {
                            handShareView(v);
                        }
                    })
                    .setLayoutRes(R.layout.dialog_share)
                    .setDimAmount(0.5f)
                    .setTag("BottomDialog");
        }

        lpShareDialog.show();
    }

    private void handShareView(View view) {
        // Each of the six rows gets its own listener fixed to one platform, plus its label from
        // resources.
        TextView lpTvShareTitle = view.findViewById(R.id.lpTvShareTitle);
        lpTvShareTitle.setText(R.string.share_to);

        view.findViewById(R.id.lpRlShareWX).setOnClickListener(new ShareClickListener(SHARE_MEDIA.WEIXIN));
        TextView lpTvShareWX = view.findViewById(R.id.lpTvShareWX);
        lpTvShareWX.setText(R.string.share_wx);

        view.findViewById(R.id.lpRlShareWXC).setOnClickListener(new ShareClickListener(SHARE_MEDIA.WEIXIN_CIRCLE));
        TextView lpTvShareWXC = view.findViewById(R.id.lpTvShareWXC);
        lpTvShareWXC.setText(R.string.share_wxc);

        view.findViewById(R.id.lpRlShareQQ).setOnClickListener(new ShareClickListener(SHARE_MEDIA.QQ));
        TextView lpTvShareQQ = view.findViewById(R.id.lpTvShareQQ);
        lpTvShareQQ.setText(R.string.share_qq);

        view.findViewById(R.id.lpRlShareQQC).setOnClickListener(new ShareClickListener(SHARE_MEDIA.QZONE));
        TextView lpTvShareQQC = view.findViewById(R.id.lpTvShareQQC);
        lpTvShareQQC.setText(R.string.share_qqc);

        view.findViewById(R.id.lpRlShareSina).setOnClickListener(new ShareClickListener(SHARE_MEDIA.SINA));
        TextView lpTvShareSina = view.findViewById(R.id.lpTvShareSina);
        lpTvShareSina.setText(R.string.share_sina);

        view.findViewById(R.id.lpRlShareLin).setOnClickListener(new ShareClickListener(SHARE_MEDIA.LINKEDIN));
        TextView lpTvShareLin = view.findViewById(R.id.lpTvShareLin);
        lpTvShareLin.setText(R.string.share_lin);
    }

    /**
     * Replaced with a new instance on every share click; shareListener shows and dismisses
     * whichever one is current.
     */
    protected KProgressHUD lpKProgressHUD;

    private UMShareListener shareListener = new UMShareListener() {
        public void onStart(SHARE_MEDIA platform) {
            // lpKProgressHUD is assigned in ShareClickListener.onClick before share is called.
            lpKProgressHUD.show();
        }

        public void onResult(SHARE_MEDIA platform) {
            if (lpKProgressHUD != null && lpKProgressHUD.isShowing()) {
                lpKProgressHUD.dismiss();
            }
            // Only a successful share closes the bottom sheet; error and cancel leave it open for
            // another try.
            if (lpShareDialog != null) {
                lpShareDialog.dismiss();
            }
            showToast(R.string.share_success);
        }

        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (lpKProgressHUD != null && lpKProgressHUD.isShowing()) {
                lpKProgressHUD.dismiss();
            }
            showToast(R.string.share_failed);
        }

        public void onCancel(SHARE_MEDIA platform) {
            if (lpKProgressHUD != null && lpKProgressHUD.isShowing()) {
                lpKProgressHUD.dismiss();
            }
            showToast(R.string.share_cancel);
        }
    };

    /**
     * 分享
     */
    private class ShareClickListener implements View.OnClickListener {
        /**
         * The platform this row shares to, fixed when handShareView wires the row.
         */
        SHARE_MEDIA shareMedia;

        public ShareClickListener(SHARE_MEDIA shareMedia) {
            this.shareMedia = shareMedia;
        }

        @Override
        public void onClick(View v) {
            // A fresh non-cancellable spinner for this attempt; shareListener.onStart shows it and
            // the other callbacks dismiss it.
            lpKProgressHUD = KProgressHUD.create(_mActivity)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setCancellable(false)
                    .setAnimationSpeed(2)
                    .setDimAmount(0.5f);
            // The link carries run_id and the stored uid as query parameters.
            UMWeb web = new UMWeb("https://api.sample.example/Interface/class/my_share.html?run_id=" + run_id + "&uid=" + LPPrefsUtil.getInstance().getString("uid"));
            // Example: a runLength of 5.68 gives the i_use_app_ran text followed by 5.68km.
            web.setTitle(getString(R.string.i_use_app_ran) + runLength + "km");//标题
            web.setThumb(new UMImage(_mActivity, R.drawable.allogo));  //缩略图
            web.setDescription("my description");//描述

            new ShareAction(_mActivity)
                    .withMedia(web)
                    .setPlatform(shareMedia)
                    .setCallback(shareListener)
                    .share();
        }
    }


}
