/*
 * Maps the company information response: status as a String, and the companies in obj.records.
 * Each RecordsBean holds companyname, companyshort, companynature, companynum, companyplace,
 * detailaddress, companyprofile and id, all as Strings. The type has no logic, and every field
 * stays null until its setter runs. Whoever shows the first record must check obj, records and the
 * list's size first.
 */
package com.evvenor.anshengxinda.bean;

import java.util.List;

/**
 * Response of POST /ebaoan/companymsg/list: company information (first record is shown).
 */
public class CompanyInfoBean {

    private ObjBean obj;
    /**
     * A String, unlike the boolean success of CommonDataBean, so these two responses are tested in
     * different ways.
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
         * Null until setRecords runs; an empty list means there is no record to show, and get(0)
         * on it would throw.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * Plain holder for one company. All eight fields are Strings, even companynum and id, so
         * numeric values are kept as text.
         */
        public static class RecordsBean {

            private String companyname;
            private String companynature;
            private String companynum;
            private String companyplace;
            private String companyprofile;
            private String companyshort;
            private String detailaddress;
            /**
             * A String id, so compare ids with equals rather than ==.
             */
            private String id;

            public String getCompanyname() {
                return companyname;
            }

            public void setCompanyname(String companyname) {
                this.companyname = companyname;
            }

            public String getCompanynature() {
                return companynature;
            }

            public void setCompanynature(String companynature) {
                this.companynature = companynature;
            }

            public String getCompanynum() {
                return companynum;
            }

            public void setCompanynum(String companynum) {
                this.companynum = companynum;
            }

            public String getCompanyplace() {
                return companyplace;
            }

            public void setCompanyplace(String companyplace) {
                this.companyplace = companyplace;
            }

            public String getCompanyprofile() {
                return companyprofile;
            }

            public void setCompanyprofile(String companyprofile) {
                this.companyprofile = companyprofile;
            }

            public String getCompanyshort() {
                return companyshort;
            }

            public void setCompanyshort(String companyshort) {
                this.companyshort = companyshort;
            }

            public String getDetailaddress() {
                return detailaddress;
            }

            public void setDetailaddress(String detailaddress) {
                this.detailaddress = detailaddress;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }
    }
}
