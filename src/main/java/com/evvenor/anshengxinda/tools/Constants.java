package com.evvenor.anshengxinda.tools;

import com.evvenor.anshengxinda.app.MyApplication;
import com.evvenor.anshengxinda.tools.okhttp.HttpSetUitl;

public class Constants {

    //网络缓存目录
    public static final String PATH_CACHE = MyApplication.sContext.getCacheDir().getAbsolutePath() + "/NetCache";

    //服务器地址设置：为空时使用代码中的地址
    public static final String SERVER = System.getProperty("anbao.server", "");

    private static final String OTHER_HOST = "http://203.0.113.1:8080";

    /**
     * 把代码中的服务器地址换成设置的服务器地址（网络请求与图片加载都经过这里）
     */
    public static String toServer(String url) {
        if (url == null || SERVER.isEmpty()) {
            return url;
        }
        if (url.startsWith(HttpSetUitl.BASE_IP)) {
            return SERVER + url.substring(HttpSetUitl.BASE_IP.length());
        }
        if (url.startsWith(OTHER_HOST)) {
            return SERVER + url.substring(OTHER_HOST.length());
        }
        return url;
    }
}
