/*
 * Adapts OkHttp's callback into three main-thread callbacks. The body is read as a trimmed string
 * on OkHttp's calling thread. A Runnable posted to the main looper then routes HTTP 200 to
 * onSuccess and every other code to onComplete. Transport failures go to onError, followed by a
 * toast.
 */
package com.evvenor.anshengxinda.tools;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.evvenor.anshengxinda.app.MyApplication;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * <pre>
 *     @desc   : //网络请求回调
 * </pre>
 */
public abstract class CallBackUTF8 implements Callback {

    Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onResponse(Call call, final Response response) throws IOException {
        // The body is a one-shot stream and must be read here, before posting; only the string
        // crosses to the main thread.
        final String strResult = response.body().string().trim();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (response.code() == 200) {
                    onSuccess(response, strResult);
                } else {
                    if (response.code() != 403) {
                        String s = response.message() + " 错误码：" + response.code();
                        Log.d("错误信息：", s);
                    }
                    // Example: a 404 with message "Not Found" gives "错误信息：Not Found 错误码：404". Any
                    // non-200 code lands here, other 2xx codes included.
                    String failedStr = "错误信息：" + response.message() + " 错误码：" + response.code();
                    onComplete(failedStr);
                }
            }
        });
    }

    @Override
    public void onFailure(Call call, final IOException e) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // onError runs before any toast; with no network the method stops after the toast
                // and skips the stack trace.
                onError(call, e);
                if (!MyUtil.isNetworkAvailable(MyApplication.sContext)) {
                    ZJToastUtil.showLong("网络异常");
                    return;
                }
                if (e instanceof SocketTimeoutException) {
                    ZJToastUtil.showLong("请求超时");
                }
                if (e instanceof ConnectException) {
                    ZJToastUtil.showLong("连接异常");
                }
                e.printStackTrace();
            }
        });
    }

    //运行在主线程
    public abstract void onError(Call call, IOException e);

    //运行在主线程
    public abstract void onSuccess(Response response, String result);

    //运行在主线程，code 不是200但是结果回调
    public abstract void onComplete(String failedStr);
}
