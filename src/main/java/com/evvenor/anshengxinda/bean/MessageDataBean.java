package com.evvenor.anshengxinda.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Message list, for the list screen of HttpSetUitl.GET_MESSAGE_LIST (/ebaoan2/msgsss/listing):
 * status "200", msg, and obj.records.
 */
public class MessageDataBean {

    private String msg;
    /**
     * Null when the response carries none, so check it before calling getRecords().
     */
    private ObjBean obj;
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
         * Null rather than empty when the records key is missing.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * One record. Serializable because it is passed whole in an Intent extra (arg_message_data).
         * nr is the message text; status "1" means read.
         */
        public static class RecordsBean implements Serializable {

            /**
             * Every field is a String, so the record can be written into arg_message_data. No
             * serialVersionUID is declared, so the runtime derives one from the class shape, and
             * any field change alters it.
             */
            private String createTime;
            private String id;
            private String nr;
            /**
             * This is the per-message status, not the response status above that reads "200" on
             * success.
             */
            private String status;
            private String title;

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getNr() {
                return nr;
            }

            public void setNr(String nr) {
                this.nr = nr;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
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
