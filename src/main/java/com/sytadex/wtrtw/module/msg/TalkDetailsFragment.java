/*
 * Shows one post in full and lets the user act on it: the post map passed in the arguments
 * supplies the id, and the details are fetched from the server after a short delay. The detail
 * response fills the header, the praise avatar strip, the comment list and an optional run
 * summary. Praising, sending or deleting a comment, reporting and deleting the post each send
 * their own request, and success either reloads through getDataSource or leaves the screen. msId
 * is shared by every request; run_id and uid come from the last detail load; the reply fields are
 * set by a comment's reply button, read by sendComment and cleared by sendCommentSuccess.
 */
package com.sytadex.wtrtw.module.msg;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sytadex.runlibrary.util.LPPrefsUtil;
import com.sytadex.runlibrary.util.LpToastUtil;
import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.adapter.TalkCommentAdapter;
import com.sytadex.wtrtw.app.RApplication;
import com.sytadex.wtrtw.base.RunBaseFragment;
import com.sytadex.wtrtw.event.UpdateTalkListEvent;
import com.sytadex.wtrtw.module.info.RecordDetailFragment;
import com.sytadex.wtrtw.network.DialogCallback;
import com.sytadex.wtrtw.util.JsonUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;

import me.shaohui.bottomdialog.BottomDialog;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 说说详情
 */
public class TalkDetailsFragment extends RunBaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /*ToolBar*/
    @BindView(R.id.lpTvToolBarTitle)
    TextView lpTvToolBarTitle;

    /*说说*/
    @BindView(R.id.loIvPortrait)
    CircleImageView loIvPortrait;
    @BindView(R.id.loTvNickname)
    TextView loTvNickname;
    @BindView(R.id.loTvDate)
    TextView loTvDate;
    @BindView(R.id.loTvContent)
    TextView loTvContent;
    @BindView(R.id.loIvImg)
    ImageView loIvImg;
    @BindView(R.id.loIvPraise)
    ImageView loIvPraise;
    @BindView(R.id.loTvPraise)
    TextView loTvPraise;
    @BindView(R.id.loTvComment)
    TextView loTvComment;

    @BindView(R.id.loLlRun)
    LinearLayout loLlRun;
    @BindView(R.id.loTvKm)
    TextView loTvKm;
    @BindView(R.id.loTvDuration)
    TextView loTvDuration;
    @BindView(R.id.loTvSite)
    TextView loTvSite;

    /**
     * Run id read from the last detail response; it may be the text "null" when the post has no
     * run, and it is only meaningful after a successful load.
     */
    String run_id;
    /**
     * Author uid from the last detail response, sent with run_id when opening the run record; it
     * is not the logged-in user's uid, which is read from LPPrefsUtil.
     */
    String uid;
    /*点赞列表*/
    @BindViews({R.id.moPraisePortrait1, R.id.moPraisePortrait2, R.id.moPraisePortrait3, R.id.moPraisePortrait4, R.id.moPraisePortrait5, R.id.moPraisePortrait6, R.id.moPraisePortrait7})
    CircleImageView[] moPraisePortraits;
    @BindView(R.id.moTvPraiseCount)
    TextView moTvPraiseCount;
    /**
     * Divider that setLangView always hides on this screen.
     */
    @BindView(R.id.moVTopLine)
    View moVTopLine;
    @BindView(R.id.moLayoutPraise)
    LinearLayout moLayoutPraise;

    @BindView(R.id.moRvComment)
    RecyclerView moRvComment;
    @BindView(R.id.moTvCommentCount)
    TextView moTvCommentCount;
    @BindView(R.id.moEtComment)
    EditText moEtComment;

    @BindView(R.id.moRefreshLayout)
    SwipeRefreshLayout moRefreshLayout;

    /**
     * Comment row last tapped in the list; it is set before the action sheet is built so that
     * handOperationView and its buttons read this row, and each tap replaces it.
     */
    HashMap<String, Object> mmCommentInfo;
    private TalkCommentAdapter moAdapter;

    /**
     * Post map from the "talk_info" argument; its "id" gives msId and its "uid" decides whether
     * the post sheet offers delete or report.
     */
    private HashMap<String, Object> mmTalkInfo;
    /**
     * Post id as text, used as topic_id or id in every request this screen sends.
     */
    private String msId;
    /**
     * Post action sheet; any earlier one is dismissed before a new one is created, so only one is
     * shown from here at a time.
     */
    private BottomDialog lpBottomDialog;

    /**
     * Comment action sheet, replaced the same way as lpBottomDialog on each tap.
     */
    private BottomDialog lpDelCommentDialog;
    /**
     * Reply prefix such as "Ann:" placed in the input box; sendComment sends a reply only while
     * the text still starts with it, and an empty value means a plain comment.
     */
    private String msReplier = "";
    /**
     * Uid of the comment being replied to, sent as "uid" in a reply request.
     */
    private String msToCommentUid = "";
    /**
     * Content of the comment being replied to, sent back as "content" in a reply request.
     */
    private String msToContent = "";
    /**
     * Bound to the main looper, so the delayed first load runs on the UI thread, where it can
     * touch views.
     */
    private Handler lpHandler = new Handler(Looper.getMainLooper());

    /**
     * Time of the comment being replied to, sent as "time" in a reply request.
     */
    private String msToCommentTime = "";
    /**
     * Image URL from pic_1 of the last load, handed to the large-image screen; if a response has
     * no pic_1 the previous value is kept.
     */
    private String pic;

    public TalkDetailsFragment() {

    }

    /**
     * The bundle must hold a Serializable HashMap under "talk_info" with at least "id" and "uid",
     * since initLogic and handReportView read both.
     */
    public static TalkDetailsFragment newInstance(Bundle bundle) {
        TalkDetailsFragment newFragment = new TalkDetailsFragment();
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    public void setLangView() {
        lpTvToolBarTitle.setText(R.string.talk_details);
        moVTopLine.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_talk_details;
    }

    @Override
    protected void initLogic() {
        super.initLogic();
        // Unchecked cast of the argument map; without "talk_info" or an "id" entry the next line
        // throws NullPointerException, because toString is called on null.
        mmTalkInfo = (HashMap<String, Object>) getArguments().getSerializable("talk_info");
        // The id is stored in its string form, so an Integer 42 becomes "42".
        msId = mmTalkInfo.get("id").toString();

        //评论列表初始化
        moRvComment.setLayoutManager(new LinearLayoutManager(_mActivity));
        // The adapter starts empty and is filled by setNewData when the detail response arrives.
        moAdapter = new TalkCommentAdapter();
        moRvComment.setAdapter(moAdapter);
        moAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Saved before the sheet is built, because bindView and the sheet buttons read the
                // row from this field and not from the position.
                mmCommentInfo = (HashMap<String, Object>) adapter.getItem(position);
                // The sheet opens only when checkLogin() passes and a post id is known; otherwise
                // the tap does nothing.
                if (checkLogin() && !TextUtils.isEmpty(msId)) {
                    // Closes a sheet still showing from an earlier tap so sheets do not stack.
                    if (lpDelCommentDialog != null) {
                        lpDelCommentDialog.dismiss();
                    }
                    // bindView is called with the inflated sheet layout, and handOperationView
                    // decides there which of reply and delete to show for this row.
                    lpDelCommentDialog = BottomDialog.create(getChildFragmentManager())
                            .setViewListener(new BottomDialog.ViewListener() {
                                @Override
                                public void bindView(View v) {
                                    handOperationView(v);
                                }
                            })
                            .setLayoutRes(R.layout.dialog_del_comment)
                            .setDimAmount(.5f)
                            .setTag("DelCommentDialog");
                    lpDelCommentDialog.show();
                }
            }
        });

        // The first load is deferred by 100 ms; later loads come from pull-to-refresh, praising
        // and comment actions.
        lpHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getDataSource();
            }
        }, 100);
    }

    @Override
    protected void setListener() {
        // A pull gesture calls onRefresh, which reloads through getDataSource.
        moRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * 获取数据
     */
    private void getDataSource() {
        // Query with topic_id always; uid is added only when a logged-in uid is stored, so
        // anonymous viewers send topic_id alone.
        HttpParams params = new HttpParams();
        params.put("topic_id", msId);
        if (!TextUtils.isEmpty(LPPrefsUtil.getInstance().getString("uid"))) {
            params.put("uid", LPPrefsUtil.getInstance().getString("uid"));
        }
        // Tagging the request with this fragment lets OkGo cancel it by tag along with the other
        // requests from this screen.
        OkGo.<JSONObject>get("https://api.sportsapp.example/Interface/topic/topic_detail.php")
                .tag(this)
                .params(params)
                .execute(new DialogCallback<JSONObject>(_mActivity, true, false) {
                    @Override
                    public void onSuccess(Response<JSONObject> response) {
                        JSONObject jsonObject = response.body();
                        try {
                            // An rt_code of "0" means success; any other code shows the server's
                            // msg, and a missing key throws JSONException, which goes to
                            // handleError.
                            String rt_code = jsonObject.getString("rt_code");
                            if ("0".equals(rt_code)) {

                                JSONObject loData = jsonObject.getJSONObject("data");

                                // The post's own fields sit under data.con_zan, while the comments
                                // are in data.zan_com.
                                JSONObject loConZanData = loData.getJSONObject("con_zan");
                                //说说
                                loTvNickname.setText(JsonUtils.getString(loConZanData, "username"));
                                // An empty praise count or the text "null" shows "0" plus the
                                // zero-praise string; a count of "5" shows "5" on the icon and "5"
                                // followed by the praise label in the list header.
                                String lsPraiseCount = JsonUtils.getString(loConZanData, "zan");
                                if (TextUtils.isEmpty(lsPraiseCount) || lsPraiseCount.equals("null")) {
                                    loTvPraise.setText("0");
                                    moTvPraiseCount.setText(getString(R.string.zero_praise));
                                } else {
                                    loTvPraise.setText(lsPraiseCount);
                                    moTvPraiseCount.setText(lsPraiseCount + getString(R.string.praise));
                                }

                                // JSONObject.get throws when "exist" is absent, so a response
                                // without it ends in handleError; only "1" marks the praise icon
                                // as selected.
                                if (loConZanData.get("exist").toString().equals("1")) {
                                    loIvPraise.setSelected(true);
                                } else {
                                    loIvPraise.setSelected(false);
                                }
                                // The comment count uses the same fallback: empty or "null"
                                // becomes "0" both on the icon and before the comment label.
                                String lsComCount = JsonUtils.getString(loConZanData, "count_com");
                                loTvComment.setText(TextUtils.isEmpty(lsComCount) || lsComCount.equals("null") ? "0" : lsComCount);
                                moTvCommentCount.setText(
                                        TextUtils.isEmpty(lsComCount) || lsComCount.equals("null") ?
                                                "0" + getString(R.string.comment_num) :
                                                lsComCount + getString(R.string.comment_num)
                                );
                                loTvDate.setText(JsonUtils.getString(loConZanData, "time"));
                                loTvContent.setText(JsonUtils.getString(loConZanData, "content"));
                                // pic_2 is the author avatar, with the default image shown when
                                // loading fails.
                                Glide.with(_mActivity).load(loConZanData.get("pic_2").toString()).error(R.mipmap.ic_default).into(loIvPortrait);

                                // The content image is touched only when pic_1 is present; if the
                                // key is absent the image keeps its earlier visibility and pic
                                // keeps its earlier URL.
                                if (loConZanData.has("pic_1")) {
                                    pic = loConZanData.get("pic_1").toString();
                                    if (!TextUtils.isEmpty(pic) && !pic.equals("null")) {
                                        Glide.with(_mActivity).load(pic).into(loIvImg);
                                        loIvImg.setVisibility(View.VISIBLE);
                                    } else {
                                        loIvImg.setVisibility(View.GONE);
                                    }
                                }
                                // Praise avatars fill the seven bound slots in order; with 3 URLs
                                // slots 0 to 2 are shown and 3 to 6 hidden, and with 10 URLs only
                                // the first seven are used.
                                if (loConZanData.has("pic_zan")) {
                                    //点赞头像数据
                                    JSONArray loPraiseData = loConZanData.getJSONArray("pic_zan");
                                    for (int i = 0; i < moPraisePortraits.length; i++) {
                                        if (i < loPraiseData.length()) {
                                            String lsUrl = String.valueOf(loPraiseData.get(i));
                                            Glide.with(_mActivity).load(lsUrl).error(R.mipmap.ic_default).into(moPraisePortraits[i]);
                                            moPraisePortraits[i].setVisibility(View.VISIBLE);
                                        } else {
                                            moPraisePortraits[i].setVisibility(View.GONE);
                                        }
                                    }
                                } else {
                                    // Without pic_zan every avatar slot is hidden.
                                    for (CircleImageView loCv : moPraisePortraits) {
                                        loCv.setVisibility(View.GONE);
                                    }
                                }
                                // zan_com is parsed into row maps from its string form; if it is
                                // absent or reads "null" the list is cleared with
                                // setNewData(null).
                                if (loData.has("zan_com") && loData.get("zan_com") != null && !"null".equals(loData.get("zan_com").toString())) {
                                    //评论列表
                                    List<HashMap<String, Object>> lmComData = JsonUtils.changeGsonToListMap(loData.getString("zan_com"));
                                    moAdapter.setNewData(lmComData);
                                } else {
                                    moAdapter.setNewData(null);
                                }

                                // A non-empty run_id other than "null" shows the run row; the
                                // distance, pace and duration fields are read only in that case.
                                run_id = loConZanData.get("run_id").toString();
                                if (!TextUtils.isEmpty(run_id) && !"null".equals(run_id)) {
                                    loLlRun.setVisibility(View.VISIBLE);
                                    // The distance is rounded to two decimals, so "3.456" shows as
                                    // "3.46"; String.format uses the default locale, so the
                                    // decimal separator may be a comma.
                                    String distance = loConZanData.get("distance").toString();
                                    if (!TextUtils.isEmpty(distance) && !"null".equals(distance)) {
                                        double dis = Double.parseDouble(distance);
                                        distance = String.format("%.2f", dis);
                                    }
                                    // Every '-' in pace_average becomes a minute mark and '' is
                                    // appended, so "5-30" shows as 5'30''.
                                    loTvKm.setText(getString(R.string.ran) + distance + getString(R.string.talk_pace) + loConZanData.get("pace_average").toString().replace("-", "'") + "''");
                                    loTvDuration.setText(getString(R.string.used_time) + loConZanData.get("run_time").toString());
                                } else {
                                    loLlRun.setVisibility(View.GONE);
                                }

                                // Saved together with run_id for getRecordDetail.
                                uid = loConZanData.get("uid").toString();
                            } else {
                                // A nonzero rt_code leaves the views as they were and only shows
                                // the server message.
                                showToast(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            // A parse error mid-way can leave the views partly updated from this
                            // response.
                            handleError(response);
                            e.printStackTrace();
                        }
                        // Reached after success, server error or parse error alike, so the refresh
                        // spinner always stops; onError does the same.
                        moRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Response<JSONObject> response) {
                        handleError(response);
                        moRefreshLayout.setRefreshing(false);
                    }
                });
    }

    @OnClick(R.id.loLlRun)
    public void onClickRun(View view) {
        // Looks up the run with run_id and uid from the last detail load.
        getRecordDetail();
    }

    @OnClick(R.id.loIvImg)
    public void onClickImg(View view) {
        Bundle bundle = new Bundle();
        // Passes the URL from the last load; the image is visible only when that URL was non-empty
        // and not "null".
        bundle.putString("url", pic);
        extraTransaction().setCustomAnimations(R.anim.slide_in_alpha, R.anim.no_anim, R.anim.no_anim, R.anim.slide_out_alpha)
                .start(LargeImgFragment.newInstance(bundle));
    }

    private void getRecordDetail() {
        HttpParams params = new HttpParams();
        // Both values come from the detail response, so this request depends on a prior successful
        // load.
        params.put("run_id", run_id);
        params.put("uid", uid);
        OkGo.<JSONObject>get("https://api.sportsapp.example/Interface/run/run_select_my.php")
                .tag(this)
                .params(params)
                .execute(new DialogCallback<JSONObject>(_mActivity, true, false) {
                    @Override
                    public void onSuccess(Response<JSONObject> response) {
                        JSONObject jsonObject = response.body();
                        try {
                            String rt_code = jsonObject.getString("rt_code");
                            if ("0".equals(rt_code)) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                Bundle lpBundle = new Bundle();
                                // The run record is handed on as a JSON string under "data", along
                                // with isShow set to false.
                                lpBundle.putString("data", data.toString());
                                lpBundle.putBoolean("isShow", false);
                                // On success the record screen opens with a slide animation; a
                                // nonzero rt_code only shows msg.
                                extraTransaction().setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                                        .start(RecordDetailFragment.newInstance(lpBundle));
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
     * Every listed view hides the keyboard first; loTvComment has no case and reaches the default
     * branch.
     */
    @OnClick({R.id.lpIvBack, R.id.loIvPraise, R.id.loTvPraise, R.id.moTvSend, R.id.loTvComment, R.id.loTvReport})
    public void onViewClicked(View view) {
        hideSoftInput();

        switch (view.getId()) {
            case R.id.lpIvBack:
                _mActivity.onBackPressed();
                break;
            //点赞
            case R.id.loTvPraise:
            // The praise icon and its count share one handler, gated by checkLogin().
            case R.id.loIvPraise:
                if (checkLogin()) {
                    praise();
                }
                break;
            case R.id.loTvReport:
                if (checkLogin()) {
                    report();
                }
                break;
            case R.id.moTvSend:
                if (checkLogin()) {
                    sendComment();
                }
                break;
            default:
                break;
        }
    }

    private void praise() {
        // Sends the logged-in uid and topic id; the screen does not change the count or icon
        // itself but reloads them from the server on success.
        OkGo.<JSONObject>get("https://api.sportsapp.example/Interface/praise/zan_insert.php")
                .params("uid", LPPrefsUtil.getInstance().getString("uid"))
                .params("topic_id", msId)
                .tag(this)
                .execute(new DialogCallback<JSONObject>(_mActivity, false, false) {
                    @Override
                    public void onSuccess(Response<JSONObject> response) {
                        JSONObject jsonObject = response.body();
                        try {
                            String rt_code = jsonObject.getString("rt_code");
                            if ("0".equals(rt_code)) {
                                // A full reload brings the new praise count, the icon state and
                                // the avatar strip up to date together.
                                getDataSource();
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

    private void report() {
        // With no post id the sheet is not shown.
        if (!TextUtils.isEmpty(msId)) {
            if (lpBottomDialog != null) {
                lpBottomDialog.dismiss();
            }
            // The sheet's layout is set up in handReportView when bindView is called.
            lpBottomDialog = BottomDialog.create(getChildFragmentManager())
                    .setViewListener(new BottomDialog.ViewListener() {
                        @Override
                        public void bindView(View v) {
                            handReportView(v);
                        }
                    })
                    .setLayoutRes(R.layout.dialog_report)
                    .setDimAmount(.5f)
                    .setTag("BottomDialog");
            lpBottomDialog.show();
        }
    }

    /**
     * 发表评论
     */
    private void sendComment() {
        hideSoftInput();

        // The text is trimmed, and an empty or blank entry sends nothing.
        String lsComment = moEtComment.getText().toString().trim();
        if (!TextUtils.isEmpty(lsComment)) {
            HttpParams params = new HttpParams();
            // Reply mode needs both reply fields set and the text starting with the prefix; with
            // prefix "Ann:" and text "Ann: hi", content_2 becomes " hi". If the user erased the
            // prefix, a plain comment is sent even though the reply fields stay set.
            if (!TextUtils.isEmpty(msReplier) && !TextUtils.isEmpty(msToCommentUid) && lsComment.indexOf(msReplier) == 0) {
                // State 1 creates a comment in both branches; commentOrDelComment sends state 2 to
                // delete.
                params.put("state", 1);
                params.put("topic_id", msId);
                // In a reply, uid, content and time describe the comment being answered, while
                // uid_2 is the logged-in user.
                params.put("uid", msToCommentUid);
                params.put("content", msToContent);
                params.put("time", msToCommentTime);
                params.put("uid_2", LPPrefsUtil.getInstance().getString("uid"));
                params.put("content_2", lsComment.substring(msReplier.length(), lsComment.length()));
            } else {
                // A plain comment carries the logged-in uid, the topic id and the whole trimmed
                // text.
                params.put("uid", LPPrefsUtil.getInstance().getString("uid"));
                params.put("topic_id", msId);
                params.put("state", 1);
                params.put("content", lsComment);
            }
            commentOrDelComment(params);
        }
    }

    /**
     * 设置dialog布局
     *
     * @param v
     */
    private void handReportView(View v) {
        TextView lpTvDelete = v.findViewById(R.id.lpTvDelete);
        lpTvDelete.setText(R.string.delete);
        final TextView lpTvReport = v.findViewById(R.id.lpTvReport);
        lpTvReport.setText(R.string.report);
        // The post's author sees only delete and everyone else sees only report, compared against
        // the stored logged-in uid.
        if (mmTalkInfo.get("uid").toString().equals(LPPrefsUtil.getInstance().getString("uid"))) {
            lpTvDelete.setVisibility(View.VISIBLE);
            lpTvReport.setVisibility(View.GONE);
        } else {
            lpTvDelete.setVisibility(View.GONE);
            lpTvReport.setVisibility(View.VISIBLE);
        }
        TextView lpTvCancel = v.findViewById(R.id.lpTvCancel);
        lpTvCancel.setText(R.string.cancel);

        // Report dismisses the sheet and then posts the reporter uid and post id.
        lpTvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lpBottomDialog.dismiss();
                OkGo.<JSONObject>post("https://api.sportsapp.example/Interface/topic/topic_warn.php")
                        .tag(TalkDetailsFragment.this)
                        .params("uid_warn", LPPrefsUtil.getInstance().getString("uid"))
                        .params("id", msId)
                        .execute(new DialogCallback<JSONObject>(_mActivity, true, true) {
                            @Override
                            public void onSuccess(Response<JSONObject> response) {
                                JSONObject jsonObject = response.body();
                                try {
                                    String rt_code = jsonObject.getString("rt_code");
                                    if ("0".equals(rt_code)) {
                                        // The success toast uses the application context and the
                                        // report_success string.
                                        LpToastUtil.show(RApplication.getInstance(), getResources().getString(R.string.report_success));
                                    } else {
                                        showToast(jsonObject.getString("msg"));
                                    }
                                } catch (JSONException e) {
                                    // In this callback a JSON error is only printed, with no
                                    // handleError call.
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        });

        // Delete sends the logged-in uid and post id; on success the post list is told to refresh
        // and this screen is popped.
        lpTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lpBottomDialog.dismiss();
                OkGo.<JSONObject>get("https://api.sportsapp.example/Interface/topic/topic_delect.php")
                        .tag(TalkDetailsFragment.this)
                        .params("uid", LPPrefsUtil.getInstance().getString("uid"))
                        .params("id", msId)
                        .execute(new DialogCallback<JSONObject>(_mActivity, true, true) {
                            @Override
                            public void onSuccess(Response<JSONObject> response) {
                                JSONObject jsonObject = response.body();
                                try {
                                    String rt_code = jsonObject.getString("rt_code");
                                    if ("0".equals(rt_code)) {
                                        EventBus.getDefault().post(new UpdateTalkListEvent());
                                        pop();
                                    } else {
                                        showToast(jsonObject.getString("msg"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        });

        // Cancel only closes the sheet.
        lpTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lpBottomDialog.dismiss();
            }
        });
    }

    /**
     * 设置删除评论dialog布局
     *
     * @param view
     */
    private void handOperationView(View view) {
        final TextView lpTvReply = view.findViewById(R.id.lpTvReply);
        lpTvReply.setText(R.string.reply);
        final TextView lpTvDel = view.findViewById(R.id.lpTvDel);
        lpTvDel.setText(R.string.delete);
        final TextView lpTvCancel = view.findViewById(R.id.lpTvCancel);
        lpTvCancel.setText(R.string.cancel);

        // A non-empty uid_2 other than "null" marks a reply row whose writer is uid_2; otherwise
        // the writer is uid, matching how sendComment fills those keys.
        String lsUid2 = mmCommentInfo.get("uid_2").toString();
        if (!TextUtils.isEmpty(lsUid2) && !lsUid2.equals("null")) {
            // The writer of the row sees only delete, and any other user sees only reply.
            if (lsUid2.equals(LPPrefsUtil.getInstance().getString("uid"))) {
                lpTvReply.setVisibility(View.GONE);
                lpTvDel.setVisibility(View.VISIBLE);
            } else {
                lpTvReply.setVisibility(View.VISIBLE);
                lpTvDel.setVisibility(View.GONE);
            }
        } else {
            if (mmCommentInfo.get("uid").toString().equals(LPPrefsUtil.getInstance().getString("uid"))) {
                lpTvReply.setVisibility(View.GONE);
                lpTvDel.setVisibility(View.VISIBLE);
            } else {
                lpTvReply.setVisibility(View.VISIBLE);
                lpTvDel.setVisibility(View.GONE);
            }
        }

        lpTvReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mmCommentInfo != null) {
                    lpDelCommentDialog.dismiss();

                    // For a reply row the target is taken from to_username, uid_2, content_2 and
                    // time_2; for a top-level row from username, uid, content and time, giving a
                    // prefix such as "Ann:".
                    String msUid2 = mmCommentInfo.get("uid_2").toString();
                    if (!TextUtils.isEmpty(msUid2) && !msUid2.equals("null")) {
                        msReplier = mmCommentInfo.get("to_username").toString() + ":";
                        msToCommentUid = mmCommentInfo.get("uid_2").toString();
                        msToContent = mmCommentInfo.get("content_2").toString();
                        msToCommentTime = mmCommentInfo.get("time_2").toString();
                    } else {
                        msReplier = mmCommentInfo.get("username").toString() + ":";
                        msToCommentUid = mmCommentInfo.get("uid").toString();
                        msToContent = mmCommentInfo.get("content").toString();
                        msToCommentTime = mmCommentInfo.get("time").toString();
                    }

                    // The prefix goes into the input box with the cursor at its end, so typed text
                    // follows it and sendComment can strip it off.
                    moEtComment.setText(msReplier);
                    moEtComment.setSelection(msReplier.length());
                }
            }
        });

        lpTvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes before the delete request is built.
                lpDelCommentDialog.dismiss();
                if (mmCommentInfo != null) {
                    String lsUid2 = mmCommentInfo.get("uid_2").toString();

                    HttpParams params = new HttpParams();
                    // uid is added only for a top-level row; id and state 2 are always sent.
                    if (TextUtils.isEmpty(lsUid2) || lsUid2.equals("null")) {
                        params.put("uid", LPPrefsUtil.getInstance().getString("uid"));
                    }
                    params.put("id", mmCommentInfo.get("id").toString());
                    params.put("state", 2);
                    commentOrDelComment(params);
                }
            }
        });

        lpTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lpDelCommentDialog.dismiss();
            }
        });
    }

    private void commentOrDelComment(HttpParams params) {
        // One endpoint serves both actions, told apart by state: 1 creates and 2 deletes.
        OkGo.<JSONObject>get("https://api.sportsapp.example/Interface/comment/redirect.php")
                .params(params)
                .tag(this)
                .execute(new DialogCallback<JSONObject>(_mActivity, false, false) {
                    @Override
                    public void onSuccess(Response<JSONObject> response) {
                        JSONObject jsonObject = response.body();
                        try {
                            String rt_code = jsonObject.getString("rt_code");
                            if ("0".equals(rt_code)) {
                                // Success runs sendCommentSuccess for a new comment and a deletion
                                // alike.
                                sendCommentSuccess();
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

    @Override
    public void onRefresh() {
        // A pull-to-refresh reloads every section of the screen.
        getDataSource();
    }

    /**
     * 评论成功后
     */
    private void sendCommentSuccess() {
        // Clearing the input and all four reply fields makes the next send a plain comment; then
        // the detail reloads and the post list is notified.
        moEtComment.setText(null);
        msReplier = "";
        msToCommentUid = "";
        msToContent = "";
        msToCommentTime = "";
        getDataSource();
        EventBus.getDefault().post(new UpdateTalkListEvent());
    }

}
