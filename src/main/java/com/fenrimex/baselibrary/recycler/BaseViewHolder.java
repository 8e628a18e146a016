/*
 * ViewHolder that caches child views by id and offers chainable setters for common view
 * properties. getView looks a child up once with findViewById and keeps it in a SparseArray. Every
 * setter fetches its view through getView, changes it and returns this, so calls can be chained
 * inside an adapter's convert. Images from a path are loaded through GlideUtil with the holder's
 * Context.
 */
package com.fenrimex.baselibrary.recycler;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.text.util.Linkify;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrimex.baselibrary.util.GlideUtil;

/**
 * RecyclerView的ViewHolder基类
 */

public class BaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * Cache of child views keyed by view id, filled on the first lookup.
     */
    private SparseArray<View> mViews;
    private View mConvertView;
    private Context mContext;

    public BaseViewHolder(Context context, View itemView) {
        super(itemView);
        this.mContext = context;
        this.mConvertView = itemView;
        mViews = new SparseArray<>();
    }

    public static BaseViewHolder getHolder(Context context, View itemView) {
        return new BaseViewHolder(context, itemView);
    }

    public static BaseViewHolder getHolder(Context context, ViewGroup parent, int layoutID) {
        // Inflates with the parent so the layout's params apply, but attachToRoot is false because
        // RecyclerView attaches the item itself.
        View itemView = LayoutInflater.from(context).inflate(layoutID, parent, false);
        return new BaseViewHolder(context, itemView);
    }

    /**
     * The cast is unchecked, so asking for the wrong view type fails with ClassCastException where
     * the result is assigned. A missing id caches null, so it is searched again on the next call.
     */
    public <T extends View> T getView(@IdRes int viewID) {
        View view = mViews.get(viewID);
        if (view == null) {
            view = mConvertView.findViewById(viewID);
            mViews.put(viewID, view);
        }
        return (T) view;
    }

    public BaseViewHolder setText(@IdRes int viewID, String text) {
        TextView textView = getView(viewID);
        textView.setText(text);
        return this;
    }

    public BaseViewHolder setText(@IdRes int viewID, @StringRes int textID) {
        TextView textView = getView(viewID);
        textView.setText(textID);
        return this;
    }

    public BaseViewHolder setImageResource(@IdRes int viewID, @DrawableRes int resID) {
        ImageView imageView = getView(viewID);
        imageView.setImageResource(resID);
        return this;
    }

    public BaseViewHolder setImageBitmap(@IdRes int viewID, Bitmap bitmap) {
        ImageView imageView = getView(viewID);
        imageView.setImageBitmap(bitmap);
        return this;
    }

    public BaseViewHolder setImageDrawable(@IdRes int viewID, Drawable drawable) {
        ImageView imageView = getView(viewID);
        imageView.setImageDrawable(drawable);
        return this;
    }

    public BaseViewHolder setImagePath(@IdRes int viewID, String path) {
        ImageView imageView = getView(viewID);
        // Passes the holder's Context along with the path; how the image is fetched and cached is
        // left to GlideUtil.
        GlideUtil.load(mContext, path, imageView);
        return this;
    }

    public BaseViewHolder setBackgroundColor(@IdRes int viewID, int color) {
        View view = getView(viewID);
        view.setBackgroundColor(color);
        return this;
    }

    public BaseViewHolder setBackgroundRes(@IdRes int viewID, @DrawableRes int resID) {
        View view = getView(viewID);
        view.setBackgroundResource(resID);
        return this;
    }

    public BaseViewHolder setTextColor(@IdRes int viewID, int color) {
        TextView textView = getView(viewID);
        textView.setTextColor(color);
        return this;
    }

    public BaseViewHolder setTextColorRes(@IdRes int viewID, @ColorRes int colorID) {
        TextView textView = getView(viewID);
        // Resolves the color resource through the holder's Context before applying it.
        textView.setTextColor(mContext.getResources().getColor(colorID));
        return this;
    }

    public BaseViewHolder setVisible(@IdRes int viewID, boolean visible) {
        View view = getView(viewID);
        // Hidden views use GONE, so they also give up their layout space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseViewHolder linkify(@IdRes int viewID) {
        TextView textView = getView(viewID);
        // Linkify.ALL makes web addresses, email addresses, phone numbers and map addresses
        // clickable.
        Linkify.addLinks(textView, Linkify.ALL);
        return this;
    }

    /**
     * Applies one typeface to every listed view; with no ids it does nothing.
     */
    public BaseViewHolder setTypeface(Typeface typeface, int... viewIds) {
        for (int viewId : viewIds) {
            TextView view = getView(viewId);
            view.setTypeface(typeface);
            // ORs in the subpixel flag so the paint flags already set are kept.
            view.setPaintFlags(view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }
        return this;
    }
}
