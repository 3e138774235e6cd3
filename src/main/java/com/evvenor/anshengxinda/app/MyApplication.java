/*
 * Holds the running Application and its application Context in static fields that onCreate fills,
 * so other code can reach them without a Context of its own. Both read null until onCreate has
 * run.
 */
package com.evvenor.anshengxinda.app;

import android.app.Application;
import android.content.Context;

import com.evvenor.anshengxinda.bean.UserInfo;

public class MyApplication extends Application {

    public static Context sContext;
    //旧版用户信息，由 AcountUtils 读写
    public static UserInfo sUserInfoBean;
    private static MyApplication sInstance;

    public static MyApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        sContext = getApplicationContext();
    }
}
