/*
 * Holds the decoded police incident list in three nested levels. The outer response carries msg
 * and status, ObjBean wraps the page, and each RecordsBean holds five text fields for one
 * incident. Callers reach entries through getObj().getRecords(). Only the innermost level is
 * Serializable, so a record can travel alone while the outer levels cannot be serialized.
 */
package com.evvenor.anshengxinda.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Police incident list, for the list screen of HttpSetUitl.POLICE_RECORD_LIST
 * (/anbao/policeinfo/list): status "200", msg, and obj.records.
 */
public class PoliceRecordInfo {

    private String msg;
    private ObjBean obj;
    /**
     * status is text, so a success check must compare with equals rather than ==, and it stays
     * null when the response carried no status.
     */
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

    /**
     * Page block of the response; only its record list is read.
     */
    public static class ObjBean {

        /**
         * Stays null until set, so both getObj() and getRecords() need null checks before
         * iterating. The getter hands back this same list, not a copy, so a caller's changes show
         * here.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * One record. Serializable because it is passed whole in an Intent extra (police_info).
         */
        public static class RecordsBean implements Serializable {

            private String mobile;
            private String name;
            private String policedesc;
            /**
             * policetime is kept as the raw string, and any date parsing or formatting is left to
             * whoever displays it.
             */
            private String policetime;
            private String title;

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

            public String getPolicedesc() {
                return policedesc;
            }

            public void setPolicedesc(String policedesc) {
                this.policedesc = policedesc;
            }

            public String getPolicetime() {
                return policetime;
            }

            public void setPolicetime(String policetime) {
                this.policetime = policetime;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
