/*
 * Wraps Glide so one call loads a URL, path or drawable into an ImageView, with URL strings routed
 * through Constants.toServer first. getConfigBitmap decodes a drawable resource to a Bitmap
 * directly, with a chosen color format and sample size.
 */
package com.evvenor.anshengxinda.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;

import java.io.IOException;
import java.io.InputStream;

/**
 * 图片加载（Glide）。地址都先经过 Constants.toServer，换成设置的服务器地址
 */
public class DSImageUtils {

    /** 按 centerCrop 加载网络图片或本地路径 */
    public static void loadCenterCrop(Context context, String url, ImageView imageView) {
        // Glide.with(context) ties the request to that context's lifecycle; a null url passes
        // through toServer unchanged.
        Glide.with(context).load(Constants.toServer(url)).centerCrop().into(imageView);
    }

    /** 按 fitCenter 加载网络图片或本地路径 */
    public static void loadFitCenter(Context context, String url, ImageView imageView) {
        Glide.with(context).load(Constants.toServer(url)).fitCenter().into(imageView);
    }

    /** 按 centerCrop 加载，加载中和加载失败时显示 defaultRes */
    public static void loadCenterCropDefault(Context context, String url, ImageView imageView,
                                             @DrawableRes int defaultRes) {
        // The same drawable serves as placeholder and as error image, so a failed load looks the
        // same as one still in progress.
        Glide.with(context).load(Constants.toServer(url)).centerCrop()
                .placeholder(defaultRes).error(defaultRes).into(imageView);
    }

    /** 加载本地资源图片 */
    public static void loadRes(Context context, @DrawableRes int resId, ImageView imageView) {
        // Resource ids are not URLs, so they skip toServer.
        Glide.with(context).load(resId).into(imageView);
    }

    /**
     * 按指定的颜色格式和采样率解码资源图片
     *
     * @param resId        图片资源
     * @param config       颜色格式，例如 RGB_565 省内存
     * @param inSampleSize 采样率，1 为原图大小
     */
    public static Bitmap getConfigBitmap(Context context, @DrawableRes int resId, Bitmap.Config config,
                                         int inSampleSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = config;
        // BitmapFactory treats inSampleSize as a power of two: 4 decodes a 400x400 image as
        // 100x100, and values of 1 or less give full size.
        options.inSampleSize = inSampleSize;
        // try-with-resources closes the raw resource stream whether decoding succeeds or fails.
        try (InputStream in = context.getResources().openRawResource(resId)) {
            // decodeStream itself returns null when the data cannot be decoded, so callers can get
            // null here as well as from the catch.
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
