/*
 * Shows a runner's best results. It labels each row in the current language, then fetches the
 * best-result record for the stored uid and writes distance, time, velocity, pace, km_five_time
 * and km_ten_time into the bound text views. The views come from the layout returned by
 * getLayoutId and are attached by ScoreFragment_ViewBinding. That binding fills the annotated
 * fields, and they become null again once it is unbound, so they can only be used while the view
 * exists.
 */
package com.sytadex.wtrtw.module.info;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sytadex.runlibrary.util.LPPrefsUtil;
import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.base.RunBaseFragment;
import com.sytadex.wtrtw.network.DialogCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 跑步成绩
 */

public class ScoreFragment extends RunBaseFragment {

    /**
     * Each value view here pairs with one of the *Title views below: the value view shows server
     * data and the title view shows a localised label.
     */
    @BindView(R.id.lpTvLength)
    TextView lpTvLength;
    @BindView(R.id.lpTvPei)
    TextView lpTvPei;
    @BindView(R.id.lpTvTime)
    TextView lpTvTime;
    @BindView(R.id.lpTvSpeed)
    TextView lpTvSpeed;
    @BindView(R.id.lpTv5)
    TextView lpTv5;
    @BindView(R.id.lpTv10)
    TextView lpTv10;
    @BindView(R.id.lpTvHalf)
    TextView lpTvHalf;
    @BindView(R.id.lpTvAll)
    TextView lpTvAll;
    @BindView(R.id.lpTvToolBarTitle)
    TextView lpTvToolBarTitle;
    @BindView(R.id.lpTvLengthTitle)
    TextView lpTvLengthTitle;
    @BindView(R.id.lpTvTimeTitle)
    TextView lpTvTimeTitle;
    @BindView(R.id.lpTvSpeedTitle)
    TextView lpTvSpeedTitle;
    @BindView(R.id.lpTvPeiTitle)
    TextView lpTvPeiTitle;
    @BindView(R.id.lpTv5Title)
    TextView lpTv5Title;
    @BindView(R.id.lpTv10Title)
    TextView lpTv10Title;
    @BindView(R.id.lpTvHalfTitle)
    TextView lpTvHalfTitle;
    @BindView(R.id.lpTvAllTitle)
    TextView lpTvAllTitle;

    /**
     * Creates the fragment and attaches the given bundle as its arguments before returning it.
     */
    public static ScoreFragment newInstance(Bundle args) {
        ScoreFragment fragment = new ScoreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_score;
    }

    @Override
    public void setLangView() {
        lpTvToolBarTitle.setText(R.string.score_title);
        lpTvLengthTitle.setText(R.string.good_length);
        lpTvTimeTitle.setText(R.string.good_time);
        lpTvSpeedTitle.setText(R.string.good_speed);
        lpTvPeiTitle.setText(R.string.good_peisu);

        lpTv5Title.setText(R.string.good_5);
        lpTv10Title.setText(R.string.good_10);
        lpTvHalfTitle.setText(R.string.good_half);
        lpTvAllTitle.setText(R.string.good_all);

        lpTv5.setText(R.string.no_complete);
        lpTv10.setText(R.string.no_complete);
        lpTvHalf.setText(R.string.no_complete);
        lpTvAll.setText(R.string.no_complete);
    }


    @Override
    protected void initLogic() {
        // Sends a GET carrying the uid read from preferences and tags the request with this
        // fragment; the callback is built with _mActivity.
        OkGo.<JSONObject>get("https://api.sportsapp.example/Interface/run/run_best.php").tag(this)
                .params("uid", LPPrefsUtil.getInstance().getString("uid"))
                .execute(new DialogCallback<JSONObject>(_mActivity, true, false) {
                    @Override
                    public void onSuccess(Response<JSONObject> response) {
                        JSONObject jsonObject = response.body();
                        try {
                            // An rt_code of "0" marks success; any other code shows the server's
                            // msg as a toast and leaves the views untouched.
                            String rtCode = jsonObject.getString("rt_code");
                            if ("0".equals(rtCode)) {
                                JSONObject dataObject = jsonObject.getJSONObject("data");
                                // org.json's getString turns a JSON null into the text "null" and
                                // a number into its text, so each field is checked for empty and
                                // for "null" before display. A missing key throws and jumps to the
                                // catch.
                                String distances = dataObject.getString("distances");
                                if (!TextUtils.isEmpty(distances) && !distances.equals("null")) {
                                    // A distances value of 5.2 is shown as "5.2KM".
                                    lpTvLength.setText(distances + "KM");
                                }
                                String time = dataObject.getString("time");
                                if (!TextUtils.isEmpty(time) && !time.equals("null")) {
                                    lpTvTime.setText(time);
                                }
                                String vel = dataObject.getString("velocity");
                                // Velocity and pace also treat "0" as no record, so the view keeps
                                // its previous text.
                                if (!TextUtils.isEmpty(vel) && !vel.equals("null") && !vel.equals("0")) {
                                    lpTvSpeed.setText(vel);
                                }
                                String pace = dataObject.getString("pace");
                                if (!TextUtils.isEmpty(pace) && !pace.equals("null") && !pace.equals("0")) {
                                    lpTvPei.setText(pace);
                                }
                                String km5 = dataObject.getString("km_five_time");
                                // For the split times, "00:00:00" counts as no record.
                                if (!TextUtils.isEmpty(km5) && !km5.equals("null") && !km5.equals("00:00:00")) {
                                    lpTv5.setText(km5);
                                }
                                String km10 = dataObject.getString("km_ten_time");
                                if (!TextUtils.isEmpty(km10) && !km10.equals("null") && !km10.equals("00:00:00")) {
                                    lpTv10.setText(km10);
                                }
                            } else {
                                // If msg is absent, getString throws here and the catch reports
                                // the response instead.
                                showToast(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            // Fields are read in order, so a JSONException part-way through leaves
                            // the earlier views filled. For example, with no "pace" key, distance,
                            // time and velocity are shown, pace and both split times are not, and
                            // handleError runs.
                            handleError(response);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<JSONObject> response) {
                        // Failures reported by the callback go through the same handleError path
                        // as malformed JSON in onSuccess.
                        handleError(response);
                    }
                });
    }

    /**
     * Tapping the back icon hands control to the host activity's back handling.
     */
    @OnClick(R.id.lpIvBack)
    public void onBackListener() {
        _mActivity.onBackPressed();
    }
}
