/*
 * ViewHolder that caches findViewById results per id in a SparseArray and offers setters that
 * return the holder for chaining.
 */
package com.sytadex.wtrtw.module.newhome.zhip.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * BaseRecyclerAdapter 的 ViewHolder，缓存查找到的控件
 */
public class BaseRecyclerHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public BaseRecyclerHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    public BaseRecyclerHolder setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    /**
     * 设置控件在 LinearLayout 中的宽高
     */
    public BaseRecyclerHolder setLinearParams(int viewId, int width, int height) {
        View view = getView(viewId);
        // The view's layout params must be LinearLayout.LayoutParams, so the view must sit in a
        // LinearLayout or this cast throws.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
        return this;
    }
}
