/*
 * Carries one page of security tender listings in three levels. The outer response holds msg and
 * status, ObjBean holds the record list, and each RecordsBean holds twenty-three text fields for
 * one project. Callers read getObj().getRecords() and can pass a whole record on, because only
 * RecordsBean is Serializable while the outer levels are not. Every value, including money, budget
 * and times, is a String, so no number or date is checked or converted here.
 */
package com.evvenor.anshengxinda.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Large-scale security (tender) information, for the list screen of
 * HttpSetUitl.GET_SECURITY_INFO_LIST (/ebaoan/securitydetail/list): status "200", msg, and
 * obj.records.
 */
public class SecurityInfoListBean {

    private String msg;
    private ObjBean obj;
    /**
     * status is compared as text, and a missing field leaves it null, so a check written as
     * "200".equals(status) yields false instead of throwing.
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
         * Left null when nothing was set, so callers guard before iterating. getRecords returns
         * this list itself, not a copy.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * One record. Serializable because it is passed whole in an Intent extra (arg_security_info).
         */
        public static class RecordsBean implements Serializable {

            /**
             * RecordsBean is static, so a serialized record carries no hidden reference to the
             * enclosing ObjBean, which is not Serializable. As a non-static inner class, writing
             * it out would fail with NotSerializableException. With no serialVersionUID declared,
             * Java derives one from the class shape, so adding or removing fields changes it and
             * older serialized copies no longer read back.
             */
            private String address;
            /**
             * buybookstarttime and buybookendtime are two separate strings, and nothing here
             * checks that the start comes before the end.
             */
            private String buybookendtime;
            private String buybookstarttime;
            private String buyer;
            private String cgway;
            private String content;
            /**
             * money and projectbudget stay text, so summing or comparing them means parsing first.
             * A non-numeric value would fail at that parse, for example with
             * NumberFormatException, not when it is stored here.
             */
            private String money;
            private String moneysource;
            private String opentime;
            private String person;
            private String placeopen;
            private String poxorg;
            private String projectbudget;
            private String projectname;
            private String projectnum;
            private String projectperson;
            /**
             * Time fields such as pubtime, opentime and servicetime are kept unparsed, so their
             * format is whatever the response sent.
             */
            private String pubtime;
            private String qualityservice;
            private String servicearea;
            private String serviceperson;
            private String servicetime;
            private String title;
            private String titletime;

            /**
             * Each getter returns the stored field directly and each setter overwrites it without
             * validation, so null or empty values pass through unchanged.
             */
            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getBuybookendtime() {
                return buybookendtime;
            }

            public void setBuybookendtime(String buybookendtime) {
                this.buybookendtime = buybookendtime;
            }

            public String getBuybookstarttime() {
                return buybookstarttime;
            }

            public void setBuybookstarttime(String buybookstarttime) {
                this.buybookstarttime = buybookstarttime;
            }

            public String getBuyer() {
                return buyer;
            }

            public void setBuyer(String buyer) {
                this.buyer = buyer;
            }

            public String getCgway() {
                return cgway;
            }

            public void setCgway(String cgway) {
                this.cgway = cgway;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getMoneysource() {
                return moneysource;
            }

            public void setMoneysource(String moneysource) {
                this.moneysource = moneysource;
            }

            public String getOpentime() {
                return opentime;
            }

            public void setOpentime(String opentime) {
                this.opentime = opentime;
            }

            public String getPerson() {
                return person;
            }

            public void setPerson(String person) {
                this.person = person;
            }

            public String getPlaceopen() {
                return placeopen;
            }

            public void setPlaceopen(String placeopen) {
                this.placeopen = placeopen;
            }

            public String getPoxorg() {
                return poxorg;
            }

            public void setPoxorg(String poxorg) {
                this.poxorg = poxorg;
            }

            public String getProjectbudget() {
                return projectbudget;
            }

            public void setProjectbudget(String projectbudget) {
                this.projectbudget = projectbudget;
            }

            public String getProjectname() {
                return projectname;
            }

            public void setProjectname(String projectname) {
                this.projectname = projectname;
            }

            public String getProjectnum() {
                return projectnum;
            }

            public void setProjectnum(String projectnum) {
                this.projectnum = projectnum;
            }

            public String getProjectperson() {
                return projectperson;
            }

            public void setProjectperson(String projectperson) {
                this.projectperson = projectperson;
            }

            public String getPubtime() {
                return pubtime;
            }

            public void setPubtime(String pubtime) {
                this.pubtime = pubtime;
            }

            public String getQualityservice() {
                return qualityservice;
            }

            public void setQualityservice(String qualityservice) {
                this.qualityservice = qualityservice;
            }

            public String getServicearea() {
                return servicearea;
            }

            public void setServicearea(String servicearea) {
                this.servicearea = servicearea;
            }

            public String getServiceperson() {
                return serviceperson;
            }

            public void setServiceperson(String serviceperson) {
                this.serviceperson = serviceperson;
            }

            public String getServicetime() {
                return servicetime;
            }

            public void setServicetime(String servicetime) {
                this.servicetime = servicetime;
            }

            /**
             * title and projectname are separate fields, and nothing here fills one from the other
             * when one is missing.
             */
            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTitletime() {
                return titletime;
            }

            public void setTitletime(String titletime) {
                this.titletime = titletime;
            }
        }
    }
}
