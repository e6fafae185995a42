/*
 * Binds Marath race entries to rows: a fixed type label from item_top, the name, a labelled begin
 * date, a labelled participant count, and either a countdown or the state.
 */
package com.sytadex.wtrtw.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.entity.adapter.Marath;

import java.util.List;

public class MarathonAdapter extends BaseQuickAdapter<Marath,BaseViewHolder> {
    public MarathonAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Marath item) {
        // Empty or null participants shows a dash pair after the label.
        helper.setText(R.id.lpTvType,R.string.item_top)
                .setText(R.id.lpTvTitle,item.event_name)
                .setText(R.id.lpTvDate,mContext.getString(R.string.item_date)+item.begindate)
                .setText(R.id.lpTvMen,mContext.getString(R.string.item_men)+(TextUtils.isEmpty(item.participants)?"--":item.participants));

        //倒计时不含负号时显示剩余时间，否则显示状态
        if(!item.countdown.contains("-")) {
            // countdown must be non-null: "12" shows the end_of_time text followed by 12, while
            // "-3" shows item.state instead.
            helper.setText(R.id.lpTvLeave,mContext.getString(R.string.end_of_time) + item.countdown.replaceAll("-", ""));
        }else{
            helper.setText(R.id.lpTvLeave,item.state);
        }
    }
}
