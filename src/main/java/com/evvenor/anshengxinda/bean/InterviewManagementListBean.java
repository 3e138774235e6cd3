package com.evvenor.anshengxinda.bean;

import java.util.List;

/**
 * Response of POST /ebaoan/meetmanager/list: the interviews of an enterprise.
 */
public class InterviewManagementListBean {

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
         * Records keep no field, so apart from null checks only records.size() carries
         * information. Any interview value that is needed must first get a field here.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * One interview; no field of it is read by the present code.
         */
        public static class RecordsBean {
        }
    }
}
