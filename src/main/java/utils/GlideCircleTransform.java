/*
 * Glide transformation that crops each bitmap to a circle sized to the output width and height,
 * taking bitmaps from the pool where it can.
 */
package utils;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * 把图片裁成圆形
 */
public class GlideCircleTransform extends BitmapTransformation {
    private static final String ID = "utils.GlideCircleTransform";

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The disk-cache key is the fixed ID, so every instance shares cached results; if the
        // drawing changes, the ID must change too, or old circles keep being served from cache.
        messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
    }

    // 同一种变换，让 Glide 的缓存能命中
    @Override
    public boolean equals(Object o) {
        return o instanceof GlideCircleTransform;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }
}
