package com.evvenor.anshengxinda.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Articles of a training column, read by TrainingClassRoomDetailsActivity from
 * HttpSetUitl.TRAINING_CLASS_ROOM_LIST (/ebaoan/pxkz/listing): success (or status "200"), msg,
 * and obj.records.
 */
public class TrainingClassRoomBean {

    private String msg;
    private ObjBean obj;
    /**
     * Both status and success are declared because either may report the result. Whichever the
     * response leaves out keeps its default, null for status and false for success, so a check on
     * only one of them can miss a success reported by the other.
     */
    private String status;
    private boolean success;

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

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Page block of the response; only its record list is read.
     */
    public static class ObjBean {

        /**
         * records stays null, not empty, when the response has no such key.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * One record. Serializable because it is passed whole in an Intent extra (arg_article_details).
         * wzbt title, zhengwen HTML body, suoluetu thumbnail path, shipin video path
         * (paths are server-relative).
         */
        public static class RecordsBean implements Serializable {

            /**
             * modifyTime is the server's text as-is and is never parsed here. All fields are
             * Strings, which keeps the record Serializable for arg_article_details.
             */
            private String modifyTime;
            private String shipin;
            private String suoluetu;
            private String wzbt;
            private String zhengwen;

            public String getModifyTime() {
                return modifyTime;
            }

            public void setModifyTime(String modifyTime) {
                this.modifyTime = modifyTime;
            }

            public String getShipin() {
                return shipin;
            }

            public void setShipin(String shipin) {
                this.shipin = shipin;
            }

            public String getSuoluetu() {
                return suoluetu;
            }

            public void setSuoluetu(String suoluetu) {
                this.suoluetu = suoluetu;
            }

            public String getWzbt() {
                return wzbt;
            }

            public void setWzbt(String wzbt) {
                this.wzbt = wzbt;
            }

            public String getZhengwen() {
                return zhengwen;
            }

            public void setZhengwen(String zhengwen) {
                this.zhengwen = zhengwen;
            }
        }
    }
}
