/*
 * Holds one response as three nested levels of plain fields, with getters and setters and no other
 * logic. The outer object carries a message, a status string, a success flag and a timestamp next
 * to an ObjBean. ObjBean carries four int counters, a list of RecordsBean and an untyped list.
 * Each RecordsBean is a flat set of String fields plus two longs. Values arrive through the
 * setters and leave unchanged through the getters. Only the implicit no-arg constructor exists, so
 * a fresh instance has every reference null, every number 0 and success false.
 */
package com.evvenor.anshengxinda.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Not Serializable, unlike RecordsBean, so writing a whole response with ObjectOutputStream throws
 * NotSerializableException; single records can still be written.
 */
public class ListingInfoBean {

    private String msg;
    private ObjBean obj;
    /**
     * Kept apart from the status field that each RecordsBean also has; nothing links the two.
     */
    private String status;
    /**
     * A primitive, so an absent value reads as false rather than null; isSuccess follows the
     * JavaBeans naming for a boolean property called success.
     */
    private boolean success;
    /**
     * A long defaulting to 0; this class applies no unit or time-zone conversion to it.
     */
    private long timestamp;

    public String getMsg() {
        return msg;
    }

    /**
     * Replaces the message outright; null is accepted and later returned by getMsg.
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * May return null when no ObjBean was set, so callers must check it before reaching
     * getRecords.
     */
    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        // Stores the reference; passing null makes getObj return null again.
        this.obj = obj;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Returns 0 when no timestamp was set.
     */
    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Static, so it holds no reference to an outer ListingInfoBean and can be created on its own.
     */
    public static class ObjBean {

        /**
         * The four counters are stored as given: nothing derives pages from total and size, so
         * total 45 with size 10 yields 5 pages only if 5 was set, and none of them is checked
         * against records.size().
         */
        private int current;
        private int pages;
        private int size;
        private int total;
        private List<RecordsBean> records;
        /**
         * The wildcard lets setSortProps accept a List of any element type; through the List<?>
         * returned by getSortProps, elements read as Object and only null can be added.
         */
        private List<?> sortProps;

        public int getCurrent() {
            return current;
        }

        public void setCurrent(int current) {
            // Any int is accepted, including 0 or negatives; no range is enforced.
            this.current = current;
        }

        /**
         * Not derived; returns whatever setPages last stored, 0 by default.
         */
        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        /**
         * Returns the stored value as is; it is not recomputed from records.
         */
        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        /**
         * Can differ from records.size(); for example, total 45 with 10 records is allowed.
         */
        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through it show in this
         * bean; null if never set.
         */
        public List<RecordsBean> getRecords() {
            return records;
        }

        /**
         * Stores the caller's reference, so later edits to that list show through getRecords.
         */
        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * Null until set; the element type is unknown here.
         */
        public List<?> getSortProps() {
            return sortProps;
        }

        public void setSortProps(List<?> sortProps) {
            // Keeps the caller's list itself; a null argument is stored as is.
            this.sortProps = sortProps;
        }

        /**
         * Serializable with only String and long fields, so a single record can go through Java
         * serialization, for example as a Serializable Intent extra. With no serialVersionUID
         * declared, the JVM computes one from the class shape, so adding or removing a field makes
         * earlier serialized records fail with InvalidClassException.
         */
        public static class RecordsBean implements Serializable {

            /**
             * Plain String; the class does not override equals or hashCode, so two records with
             * the same id are still different keys in a HashSet or HashMap.
             */
            private String id;
            private String releasetime;
            private String positiontype;
            /**
             * Each value and its ...Max counterpart are separate Strings; nothing here parses them
             * or compares one with the other.
             */
            private String ages;
            private String height;
            private String securityage;
            private String securityageMax;
            private String securityheight;
            private String securityheightMax;
            /**
             * Sorting numeric-looking text compares characters, so "9".compareTo("10") is positive
             * and "9" sorts after "10".
             */
            private String securityno;
            private String securityinspectorsalary;
            private String firecentralcontrolsalary;
            private String centralfireage;
            private String centralfireageMax;
            private String centralfireheight;
            private String centralfireheightMax;
            private String centralfireno;
            private String agesMax;
            private String heightMax;
            /**
             * Stored as text with no check against any fixed set of values.
             */
            private String andOr;
            private String docchannelid;
            private String columnid;
            private String ordertype;
            private String corporatename;
            private String contactinformation;
            private String contacts;
            private String saler;
            private String salercontact;
            private String seqencing;
            /**
             * These and the other numeric-looking fields are Strings, so arithmetic needs parsing
             * first: "10" + "5" concatenates to "105".
             */
            private String contractamount;
            private String totalamount;
            private String paymentamount;
            private String paymentmethod;
            private String licensetype;
            private String militaryhistory;
            private String languagesgood;
            private String otherrequire;
            private String docstatus;
            private String insurancemoney;
            private String systemamount;
            private String securityguardsalary;
            private String linkurl;
            /**
             * Time fields are kept as raw text; this class parses none of them, so their format is
             * whatever was stored.
             */
            private String docpubtime;
            private String docreltime;
            private String applicationstatus;
            private String companyid;
            private String applyendtime;

            private String progectno;

            private String crUser;
            /**
             * createBy and modifyBy are longs, so a missing value reads as 0 and cannot be told
             * apart from a real 0, unlike the String fields, which stay null.
             */
            private long createBy;
            private String createTime;
            private String docpuburl;
            private String doctitle;
            private String docvalid;
            private String endtime;
            private String endtimeBT2;
            private String entryname;
            private String flowId;
            private String flowUser;
            private long modifyBy;
            private String modifyTime;
            private String modifyUser;
            private String opertime;
            private String operuser;
            private String peopleno;
            private String pf;
            private String pj;
            private String placeattendance;
            private String siteid;
            /**
             * Independent of the top-level status in ListingInfoBean.
             */
            private String status;
            private String websiteid;
            /**
             * Held as a String, unlike the long createBy and modifyBy.
             */
            private String userid;
            private String classinfoid;
            private String attendancetime;
            private String singletempkate;

            /**
             * The getters and setters below follow no field order; each only reads or writes its
             * own field, with no trimming, validation or defaulting.
             */
            public String getPositiontype() {
                return positiontype;
            }

            public void setPositiontype(String positiontype) {
                this.positiontype = positiontype;
            }

            public String getSeqencing() {
                return seqencing;
            }

            public void setSeqencing(String seqencing) {
                this.seqencing = seqencing;
            }

            public String getCrUser() {
                return crUser;
            }

            public void setCrUser(String crUser) {
                this.crUser = crUser;
            }

            /**
             * Returns 0, not null, when nothing was set.
             */
            public long getCreateBy() {
                return createBy;
            }

            /**
             * Accepts any long, including negatives; nothing is checked.
             */
            public void setCreateBy(long createBy) {
                this.createBy = createBy;
            }

            /**
             * Returns raw text; createTime and modifyTime are not compared or ordered here.
             */
            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getDocpuburl() {
                return docpuburl;
            }

            public void setDocpuburl(String docpuburl) {
                this.docpuburl = docpuburl;
            }

            /**
             * Returns null for a fresh record, so display code must handle a null title.
             */
            public String getDoctitle() {
                return doctitle;
            }

            public void setDoctitle(String doctitle) {
                this.doctitle = doctitle;
            }

            public String getDocvalid() {
                return docvalid;
            }

            public void setDocvalid(String docvalid) {
                this.docvalid = docvalid;
            }

            public String getEndtime() {
                return endtime;
            }

            public void setEndtime(String endtime) {
                this.endtime = endtime;
            }

            /**
             * A separate String from endtime; setting one leaves the other unchanged.
             */
            public String getEndtimeBT2() {
                return endtimeBT2;
            }

            public void setEndtimeBT2(String endtimeBT2) {
                this.endtimeBT2 = endtimeBT2;
            }

            public String getEntryname() {
                return entryname;
            }

            public void setEntryname(String entryname) {
                this.entryname = entryname;
            }

            public String getFlowId() {
                return flowId;
            }

            public void setFlowId(String flowId) {
                this.flowId = flowId;
            }

            public String getFlowUser() {
                return flowUser;
            }

            public void setFlowUser(String flowUser) {
                this.flowUser = flowUser;
            }

            /**
             * Has the same 0 default as getCreateBy.
             */
            public long getModifyBy() {
                return modifyBy;
            }

            public void setModifyBy(long modifyBy) {
                this.modifyBy = modifyBy;
            }

            public String getModifyTime() {
                return modifyTime;
            }

            public void setModifyTime(String modifyTime) {
                this.modifyTime = modifyTime;
            }

            public String getModifyUser() {
                return modifyUser;
            }

            public void setModifyUser(String modifyUser) {
                this.modifyUser = modifyUser;
            }

            public String getOpertime() {
                return opertime;
            }

            public void setOpertime(String opertime) {
                this.opertime = opertime;
            }

            public String getOperuser() {
                return operuser;
            }

            public void setOperuser(String operuser) {
                this.operuser = operuser;
            }

            /**
             * Text, so numeric use needs Integer.parseInt, which throws NumberFormatException on
             * non-digit text such as "n/a".
             */
            public String getPeopleno() {
                return peopleno;
            }

            public void setPeopleno(String peopleno) {
                this.peopleno = peopleno;
            }

            public String getPf() {
                return pf;
            }

            public void setPf(String pf) {
                this.pf = pf;
            }

            public String getPj() {
                return pj;
            }

            public void setPj(String pj) {
                this.pj = pj;
            }

            public String getPlaceattendance() {
                return placeattendance;
            }

            public void setPlaceattendance(String placeattendance) {
                this.placeattendance = placeattendance;
            }

            public String getSiteid() {
                return siteid;
            }

            public void setSiteid(String siteid) {
                this.siteid = siteid;
            }

            /**
             * Reads this record's own status, not ListingInfoBean.getStatus().
             */
            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getWebsiteid() {
                return websiteid;
            }

            public void setWebsiteid(String websiteid) {
                this.websiteid = websiteid;
            }

            /**
             * Returned as text; any comparison with getSecurityage needs both values parsed first.
             */
            public String getSecurityageMax() {
                return securityageMax;
            }

            public void setSecurityageMax(String securityageMax) {
                this.securityageMax = securityageMax;
            }

            public String getSecurityinspectorsalary() {
                return securityinspectorsalary;
            }

            public void setSecurityinspectorsalary(String securityinspectorsalary) {
                this.securityinspectorsalary = securityinspectorsalary;
            }

            /**
             * The getter keeps the progectno spelling of the field.
             */
            public String getProgectno() {
                return progectno;
            }

            public void setProgectno(String progectno) {
                this.progectno = progectno;
            }

            public String getSecurityheightMax() {
                return securityheightMax;
            }

            public void setSecurityheightMax(String securityheightMax) {
                this.securityheightMax = securityheightMax;
            }

            public String getAgesMax() {
                return agesMax;
            }

            public void setAgesMax(String agesMax) {
                this.agesMax = agesMax;
            }

            public String getHeightMax() {
                return heightMax;
            }

            public void setHeightMax(String heightMax) {
                this.heightMax = heightMax;
            }

            public String getCentralfireageMax() {
                return centralfireageMax;
            }

            public void setCentralfireageMax(String centralfireageMax) {
                this.centralfireageMax = centralfireageMax;
            }

            public String getCentralfireheightMax() {
                return centralfireheightMax;
            }

            public void setCentralfireheightMax(String centralfireheightMax) {
                this.centralfireheightMax = centralfireheightMax;
            }

            /**
             * Null on a fresh record; equality ignores id and stays identity-based.
             */
            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }


            public String getAges() {
                return ages;
            }

            public void setAges(String ages) {
                this.ages = ages;
            }

            public String getHeight() {
                return height;
            }

            public void setHeight(String height) {
                this.height = height;
            }

            public String getSecurityage() {
                return securityage;
            }

            public void setSecurityage(String securityage) {
                this.securityage = securityage;
            }

            public String getSecurityheight() {
                return securityheight;
            }

            public void setSecurityheight(String securityheight) {
                this.securityheight = securityheight;
            }

            public String getSecurityno() {
                return securityno;
            }

            public void setSecurityno(String securityno) {
                this.securityno = securityno;
            }

            public String getFirecentralcontrolsalary() {
                return firecentralcontrolsalary;
            }

            public void setFirecentralcontrolsalary(String firecentralcontrolsalary) {
                this.firecentralcontrolsalary = firecentralcontrolsalary;
            }

            public String getCentralfireage() {
                return centralfireage;
            }

            public void setCentralfireage(String centralfireage) {
                this.centralfireage = centralfireage;
            }

            /**
             * Text; a numeric comparison with getCentralfireheightMax needs both parsed, since
             * "95" compares greater than "180" as text.
             */
            public String getCentralfireheight() {
                return centralfireheight;
            }

            public void setCentralfireheight(String centralfireheight) {
                this.centralfireheight = centralfireheight;
            }

            public String getCentralfireno() {
                return centralfireno;
            }

            public void setCentralfireno(String centralfireno) {
                this.centralfireno = centralfireno;
            }

            public String getAndOr() {
                return andOr;
            }

            public void setAndOr(String andOr) {
                this.andOr = andOr;
            }

            public String getDocchannelid() {
                return docchannelid;
            }

            public void setDocchannelid(String docchannelid) {
                this.docchannelid = docchannelid;
            }

            public String getColumnid() {
                return columnid;
            }

            public void setColumnid(String columnid) {
                this.columnid = columnid;
            }

            public String getOrdertype() {
                return ordertype;
            }

            public void setOrdertype(String ordertype) {
                this.ordertype = ordertype;
            }

            public String getCorporatename() {
                return corporatename;
            }

            public void setCorporatename(String corporatename) {
                this.corporatename = corporatename;
            }

            public String getContactinformation() {
                return contactinformation;
            }

            public void setContactinformation(String contactinformation) {
                this.contactinformation = contactinformation;
            }

            /**
             * A single String; nothing splits it into several contacts.
             */
            public String getContacts() {
                return contacts;
            }

            public void setContacts(String contacts) {
                this.contacts = contacts;
            }

            public String getSaler() {
                return saler;
            }

            public void setSaler(String saler) {
                this.saler = saler;
            }

            public String getSalercontact() {
                return salercontact;
            }

            public void setSalercontact(String salercontact) {
                this.salercontact = salercontact;
            }

            /**
             * Returns text; Integer.parseInt would throw NumberFormatException on a value such as
             * "12.50".
             */
            public String getContractamount() {
                return contractamount;
            }

            public void setContractamount(String contractamount) {
                this.contractamount = contractamount;
            }

            public String getTotalamount() {
                return totalamount;
            }

            public void setTotalamount(String totalamount) {
                this.totalamount = totalamount;
            }

            public String getPaymentamount() {
                return paymentamount;
            }

            public void setPaymentamount(String paymentamount) {
                this.paymentamount = paymentamount;
            }

            /**
             * Free text; no fixed set of values is enforced.
             */
            public String getPaymentmethod() {
                return paymentmethod;
            }

            public void setPaymentmethod(String paymentmethod) {
                this.paymentmethod = paymentmethod;
            }

            public String getLicensetype() {
                return licensetype;
            }

            public void setLicensetype(String licensetype) {
                this.licensetype = licensetype;
            }

            public String getMilitaryhistory() {
                return militaryhistory;
            }

            public void setMilitaryhistory(String militaryhistory) {
                this.militaryhistory = militaryhistory;
            }

            public String getLanguagesgood() {
                return languagesgood;
            }

            public void setLanguagesgood(String languagesgood) {
                this.languagesgood = languagesgood;
            }

            /**
             * Free text returned as stored, possibly null.
             */
            public String getOtherrequire() {
                return otherrequire;
            }

            public void setOtherrequire(String otherrequire) {
                this.otherrequire = otherrequire;
            }

            /**
             * Separate from status and applicationstatus; the three are never kept in step here.
             */
            public String getDocstatus() {
                return docstatus;
            }

            public void setDocstatus(String docstatus) {
                this.docstatus = docstatus;
            }

            public String getInsurancemoney() {
                return insurancemoney;
            }

            public void setInsurancemoney(String insurancemoney) {
                this.insurancemoney = insurancemoney;
            }

            public String getSystemamount() {
                return systemamount;
            }

            public void setSystemamount(String systemamount) {
                this.systemamount = systemamount;
            }

            public String getSecurityguardsalary() {
                return securityguardsalary;
            }

            public void setSecurityguardsalary(String securityguardsalary) {
                this.securityguardsalary = securityguardsalary;
            }

            /**
             * Returned as stored; nothing here checks that it forms a valid URL.
             */
            public String getLinkurl() {
                return linkurl;
            }

            public void setLinkurl(String linkurl) {
                this.linkurl = linkurl;
            }

            public String getDocpubtime() {
                return docpubtime;
            }

            public void setDocpubtime(String docpubtime) {
                this.docpubtime = docpubtime;
            }

            public String getDocreltime() {
                return docreltime;
            }

            public void setDocreltime(String docreltime) {
                this.docreltime = docreltime;
            }

            /**
             * Text, not an enum, so any value set is returned, and comparisons should use equals
             * rather than ==.
             */
            public String getApplicationstatus() {
                return applicationstatus;
            }

            public void setApplicationstatus(String applicationstatus) {
                this.applicationstatus = applicationstatus;
            }

            public String getCompanyid() {
                return companyid;
            }

            public void setCompanyid(String companyid) {
                this.companyid = companyid;
            }

            /**
             * Raw text; deciding whether the time has passed needs parsing first.
             */
            public String getApplyendtime() {
                return applyendtime;
            }

            public void setApplyendtime(String applyendtime) {
                this.applyendtime = applyendtime;
            }

            /**
             * An identifier kept as text, like id and userid.
             */
            public String getClassinfoid() {
                return classinfoid;
            }

            public void setClassinfoid(String classinfoid) {
                this.classinfoid = classinfoid;
            }

            public String getAttendancetime() {
                return attendancetime;
            }

            public void setAttendancetime(String attendancetime) {
                this.attendancetime = attendancetime;
            }


            /**
             * Keeps the singletempkate spelling of its field.
             */
            public String getSingletempkate() {
                return singletempkate;
            }

            public void setSingletempkate(String singletempkate) {
                this.singletempkate = singletempkate;
            }

            /**
             * Raw text, like the other time fields.
             */
            public String getReleasetime() {
                return releasetime;
            }

            public void setReleasetime(String releasetime) {
                this.releasetime = releasetime;
            }

            public String getUserid() {
                return userid;
            }

            /**
             * The last accessor; like every setter here, it replaces the field and keeps no
             * earlier value.
             */
            public void setUserid(String userid) {
                this.userid = userid;
            }
        }
    }
}
