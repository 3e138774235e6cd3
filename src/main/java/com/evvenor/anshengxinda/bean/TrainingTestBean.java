package com.evvenor.anshengxinda.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response of POST /manage/programa/getColumn?id={parentId}: the training columns, as a plain
 * list in obj.
 */
public class TrainingTestBean {

    /**
     * Here obj is the list itself, unlike the page responses whose rows sit under obj.records; it
     * stays null when the key is absent.
     */
    private List<ObjBean> obj;
    /**
     * A primitive boolean, so an absent key reads as false.
     */
    private boolean success;

    public List<ObjBean> getObj() {
        return obj;
    }

    public void setObj(List<ObjBean> obj) {
        this.obj = obj;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * One column. Serializable because it is passed in an Intent extra (arg_column_data).
     */
    public static class ObjBean implements Serializable {

        /**
         * Only Strings, so the column stays Serializable for arg_column_data.
         */
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
