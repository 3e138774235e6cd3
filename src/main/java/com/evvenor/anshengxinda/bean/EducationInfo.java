/*
 * Maps the education list response: status and msg as Strings at the top, with the entries in
 * obj.records. Each RecordsBean holds education, educationtime, major, school, schooldescribe and
 * id, all as Strings. The type holds no logic, and fields stay null until set, so readers check
 * obj and records before walking the list.
 */
package com.evvenor.anshengxinda.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response of POST /anbao/educationid/list?userid={id}: the legacy education entries.
 */
public class EducationInfo {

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
         * One record. Serializable because it is passed whole in an Intent extra.
         */
        public static class RecordsBean implements Serializable {

            /**
             * Only RecordsBean is Serializable, so a single entry can go into an Intent, but
             * EducationInfo and ObjBean cannot.
             */
            private String education;
            /**
             * educationtime is a String kept as given, so any date or range in it is never parsed
             * by this type.
             */
            private String educationtime;
            /**
             * A String id, so compare ids with equals, not ==.
             */
            private String id;
            private String major;
            private String school;
            private String schooldescribe;

            public String getEducation() {
                return education;
            }

            public void setEducation(String education) {
                this.education = education;
            }

            public String getEducationtime() {
                return educationtime;
            }

            public void setEducationtime(String educationtime) {
                this.educationtime = educationtime;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getMajor() {
                return major;
            }

            public void setMajor(String major) {
                this.major = major;
            }

            public String getSchool() {
                return school;
            }

            public void setSchool(String school) {
                this.school = school;
            }

            public String getSchooldescribe() {
                return schooldescribe;
            }

            public void setSchooldescribe(String schooldescribe) {
                this.schooldescribe = schooldescribe;
            }
        }
    }
}
