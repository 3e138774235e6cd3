package com.evvenor.anshengxinda.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response of POST /ebaoan/militaryservice/list?userid={resumeId}: the military service
 * entries of one resume.
 */
public class MilitaryServiceBean {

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
         * Null, not an empty list, when the response lacks records.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * One record. Serializable because it is passed whole in an Intent extra.
         */
        public static class RecordsBean implements Serializable {

            /**
             * Static nested with only String fields, so the record serializes without its
             * enclosing ObjBean, which is not Serializable.
             */
            private String id;
            private String serviceunitname;
            /**
             * Text, with no number or range checked here, so any value the server sends is kept as
             * is.
             */
            private String years;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getServiceunitname() {
                return serviceunitname;
            }

            public void setServiceunitname(String serviceunitname) {
                this.serviceunitname = serviceunitname;
            }

            public String getYears() {
                return years;
            }

            public void setYears(String years) {
                this.years = years;
            }
        }
    }
}
