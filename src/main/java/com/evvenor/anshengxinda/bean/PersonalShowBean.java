package com.evvenor.anshengxinda.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response of POST /ebaoan/personalphotos/list?userid={resumeId}: the showcase photos and
 * video of one resume (a record has either photo or video).
 */
public class PersonalShowBean {

    /**
     * obj and its records stay null when the response leaves them out, so both need a null check
     * before the list is read.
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
     * Serializable because the whole block is passed in an Intent extra
     * (arg_personal_show).
     */
    public static class ObjBean implements Serializable {

        /**
         * The list placed here is written out with the whole ObjBean, so it has to be a
         * serializable list type such as ArrayList.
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
         * photo and video are server-relative paths.
         */
        public static class RecordsBean implements Serializable {

            /**
             * Any field added to a record must itself be Serializable, or putting ObjBean into the
             * Intent extra fails at run time.
             */
            private String id;
            private String photo;
            private String video;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public String getVideo() {
                return video;
            }

            public void setVideo(String video) {
                this.video = video;
            }
        }
    }
}
