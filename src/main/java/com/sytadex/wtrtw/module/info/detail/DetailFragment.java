/*
 * Shows one run's summary from a JSON string passed in the arguments under "data": avatar, user
 * name, start day, duration, distance, average pace, the per_hour value and calories. newInstance
 * stores the caller's Bundle as arguments, managerArguments copies it into lpBundle, setLangView
 * fills the fixed title labels from string resources, and handleView parses the JSON and writes
 * each value into its view. Any parse or lookup failure stops filling at that point and is only
 * logged.
 */
package com.sytadex.wtrtw.module.info.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.base.RunBaseFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONObject;

public class DetailFragment extends RunBaseFragment {
    @BindView(R.id.lpIvUser)
    CircleImageView lpIvUser;
    @BindView(R.id.lpTvName)
    TextView lpTvName;
    @BindView(R.id.lpTvTime)
    TextView lpTvTime;
    @BindView(R.id.lpTvRunTime)
    TextView lpTvRunTime;
    @BindView(R.id.lpTvRunLength)
    TextView lpTvRunLength;
    @BindView(R.id.lpTvRunTimeTitle)
    TextView lpTvRunTimeTitle;
    @BindView(R.id.lpTvRunLengthTitle)
    TextView lpTvRunLengthTitle;
    @BindView(R.id.lpTvTimePace)
    TextView lpTvTimePace;
    @BindView(R.id.lpTvTimePaceTitle)
    TextView lpTvTimePaceTitle;
    @BindView(R.id.lpTvPace)
    TextView lpTvPace;
    @BindView(R.id.lpTvPaceTitle)
    TextView lpTvPaceTitle;
    @BindView(R.id.lpTvKa)
    TextView lpTvKa;
    @BindView(R.id.lpTvKaTitle)
    TextView lpTvKaTitle;
   /**
    * Set by managerArguments and read by handleView; if it is still null there, the exception
    * lands in the catch and no values are shown.
    */
   Bundle lpBundle ;

    public static DetailFragment newInstance(Bundle bundle) {

        DetailFragment fragment = new DetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_detail;
    }

    @Override
    protected void managerArguments() {
        lpBundle = getArguments();
    }

    @Override
    public void setLangView() {
        lpTvKaTitle.setText(R.string.ca_d);
        lpTvPaceTitle.setText(R.string.pace_d);
        lpTvTimePaceTitle.setText(R.string.t_d);
        lpTvRunTimeTitle.setText(R.string.sum_time);
        lpTvRunLengthTitle.setText(R.string.sum_length);
    }

    @Override
    public void handleView(View view, Bundle save) {
        super.handleView(view, save);
        try {
            String item = lpBundle.getString("data");
            JSONObject json = new JSONObject(item);
            // Keeps only the text before the first space of starttime, so "A B" shows "A"; a value
            // without spaces is shown whole.
            lpTvTime.setText(json.getString("starttime").split(" ")[0]);
            String time = json.getString("time");
            lpTvRunTime.setText(time);
            String pic = json.getString("pic");
            // Loading through the application context keeps the request independent of this
            // fragment; ic_default shows while loading and when pic cannot be loaded.
            Glide.with(_mActivity.getApplicationContext())
                    .load(pic)
                    .dontAnimate()
                    .placeholder(R.mipmap.ic_default)
                    .error(R.mipmap.ic_default)
                    .into(lpIvUser);
            String name = json.getString("username");
            lpTvName.setText(name);
            String distance = json.getString("distance");
            // Empty or literal "null" values leave the view untouched; other text must parse as a
            // double, so "3.456" shows as 3.46, with the default locale's decimal separator.
            if (!TextUtils.isEmpty(distance) && !"null".equals(distance)) {
                double d = Double.parseDouble(distance);
                lpTvRunLength.setText(String.format("%.2f", d));
            }
            String paceAverage = json.getString("pace_average");
            // Every "-" becomes a minute mark and two quotes are appended, so "5-30" shows as
            // 5'30''.
            lpTvPace.setText(paceAverage.replaceAll("-","'")+"''");
            String per_hour = json.getString("per_hour");
            if (!TextUtils.isEmpty(per_hour) && !"null".equals(per_hour)) {
                double d = Double.parseDouble(per_hour);
                lpTvTimePace.setText(String.format("%.2f", d));
            }
            String calories = json.getString("calories");
            if (!TextUtils.isEmpty(calories) && !"null".equals(calories)) {
                double d = Double.parseDouble(calories);
                lpTvKa.setText(String.format("%.2f", d));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
