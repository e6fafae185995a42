/*
 * Binds Piece segments to rows of number, time, length and pace, alternating the row background by
 * segment number.
 */
package com.sytadex.wtrtw.adapter;

import android.support.annotation.LayoutRes;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.entity.adapter.Piece;

public class PieceAdapter extends BaseQuickAdapter<Piece, BaseViewHolder> {
    public PieceAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Piece item) {
        helper.setText(R.id.lpTvDuan,item.num +"")
                .setText(R.id.lpTvTimeTitle,item.time)
                .setText(R.id.lpTvLength,item.length)
                .setText(R.id.lpTvPace,item.pace);

        View view = helper.getView(R.id.lpTvItem);

        // An even num gives dark gray and an odd one white, so 2 is gray and 3 is white; a
        // negative odd num leaves a remainder of -1 and so also gets white.
        if(item.num%2 == 0){
            view.setBackgroundColor(mContext.getResources().getColor(android.R.color.darker_gray));
        }else{
            view.setBackgroundColor(mContext.getResources().getColor(android.R.color.white));
        }
    }
}
