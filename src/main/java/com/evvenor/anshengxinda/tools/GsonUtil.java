package com.evvenor.anshengxinda.tools;

import com.google.gson.Gson;

/**
 * Gson 转换：对象转 JSON 字符串、JSON 字符串转对象
 */
public class GsonUtil {

    private static final Gson GSON = new Gson();

    private GsonUtil() {
    }

    /** 对象转成 JSON 字符串 */
    public static String GsonString(Object object) {
        return GSON.toJson(object);
    }

    /** JSON 字符串转成 cls 类型的对象 */
    public static <T> T GsonToBean(String gsonString, Class<T> cls) {
        return GSON.fromJson(gsonString, cls);
    }
}
