package com.evvenor.anshengxinda.bean;

/**
 * WeChat user info after SendAuth (openid, nickname, sex 1 male / 2 female, headimgurl), posted on
 * EventBus to LoginActivity and AccountBindingActivity.
 */
public class WeChatUserInfoBean {

    private String headimgurl;
    private String nickname;
    /**
     * Identifies the WeChat user, so it is the value to compare when binding accounts.
     */
    private String openid;
    /**
     * 1 means male and 2 female. Any other value matches neither, including 0, which is what the
     * field holds when the key is missing.
     */
    private int sex;

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
