package com.evvenor.anshengxinda.bean;

import java.util.List;

/**
 * Response of POST /ebaoan2/appbanner/listing (personal home) and /ebaoan2/qyappbanner/listing
 * (agency home): the banner images.
 */
public class BannerInfo {

    private ObjBean obj;
    /**
     * There is no msg field, so a failed request can be told apart only by status.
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
         * May be null; nothing here replaces a missing list with an empty one.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * One banner; linkurl is the complete image URL.
         */
        public static class RecordsBean {

            private String linkurl;

            public String getLinkurl() {
                return linkurl;
            }

            public void setLinkurl(String linkurl) {
                this.linkurl = linkurl;
            }
        }
    }
}
