/*
 * Maps the exam-school response into msg, a boolean success flag and an ObjBean whose records give
 * each school's name, address and image. A screen reads getObj().getRecords() and can pass single
 * RecordsBean entries on, since only that innermost type is Serializable.
 */
package com.evvenor.anshengxinda.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response of POST /ebaoan/baomingkaoshi/listing: the schools that hold exams.
 */
public class RegisterTestBean {

    private String msg;
    private ObjBean obj;
    /**
     * Unlike the status strings of the sibling responses, success is a primitive boolean, so it
     * reads false both on failure and when the field was never set.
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
     * Page block of the response; only its record list is read.
     */
    public static class ObjBean {

        /**
         * Null until set, so a caller iterating getRecords() must check for null first.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * One record. Serializable because it is passed whole in an Intent extra.
         */
        public static class RecordsBean implements Serializable {

            private String schooladdress;
            /**
             * schoolimg is held as given, with no base address prepended here.
             */
            private String schoolimg;
            private String schoolname;

            public String getSchooladdress() {
                return schooladdress;
            }

            public void setSchooladdress(String schooladdress) {
                this.schooladdress = schooladdress;
            }

            public String getSchoolimg() {
                return schoolimg;
            }

            public void setSchoolimg(String schoolimg) {
                this.schoolimg = schoolimg;
            }

            public String getSchoolname() {
                return schoolname;
            }

            public void setSchoolname(String schoolname) {
                this.schoolname = schoolname;
            }
        }
    }
}
