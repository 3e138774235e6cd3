/*
 * Holds the resume response: status, then obj.records, whose first record is the user's resume
 * with personal, contact, identity, driving, photo and review fields. All thirty-one fields of
 * that record are Strings, numbers and codes included. Callers therefore compare and parse text
 * themselves, and they get null for any key the server omits. The bean does no validation and
 * keeps no link between fields, so values that should agree, such as age and birth date, are
 * stored exactly as received.
 */
package com.evvenor.anshengxinda.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response of POST /ebaoan/permyresume/list?userid={userid}: the user's resume (first record).
 * shstatus: 1 under review, 10 approved, 20 rejected (shresion holds the reason).
 */
public class PersonInfoBean {

    private ObjBean obj;
    /**
     * Text status; test it with equals before reading obj, which is null if the response has no
     * obj block.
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
         * The resume is the record at index 0. An empty list has no index 0, and get(0) throws
         * IndexOutOfBoundsException, so callers check size or emptiness first.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * The resume. Serializable because it is passed to the resume section editors and to
         * the review screen in Intent extras.
         */
        public static class RecordsBean implements Serializable {

            /**
             * ages, height and weight are text. Arithmetic on them needs Integer.parseInt or
             * similar, which throws NumberFormatException on a value with non-digit characters,
             * such as a unit suffix.
             */
            private String ages;
            /**
             * Stored as the raw server string. Nothing here checks it against ages, so the two can
             * disagree.
             */
            private String birthdate;
            private String contactnumber;
            private String currentresidence;
            private String diseasehistory;
            /**
             * driverlicense, driverphoto and drivertype are independent strings. Nothing ties one
             * to another, so a record can carry any one of them without the others.
             */
            private String driverlicense;
            private String driverphoto;
            private String drivertype;
            private String emergencycontact;
            private String emergencycontactno;
            /**
             * frontphoto, headimg, photoaddress, photoaddress2 and photoonback are five separate
             * photo fields. Each getter returns only its own field, so setting one never fills
             * another.
             */
            private String frontphoto;
            private String gender;
            private String headimg;
            private String height;
            private String highesteducation;
            /**
             * The resume id, which the foreign-language and military-service lists are requested
             * with as their userid parameter.
             */
            private String id;
            /**
             * A separate field from id. The bean runs no format check, so whatever text the server
             * or a form supplies is kept as it is.
             */
            private String idnumber;
            private String maritalstatus;
            private String names;
            private String nation;
            private String otherinfo;
            private String photoaddress;
            private String photoaddress2;
            private String photoonback;
            private String politicaloutlook;
            private String registeredresidence;
            private String shresion;
            /**
             * Compare as text, e.g. "10".equals(getShstatus()) for approved; a numeric compare
             * needs a parse first. A null value, from an absent key, matches none of the three
             * codes, so callers need a branch for it.
             */
            private String shstatus;
            private String specialty;
            /**
             * Kept as sent; any expiry check has to parse the string itself.
             */
            private String validityterm;
            private String weight;

            public String getAges() {
                return ages;
            }

            public void setAges(String ages) {
                this.ages = ages;
            }

            public String getBirthdate() {
                return birthdate;
            }

            public void setBirthdate(String birthdate) {
                this.birthdate = birthdate;
            }

            public String getContactnumber() {
                return contactnumber;
            }

            public void setContactnumber(String contactnumber) {
                this.contactnumber = contactnumber;
            }

            public String getCurrentresidence() {
                return currentresidence;
            }

            public void setCurrentresidence(String currentresidence) {
                this.currentresidence = currentresidence;
            }

            public String getDiseasehistory() {
                return diseasehistory;
            }

            public void setDiseasehistory(String diseasehistory) {
                this.diseasehistory = diseasehistory;
            }

            public String getDriverlicense() {
                return driverlicense;
            }

            public void setDriverlicense(String driverlicense) {
                this.driverlicense = driverlicense;
            }

            public String getDriverphoto() {
                return driverphoto;
            }

            public void setDriverphoto(String driverphoto) {
                this.driverphoto = driverphoto;
            }

            public String getDrivertype() {
                return drivertype;
            }

            public void setDrivertype(String drivertype) {
                this.drivertype = drivertype;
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

            public String getFrontphoto() {
                return frontphoto;
            }

            public void setFrontphoto(String frontphoto) {
                this.frontphoto = frontphoto;
            }

            public String getGender() {
                return gender;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            public String getHeadimg() {
                return headimg;
            }

            public void setHeadimg(String headimg) {
                this.headimg = headimg;
            }

            public String getHeight() {
                return height;
            }

            public void setHeight(String height) {
                this.height = height;
            }

            public String getHighesteducation() {
                return highesteducation;
            }

            public void setHighesteducation(String highesteducation) {
                this.highesteducation = highesteducation;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getIdnumber() {
                return idnumber;
            }

            public void setIdnumber(String idnumber) {
                this.idnumber = idnumber;
            }

            public String getMaritalstatus() {
                return maritalstatus;
            }

            public void setMaritalstatus(String maritalstatus) {
                this.maritalstatus = maritalstatus;
            }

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

            public String getOtherinfo() {
                return otherinfo;
            }

            public void setOtherinfo(String otherinfo) {
                this.otherinfo = otherinfo;
            }

            public String getPhotoaddress() {
                return photoaddress;
            }

            public void setPhotoaddress(String photoaddress) {
                this.photoaddress = photoaddress;
            }

            public String getPhotoaddress2() {
                return photoaddress2;
            }

            public void setPhotoaddress2(String photoaddress2) {
                this.photoaddress2 = photoaddress2;
            }

            public String getPhotoonback() {
                return photoonback;
            }

            public void setPhotoonback(String photoonback) {
                this.photoonback = photoonback;
            }

            public String getPoliticaloutlook() {
                return politicaloutlook;
            }

            public void setPoliticaloutlook(String politicaloutlook) {
                this.politicaloutlook = politicaloutlook;
            }

            public String getRegisteredresidence() {
                return registeredresidence;
            }

            public void setRegisteredresidence(String registeredresidence) {
                this.registeredresidence = registeredresidence;
            }

            /**
             * Read this together with shstatus. The setters never clear it when shstatus changes,
             * so an old reason stays until it is set again.
             */
            public String getShresion() {
                return shresion;
            }

            public void setShresion(String shresion) {
                this.shresion = shresion;
            }

            public String getShstatus() {
                return shstatus;
            }

            /**
             * Only changes this local record. The bean has no code that sends anything to the
             * server, so a new review state is stored there only through a separate request.
             */
            public void setShstatus(String shstatus) {
                this.shstatus = shstatus;
            }

            public String getSpecialty() {
                return specialty;
            }

            public void setSpecialty(String specialty) {
                this.specialty = specialty;
            }

            public String getValidityterm() {
                return validityterm;
            }

            public void setValidityterm(String validityterm) {
                this.validityterm = validityterm;
            }

            public String getWeight() {
                return weight;
            }

            /**
             * Like every setter here, it stores the reference as given, with no trimming and no
             * null check, so an empty form value reaches the server as empty text.
             */
            public void setWeight(String weight) {
                this.weight = weight;
            }
        }
    }
}
