/*
 * Generic RecyclerView adapter in which every row inflates the same layoutId into a
 * BaseRecyclerHolder, and subclasses fill the row in convert. setList replaces the backing list
 * and redraws every row. onBindViewHolder also tells convert whether the attached RecyclerView is
 * scrolling, using the reference kept between attach and detach.
 */
package com.sytadex.wtrtw.module.newhome.zhip.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 单一布局的通用列表适配器，子类在 convert 中绑定每一项
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerHolder> {
    protected Context context;
    private final int layoutId;
    private List<T> list = new ArrayList<>();
    private RecyclerView recyclerView;

    public BaseRecyclerAdapter(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    public void setList(List<T> list) {
        // A null list becomes an empty one, so getItemCount never fails. A non-null list is stored
        // as given, so later changes to it need another notify call.
        this.list = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    /**
     * isScrolling：列表是否正在滚动
     */
    public abstract void convert(BaseRecyclerHolder holder, T item, int position, boolean isScrolling);

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = null;
    }

    @Override
    public BaseRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseRecyclerHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerHolder holder, int position) {
        // Any state other than idle counts as scrolling, so dragging and settling both do. With no
        // attached RecyclerView it reports false.
        boolean isScrolling = recyclerView != null && recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE;
        convert(holder, list.get(position), position, isScrolling);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
