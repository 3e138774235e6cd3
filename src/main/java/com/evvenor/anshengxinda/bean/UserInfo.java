/*
 * Models the user profile response as msg, a text status and an ObjBean with twenty-four text
 * fields, including headUrl and the comma-separated otherCard. Callers read values through
 * getObj(), so a null obj must be checked first. No field is parsed, validated or defaulted here.
 * Neither level implements Serializable, so unlike the list records this profile cannot be put in
 * an Intent as a Serializable extra.
 */
package com.evvenor.anshengxinda.bean;

/**
 * Response of GET /member/user/{id}: the legacy user profile. Stored as JSON in the user_info
 * preferences and kept in MyApplication.sUserInfoBean.
 */
public class UserInfo {

    private String msg;
    private ObjBean obj;
    /**
     * status is a String, so compare it with equals and expect null when the response lacked it.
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
     * otherCard is a comma-separated list of picture paths.
     */
    public static class ObjBean {

        private String birthAddress;
        /**
         * birthDate is kept as text. Turning it into an age or a date object is left to callers,
         * who must handle null and unexpected formats.
         */
        private String birthDate;
        private String cardId;
        private String companyName;
        private String contacts;
        /**
         * diplomaA and diplomaB, like idcardA and idcardB, are separate single values rather than
         * a list, so each is read and written on its own.
         */
        private String diplomaA;
        private String diplomaB;
        private String groupName;
        /**
         * headUrl is stored as given, and nothing here adds a base address to it.
         */
        private String headUrl;
        /**
         * id is held as a String, so comparing it with another id needs equals, not ==.
         */
        private String id;
        private String idcardA;
        private String idcardB;
        /**
         * marryState and sex are plain strings with no enum or range check, so any value the
         * response holds is accepted.
         */
        private String marryState;
        private String nation;
        private String nativeplace;
        private String nickName;
        private String nomalAddress;
        /**
         * Callers split otherCard on commas, so a null value must be checked before splitting. A
         * value of a,b yields two paths.
         */
        private String otherCard;
        private String qqNumber;
        /**
         * reservephone and tellPhone are distinct fields, and nothing here copies one into the
         * other when one is empty.
         */
        private String reservephone;
        private String roleName;
        private String sex;
        private String tellPhone;
        private String weixin;

        public String getBirthAddress() {
            return birthAddress;
        }

        public void setBirthAddress(String birthAddress) {
            this.birthAddress = birthAddress;
        }

        public String getBirthDate() {
            return birthDate;
        }

        public void setBirthDate(String birthDate) {
            this.birthDate = birthDate;
        }

        public String getCardId() {
            return cardId;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getContacts() {
            return contacts;
        }

        public void setContacts(String contacts) {
            this.contacts = contacts;
        }

        public String getDiplomaA() {
            return diplomaA;
        }

        public void setDiplomaA(String diplomaA) {
            this.diplomaA = diplomaA;
        }

        public String getDiplomaB() {
            return diplomaB;
        }

        public void setDiplomaB(String diplomaB) {
            this.diplomaB = diplomaB;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIdcardA() {
            return idcardA;
        }

        public void setIdcardA(String idcardA) {
            this.idcardA = idcardA;
        }

        public String getIdcardB() {
            return idcardB;
        }

        public void setIdcardB(String idcardB) {
            this.idcardB = idcardB;
        }

        public String getMarryState() {
            return marryState;
        }

        public void setMarryState(String marryState) {
            this.marryState = marryState;
        }

        public String getNation() {
            return nation;
        }

        public void setNation(String nation) {
            this.nation = nation;
        }

        public String getNativeplace() {
            return nativeplace;
        }

        public void setNativeplace(String nativeplace) {
            this.nativeplace = nativeplace;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getNomalAddress() {
            return nomalAddress;
        }

        public void setNomalAddress(String nomalAddress) {
            this.nomalAddress = nomalAddress;
        }

        public String getOtherCard() {
            return otherCard;
        }

        public void setOtherCard(String otherCard) {
            this.otherCard = otherCard;
        }

        public String getQqNumber() {
            return qqNumber;
        }

        public void setQqNumber(String qqNumber) {
            this.qqNumber = qqNumber;
        }

        public String getReservephone() {
            return reservephone;
        }

        public void setReservephone(String reservephone) {
            this.reservephone = reservephone;
        }

        public String getRoleName() {
            return roleName;
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getTellPhone() {
            return tellPhone;
        }

        public void setTellPhone(String tellPhone) {
            this.tellPhone = tellPhone;
        }

        public String getWeixin() {
            return weixin;
        }

        /**
         * Like every setter in ObjBean, setWeixin overwrites without checks, so passing null
         * clears the stored value.
         */
        public void setWeixin(String weixin) {
            this.weixin = weixin;
        }
    }
}
