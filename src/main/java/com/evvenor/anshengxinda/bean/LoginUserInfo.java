/*
 * Holds the result of a personal login: msg and a success flag at the top, and under obj the
 * numeric userid plus a user block with names, mobile, head image and linked-account names. Unlike
 * the list beans, success is a boolean and the ids are longs, so a response without those keys
 * gives false and 0 rather than null. The whole object is kept as JSON in preferences, so any
 * field added here becomes part of that stored form.
 */
package com.evvenor.anshengxinda.bean;

/**
 * Response of POST /member/home/itUserLogin (and of /member/home/thirdPartyLogin with sign 3):
 * the logged-in personal user. Stored as JSON in the personal_data preferences.
 */
public class LoginUserInfo {

    private String msg;
    private ObjBean obj;
    /**
     * A primitive, so it defaults to false when the key is missing; only an explicit true marks
     * the login as successful.
     */
    private boolean success;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class ObjBean {

        private UserBean user;
        /**
         * A primitive long, so a missing key gives 0, and 0 cannot be told apart from an absent
         * value.
         */
        private long userid;

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public long getUserid() {
            return userid;
        }

        public void setUserid(long userid) {
            this.userid = userid;
        }

        /**
         * describe holds the security-guard licence number once it is saved on the resume.
         */
        public static class UserBean {

            private String describe;
            private String headUrl;
            /**
             * Also a long that defaults to 0. userid above is a separate field, and nothing here
             * keeps the two equal.
             */
            private long id;
            private String mobile;
            private String name;
            /**
             * qqname, wbname and wxname are each their own string beside name and trueName, and
             * each stays null when the response leaves it out.
             */
            private String qqname;
            private String trueName;
            private String wbname;
            private String wxname;

            /**
             * Returns whatever the response or a later set put here; until the licence number is
             * saved, it is whatever the server sent, possibly null.
             */
            public String getDescribe() {
                return describe;
            }

            public void setDescribe(String describe) {
                this.describe = describe;
            }

            public String getHeadUrl() {
                return headUrl;
            }

            public void setHeadUrl(String headUrl) {
                this.headUrl = headUrl;
            }

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getQqname() {
                return qqname;
            }

            public void setQqname(String qqname) {
                this.qqname = qqname;
            }

            public String getTrueName() {
                return trueName;
            }

            public void setTrueName(String trueName) {
                this.trueName = trueName;
            }

            public String getWbname() {
                return wbname;
            }

            public void setWbname(String wbname) {
                this.wbname = wbname;
            }

            public String getWxname() {
                return wxname;
            }

            public void setWxname(String wxname) {
                this.wxname = wxname;
            }
        }
    }
}
