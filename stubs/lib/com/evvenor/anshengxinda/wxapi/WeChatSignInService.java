/*
 * Stand-in for WeChat's sign-in web service (https://api.weixin.qq.com: sns/oauth2/access_token
 * swaps the code a WeChat sign-in hands back for a token and the openid, sns/userinfo answers the
 * user's profile), which no run or test may call. There is no WeChat service behind it: it answers
 * "cancelled", unless a test hands in the user's profile through setTestUser.
 */
package com.evvenor.anshengxinda.wxapi;

/**
 * Swaps a WeChat sign-in code for the signed-in user's profile.
 */
public class WeChatSignInService {

    public interface Listener {
        /** The profile as sns/userinfo answers it: {"openid", "nickname", "sex", "headimgurl", ...}. */
        void onComplete(String userInfoJson);

        void onCancel();
    }

    /** Profile a test has handed in for the next {@link #getUserInfo}; null normally. */
    private static String sTestUser;

    /**
     * For tests only; the app never calls this. The next {@link #getUserInfo} call answers
     * onComplete with {@code userInfoJson} instead of onCancel. Used once.
     */
    public static synchronized void setTestUser(String userInfoJson) {
        sTestUser = userInfoJson;
    }

    private static synchronized String takeTestUser() {
        String user = sTestUser;
        sTestUser = null;
        return user;
    }

    /**
     * Answers the profile of the user who signed in with {@code code}. With no WeChat service
     * behind the stand-in, the listener hears onCancel, unless a test handed in a profile.
     */
    public static void getUserInfo(String appId, String code, Listener listener) {
        String user = takeTestUser();
        if (user == null) {
            listener.onCancel();
        } else {
            listener.onComplete(user);
        }
    }
}
