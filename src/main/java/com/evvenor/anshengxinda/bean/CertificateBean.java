package com.evvenor.anshengxinda.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response of POST /ebaoan/professional/list?userid={resumeId}: the other certificates
 * (安检证, 消防中控证 ...) of one resume.
 */
public class CertificateBean {

    private ObjBean obj;
    /**
     * A String; success is the text "200".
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
     * Serializable because the whole block is passed in an Intent extra
     * (arg_certificate_list).
     */
    public static class ObjBean implements Serializable {

        /**
         * The list travels inside ObjBean in the Intent extra, so every record in it must stay
         * Serializable.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * One record. Serializable because ObjBean, which holds the list, is passed in an Intent extra.
         * certificatephotoaddress is a server-relative image path.
         */
        public static class RecordsBean implements Serializable {

            /**
             * Must be joined with the server base before it can be loaded. Unlike BannerInfo's
             * linkurl, it is not a complete URL.
             */
            private String certificatephotoaddress;
            private String certificatetype;
            /**
             * A String id, while AccountManagementBean uses long ids.
             */
            private String id;

            public String getCertificatephotoaddress() {
                return certificatephotoaddress;
            }

            public void setCertificatephotoaddress(String certificatephotoaddress) {
                this.certificatephotoaddress = certificatephotoaddress;
            }

            public String getCertificatetype() {
                return certificatetype;
            }

            public void setCertificatetype(String certificatetype) {
                this.certificatetype = certificatetype;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }
    }
}
