/*
 * Loads an image model into an ImageView through Glide in one of three forms: plain,
 * circle-cropped or round-cornered. The shorter overloads fill in the drawable ids and pass
 * everything to the full form. The full form builds a new RequestOptions through a private helper
 * and then runs Glide.with(context).load(o).apply(...).into(imageView). The three helpers share
 * centre-crop, high priority and full disk caching, and differ only in the transform they add.
 */
package com.fenrimex.baselibrary.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.fenrimex.baselibrary.R;
import com.fenrimex.baselibrary.view.glide.GlideCircleTransform;
import com.fenrimex.baselibrary.view.glide.GlideRoundTransform;

/**
 * Glide 图片加载工具
 */
public class GlideUtil {

    /**
     * Defaults for the overloads that take no ids. All three point at the same drawable, so the
     * loading, null-model and failed states look alike. These fields are static but not final, so
     * reassigning one changes the default for every later call.
     */
    private static int PLACEHOLDER_ID = R.drawable.icon_img_error;
    private static int FALLBACK_ID = R.drawable.icon_img_error;
    private static int ERROR_ID = R.drawable.icon_img_error;

    public static void load(Context context, Object o, ImageView imageView) {
        load(context, o, imageView, PLACEHOLDER_ID, FALLBACK_ID, ERROR_ID);
    }

    /**
     * into(imageView) replaces any earlier request on the same view, so a reused view does not end
     * up showing an older image.
     */
    public static void load(Context context, Object o, ImageView imageView, int placeholderId, int fallbackId, int errorId) {
        Glide.with(context)
                .load(o)
                .apply(getRequestOptions(placeholderId, fallbackId, errorId))
                .into(imageView);
    }

    public static void loadCircle(Context context, Object o, ImageView imageView) {
        loadCircle(context, o, imageView, PLACEHOLDER_ID, FALLBACK_ID, ERROR_ID);
    }

    public static void loadCircle(Context context, Object o, ImageView imageView, int id) {
        loadCircle(context, o, imageView, id, id, id);
    }

    public static void loadCircle(Context context, Object o, ImageView imageView, int placeholderId, int fallbackId, int errorId) {
        Glide.with(context)
                .load(o)
                .apply(getRequestOptionsCircle(placeholderId, fallbackId, errorId))
                .into(imageView);
    }

    public static void loadRound(Context context, Object o, ImageView imageView, int radius) {
        loadRound(context, o, imageView, PLACEHOLDER_ID, FALLBACK_ID, ERROR_ID, radius);
    }

    /**
     * Here radius comes before id, but the seven-argument form takes radius last. Both are int, so
     * swapping them still compiles and silently draws the wrong corners and drawable.
     */
    public static void loadRound(Context context, Object o, ImageView imageView, int radius, int id) {
        loadRound(context, o, imageView, id, id, id, radius);
    }

    public static void loadRound(Context context, Object o, ImageView imageView, int placeholderId, int fallbackId, int errorId, int radius) {
        Glide.with(context)
                .load(o)
                .apply(getRequestOptionsRound(placeholderId, fallbackId, errorId, radius))
                .into(imageView);
    }

    /**
     * The placeholder shows while loading, the fallback when o is null, and the error drawable
     * when the load fails. DiskCacheStrategy.ALL keeps both the source data and the transformed
     * result on disk.
     */
    private static RequestOptions getRequestOptions(int placeholderId, int fallbackId, int errorId) {
        return new RequestOptions()
                .centerCrop()
                .placeholder(placeholderId)
                .fallback(fallbackId)
                .error(errorId)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    private static RequestOptions getRequestOptionsCircle(int placeholderId, int fallbackId, int errorId) {
        return new RequestOptions()
                //加载占位
                .centerCrop()
                .placeholder(placeholderId)
                .fallback(fallbackId)
                .error(errorId)
                .priority(Priority.HIGH)
                .transform(new GlideCircleTransform())
                //硬盘缓存
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    private static RequestOptions getRequestOptionsRound(int placeholderId, int fallbackId, int errorId, int radius) {
        return new RequestOptions()
                //加载占位
                .centerCrop()
                .placeholder(placeholderId)
                .fallback(fallbackId)
                .error(errorId)
                .priority(Priority.HIGH)
                .transform(new GlideRoundTransform(radius))
                //硬盘缓存
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

}
