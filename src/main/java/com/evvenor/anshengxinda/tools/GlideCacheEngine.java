/*
 * Gives PictureSelector a local copy of a remote file by having Glide download the URL into its
 * disk cache and returning the file's path, with one shared instance created lazily.
 */
package com.evvenor.anshengxinda.tools;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.CacheResourcesEngine;

import java.io.File;

/**
 * PictureSelector 的网络资源缓存引擎：用 Glide 下载到它的磁盘缓存，返回本地文件路径
 */
public class GlideCacheEngine implements CacheResourcesEngine {

    private static GlideCacheEngine instance;

    private GlideCacheEngine() {
    }

    public static GlideCacheEngine createCacheEngine() {
        if (instance == null) {
            synchronized (GlideCacheEngine.class) {
                if (instance == null) {
                    instance = new GlideCacheEngine();
                }
            }
        }
        return instance;
    }

    /**
     * 取 url 在本地的缓存文件路径，没有缓存时先下载（阻塞，不能在主线程调用）；失败返回空字符串
     */
    @Override
    public String onCachePath(Context context, String url) {
        try {
            // submit().get() waits for the download, so this blocks the calling thread; any
            // failure, including interruption, ends in the empty-string result.
            File file = Glide.with(context).downloadOnly().load(url).submit().get();
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
