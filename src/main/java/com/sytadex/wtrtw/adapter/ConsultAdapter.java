/*
 * Binds each string-keyed map item to a row: an optional publish time, a title from name and a
 * picture loaded by Glide.
 */
package com.sytadex.wtrtw.adapter;

import android.support.annotation.LayoutRes;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytadex.wtrtw.R;

import java.util.HashMap;

public class ConsultAdapter extends BaseQuickAdapter<HashMap<String,Object>,BaseViewHolder> {

    public ConsultAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HashMap<String, Object> item) {
        // datepublish is optional; when it is absent, txtTime is cleared.
        if (item.get("datepublish") != null) {
            helper.setText(R.id.txtTime,item.get("datepublish").toString());
        } else {
            helper.setText(R.id.txtTime, "");
        }
        // name and images have no fallback like datepublish has, so a missing key makes toString
        // throw; Glide is bound to the application context, so loads follow the application's
        // lifecycle rather than the screen's.
        helper.setText(R.id.txtTitle, item.get("name").toString());
        Glide.with(mContext.getApplicationContext())
                .load(item.get("images").toString()).into((ImageView) helper.getView(R.id.imgNews));
    }
}
