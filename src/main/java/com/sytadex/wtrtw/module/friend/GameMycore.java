/*
 * Fetches the signed-in user's race statistics from a grade endpoint and copies them into a set of
 * bound text views. getMyGrade posts the number stored under the preference key "card", and on
 * success reads a status code. It then walks four nested objects (data1 to data4) under the key
 * "date", writing each non-null value both into a String field and into its TextView. A status
 * other than "0" swaps which of two views is visible. ButterKnife binds the views in onCreateView
 * and releases them in onDestroyView, and the request callback writes into those bound fields.
 */
package com.sytadex.wtrtw.module.friend;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sytadex.runlibrary.util.LPPrefsUtil;
import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.base.RunBaseFragment;
import com.sytadex.wtrtw.network.DialogCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class GameMycore extends RunBaseFragment {

    /**
     * Each TextView below shows one value from the grade response; which JSON key feeds which view
     * is decided in getMyGrade, not by these names.
     */
    @BindView(R.id.wkcscs)
    TextView wkcscs;
    @BindView(R.id.wkzjpm)
    TextView wkzjpm;
    @BindView(R.id.wkbczhcj)
    TextView wkbczhcj;
    @BindView(R.id.wkqczhcj)
    TextView wkqczhcj;
    @BindView(R.id.wkszcsbprs)
    TextView wkszcsbprs;
    @BindView(R.id.wkqczjcj)
    TextView wkqczjcj;
    @BindView(R.id.wkqccc)
    TextView wkqccc;
    @BindView(R.id.wkqcpm)
    TextView wkqcpm;
    @BindView(R.id.wkqcpjsd)
    TextView wkqcpjsd;
    @BindView(R.id.wkbczjcj)
    TextView wkbczjcj;
    @BindView(R.id.wkbccc)
    TextView wkbccc;
    @BindView(R.id.wkbcsspm)
    TextView wkbcsspm;
    @BindView(R.id.wkbcpjsd)
    TextView wkbcpjsd;
    @BindView(R.id.wkpjbspm)
    TextView wkpjbspm;
    @BindView(R.id.wkpjbscj)
    TextView wkpjbscj;
    @BindView(R.id.wkpjbssd)
    TextView wkpjbssd;
    @BindView(R.id.wkwsj)
    TextView wkwsj;
    @BindView(R.id.wkpjbsps)
    TextView wkpjbsps;
    /**
     * Set in onCreateView and used in onDestroyView to clear the bound view fields, so
     * onDestroyView assumes onCreateView ran first.
     */
    Unbinder unbinder;


    /**
     * Stores args as the fragment arguments; nothing in this class reads them back, so passing
     * null works.
     */
    public static GameMycore newInstance(Bundle args) {
        GameMycore fragment = new GameMycore();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain every id bound in this class, because the binding fails when any
        // of them is missing or of the wrong type.
        return R.layout.fragment_mycore;
    }

    @Override
    protected void initLogic() {

        // onCreateView also calls getMyGrade, and each call issues its own POST tagged with this
        // fragment.
        getMyGrade();

    }

    /**
     * These hold the last values read from the response and stay null until first filled. Because
     * the logs below concatenate them, a key that never arrived prints as "null".
     */
    String total_record;
    String best_rank;
    String best_half;
    String city_num;
    String best_full;
    String recently_full_grade;
    String recently_full_num;
    String recently_full_ranking;
    String recently_full_average;
    String recently_half_grade;
    String recently_half_num;
    String recently_half_ranking;
    String recently_half_average;
    String avg_speed_km_hr;
    String avg_speed_min_km;
    String avg_rank;
    String avg_grade;
    /**
     * Container shown when the status code is "0"; wkwsj takes its place for any other code.
     */
    @BindView(R.id.wksj)
    LinearLayout wksj;

    /**
     * Sends one POST and fills the views inside the callback. The grade groups are read in a fixed
     * order (data1, data2, data3, data4), so a parse error in one group leaves the later groups
     * unfilled.
     */
    private void getMyGrade() {

        // tag(this) ties the request to this fragment so it can be cancelled by tag. number_id
        // comes from the preference stored under "card".
        OkGo.<JSONObject>post("https://api.sportsapp.example/Myrun/grade/my_grade.php")
                .tag(this)
                .params("number_id", LPPrefsUtil.getInstance().getString("card"))
                .execute(new DialogCallback<JSONObject>(_mActivity, true, true) {
                    @Override
                    public void onSuccess(Response<JSONObject> response) {
                        JSONObject jsonObject = response.body();
                        Log.e("aaaaaaaaaaaa", response.body().toString());

                        try {
                            // getString converts a numeric value to text, so a body with rt_code 0
                            // gives "0" and takes the success branch. A missing rt_code throws and
                            // lands in the catch, leaving visibility unchanged.
                            String rt_code = jsonObject.getString("rt_code");
                            if ("0".equals(rt_code)) {
                                // Visibility is switched before any values are parsed, so a later
                                // JSONException still leaves the container visible with only some
                                // views filled.
                                wksj.setVisibility(View.VISIBLE);
                                wkwsj.setVisibility(View.GONE);
                                // The statistics sit under the key "date"; getJSONObject throws if
                                // it is absent, which skips every group below.
                                JSONObject data = jsonObject.getJSONObject("date");

                                // Holds total_record, best_rank, best_half, best_full and
                                // city_num.
                                JSONObject data1 = data.getJSONObject("data1");
                                // isNull is true both for a missing key and for JSON null, so in
                                // either case the view keeps its previous text and the field keeps
                                // its previous value.
                                if (!data1.isNull("total_record")) {
                                    total_record = data1.getString("total_record");
                                    wkcscs.setText(total_record);
                                }

                                if (!data1.isNull("best_rank")) {

                                    best_rank = data1.getString("best_rank");
                                    wkzjpm.setText(best_rank);
                                }

                                if (!data1.isNull("best_half")) {

                                    best_half = data1.getString("best_half");
                                    wkbczhcj.setText(best_half);
                                }

                                if (!data1.isNull("best_full")) {

                                    best_full = data1.getString("best_full");
                                    wkqczhcj.setText(best_full);
                                }

                                if (!data1.isNull("city_num")) {

                                    city_num = data1.getString("city_num");
                                    wkszcsbprs.setText(city_num);
                                }

                                // String concatenation turns a null field into the text "null",
                                // which makes missing keys visible in the log.
                                Log.e("data11", total_record + best_rank + best_half + best_full + city_num);

                                // The full-distance group; getJSONObject throws if data2 is
                                // absent, so data3 and data4 are then skipped as well.
                                JSONObject data2 = data.getJSONObject("data2");

                                if (!data2.isNull("recently_full_num")) {
                                    recently_full_num = data2.getString("recently_full_num");
                                    wkqccc.setText(recently_full_num);
                                }

                                if (!data2.isNull("recently_full_grade")) {

                                    recently_full_grade = data2.getString("recently_full_grade");
                                    wkqczjcj.setText(recently_full_grade);
                                }

                                if (!data2.isNull("recently_full_ranking")) {

                                    recently_full_ranking = data2.getString("recently_full_ranking");
                                    wkqcpm.setText(recently_full_ranking);
                                }

                                if (!data2.isNull("recently_full_average")) {

                                    recently_full_average = data2.getString("recently_full_average");
                                    wkqcpjsd.setText(recently_full_average);
                                }


                                Log.e("data2111", recently_full_num + recently_full_grade + recently_full_ranking + recently_full_average);

                                // The half-distance group, read only after data1 and data2 parsed
                                // without error.
                                JSONObject data3 = data.getJSONObject("data3");

                                if (!data3.isNull("recently_half_num")) {

                                    recently_half_num = data3.getString("recently_half_num");
                                    wkbccc.setText(recently_half_num);
                                }

                                if (!data3.isNull("recently_half_grade")) {

                                    recently_half_grade = data3.getString("recently_half_grade");
                                    wkbczjcj.setText(recently_half_grade);
                                }

                                if (!data3.isNull("recently_half_ranking")) {
                                    Log.e("jhjhkghjg", "hjgjgjhg");
                                    recently_half_ranking = data3.getString("recently_half_ranking");
                                    wkbcsspm.setText(recently_half_ranking);
                                }

                                if (!data3.isNull("recently_half_average")) {

                                    recently_half_average = data3.getString("recently_half_average");
                                    wkbcpjsd.setText(recently_half_average);
                                }

                                Log.e("data31111", recently_half_num + recently_half_grade + recently_half_ranking + recently_half_average);


                                // The averages group; it is the last one read, so an error in any
                                // earlier group leaves all four of its views untouched.
                                JSONObject data4 = data.getJSONObject("data4");
                                Log.e("data4ceshi", data4.toString());

                                // A numeric value is turned into text by getString, for example
                                // 12.5 becomes "12.5", and it is shown as-is without any
                                // formatting.
                                if (!data4.isNull("avg_speed_km_hr")) {
                                    avg_speed_km_hr = data4.getString("avg_speed_km_hr");
                                    Log.e("avg_speed_km_hr", avg_speed_km_hr);
                                    wkpjbssd.setText(avg_speed_km_hr);
                                }
                                if (!data4.isNull("avg_speed_min_km")) {

                                    avg_speed_min_km = data4.getString("avg_speed_min_km");
                                    Log.e("avg_speed_min_km", avg_speed_min_km);
                                    wkpjbsps.setText(avg_speed_min_km);
                                }

                                if (!data4.isNull("avg_rank")) {

                                    avg_rank = data4.getString("avg_rank");
                                    Log.e("avg_rank", avg_rank);
                                    wkpjbspm.setText(avg_rank);
                                }

                                if (!data4.isNull("avg_grade")) {

                                    avg_grade = data4.getString("avg_grade");
                                    Log.e("avg_grade", avg_grade);
                                    wkpjbscj.setText(avg_grade);
                                }

                                Log.e("data411111", avg_speed_km_hr + avg_speed_min_km + avg_rank + avg_grade);


                            } else {
                                // Any code other than "0", including a code such as "1", hides the
                                // statistics container and shows wkwsj instead.
                                wksj.setVisibility(View.GONE);
                                wkwsj.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException e) {
                            // Parse failures are only printed; the user sees whatever views were
                            // already filled and no message.
                            e.printStackTrace();
                        }
                    }
                });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the root view; binding must follow so the annotated fields point
        // into that view.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        // Called after binding because the response callback writes straight into the bound views.
        getMyGrade();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound field; the unbinder throws if it is asked to unbind a second time.
        unbinder.unbind();

    }

}
