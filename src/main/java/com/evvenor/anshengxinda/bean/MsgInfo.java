/*
 * Wraps the notice list: msg and status as text at the top, then obj.records, where each record is
 * only a title and its creation time. Unlike the message record in this package, the record class
 * is not Serializable, so it cannot be put whole into an Intent extra.
 */
package com.evvenor.anshengxinda.bean;

import java.util.List;

/**
 * Notice message list, for the list screen of HttpSetUitl.MSG_LIST (/manage/msg/list1):
 * status "200", msg, and obj.records.
 */
public class MsgInfo {

    private String msg;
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

        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public static class RecordsBean {

            /**
             * Kept as the raw server string; any date parsing or formatting is left to the caller.
             */
            private String createTime;
            private String title;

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
