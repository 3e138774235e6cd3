/*
 * Posts Runnables to one main-thread Handler and tags each with the implementer as its token.
 * removeCallbacks therefore cancels only that object's pending tasks.
 */
package com.evvenor.anshengxinda.action;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * desc   : Handler 发送消息意图类
 */
public interface HandlerAction {

    /**
     * 获取 Handler 对象
     */
    default Handler getHandler() {
        return HANDLER;
    }

    /**
     * Interface fields are static and final, so every implementer shares this one main-looper
     * Handler.
     */
    Handler HANDLER = new Handler(Looper.getMainLooper());

    /**
     * 发送任务
     */
    default boolean post(Runnable runnable) {
        return postDelayed(runnable, 0);
    }

    /**
     * 延迟指定时间执行
     */
    default boolean postDelayed(Runnable runnable, long delayMillis) {
        // Negative delays are clamped to 0, so a delay of -50 becomes an immediate post at the
        // current uptime.
        if (delayMillis < 0) delayMillis = 0;
        return postAtTime(runnable, SystemClock.uptimeMillis() + delayMillis);
    }

    /**
     * 在指定时间执行
     */
    default boolean postAtTime(Runnable runnable, long uptimeMillis) {
        return HANDLER.postAtTime(runnable, this, uptimeMillis);
    }

    /**
     * 从消息队列中移除当前对象发送的任务
     */
    default void removeCallbacks() {
        HANDLER.removeCallbacksAndMessages(this);
    }
}
