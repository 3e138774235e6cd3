/*
 * Compresses one image with Luban and reports the resulting File or an error message through
 * ICallback. A null context or an empty path fails immediately, and Luban is never started.
 */
package com.evvenor.anshengxinda.tools;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.File;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * <pre>
 *     @desc   : 压缩图片工具类
 * </pre>
 */
public class CompressImageUtils {
    public interface ICallback<T> {
        void onSucceed(T response);

        void onError(String msg);
    }

    public static void setLuBan(@NonNull Context context, @NonNull String picPath, @NonNull ICallback<File> callback) {
        // @NonNull is only a hint, so null is still checked; both guards report an error and
        // return.
        if (context == null) {
            callback.onError("压缩失败");
            return;
        }
        if (TextUtils.isEmpty(picPath)) {
            callback.onError("压缩图片失败");
            return;
        }
        Luban.with(context.getApplicationContext())
                .load(picPath)
                .ignoreBy(100)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Returning false for empty paths and for paths ending in .gif, in any
                        // letter case, excludes them from compression.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })/*设置压缩条件 gif过滤*/
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        callback.onSucceed(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the throwable's message is forwarded, and it may be null.
                        callback.onError(e.getMessage());
                    }
                }).launch();
    }
}
