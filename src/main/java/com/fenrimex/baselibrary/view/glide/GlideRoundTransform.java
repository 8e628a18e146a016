/*
 * Glide transformation that center-crops to the target size and then rounds the corners with a
 * fixed pixel radius. The radius is part of equals, hashCode and the disk cache key, so results
 * with different radii are cached separately.
 */
package com.fenrimex.baselibrary.view.glide;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Glide 圆角图片（先居中裁剪，再切圆角）
 */
public class GlideRoundTransform extends BitmapTransformation {
    private static final String ID = "com.fenrimex.baselibrary.view.glide.GlideRoundTransform";
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);
    private final int radius;

    /**
     * @param radius 圆角半径，px
     */
    public GlideRoundTransform(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // RequestOptions.transform 会替换掉 centerCrop，所以这里自己裁剪
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // The crop comes first, so the corners are rounded on the final output size.
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Appends the radius as four big-endian bytes after the ID bytes; for example, 8 becomes
        // 00 00 00 08.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        // Mixes in the radius so the hash stays consistent with equals: equal radii always give
        // equal hashes.
        return ID.hashCode() * 31 + radius;
    }
}
