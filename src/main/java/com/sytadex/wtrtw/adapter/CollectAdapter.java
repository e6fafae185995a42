/*
 * Binds each collected item, a string-keyed map, to a row with two texts and a Glide-loaded
 * picture; clicks on delete and lpLLNew go to the adapter's child-click listener.
 */
package com.sytadex.wtrtw.adapter;

import android.support.annotation.LayoutRes;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytadex.wtrtw.R;

import java.util.HashMap;

public class CollectAdapter extends BaseQuickAdapter<HashMap<String,Object>,BaseViewHolder> {
    public CollectAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HashMap<String, Object> item) {
        // name, sub_title and images are all required, since toString on a missing key throws a
        // NullPointerException.
        helper.setText(R.id.loTvTitle, item.get("name").toString())
                .setText(R.id.loTvContent, item.get("sub_title").toString());
        Glide.with(mContext.getApplicationContext())
                .load(item.get("images").toString()).into((ImageView) helper.getView(R.id.loIvPic));

        helper.addOnClickListener(R.id.delete)
                .addOnClickListener(R.id.lpLLNew);
    }
}
