/*
 * Holds the parsed expert list response: a status string at the top, and under obj a records list
 * with one RecordsBean per expert, each carrying thirteen text fields. A caller tests getStatus()
 * first and then walks getObj().getRecords(). Neither level checks for a missing key, so obj or
 * records is null when the server leaves them out, and the caller must check before iterating.
 * Each record only holds values: its getters return exactly what its setters stored, with no
 * parsing or defaults.
 */
package com.evvenor.anshengxinda.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response of POST /ebaoan/expertjianjie/list: the experts an agency can look up.
 */
public class ExpertsListBean {

    /**
     * Null when the response has no obj block, so getObj().getRecords() must be guarded by a null
     * check.
     */
    private ObjBean obj;
    /**
     * Kept as text, so a success test is an equals call on a string such as "200", not a numeric
     * compare; it is null when the key is absent.
     */
    private String status;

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
         * The getter returns this same list object, so sorting it or removing from it on a screen
         * changes the bean's data too.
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
         * linkurl is the complete URL of the expert's photo.
         */
        public static class RecordsBean implements Serializable {

            /**
             * Every field is a String, and String is itself serializable, so the whole record fits
             * into an Intent extra with no extra handling. A key the server omits stays null.
             */
            private String address;
            private String email;
            private String jobposition;
            private String jontitle;
            /**
             * Unlike the home tile icon, which is server-relative, this is already a full URL and
             * is loaded as it is, not joined to a base path.
             */
            private String linkurl;
            private String name;
            private String personmsg;
            private String professional;
            private String schooltime;
            private String shancarea;
            private String workcompany;
            private String worktime;
            private String xueli;

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getEmail() {
                return email;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public String getJobposition() {
                return jobposition;
            }

            public void setJobposition(String jobposition) {
                this.jobposition = jobposition;
            }

            public String getJontitle() {
                return jontitle;
            }

            public void setJontitle(String jontitle) {
                this.jontitle = jontitle;
            }

            /**
             * Returns the stored string without checking it, so an empty or null value reaches the
             * image loader unchanged.
             */
            public String getLinkurl() {
                return linkurl;
            }

            public void setLinkurl(String linkurl) {
                this.linkurl = linkurl;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPersonmsg() {
                return personmsg;
            }

            public void setPersonmsg(String personmsg) {
                this.personmsg = personmsg;
            }

            public String getProfessional() {
                return professional;
            }

            public void setProfessional(String professional) {
                this.professional = professional;
            }

            public String getSchooltime() {
                return schooltime;
            }

            public void setSchooltime(String schooltime) {
                this.schooltime = schooltime;
            }

            public String getShancarea() {
                return shancarea;
            }

            public void setShancarea(String shancarea) {
                this.shancarea = shancarea;
            }

            public String getWorkcompany() {
                return workcompany;
            }

            public void setWorkcompany(String workcompany) {
                this.workcompany = workcompany;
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
