package com.zhihu.matisse.engine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

/**
 * Stand-in for Matisse's ImageEngine: how a picker loads pictures into its views.
 */
public interface ImageEngine {

    /** 网格缩略图：方形 resize 像素，加载前显示 placeholder */
    void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);

    /** 预览大图：不超过 resizeX × resizeY */
    void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);
}
