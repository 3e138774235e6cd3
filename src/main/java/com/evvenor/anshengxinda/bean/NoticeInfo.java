package com.evvenor.anshengxinda.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response of POST /ebaoan2/tongzhigonggao/listing: the scrolling notices of both homes.
 */
public class NoticeInfo {

    /**
     * Null when the response carries none, so check it before reading records.
     */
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

        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * One record. Serializable because it is passed whole in an Intent extra (detail_info).
         * content is the notice body as HTML.
         */
        public static class RecordsBean implements Serializable {

            /**
             * All three fields are Strings, so the record can be written into detail_info. No
             * serialVersionUID is declared, so the runtime derives one from the field layout, and
             * changing a field alters it.
             */
            private String content;
            private String createTime;
            private String title;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
