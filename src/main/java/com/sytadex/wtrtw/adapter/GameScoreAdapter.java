/*
 * Binds Score results to rows of labelled lines: race name, number, race time, result from
 * event_list and rank, with placeholders when number or rank is empty.
 */
package com.sytadex.wtrtw.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.entity.adapter.Score;

import java.util.List;

public class GameScoreAdapter extends BaseQuickAdapter<Score,BaseViewHolder> {
    public GameScoreAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Score item) {
        // An empty or null bin_id shows a dash pair and an empty rank_id_history shows the no-rank
        // text; a rank of 3 is shown as 第3.
        helper.setText(R.id.lpTvGameTitle,item.event_name)
                .setText(R.id.lpTvGameNum,"编号:"+((TextUtils.isEmpty(item.bin_id))?"--":item.bin_id))
                .setText(R.id.lpTvGameTime,"比赛时间:"+item.begindate)
                .setText(R.id.lpTvGameScore,"成绩:"+item.event_list)
                .setText(R.id.lpTvPai,TextUtils.isEmpty(item.rank_id_history)?"暂无":"第"+item.rank_id_history);
    }
}
