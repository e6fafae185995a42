/*
 * Binds MonthResult run records to rows of start time, distance in kilometres and duration, with
 * zero defaults when distance or time is empty.
 */
package com.sytadex.wtrtw.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.entity.adapter.MonthResult;

import java.util.List;

public class RunRecordeAdapter extends BaseQuickAdapter<MonthResult,BaseViewHolder> {
    public RunRecordeAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MonthResult item) {
        helper.setText(R.id.lpTvRunTime,item.starttime);

        if(!TextUtils.isEmpty(item.distance)){
            // distance must parse as a number, or parseDouble throws; "3.456" shows as 3.46KM,
            // formatted with the default locale.
            Double m =  Double.parseDouble(item.distance);
            helper.setText(R.id.lpTvRunLength,String.format("%.2f",m)+"KM");
        }else{
            helper.setText(R.id.lpTvRunLength,"0KM");
        }

        String time=item.time;

        // An empty or null time falls back to 00:00:00.
        if(!TextUtils.isEmpty(time)){
            helper.setText(R.id.lpTvRunTimeLength,time);
        }else{
            helper.setText(R.id.lpTvRunTimeLength,"00:00:00");

        }
    }
}
