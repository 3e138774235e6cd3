package com.evvenor.anshengxinda.bean;

/**
 * Response of the multipart upload POST /member/user/importHead, as read by
 * UplaodOnePicPresenter: obj.url is the stored picture's server-relative path.
 */
public class UpLoadHeadInfo {

    private String msg;
    /**
     * obj and obj.url stay null when the response leaves them out, so url is read only after obj
     * is checked.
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
     * Same shape as UpLoadFileBean.ObjBean, but a distinct type; the two are not interchangeable.
     */
    public static class ObjBean {

        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
