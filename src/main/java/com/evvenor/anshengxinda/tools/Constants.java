/*
 * Holds the network cache path and rewrites known host prefixes in URLs to a server chosen through
 * a system property.
 */
package com.evvenor.anshengxinda.tools;

import com.evvenor.anshengxinda.app.MyApplication;
import com.evvenor.anshengxinda.tools.okhttp.HttpSetUitl;

public class Constants {

    //网络缓存目录
    public static final String PATH_CACHE = MyApplication.sContext.getCacheDir().getAbsolutePath() + "/NetCache";

    //服务器地址设置：为空时使用代码中的地址
    public static final String SERVER = System.getProperty("anbao.server", "");

    private static final String OTHER_HOST = "https://203.0.113.1:8080";

    //微博用户接口（users/show.json）所在的地址，设置了服务器时也换成它
    private static final String WEIBO_API = "https://api.weibo.com";

    /**
     * 把代码中的服务器地址换成设置的服务器地址（网络请求与图片加载都经过这里）
     */
    public static String toServer(String url) {
        // With no server configured every URL passes through unchanged, and null is returned as
        // null.
        if (url == null || SERVER.isEmpty()) {
            return url;
        }
        // Each known prefix is swapped for SERVER and the rest of the URL kept, so with SERVER set
        // to S, OTHER_HOST followed by /user/list becomes S/user/list; the first matching prefix
        // wins and unmatched URLs come back as they are.
        if (url.startsWith(HttpSetUitl.BASE_IP)) {
            return SERVER + url.substring(HttpSetUitl.BASE_IP.length());
        }
        if (url.startsWith(OTHER_HOST)) {
            return SERVER + url.substring(OTHER_HOST.length());
        }
        if (url.startsWith(WEIBO_API)) {
            return SERVER + url.substring(WEIBO_API.length());
        }
        return url;
    }
}
