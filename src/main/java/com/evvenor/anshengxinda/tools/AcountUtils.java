/*
 * Keeps login state in the static sUserId string, the in-memory MyApplication.sUserInfoBean, and
 * three private SharedPreferences files (user_info, personal_data, agency_data). Each file holds
 * one JSON string under a key of the same name. Where sUserId is refreshed, it is derived from the
 * in-memory bean by getsUserId, so the bean must be set first. The clear methods also empty the
 * OkHttp cookie jar, so later requests no longer carry the old cookies.
 */
package com.evvenor.anshengxinda.tools;

import static android.content.Context.MODE_PRIVATE;

import android.content.SharedPreferences;

import com.google.gson.JsonObject;
import com.evvenor.anshengxinda.app.MyApplication;
import com.evvenor.anshengxinda.bean.AgencyLoginInfo;
import com.evvenor.anshengxinda.bean.LoginUserInfo;
import com.evvenor.anshengxinda.bean.UserInfo;
import com.evvenor.anshengxinda.tools.okhttp.OkHttpManager;

/**
 * <pre>
 *     @desc   : 用来记录是否登录状态：sUserid有自己的逻辑顺序
 * </pre>
 */
public class AcountUtils {

    /**
     * An empty string means not logged in; UserInfoPresenter checks it before requesting, so it
     * must be refreshed after the bean changes.
     */
    public static String sUserId = "";//用户账号Id

    /**
     * Converts the JsonObject to UserInfo through a JSON string round trip, persists it and
     * replaces the in-memory bean. It does not update sUserId; the UserInfo overload does.
     */
    public static void saveUserInfo(JsonObject result) {
        UserInfo userInfoBean = GsonUtil.GsonToBean(GsonUtil.GsonString(result), UserInfo.class);
        if (MyApplication.sUserInfoBean == null) {
            MyApplication.sUserInfoBean = new UserInfo();
        }
        String json = GsonUtil.GsonString(userInfoBean);
        SharedPreferences preferences = MyApplication.sContext.getSharedPreferences("user_info", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("user_info", json);
        // commit writes synchronously, so the profile is on disk when this returns; the personal
        // and agency saves use apply, which writes in the background.
        editor.commit();
        MyApplication.sUserInfoBean = userInfoBean;
    }

    public static void saveUserInfo(UserInfo result) {
        String json = GsonUtil.GsonString(result);
        SharedPreferences preferences = MyApplication.sContext.getSharedPreferences("user_info", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("user_info", json);
        editor.commit();
        MyApplication.sUserInfoBean = result;
        // This must stay after the bean assignment, because getsUserId reads
        // MyApplication.sUserInfoBean.
        sUserId = getsUserId();
    }

    public static void savePersonData(LoginUserInfo result) {
        String json = GsonUtil.GsonString(result);
        SharedPreferences preferences = MyApplication.sContext.getSharedPreferences("personal_data", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("personal_data", json);
        editor.apply();
    }

    public static void savAgencyData(AgencyLoginInfo result) {
        String json = GsonUtil.GsonString(result);
        SharedPreferences preferences = MyApplication.sContext.getSharedPreferences("agency_data", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("agency_data", json);
        editor.apply();
    }

    public static LoginUserInfo getPersonData() {
        SharedPreferences preferences = MyApplication.sContext.getSharedPreferences("personal_data", MODE_PRIVATE);
        String json = preferences.getString("personal_data", null);
        if (json == null) {
            return null;
        }
        return GsonUtil.GsonToBean(json, LoginUserInfo.class);
    }

    public static AgencyLoginInfo getAgencyData() {
        SharedPreferences preferences = MyApplication.sContext.getSharedPreferences("agency_data", MODE_PRIVATE);
        String json = preferences.getString("agency_data", null);
        if (json == null) {
            return null;
        }
        return GsonUtil.GsonToBean(json, AgencyLoginInfo.class);
    }

    public static void clearPersonData() {
        SharedPreferences preferences = MyApplication.sContext.getSharedPreferences("personal_data", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove("personal_data");
        editor.apply();
        OkHttpManager.getInstance().getOkHttpCookieJar().clear();
    }

    public static void clearAgencyData() {
        SharedPreferences preferences = MyApplication.sContext.getSharedPreferences("agency_data", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove("agency_data");
        editor.apply();
        OkHttpManager.getInstance().getOkHttpCookieJar().clear();
    }

    /**
     * With nothing stored it returns null and leaves the in-memory bean and sUserId as they were;
     * otherwise both are replaced from the stored JSON.
     */
    public static UserInfo getUserInfo() {
        SharedPreferences preferences = MyApplication.sContext.getSharedPreferences("user_info", MODE_PRIVATE);
        String json = preferences.getString("user_info", null);
        if (json == null) {
            return null;
        }
        if (MyApplication.sUserInfoBean == null) {
            MyApplication.sUserInfoBean = new UserInfo();
        }
        MyApplication.sUserInfoBean = GsonUtil.GsonToBean(json, UserInfo.class);
        sUserId = getsUserId();
        return MyApplication.sUserInfoBean;
    }

    public static void clearUserInfo() {
        SharedPreferences preferences = MyApplication.sContext.getSharedPreferences("user_info", MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.remove("user_info");
        edit.commit();

        // Memory state is reset along with the file, so isLogin turns false at once.
        sUserId = "";
        MyApplication.sUserInfoBean = null;

        OkHttpManager.getInstance().getOkHttpCookieJar().clear();
    }

    public static String getsUserId() {
        // Example: an obj id of "42" gives "42"; a null bean, null obj, or a null or empty id
        // gives "".
        return isLogin() ? String.valueOf(MyApplication.sUserInfoBean.getObj().getId()) : "";
    }

    public static boolean isLogin() {
        return ((MyApplication.sUserInfoBean != null)
                && (MyApplication.sUserInfoBean.getObj() != null)
                && (MyApplication.sUserInfoBean.getObj().getId() != null)
                && (MyApplication.sUserInfoBean.getObj().getId().length() > 0));
    }

    /**
     * Requires a non-null sUserInfoBean, as after isLogin() returns true; otherwise this throws
     * NullPointerException.
     */
    public static UserInfo.ObjBean getUser() {
        return MyApplication.sUserInfoBean.getObj();
    }

    /**
     * Lives only in memory, defaults to false and is never written to preferences, so it resets
     * with the process.
     */
    private static boolean isVIP;

    public static void setIsVIP(boolean isVIPNet) {
        AcountUtils.isVIP = isVIPNet;
    }

    public static boolean isVip() {
        return isVIP;
    }

}
