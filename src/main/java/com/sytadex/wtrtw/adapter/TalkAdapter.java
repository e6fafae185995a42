/*
 * Binds each feed post, held as a string-keyed map, into one list row: author, time, text,
 * location, avatar, an optional photo, the like and comment counts, and an optional run summary.
 * Every value is read with toString(), so each key used here must be present in the map, or a
 * NullPointerException is thrown. An empty value or the text "null" is treated as absent. Clicks
 * on the report, like and comment views are registered so the host can handle them through the
 * adapter's child-click listener.
 */
package com.sytadex.wtrtw.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytadex.wtrtw.R;

import java.util.HashMap;
import java.util.List;

public class TalkAdapter extends BaseQuickAdapter<HashMap<String, Object>, BaseViewHolder> {

    public TalkAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HashMap<String, Object> item) {
        helper.setText(R.id.loTvNickname, item.get("username").toString())
                .setText(R.id.loTvDate, item.get("time").toString())
        .setText(R.id.loTvContent, item.get("content").toString());
        String location = item.get("points").toString();
        // An absent location writes an empty string, so a recycled row never keeps the previous
        // post's place.
        if (!TextUtils.isEmpty(location) && !"null".equals(location))
            helper.setText(R.id.loTvSite, location);
        else helper.setText(R.id.loTvSite, "");
        //头像
        Glide.with(mContext.getApplicationContext()).load(item.get("pic_2").toString())
                .error(R.mipmap.ic_default)
                .into((ImageView) helper.getView(R.id.loIvPortrait));

        //上传图片
        String lsPic1 = item.get("pic_1").toString();
        if (!TextUtils.isEmpty(lsPic1) && !lsPic1.equals("null")) {
            Glide.with(mContext.getApplicationContext()).load(item.get("pic_1").toString()).into((ImageView) helper.getView(R.id.loIvImg));
            // In this adapter setGone with true shows the photo, and false hides it and frees its
            // space.
            helper.setGone(R.id.loIvImg, true);
        } else helper.setGone(R.id.loIvImg, false);

        String lsZanCount = item.get("zan").toString();
        // A missing count shows as "0" instead of the text "null".
        if (TextUtils.isEmpty(lsZanCount) || lsZanCount.equals("null")) {
            lsZanCount = "0";
        }
        helper.setText(R.id.loTvPraise, lsZanCount);

        String lsCommentCount = item.get("count_com").toString();
        if (TextUtils.isEmpty(lsCommentCount) || lsCommentCount.equals("null")) {
            lsCommentCount = "0";
        }
        helper.setText(R.id.loTvComment, lsCommentCount);
        helper.addOnClickListener(R.id.loTvReport)
                .addOnClickListener(R.id.loTvPraise)
                .addOnClickListener(R.id.loIvPraise)
                .addOnClickListener(R.id.loTvComment);

        //判断用户是否点赞
        Log.i("shit", item.get("exist").toString());
        // Only the exact string "1" marks the post as liked; any other value clears the selected
        // state so recycled rows are reset.
        if (item.get("exist").toString().equals("1"))
            helper.getView(R.id.loIvPraise).setSelected(true);
        else helper.getView(R.id.loIvPraise).setSelected(false);

        //跑步情况
        String run_id = item.get("run_id").toString();
        // The run block is shown only when the post carries a run id.
        if (!TextUtils.isEmpty(run_id) && !"null".equals(run_id)) {
            helper.setGone(R.id.loLlRun, true);

            //跑步公里
            String distance = item.get("distance").toString();
            if (!TextUtils.isEmpty(distance) && !"null".equals(distance)) {
                double lDistance = Double.parseDouble(distance);
               // Distance is rounded to two decimals with the default locale, so "5.236" becomes
               // "5.24"; a value that is not a number throws NumberFormatException here.
               distance=String.format("%.2f",lDistance);
            }
            // A pace of "5-30" is shown as 5'30'' by turning the dash into a minute mark and
            // appending the seconds mark.
            helper.setText(R.id.loTvKm, mContext.getString(R.string.ran)
                    + distance + mContext.getString(R.string.talk_pace)
                    + item.get("pace_average").toString().replace("-","'")+"''")
                    .setText(R.id.loTvDuration, mContext.getString(R.string.used_time)
                            + item.get("run_time").toString());
        } else {
            helper.setGone(R.id.loLlRun, false);
        }
    }
}
