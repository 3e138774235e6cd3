/*
 * Holds one response as plain mutable data: a success flag, a status string, a message and a
 * timestamp wrapped around an ObjBean. ObjBean carries four int counters, an untyped sortProps
 * list and a list of RecordsBean entries, and each RecordsBean is a flat set of string fields plus
 * two long fields. Nothing here computes, validates or converts; every method reads or writes
 * exactly one field, so whatever fills these objects decides their contents and ranges. A caller
 * walks TaskDataBean to getObj to getRecords to each RecordsBean, checking for null at each step
 * because no field is ever initialised.
 */
package com.evvenor.anshengxinda.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Has only the implicit no-arg constructor, so a new instance starts with obj, status and msg
 * null, success false and timestamp 0. It does not implement Serializable, so it cannot be written
 * with Java serialization even though the nested RecordsBean can.
 */
public class TaskDataBean {

    /**
     * The only link to the nested data; it stays null until setObj is called, so
     * getObj().getRecords() throws NullPointerException on an instance that was never filled.
     */
    private ObjBean obj;
    /**
     * Independent of status and msg: nothing keeps them consistent, so a bean can hold success
     * true together with any status text.
     */
    private boolean success;
    /**
     * Stored exactly as given with no unit or clock conversion; an unset bean reports 0, which
     * cannot be told apart from a real zero.
     */
    private long timestamp;
    private String status;
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored reference rather than a copy, so changes made through the returned
     * ObjBean are seen by every holder of this TaskDataBean.
     */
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
     * Uses the is prefix that JavaBeans uses for boolean properties, so bean-property tools see a
     * property named success; renaming it to getSuccess would change how such tools find it.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Static nested class, so it can be created on its own as new TaskDataBean.ObjBean() and holds
     * no reference to an enclosing TaskDataBean.
     */
    public static class ObjBean {

        /**
         * The four counters are stored independently and start at 0; nothing derives one from
         * another. For example, setting total to 25 and size to 10 leaves pages at whatever was
         * set, not 3, so code that needs a page count must read pages or compute it itself.
         */
        private int total;
        private int pages;
        private int size;
        /**
         * Kept as given with no bounds check, so a negative value or one larger than pages is
         * accepted unchanged.
         */
        private int current;
        /**
         * Starts null rather than empty; callers must treat null and an empty list as separate
         * cases before iterating.
         */
        private List<RecordsBean> records;
        /**
         * Declared with a wildcard element type, so elements can only be read back as Object and
         * must be cast by the caller; the shown code never reads this list.
         */
        private List<?> sortProps;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public int getCurrent() {
            return current;
        }

        public void setCurrent(int current) {
            this.current = current;
        }

        /**
         * Hands out the stored list itself, so adding or removing entries through the result
         * alters this ObjBean directly.
         */
        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * Because of the wildcard, nothing except null can be added through the returned list
         * without an unchecked cast.
         */
        public List<?> getSortProps() {
            return sortProps;
        }

        /**
         * Accepts a list of any element type, which is why the getter can promise nothing beyond
         * Object.
         */
        public void setSortProps(List<?> sortProps) {
            this.sortProps = sortProps;
        }

        /**
         * Implements Serializable and, being a static nested class, serialises without dragging in
         * an enclosing ObjBean or TaskDataBean. Every field is a String or a long, both
         * serialisable, so a whole record can be written and read back. No equals or hashCode is
         * defined, so two records with the same id are still unequal under equals and act as
         * separate keys in hash-based collections.
         */
        public static class RecordsBean implements Serializable {

            /**
             * A separate field from TaskDataBean.status; the two share a name but are never
             * compared or copied into each other here.
             */
            private String status;
            /**
             * Held as text alongside agesMax, with no check that this value is below the maximum.
             * String comparison does not give numeric order: "10".compareTo("9") is negative, so
             * callers needing a range test must parse both values first.
             */
            private String ages;
            private String crUser;
            /**
             * Paired with centralfireage as a lower and upper text value; nothing keeps the pair
             * ordered or even both present.
             */
            private String centralfireageMax;
            /**
             * Amounts in this class are all strings, so any arithmetic must parse them first.
             * Integer.parseInt throws NumberFormatException on null or an empty string, so callers
             * have to guard against a field that was never set.
             */
            private String totalamount;
            private String licensetype;
            private String modifyTime;
            private String docreltime;
            private String securityage;
            private String securityageMax;
            private String operuser;
            private String createTime;
            private String attendancetime;
            private String docstatus;
            private String securityheightMax;
            private String centralfireno;
            private String securityguardsalary;
            private String andOr;
            private String docpubtime;
            private String modifyUser;
            private String height;
            private String saler;
            private String heightMax;
            private String corporatename;
            /**
             * The record's id is kept as a String, and no method compares or looks up records by
             * it.
             */
            private String id;
            private String languagesgood;
            private String releasetime;
            private String flowUser;
            private String salercontact;
            private String securityinspectorsalary;
            private String applyendtime;
            private String siteid;
            private String paymentmethod;
            private String websiteid;
            private String paymentamount;
            /**
             * Upper value for ages; the same rule applies, so comparing "8" with "12" as strings
             * puts "8" after "12".
             */
            private String agesMax;
            private String docvalid;
            private String progectno;
            private String docpuburl;
            private String companyid;
            private String positiontype;
            private String securityno;
            private String docchannelid;
            private String otherrequire;
            private String doctitle;
            private String centralfireage;
            private String seqencing;
            /**
             * A primitive long, so an unset record reports 0 instead of null and a missing value
             * cannot be told apart from a real 0. createBy behaves the same way.
             */
            private long modifyBy;
            private String systemamount;
            private String pf;
            private String contractamount;
            /**
             * Upper partner of centralfireheight, stored as text with no ordering check between
             * the two.
             */
            private String centralfireheightMax;
            private String centralfireheight;
            /**
             * Stored separately from endtime; the two are never compared or kept in step here.
             */
            private String endtimeBT2;
            private String securityheight;
            private String insurancemoney;
            private String classinfoid;
            /**
             * Like modifyBy it defaults to 0, which matters to any code that treats 0 as a valid
             * creator value.
             */
            private long createBy;
            private String flowId;
            /**
             * Kept as raw text with no parsing, so no date format is enforced and ordering by it
             * is text ordering, not time ordering.
             */
            private String endtime;
            private String userid;
            private String firecentralcontrolsalary;
            private String linkurl;
            private String opertime;
            private String contactinformation;
            private String pj;
            private String ordertype;
            private String contacts;
            private String militaryhistory;
            private String singletempkate;
            private String entryname;
            private String placeattendance;
            private String applicationstatus;
            private String columnid;
            private String peopleno;

            /**
             * Each accessor below reads or writes one field directly with no validation or
             * copying, so a value passed to a setter is returned as the very same reference by its
             * getter.
             */
            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getAges() {
                return ages;
            }

            public void setAges(String ages) {
                this.ages = ages;
            }

            public String getCrUser() {
                return crUser;
            }

            public void setCrUser(String crUser) {
                this.crUser = crUser;
            }

            public String getCentralfireageMax() {
                return centralfireageMax;
            }

            public void setCentralfireageMax(String centralfireageMax) {
                this.centralfireageMax = centralfireageMax;
            }

            public String getTotalamount() {
                return totalamount;
            }

            public void setTotalamount(String totalamount) {
                this.totalamount = totalamount;
            }

            public String getLicensetype() {
                return licensetype;
            }

            public void setLicensetype(String licensetype) {
                this.licensetype = licensetype;
            }

            public String getModifyTime() {
                return modifyTime;
            }

            public void setModifyTime(String modifyTime) {
                this.modifyTime = modifyTime;
            }

            public String getDocreltime() {
                return docreltime;
            }

            public void setDocreltime(String docreltime) {
                this.docreltime = docreltime;
            }

            public String getSecurityage() {
                return securityage;
            }

            public void setSecurityage(String securityage) {
                this.securityage = securityage;
            }

            public String getSecurityageMax() {
                return securityageMax;
            }

            public void setSecurityageMax(String securityageMax) {
                this.securityageMax = securityageMax;
            }

            public String getOperuser() {
                return operuser;
            }

            public void setOperuser(String operuser) {
                this.operuser = operuser;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getAttendancetime() {
                return attendancetime;
            }

            public void setAttendancetime(String attendancetime) {
                this.attendancetime = attendancetime;
            }

            public String getDocstatus() {
                return docstatus;
            }

            public void setDocstatus(String docstatus) {
                this.docstatus = docstatus;
            }

            public String getSecurityheightMax() {
                return securityheightMax;
            }

            public void setSecurityheightMax(String securityheightMax) {
                this.securityheightMax = securityheightMax;
            }

            public String getCentralfireno() {
                return centralfireno;
            }

            public void setCentralfireno(String centralfireno) {
                this.centralfireno = centralfireno;
            }

            public String getSecurityguardsalary() {
                return securityguardsalary;
            }

            public void setSecurityguardsalary(String securityguardsalary) {
                this.securityguardsalary = securityguardsalary;
            }

            public String getAndOr() {
                return andOr;
            }

            public void setAndOr(String andOr) {
                this.andOr = andOr;
            }

            public String getDocpubtime() {
                return docpubtime;
            }

            public void setDocpubtime(String docpubtime) {
                this.docpubtime = docpubtime;
            }

            public String getModifyUser() {
                return modifyUser;
            }

            public void setModifyUser(String modifyUser) {
                this.modifyUser = modifyUser;
            }

            /**
             * Height and its maximum are independent strings; setting one never changes the other.
             */
            public String getHeight() {
                return height;
            }

            public void setHeight(String height) {
                this.height = height;
            }

            public String getSaler() {
                return saler;
            }

            public void setSaler(String saler) {
                this.saler = saler;
            }

            public String getHeightMax() {
                return heightMax;
            }

            public void setHeightMax(String heightMax) {
                this.heightMax = heightMax;
            }

            public String getCorporatename() {
                return corporatename;
            }

            public void setCorporatename(String corporatename) {
                this.corporatename = corporatename;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getLanguagesgood() {
                return languagesgood;
            }

            public void setLanguagesgood(String languagesgood) {
                this.languagesgood = languagesgood;
            }

            public String getReleasetime() {
                return releasetime;
            }

            public void setReleasetime(String releasetime) {
                this.releasetime = releasetime;
            }

            public String getFlowUser() {
                return flowUser;
            }

            public void setFlowUser(String flowUser) {
                this.flowUser = flowUser;
            }

            public String getSalercontact() {
                return salercontact;
            }

            public void setSalercontact(String salercontact) {
                this.salercontact = salercontact;
            }

            public String getSecurityinspectorsalary() {
                return securityinspectorsalary;
            }

            public void setSecurityinspectorsalary(String securityinspectorsalary) {
                this.securityinspectorsalary = securityinspectorsalary;
            }

            public String getApplyendtime() {
                return applyendtime;
            }

            public void setApplyendtime(String applyendtime) {
                this.applyendtime = applyendtime;
            }

            public String getSiteid() {
                return siteid;
            }

            public void setSiteid(String siteid) {
                this.siteid = siteid;
            }

            public String getPaymentmethod() {
                return paymentmethod;
            }

            public void setPaymentmethod(String paymentmethod) {
                this.paymentmethod = paymentmethod;
            }

            public String getWebsiteid() {
                return websiteid;
            }

            public void setWebsiteid(String websiteid) {
                this.websiteid = websiteid;
            }

            public String getPaymentamount() {
                return paymentamount;
            }

            public void setPaymentamount(String paymentamount) {
                this.paymentamount = paymentamount;
            }

            public String getAgesMax() {
                return agesMax;
            }

            public void setAgesMax(String agesMax) {
                this.agesMax = agesMax;
            }

            public String getDocvalid() {
                return docvalid;
            }

            public void setDocvalid(String docvalid) {
                this.docvalid = docvalid;
            }

            public String getProgectno() {
                return progectno;
            }

            public void setProgectno(String progectno) {
                this.progectno = progectno;
            }

            public String getDocpuburl() {
                return docpuburl;
            }

            public void setDocpuburl(String docpuburl) {
                this.docpuburl = docpuburl;
            }

            public String getCompanyid() {
                return companyid;
            }

            public void setCompanyid(String companyid) {
                this.companyid = companyid;
            }

            public String getPositiontype() {
                return positiontype;
            }

            public void setPositiontype(String positiontype) {
                this.positiontype = positiontype;
            }

            public String getSecurityno() {
                return securityno;
            }

            public void setSecurityno(String securityno) {
                this.securityno = securityno;
            }

            public String getDocchannelid() {
                return docchannelid;
            }

            public void setDocchannelid(String docchannelid) {
                this.docchannelid = docchannelid;
            }

            public String getOtherrequire() {
                return otherrequire;
            }

            public void setOtherrequire(String otherrequire) {
                this.otherrequire = otherrequire;
            }

            public String getDoctitle() {
                return doctitle;
            }

            public void setDoctitle(String doctitle) {
                this.doctitle = doctitle;
            }

            public String getCentralfireage() {
                return centralfireage;
            }

            public void setCentralfireage(String centralfireage) {
                this.centralfireage = centralfireage;
            }

            public String getSeqencing() {
                return seqencing;
            }

            public void setSeqencing(String seqencing) {
                this.seqencing = seqencing;
            }

            /**
             * Returns the primitive directly, so the getter cannot report absence and never
             * returns null, unlike the String getters around it.
             */
            public long getModifyBy() {
                return modifyBy;
            }

            /**
             * Accepts any long, including negatives, without checks.
             */
            public void setModifyBy(long modifyBy) {
                this.modifyBy = modifyBy;
            }

            public String getSystemamount() {
                return systemamount;
            }

            public void setSystemamount(String systemamount) {
                this.systemamount = systemamount;
            }

            public String getPf() {
                return pf;
            }

            public void setPf(String pf) {
                this.pf = pf;
            }

            public String getContractamount() {
                return contractamount;
            }

            public void setContractamount(String contractamount) {
                this.contractamount = contractamount;
            }

            public String getCentralfireheightMax() {
                return centralfireheightMax;
            }

            public void setCentralfireheightMax(String centralfireheightMax) {
                this.centralfireheightMax = centralfireheightMax;
            }

            public String getCentralfireheight() {
                return centralfireheight;
            }

            public void setCentralfireheight(String centralfireheight) {
                this.centralfireheight = centralfireheight;
            }

            /**
             * Returns endtimeBT2 exactly as stored; nothing here derives it from endtime or the
             * other way round.
             */
            public String getEndtimeBT2() {
                return endtimeBT2;
            }

            public void setEndtimeBT2(String endtimeBT2) {
                this.endtimeBT2 = endtimeBT2;
            }

            public String getSecurityheight() {
                return securityheight;
            }

            public void setSecurityheight(String securityheight) {
                this.securityheight = securityheight;
            }

            public String getInsurancemoney() {
                return insurancemoney;
            }

            public void setInsurancemoney(String insurancemoney) {
                this.insurancemoney = insurancemoney;
            }

            public String getClassinfoid() {
                return classinfoid;
            }

            public void setClassinfoid(String classinfoid) {
                this.classinfoid = classinfoid;
            }

            /**
             * Like getModifyBy it never returns null; a record that was never filled gives 0.
             */
            public long getCreateBy() {
                return createBy;
            }

            public void setCreateBy(long createBy) {
                this.createBy = createBy;
            }

            public String getFlowId() {
                return flowId;
            }

            public void setFlowId(String flowId) {
                this.flowId = flowId;
            }

            public String getEndtime() {
                return endtime;
            }

            public void setEndtime(String endtime) {
                this.endtime = endtime;
            }

            public String getUserid() {
                return userid;
            }

            public void setUserid(String userid) {
                this.userid = userid;
            }

            public String getFirecentralcontrolsalary() {
                return firecentralcontrolsalary;
            }

            public void setFirecentralcontrolsalary(String firecentralcontrolsalary) {
                this.firecentralcontrolsalary = firecentralcontrolsalary;
            }

            /**
             * The stored text is returned unchanged; nothing checks that it is a well-formed
             * address before callers use it.
             */
            public String getLinkurl() {
                return linkurl;
            }

            public void setLinkurl(String linkurl) {
                this.linkurl = linkurl;
            }

            public String getOpertime() {
                return opertime;
            }

            public void setOpertime(String opertime) {
                this.opertime = opertime;
            }

            public String getContactinformation() {
                return contactinformation;
            }

            public void setContactinformation(String contactinformation) {
                this.contactinformation = contactinformation;
            }

            public String getPj() {
                return pj;
            }

            public void setPj(String pj) {
                this.pj = pj;
            }

            public String getOrdertype() {
                return ordertype;
            }

            public void setOrdertype(String ordertype) {
                this.ordertype = ordertype;
            }

            public String getContacts() {
                return contacts;
            }

            public void setContacts(String contacts) {
                this.contacts = contacts;
            }

            public String getMilitaryhistory() {
                return militaryhistory;
            }

            public void setMilitaryhistory(String militaryhistory) {
                this.militaryhistory = militaryhistory;
            }

            public String getSingletempkate() {
                return singletempkate;
            }

            public void setSingletempkate(String singletempkate) {
                this.singletempkate = singletempkate;
            }

            public String getEntryname() {
                return entryname;
            }

            public void setEntryname(String entryname) {
                this.entryname = entryname;
            }

            public String getPlaceattendance() {
                return placeattendance;
            }

            public void setPlaceattendance(String placeattendance) {
                this.placeattendance = placeattendance;
            }

            public String getApplicationstatus() {
                return applicationstatus;
            }

            public void setApplicationstatus(String applicationstatus) {
                this.applicationstatus = applicationstatus;
            }

            public String getColumnid() {
                return columnid;
            }

            public void setColumnid(String columnid) {
                this.columnid = columnid;
            }

            /**
             * Last accessor pair of the record; like every other amount or count here, peopleno is
             * text, so a caller expecting a number must parse it and handle a null or empty value.
             */
            public String getPeopleno() {
                return peopleno;
            }

            /**
             * Overwrites the previous value without any check, so passing null clears the field.
             */
            public void setPeopleno(String peopleno) {
                this.peopleno = peopleno;
            }
        }
    }
}
