/*
 * Base for RecyclerView adapters with their own ViewHolder type. It stores the context and the
 * item list by reference for subclasses, and derives the item count from that list.
 */
package com.fenrimex.baselibrary.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView的Adapter基类（自定义ViewHolder）
 */
public abstract class RecycleAdapter<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH> {
    protected Context mContext;
    protected List<T> dataList;

    public RecycleAdapter(Context mContext, List<T> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any data arrives.
        if (dataList != null) {
            return dataList.size();
        }
        return 0;
    }
}
