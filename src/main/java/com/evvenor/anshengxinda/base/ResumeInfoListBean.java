/*
 * Maps the recommend response field for field through plain getters and setters. Status and msg
 * sit at the top, and the guards sit in obj.records, each one a RecordsBean of six String fields.
 * Every field stays null until it is set, so a reader checks obj and records before walking the
 * list. RecordsBean alone is Serializable; the outer types are not, so only single records can go
 * into an Intent.
 */
package com.evvenor.anshengxinda.base;

import java.io.Serializable;
import java.util.List;

/**
 * Recommended guards, for the lists of HttpSetUitl.ANBAO_RECOMMEND (/anbao/recommend):
 * status "200", msg, and obj.records.
 */
public class ResumeInfoListBean {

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

    /**
     * Page block of the response; only its record list is read.
     */
    public static class ObjBean {

        /**
         * Null until setRecords runs, so callers handle both a null list and an empty one.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * One record. Serializable because it is passed whole in an Intent extra (arg_resume_info).
         */
        public static class RecordsBean implements Serializable {

            /**
             * age and worktime are Strings like the rest, so they are shown as given and must be
             * parsed before any comparison or sum.
             */
            private String age;
            private String name;
            private String peixuncontent;
            private String peixunname;
            private String worktime;
            private String xueli;

            public String getAge() {
                return age;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPeixuncontent() {
                return peixuncontent;
            }

            public void setPeixuncontent(String peixuncontent) {
                this.peixuncontent = peixuncontent;
            }

            public String getPeixunname() {
                return peixunname;
            }

            public void setPeixunname(String peixunname) {
                this.peixunname = peixunname;
            }

            public String getWorktime() {
                return worktime;
            }

            public void setWorktime(String worktime) {
                this.worktime = worktime;
            }

            public String getXueli() {
                return xueli;
            }

            public void setXueli(String xueli) {
                this.xueli = xueli;
            }
        }
    }
}
