/*
 * Binds MarathAct entries to race rows: name, begin date and state as text, plus an image loaded
 * by Glide with ic_sai shown while loading and on failure. The isCurrent flag, fixed when the
 * adapter is built, makes every row's status background red when true and green when false.
 */
package com.sytadex.wtrtw.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.app.RApplication;
import com.sytadex.wtrtw.entity.result.MarathAct;

import java.util.List;

public class GameAdapter extends BaseQuickAdapter<MarathAct,BaseViewHolder> {

    /**
     * Set only by the constructor and with no setter, so changing the colour means building a new
     * adapter.
     */
    private boolean isCurrent = false;
    public GameAdapter(@LayoutRes int layoutResId, @Nullable List data, boolean isCurrent) {
        super(layoutResId, data);
        this.isCurrent = isCurrent;
    }

    @Override
    protected void convert(BaseViewHolder helper, MarathAct item) {
        helper.setText(R.id.lpTvGameTitle,item.event_name)
                .setText(R.id.lpTvGameTime,item.begindate);

        View view = helper.getView(R.id.lpTvStatus);
        if (isCurrent){
            view.setBackgroundResource(R.drawable.shape_red);
        }else{
            view.setBackgroundResource(R.drawable.shape_green);
        }

        Glide.with(RApplication.getInstance())
                .load(item.image)
                .dontAnimate()
                .placeholder(R.mipmap.ic_sai)
                .error(R.mipmap.ic_sai)
                .into((ImageView) helper.getView(R.id.lpIvSai));
        // The status text comes from item.state, but its colour comes only from isCurrent.
        helper.setText(R.id.lpTvStatus,item.state);
    }
}
