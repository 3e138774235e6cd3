/*
 * Models the work experience list response as nested holders: a success flag and obj at the top,
 * obj holding the record list, and each record one job with company name, post, status, working
 * hours and id. Callers reach the jobs through getObj().getRecords(), and either link can be null
 * when it was never set, because nothing here gives them defaults.
 */
package com.evvenor.anshengxinda.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response of POST /ebaoan/workexperience/list?userid={resumeId}: the work experience entries of
 * one resume.
 */
public class WorkExperienceBean {

    private ObjBean obj;
    /**
     * Primitive, so it reads false rather than null when never set.
     */
    private boolean success;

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
         * Left null until set, so a missing list and an empty list are different cases for whoever
         * reads it.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * One record. Serializable because it is passed whole in an Intent extra (arg_work_data).
         * workinghours is "start-end".
         */
        public static class RecordsBean implements Serializable {

            /**
             * Every field is a String, which keeps the whole record serializable; a field of a
             * non-serializable type would make writing the record into an Intent fail.
             */
            private String businessname;
            private String id;
            private String inaugurationstatus;
            private String post;
            /**
             * Kept as one raw string; splitting it into start and end is left to the reader.
             */
            private String workinghours;

            public String getBusinessname() {
                return businessname;
            }

            public void setBusinessname(String businessname) {
                this.businessname = businessname;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getInaugurationstatus() {
                return inaugurationstatus;
            }

            public void setInaugurationstatus(String inaugurationstatus) {
                this.inaugurationstatus = inaugurationstatus;
            }

            public String getPost() {
                return post;
            }

            public void setPost(String post) {
                this.post = post;
            }

            public String getWorkinghours() {
                return workinghours;
            }

            public void setWorkinghours(String workinghours) {
                this.workinghours = workinghours;
            }
        }
    }
}
