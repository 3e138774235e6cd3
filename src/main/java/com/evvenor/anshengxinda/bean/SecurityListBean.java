/*
 * Models a list response: an envelope of msg, status, success flag and a long timestamp around a
 * plain list of ObjBean entries, each a flat record of mostly String fields plus a few long and
 * int fields. Access is only through getters and setters that pass values through untouched, so no
 * method checks, converts or derives anything, and calls can come in any order. Only the nested
 * ObjBean implements Serializable, so single entries can go through Java serialization but the
 * envelope cannot. Compared with RecruitmentRequirementsListBean there is no paging layer: obj
 * holds the entries directly, and some shared field names have different types.
 */
package com.evvenor.anshengxinda.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Does not implement Serializable, so passing a SecurityListBean to ObjectOutputStream.writeObject
 * throws NotSerializableException; write the ObjBean entries one at a time, or write the list
 * itself if its own class is serializable.
 */
public class SecurityListBean {

    private String msg;
    private String status;
    /**
     * Primitive, so it reads false until set, and a missing flag cannot be told apart from an
     * explicit false.
     */
    private boolean success;
    /**
     * A long that defaults to 0, unlike the String timestamp in RecruitmentRequirementsListBean; a
     * 0 here may mean either that the value was never set or that 0 was set.
     */
    private long timestamp;
    /**
     * Holds the entries directly, with no page counters around them, and is stored by reference:
     * getObj returns this very list, and it is null until setObj is called.
     */
    private List<ObjBean> obj;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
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

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public List<ObjBean> getObj() {
        return obj;
    }

    /**
     * Stores the list passed in rather than a copy, so a caller that keeps and later changes that
     * list also changes what this bean reports.
     */
    public void setObj(List<ObjBean> obj) {
        this.obj = obj;
    }

    /**
     * Implements Serializable without declaring serialVersionUID, so the runtime computes the ID
     * from the class's structure. Adding, removing or retyping a field changes that ID, and bytes
     * written before the change then fail to read back with InvalidClassException. Every field is
     * a String, long or int, so no field stops an instance from being serialized. equals and
     * hashCode are not overridden, so equality is object identity.
     */
    public static class ObjBean implements Serializable {

        private String names;
        private String nation;
        private String gender;
        /**
         * ages, height and weight are Strings, so a comparison such as "9".compareTo("10") puts
         * "9" after "10"; parse them to numbers before any ordering or arithmetic.
         */
        private String ages;
        private String maritalstatus;
        private String registeredresidence;
        private String politicaloutlook;
        private String contactnumber;
        private String specialty;
        private String currentresidence;
        private String idnumber;
        private String validityterm;
        private String andOr;
        private String height;
        private String weight;
        private String diseasehistory;
        /**
         * The photo fields only hold text; the bean stores whatever string it is given and does
         * not load, check or resolve it.
         */
        private String frontphoto;
        private String photoonback;
        private String photoaddress;
        /**
         * shstatus and shresion are free text with no allowed set enforced here, so any value a
         * caller sets, including null, is kept as is.
         */
        private String shstatus;
        private String shresion;
        private String headimg;
        private String id;
        private String userid;
        private String companyid;
        private String highesteducation;
        private String driverlicense;
        private String drivertype;
        private String driverphoto;
        private String birthdate;
        private String emergencycontact;
        private String emergencycontactno;
        /**
         * createBy and modifyBy are long and default to 0, so an unset value reads the same as 0;
         * createTime and modifyTime stay Strings and are never parsed.
         */
        private long createBy;
        private String createTime;
        private long modifyBy;
        private String modifyTime;
        private String singletempkate;
        private String linkurl;
        private String classinfoid;
        private String opertime;
        private String operuser;
        private String flowId;
        private String flowUser;
        private String crUser;
        private String modifyUser;
        private String docpuburl;
        private String doctitle;
        private String docvalid;
        /**
         * An int here, but a String in RecruitmentRequirementsListBean's RecordsBean, so moving a
         * value between the two needs Integer.parseInt in one direction and String.valueOf in the
         * other; unset it reads 0.
         */
        private int docstatus;
        private String websiteid;
        private String columnid;
        private String siteid;
        private String docpubtime;
        private String docreltime;
        private String seqencing;
        private String docchannelid;

        public String getNames() {
            return names;
        }

        public void setNames(String names) {
            this.names = names;
        }

        public String getNation() {
            return nation;
        }

        public void setNation(String nation) {
            this.nation = nation;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getAges() {
            return ages;
        }

        public void setAges(String ages) {
            this.ages = ages;
        }

        public String getMaritalstatus() {
            return maritalstatus;
        }

        public void setMaritalstatus(String maritalstatus) {
            this.maritalstatus = maritalstatus;
        }

        public String getRegisteredresidence() {
            return registeredresidence;
        }

        public void setRegisteredresidence(String registeredresidence) {
            this.registeredresidence = registeredresidence;
        }

        public String getPoliticaloutlook() {
            return politicaloutlook;
        }

        public void setPoliticaloutlook(String politicaloutlook) {
            this.politicaloutlook = politicaloutlook;
        }

        public String getContactnumber() {
            return contactnumber;
        }

        public void setContactnumber(String contactnumber) {
            this.contactnumber = contactnumber;
        }

        public String getSpecialty() {
            return specialty;
        }

        public void setSpecialty(String specialty) {
            this.specialty = specialty;
        }

        public String getCurrentresidence() {
            return currentresidence;
        }

        public void setCurrentresidence(String currentresidence) {
            this.currentresidence = currentresidence;
        }

        public String getIdnumber() {
            return idnumber;
        }

        public void setIdnumber(String idnumber) {
            this.idnumber = idnumber;
        }

        public String getValidityterm() {
            return validityterm;
        }

        public void setValidityterm(String validityterm) {
            this.validityterm = validityterm;
        }

        public String getAndOr() {
            return andOr;
        }

        public void setAndOr(String andOr) {
            this.andOr = andOr;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getDiseasehistory() {
            return diseasehistory;
        }

        public void setDiseasehistory(String diseasehistory) {
            this.diseasehistory = diseasehistory;
        }

        public String getFrontphoto() {
            return frontphoto;
        }

        public void setFrontphoto(String frontphoto) {
            this.frontphoto = frontphoto;
        }

        public String getPhotoonback() {
            return photoonback;
        }

        public void setPhotoonback(String photoonback) {
            this.photoonback = photoonback;
        }

        public String getPhotoaddress() {
            return photoaddress;
        }

        public void setPhotoaddress(String photoaddress) {
            this.photoaddress = photoaddress;
        }

        public String getShstatus() {
            return shstatus;
        }

        public void setShstatus(String shstatus) {
            this.shstatus = shstatus;
        }

        public String getShresion() {
            return shresion;
        }

        public void setShresion(String shresion) {
            this.shresion = shresion;
        }

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getCompanyid() {
            return companyid;
        }

        public void setCompanyid(String companyid) {
            this.companyid = companyid;
        }

        public String getHighesteducation() {
            return highesteducation;
        }

        public void setHighesteducation(String highesteducation) {
            this.highesteducation = highesteducation;
        }

        public String getDriverlicense() {
            return driverlicense;
        }

        public void setDriverlicense(String driverlicense) {
            this.driverlicense = driverlicense;
        }

        public String getDrivertype() {
            return drivertype;
        }

        public void setDrivertype(String drivertype) {
            this.drivertype = drivertype;
        }

        public String getDriverphoto() {
            return driverphoto;
        }

        public void setDriverphoto(String driverphoto) {
            this.driverphoto = driverphoto;
        }

        public String getBirthdate() {
            return birthdate;
        }

        public void setBirthdate(String birthdate) {
            this.birthdate = birthdate;
        }

        public String getEmergencycontact() {
            return emergencycontact;
        }

        public void setEmergencycontact(String emergencycontact) {
            this.emergencycontact = emergencycontact;
        }

        public String getEmergencycontactno() {
            return emergencycontactno;
        }

        public void setEmergencycontactno(String emergencycontactno) {
            this.emergencycontactno = emergencycontactno;
        }

        /**
         * Returns the primitive long, so the result is never null, and a value that was never set
         * comes back as 0.
         */
        public long getCreateBy() {
            return createBy;
        }

        public void setCreateBy(long createBy) {
            this.createBy = createBy;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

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

        public String getSingletempkate() {
            return singletempkate;
        }

        public void setSingletempkate(String singletempkate) {
            this.singletempkate = singletempkate;
        }

        public String getLinkurl() {
            return linkurl;
        }

        public void setLinkurl(String linkurl) {
            this.linkurl = linkurl;
        }

        public String getClassinfoid() {
            return classinfoid;
        }

        public void setClassinfoid(String classinfoid) {
            this.classinfoid = classinfoid;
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

        public String getCrUser() {
            return crUser;
        }

        public void setCrUser(String crUser) {
            this.crUser = crUser;
        }

        public String getModifyUser() {
            return modifyUser;
        }

        public void setModifyUser(String modifyUser) {
            this.modifyUser = modifyUser;
        }

        public String getDocpuburl() {
            return docpuburl;
        }

        public void setDocpuburl(String docpuburl) {
            this.docpuburl = docpuburl;
        }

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

        /**
         * Returns the int field, which is 0 when never set, so callers cannot use null to detect a
         * missing status the way they can with the String fields.
         */
        public int getDocstatus() {
            return docstatus;
        }

        public void setDocstatus(int docstatus) {
            this.docstatus = docstatus;
        }

        public String getWebsiteid() {
            return websiteid;
        }

        public void setWebsiteid(String websiteid) {
            this.websiteid = websiteid;
        }

        public String getColumnid() {
            return columnid;
        }

        public void setColumnid(String columnid) {
            this.columnid = columnid;
        }

        public String getSiteid() {
            return siteid;
        }

        public void setSiteid(String siteid) {
            this.siteid = siteid;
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

        public String getSeqencing() {
            return seqencing;
        }

        public void setSeqencing(String seqencing) {
            this.seqencing = seqencing;
        }

        public String getDocchannelid() {
            return docchannelid;
        }

        /**
         * Like every setter in this class, stores the argument as given; nothing trims or
         * validates it, and null and an empty string stay distinct.
         */
        public void setDocchannelid(String docchannelid) {
            this.docchannelid = docchannelid;
        }
    }
}
