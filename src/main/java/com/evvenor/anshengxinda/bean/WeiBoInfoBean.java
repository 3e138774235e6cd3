/*
 * Plain holder of three strings, the Weibo user's name, gender and avatar URL, with one getter and
 * setter per field and no checks, so any of them stays null until set.
 */
package com.evvenor.anshengxinda.bean;

/**
 * Response of GET https://api.weibo.com/2/users/show.json: the Weibo user's name, gender and
 * avatar.
 */
public class WeiBoInfoBean {

    private String gender;
    private String name;
    private String profile_image_url;

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProfile_image_url() {
        return profile_image_url;
    }

    public void setProfile_image_url(String profile_image_url) {
        this.profile_image_url = profile_image_url;
    }
}
