/*
 * Implements PictureSelector's image engine on Glide, with one shared instance made lazily and a
 * method per kind of picture: plain, GIF, folder cover, grid thumbnail and full-screen preview.
 * Preview loads go through PreviewTarget, which receives the decoded Bitmap, tells the optional
 * callback when loading starts and ends, and shows the image in either the long-image view or the
 * plain ImageView while hiding the other.
 */
package com.evvenor.anshengxinda.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * PictureSelector 的图片加载引擎，用 Glide 加载
 */
public class GlideEngine implements ImageEngine {

    private static GlideEngine instance;

    private GlideEngine() {
    }

    public static GlideEngine createGlideEngine() {
        if (instance == null) {
            synchronized (GlideEngine.class) {
                if (instance == null) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

    /** 加载图片 */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /** 预览大图：长图交给 longImageView 分块显示，并通知加载进度 */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView,
                          SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        // asBitmap is needed because PreviewTarget reads the bitmap's width and height to choose
        // the view.
        Glide.with(context).asBitmap().load(url).into(new PreviewTarget(imageView, longImageView, callback));
    }

    /** 预览大图（没有加载进度回调） */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView,
                          SubsamplingScaleImageView longImageView) {
        // A null callback makes PreviewTarget skip every loading notification.
        Glide.with(context).asBitmap().load(url).into(new PreviewTarget(imageView, longImageView, null));
    }

    /** 相册目录的封面 */
    @Override
    public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // override(180, 180) with sizeMultiplier(0.5f) decodes the cover at about 90x90 pixels,
        // and the placeholder shows until it arrives.
        Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().sizeMultiplier(0.5f)
                .placeholder(com.luck.picture.lib.R.drawable.picture_image_placeholder).into(imageView);
    }

    /** GIF 图 */
    @Override
    public void loadAsGifImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context).asGif().load(url).into(imageView);
    }

    /** 图片列表里的缩略图 */
    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Thumbnails are decoded at 200x200 and cropped to fill the cell.
        Glide.with(context).load(url).override(200, 200).centerCrop()
                .placeholder(com.luck.picture.lib.R.drawable.picture_image_placeholder).into(imageView);
    }

    /** 大图预览的加载目标：长图用 SubsamplingScaleImageView，其它用 ImageView */
    private static class PreviewTarget extends ImageViewTarget<Bitmap> {

        /**
         * May be null, in which case every image goes to the plain ImageView.
         */
        private final SubsamplingScaleImageView mLongImageView;
        /**
         * Also nullable; each notification checks it first.
         */
        private final OnImageCompleteCallback mCallback;

        PreviewTarget(ImageView view, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
            super(view);
            mLongImageView = longImageView;
            mCallback = callback;
        }

        @Override
        public void onLoadStarted(@Nullable Drawable placeholder) {
            // super shows the placeholder, then the callback shows the loading indicator.
            super.onLoadStarted(placeholder);
            if (mCallback != null) {
                mCallback.onShowLoading();
            }
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            // The indicator is hidden on failure as well, so it does not stay on screen after a
            // failed load.
            super.onLoadFailed(errorDrawable);
            if (mCallback != null) {
                mCallback.onHideLoading();
            }
        }

        @Override
        protected void setResource(@Nullable Bitmap resource) {
            // Hidden before the null check, so a null bitmap still ends the loading state.
            if (mCallback != null) {
                mCallback.onHideLoading();
            }
            if (resource == null) {
                return;
            }
            // MediaUtils.isLongImg decides from the bitmap's width and height; without a
            // long-image view every image takes the ImageView path.
            boolean isLongImg = mLongImageView != null
                    && MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
            if (isLongImg) {
                mLongImageView.setVisibility(View.VISIBLE);
                // view is the ImageView held by ImageViewTarget.
                view.setVisibility(View.GONE);
                // Quick scale and zoom are on, and the center-crop minimum scale type means that
                // fully zoomed out the image still fills the view.
                mLongImageView.setQuickScaleEnabled(true);
                mLongImageView.setZoomEnabled(true);
                mLongImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                // 缩放 0 会被抬到最小缩放（铺满宽度），中心点 (0,0) 会被限制到顶部，即从顶部开始显示
                mLongImageView.setImage(ImageSource.bitmap(resource),
                        new ImageViewState(0, new PointF(0, 0), 0));
            } else {
                // Hides a long-image view shown for an earlier picture so it does not cover this
                // one.
                if (mLongImageView != null) {
                    mLongImageView.setVisibility(View.GONE);
                }
                view.setVisibility(View.VISIBLE);
                // This override is ImageViewTarget's display step, so the bitmap is set on the
                // view here by hand.
                view.setImageBitmap(resource);
            }
        }
    }
}
