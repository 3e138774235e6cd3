/*
 * Holds the shipping-address list response: msg and status at the top, an ObjBean with the
 * records, and one RecordsBean per address. Each record carries its id, name, phonenum, area,
 * detailaddress and a default marker. Callers read getObj().getRecords() and can hand a single
 * Serializable record on, while the outer levels are not Serializable.
 */
package com.evvenor.anshengxinda.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Shipping addresses, for the list screen of HttpSetUitl.SHIPPING_ADDRESS_LIST
 * (/ebaoan/receiveaddress/list): status "200", msg, and obj.records.
 */
public class ShippingAddressListBean {

    private String msg;
    private ObjBean obj;
    /**
     * A text status, so success checks compare strings, and a missing field leaves it null.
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
         * Null until set. Callers must handle both an empty list and a missing one before showing
         * any row.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * One record. Serializable because it is passed whole in an Intent extra (arg_address_info).
         * isdefault "1" marks the default address.
         */
        public static class RecordsBean implements Serializable {

            private String area;
            /**
             * area and detailaddress are stored apart, so a full address line has to be joined by
             * the caller, for example area followed by detailaddress.
             */
            private String detailaddress;
            private String id;
            /**
             * isdefault is text, so the test is "1".equals(isdefault). Any other value, including
             * null, reads as not default under that test.
             */
            private String isdefault;
            private String name;
            private String phonenum;

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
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

            public String getIsdefault() {
                return isdefault;
            }

            public void setIsdefault(String isdefault) {
                this.isdefault = isdefault;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPhonenum() {
                return phonenum;
            }

            public void setPhonenum(String phonenum) {
                this.phonenum = phonenum;
            }
        }
    }
}
