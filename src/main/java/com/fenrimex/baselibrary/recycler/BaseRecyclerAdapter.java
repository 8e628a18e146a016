/*
 * Generic RecyclerView adapter for a single item layout backed by a list. Every holder is inflated
 * from mLayoutID through BaseViewHolder.getHolder, and binding hands the holder, the item and its
 * position to the subclass's convert. The setData, setDataAll and remove methods change dataList
 * in place and always call notifyDataSetChanged, so the whole list is rebound after each change.
 */
package com.fenrimex.baselibrary.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView的Adapter基类
 */

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    protected Context mContext;
    protected int mLayoutID;
    protected List<T> dataList;
    protected LayoutInflater mInflater;
    protected OnItemClickListener onItemClickListener;
    protected OnItemLongClickListener onItemLongClickListener;


    /**
     * Starts with an empty ArrayList, so the mutators can add to it at once.
     */
    public BaseRecyclerAdapter(Context mContext, int layoutID) {
        this(mContext, layoutID, new ArrayList<T>());
    }

    /**
     * The given list is kept, not copied: the caller's later changes show through, but the caller
     * must notify the adapter.
     */
    public BaseRecyclerAdapter(Context mContext, int layoutID, List<T> list) {
        this.mContext = mContext;
        this.mLayoutID = layoutID;
        this.dataList = list;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return BaseViewHolder.getHolder(mContext, parent, mLayoutID);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        convert(holder, dataList.get(position), position);
    }

    @Override
    public int getItemCount() {
        if (dataList != null) {
            return dataList.size();
        }
        return 0;
    }

    public abstract void convert(BaseViewHolder holder, T t, int position);

    public void setData(T t) {
        dataList.add(t);
        notifyDataSetChanged();
    }

    /**
     * pos must lie between 0 and the current size; for [a, b, c], setData(1, x) gives [a, x, b,
     * c].
     */
    public void setData(int pos, T t) {
        dataList.add(pos, t);
        notifyDataSetChanged();
    }

    public void setDataAll(List<T> lists) {
        dataList.addAll(lists);
        notifyDataSetChanged();
    }

    public void setDataAll(int pos, List<T> lists) {
        dataList.addAll(pos, lists);
        notifyDataSetChanged();
    }

    public void removeData(int pos) {
        dataList.remove(pos);
        notifyDataSetChanged();
    }

    /**
     * Removes only the first element equal to t; if none matches, the list is unchanged but the
     * adapter still refreshes.
     */
    public void removeData(T t) {
        dataList.remove(t);
        notifyDataSetChanged();
    }

    public void removeAll() {
        dataList.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

}
