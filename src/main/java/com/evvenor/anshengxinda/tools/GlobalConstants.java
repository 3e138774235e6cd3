package com.evvenor.anshengxinda.tools;

import android.os.Environment;

/**
 * 全局常量：第三方 SDK 的 AppId 与分享图片的保存目录
 */
public class GlobalConstants {

    /** 微信开放平台 AppId（占位，发布时换成正式的） */
    public static final String WX_APPID = "wx_app_id_placeholder";

    /** QQ 互联 AppId（占位，发布时换成正式的） */
    public static final String QQ_APP_ID = "qq_app_id_placeholder";

    /** 分享图片的保存目录 */
    public static final String SHARE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/anshengxinda/share";
}
