/*
 * Connects TalkDetailsFragment's layout to the fragment: it fills fields for the author header,
 * talk text and image, run summary, praise and comment controls, praise and comment counts,
 * comment list, comment box and refresh layout. Clicks are routed by view: the image goes to
 * onClickImg, the run summary to onClickRun, and the praise text, praise icon, back, report,
 * praise-move and send views all go to onViewClicked. Seven praise portrait views are gathered
 * into one array in the order 1 to 7. The constructor fails at once on any missing or wrongly
 * typed view, and unbind, allowed only once, clears the fields and removes all eight click
 * listeners.
 */
package com.sytadex.wtrtw.module.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytadex.wtrtw.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TalkDetailsFragment_ViewBinding implements Unbinder {
    private TalkDetailsFragment target;

    private View loIvImgView;
    private View loTvPraiseView;
    private View loIvPraiseView;
    private View loLlRunView;
    private View lpIvBackView;
    private View loTvReportView;
    private View loTvPraiseMoveView;
    private View moTvSendView;

    /**
     * Every lookup below is required, so the layout must contain every one of these ids or
     * construction throws IllegalStateException naming the field or method.
     */
    @UiThread
    public TalkDetailsFragment_ViewBinding(final TalkDetailsFragment target, View source) {
        this.target = target;

        View view;
        target.lpTvToolBarTitle = Utils.findRequiredViewAsType(source, R.id.lpTvToolBarTitle, "field 'lpTvToolBarTitle'", TextView.class);
        // Stored as a plain View, so no type check is made for the top line.
        target.moVTopLine = Utils.findRequiredView(source, R.id.moVTopLine, "field 'moVTopLine'");
        target.loIvPortrait = Utils.findRequiredViewAsType(source, R.id.loIvPortrait, "field 'loIvPortrait'", CircleImageView.class);
        target.loTvNickname = Utils.findRequiredViewAsType(source, R.id.loTvNickname, "field 'loTvNickname'", TextView.class);
        target.loTvDate = Utils.findRequiredViewAsType(source, R.id.loTvDate, "field 'loTvDate'", TextView.class);
        target.loTvSite = Utils.findRequiredViewAsType(source, R.id.loTvSite, "field 'loTvSite'", TextView.class);
        target.loTvContent = Utils.findRequiredViewAsType(source, R.id.loTvContent, "field 'loTvContent'", TextView.class);
        // The talk image is both a field and a click target, so its view is kept here for removing
        // the listener in unbind.
        view = Utils.findRequiredView(source, R.id.loIvImg, "field 'loIvImg' and method 'onClickImg'");
        target.loIvImg = Utils.castView(view, R.id.loIvImg, "field 'loIvImg'", ImageView.class);
        loIvImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickImg(clickedView);
            }
        });
        target.loTvKm = Utils.findRequiredViewAsType(source, R.id.loTvKm, "field 'loTvKm'", TextView.class);
        target.loTvDuration = Utils.findRequiredViewAsType(source, R.id.loTvDuration, "field 'loTvDuration'", TextView.class);
        // The praise text and the praise icon share onViewClicked, so that handler has to tell
        // them apart by view id.
        view = Utils.findRequiredView(source, R.id.loTvPraise, "field 'loTvPraise' and method 'onViewClicked'");
        target.loTvPraise = Utils.castView(view, R.id.loTvPraise, "field 'loTvPraise'", TextView.class);
        loTvPraiseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Same handler as the praise text; the debouncing listener drops repeat clicks that arrive
        // in quick succession.
        view = Utils.findRequiredView(source, R.id.loIvPraise, "field 'loIvPraise' and method 'onViewClicked'");
        target.loIvPraise = Utils.castView(view, R.id.loIvPraise, "field 'loIvPraise'", ImageView.class);
        loIvPraiseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.loTvComment = Utils.findRequiredViewAsType(source, R.id.loTvComment, "field 'loTvComment'", TextView.class);
        target.moTvPraiseCount = Utils.findRequiredViewAsType(source, R.id.moTvPraiseCount, "field 'moTvPraiseCount'", TextView.class);
        target.moLayoutPraise = Utils.findRequiredViewAsType(source, R.id.moLayoutPraise, "field 'moLayoutPraise'", LinearLayout.class);
        target.moTvCommentCount = Utils.findRequiredViewAsType(source, R.id.moTvCommentCount, "field 'moTvCommentCount'", TextView.class);
        target.moRvComment = Utils.findRequiredViewAsType(source, R.id.moRvComment, "field 'moRvComment'", RecyclerView.class);
        target.moEtComment = Utils.findRequiredViewAsType(source, R.id.moEtComment, "field 'moEtComment'", EditText.class);
        target.moRefreshLayout = Utils.findRequiredViewAsType(source, R.id.moRefreshLayout, "field 'moRefreshLayout'", SwipeRefreshLayout.class);
        // The run summary has its own handler, onClickRun, separate from the shared onViewClicked.
        view = Utils.findRequiredView(source, R.id.loLlRun, "field 'loLlRun' and method 'onClickRun'");
        target.loLlRun = Utils.castView(view, R.id.loLlRun, "field 'loLlRun'", LinearLayout.class);
        loLlRunView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickRun(clickedView);
            }
        });
        // Back, report, praise-move and send have no fields in the fragment; this class alone
        // keeps them, only to detach their listeners later.
        view = Utils.findRequiredView(source, R.id.lpIvBack, "method 'onViewClicked'");
        lpIvBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.loTvReport, "method 'onViewClicked'");
        loTvReportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.loTvPraiseMove, "method 'onViewClicked'");
        loTvPraiseMoveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.moTvSend, "method 'onViewClicked'");
        moTvSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Array position follows the ids, so moPraisePortrait1 is index 0 and moPraisePortrait7 is
        // index 6; code filling portraits by index relies on this order.
        target.moPraisePortraits = Utils.arrayOf(
                Utils.findRequiredViewAsType(source, R.id.moPraisePortrait1, "field 'moPraisePortraits'", CircleImageView.class)
                , Utils.findRequiredViewAsType(source, R.id.moPraisePortrait2, "field 'moPraisePortraits'", CircleImageView.class)
                , Utils.findRequiredViewAsType(source, R.id.moPraisePortrait3, "field 'moPraisePortraits'", CircleImageView.class)
                , Utils.findRequiredViewAsType(source, R.id.moPraisePortrait4, "field 'moPraisePortraits'", CircleImageView.class)
                , Utils.findRequiredViewAsType(source, R.id.moPraisePortrait5, "field 'moPraisePortraits'", CircleImageView.class)
                , Utils.findRequiredViewAsType(source, R.id.moPraisePortrait6, "field 'moPraisePortraits'", CircleImageView.class)
                , Utils.findRequiredViewAsType(source, R.id.moPraisePortrait7, "field 'moPraisePortraits'", CircleImageView.class));
    }

    @Override
    @CallSuper
    public void unbind() {
        TalkDetailsFragment target = this.target;
        // target is nulled before any cleanup, so a repeat call throws here and the views below
        // are not touched twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lpTvToolBarTitle = null;
        target.moVTopLine = null;
        target.loIvPortrait = null;
        target.loTvNickname = null;
        target.loTvDate = null;
        target.loTvSite = null;
        target.loTvContent = null;
        target.loIvImg = null;
        target.loTvKm = null;
        target.loTvDuration = null;
        target.loTvPraise = null;
        target.loIvPraise = null;
        target.loTvComment = null;
        target.moTvPraiseCount = null;
        target.moLayoutPraise = null;
        target.moTvCommentCount = null;
        target.moRvComment = null;
        target.moEtComment = null;
        target.moRefreshLayout = null;
        target.loLlRun = null;
        // Drops the whole portrait array at once; the portrait views themselves had no listeners.
        target.moPraisePortraits = null;

        // Listeners are removed from all eight kept views so none still calls into the fragment
        // after unbinding.
        loIvImgView.setOnClickListener(null);
        loIvImgView = null;
        loTvPraiseView.setOnClickListener(null);
        loTvPraiseView = null;
        loIvPraiseView.setOnClickListener(null);
        loIvPraiseView = null;
        loLlRunView.setOnClickListener(null);
        loLlRunView = null;
        lpIvBackView.setOnClickListener(null);
        lpIvBackView = null;
        loTvReportView.setOnClickListener(null);
        loTvReportView = null;
        loTvPraiseMoveView.setOnClickListener(null);
        loTvPraiseMoveView = null;
        moTvSendView.setOnClickListener(null);
        moTvSendView = null;
    }
}
