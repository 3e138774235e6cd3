/*
 * Maps the common-texts response: a success flag, with the texts in obj.records, where the
 * agreement and the policy sit together in one record. The bean holds no checks, so a reader takes
 * records.get(0) only after making sure records is neither null nor empty.
 */
package com.evvenor.anshengxinda.bean;

import java.util.List;

/**
 * Response of POST /ebaoan/common/listing: the user agreement and privacy policy texts (first
 * record).
 */
public class CommonDataBean {

    private ObjBean obj;
    private boolean success;

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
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

        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public static class RecordsBean {

            /**
             * Both texts are single Strings in the same record, so one request yields both the
             * privacy policy and the user agreement.
             */
            private String privacypolicy;
            private String useragreement;

            public String getPrivacypolicy() {
                return privacypolicy;
            }

            public void setPrivacypolicy(String privacypolicy) {
                this.privacypolicy = privacypolicy;
            }

            public String getUseragreement() {
                return useragreement;
            }

            public void setUseragreement(String useragreement) {
                this.useragreement = useragreement;
            }
        }
    }
}
