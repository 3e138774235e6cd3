package com.evvenor.anshengxinda.tools;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * Gson 转换：对象转 JSON 字符串、JSON 字符串转对象
 */
public class GsonUtil {

    /**
     * Gson instances are thread-safe, so one is shared by all calls.
     */
    private static final Gson GSON = new Gson();

    private GsonUtil() {
    }

    /** 对象转成 JSON 字符串 */
    public static String GsonString(Object object) {
        return GSON.toJson(object);
    }

    /** JSON 字符串转成 cls 类型的对象；空串或不是该对象的 JSON（如服务器的错误页）时返回 null */
    public static <T> T GsonToBean(String gsonString, Class<T> cls) {
        try {
            return GSON.fromJson(gsonString, cls);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
