package com.evvenor.anshengxinda.bean;

import java.util.List;

/**
 * Response of POST /ebaoan2/homepage/listing (personal home) and /ebaoan2/homepagecompany/listing
 * (agency home): the home grid tiles, in server order.
 */
public class HomeBtnInfo {

    private ObjBean obj;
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
         * Position in this list decides what each tile does, so keep the server order and do not
         * sort or filter before use. The list is null when the response has no records.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * One tile: icon is a server-relative image path, weburl the page a tile from the
         * fifth on opens.
         */
        public static class RecordsBean {

            /**
             * Not Serializable, unlike the records of several other beans, so a tile cannot go
             * whole into an Intent extra. Pass its fields instead.
             */
            private String icon;
            private String title;
            private String weburl;

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getWeburl() {
                return weburl;
            }

            public void setWeburl(String weburl) {
                this.weburl = weburl;
            }
        }
    }
}
