/*
 * Maps the agency registration response: status and msg at the top and, in obj, only the
 * businessId of the agency just created, which stays null until set.
 */
package com.evvenor.anshengxinda.bean;

/**
 * Response of POST /member/home/registByPhone with sign 21 (agency registration): obj carries
 * the new agency's businessId.
 */
public class AgencyRegistrationBean {

    private String msg;
    private ObjBean obj;
    private String status;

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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public static class ObjBean {

        /**
         * A String; obj itself is null when it was never set, so read this only after checking
         * obj.
         */
        private String businessId;

        public String getBusinessId() {
            return businessId;
        }

        public void setBusinessId(String businessId) {
            this.businessId = businessId;
        }
    }
}
