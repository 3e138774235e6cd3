/*
 * Gives typed read access to an optional Bundle of arguments. Implementers supply only getBundle,
 * and every default getter calls it and falls back when it returns null. Numeric getters return
 * the given default, or 0 in their one-argument forms, when the bundle is null or the key is
 * absent. Object getters return null in that case.
 */
package com.evvenor.anshengxinda.action;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * desc   : 参数意图类
 */
public interface BundleAction {

    /**
     * The only abstract member. It may return null, and every getter below checks for that before
     * reading.
     */
    @Nullable
    Bundle getBundle();

    /**
     * 获取Int参数
     */
    default int getInt(String key) {
        return getInt(key, 0);
    }

    default int getInt(String key, int defaultValue) {
        // getBundle is called twice here, so an implementation should return the same bundle on
        // both calls.
        return getBundle() != null ? getBundle().getInt(key, defaultValue) : defaultValue;
    }

    /**
     * 获取Long参数
     */
    default long getLong(String key) {
        return getLong(key, 0);
    }

    /**
     * The default is an int widened to long. For example, getLong("id") with no bundle returns 0L.
     */
    default long getLong(String key, int defaultValue) {
        return getBundle() == null ? defaultValue : getBundle().getLong(key, defaultValue);
    }

    /**
     * 获取Float参数
     */
    default float getFloat(String key) {
        return getFloat(key, 0);
    }

    default float getFloat(String key, int defaultValue) {
        return getBundle() == null ? defaultValue : getBundle().getFloat(key, defaultValue);
    }

    /**
     * 获取Double参数
     */
    default double getDouble(String key) {
        return getDouble(key, 0);
    }

    default double getDouble(String key, int defaultValue) {
        return getBundle() == null ? defaultValue : getBundle().getDouble(key, defaultValue);
    }

    /**
     * 获取String参数
     */
    default String getString(String key) {
        return getBundle() == null ? null : getBundle().getString(key);
    }

    /**
     * 获取Parcelable类型参数
     */
    default <P extends Parcelable> P getParcelable(String key) {
        return getBundle() == null ? null : getBundle().getParcelable(key);
    }

    /**
     * 获取Serializable类型参数
     */
    default <S extends Serializable> S getSerializable(String key) {
        // The cast is unchecked, so a stored value of another Serializable type fails with
        // ClassCastException at the caller's assignment rather than here.
        return getBundle() == null ? null : (S) getBundle().getSerializable(key);
    }

    /**
     * 获取字符串数组
     */
    default ArrayList<String> getStringArrayList(String key) {
        return getBundle() == null ? null : getBundle().getStringArrayList(key);
    }

    /**
     * 获取整型数组
     */
    default ArrayList<Integer> getIntegerArrayList(String key) {
        return getBundle() == null ? null : getBundle().getIntegerArrayList(key);
    }
}
