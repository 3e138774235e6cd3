/*
 * Holds the sub-account list of an agency. Here obj is the list itself, not a page block with
 * records as in the other list responses, and success is a boolean rather than a status string.
 * Each ObjBean carries the id, job, mobile and name of one sub-account.
 */
package com.evvenor.anshengxinda.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response of POST /member/business/qyUserList/{businessId}: the sub-accounts of an agency,
 * as a plain list in obj.
 */
public class AccountManagementBean {

    private List<ObjBean> obj;
    private boolean success;

    public List<ObjBean> getObj() {
        return obj;
    }

    public void setObj(List<ObjBean> obj) {
        this.obj = obj;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * One sub-account. Serializable because it is passed in an Intent extra
     * (arg_account_info).
     */
    public static class ObjBean implements Serializable {

        /**
         * A long, unlike the String fields beside it, and 0 when it was never set.
         */
        private long id;
        private String job;
        private String mobile;
        private String name;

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
    }
}
