/*
 * Maps the login response in three levels: success and msg at the top, the agency in obj with its
 * name, review state and userid, and the person who logged in in obj.user. The types are plain
 * values with getters and setters and no logic. Each field stays null, false or 0 until it is set.
 */
package com.evvenor.anshengxinda.bean;

/**
 * Response of POST /member/home/qyUserLogin (and of /member/home/thirdPartyLogin with sign 21):
 * the logged-in agency user. Stored as JSON in the agency_data preferences.
 */
public class AgencyLoginInfo {

    private String msg;
    private ObjBean obj;
    /**
     * A boolean here, unlike the String status of AgencyRegistrationBean, so the two agency
     * responses are tested in different ways.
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

    /**
     * businessStatus: 0 new (must certify), 1/5 pending, 2/4 approved, 3 rejected
     * (businessSHReasion holds the reason).
     */
    public static class ObjBean {

        private String businessName;
        private String businessSHReasion;
        /**
         * Held as a String, so the codes in the comment above are matched as text, for example "3"
         * and not the number 3.
         */
        private String businessStatus;
        private UserBean user;
        /**
         * A long that stays 0 until set; the nested user has its own separate long id.
         */
        private long userid;

        public String getBusinessName() {
            return businessName;
        }

        public void setBusinessName(String businessName) {
            this.businessName = businessName;
        }

        public String getBusinessSHReasion() {
            return businessSHReasion;
        }

        public void setBusinessSHReasion(String businessSHReasion) {
            this.businessSHReasion = businessSHReasion;
        }

        public String getBusinessStatus() {
            return businessStatus;
        }

        public void setBusinessStatus(String businessStatus) {
            this.businessStatus = businessStatus;
        }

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
         * The person who logged in, as opposed to the agency in the outer ObjBean; every field
         * except id is a String.
         */
        public static class UserBean {

            /**
             * A String, so an id taken from a numeric field must be converted before comparing
             * with it.
             */
            private String businessId;
            private String headUrl;
            private long id;
            private String job;
            private String mobile;
            private String name;
            private String qqname;
            private String wbname;
            private String wxname;

            public String getBusinessId() {
                return businessId;
            }

            public void setBusinessId(String businessId) {
                this.businessId = businessId;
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

            public String getJob() {
                return job;
            }

            public void setJob(String job) {
                this.job = job;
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
