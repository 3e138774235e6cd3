package com.evvenor.anshengxinda.bean;

/**
 * Plain result of a write request (save, update, delete, bind, apply ...), e.g.
 * {"code":200,"msg":"成功","obj":null,"status":"200","success":true}. Callers test either
 * status "200" or success, and show msg.
 */
public class HttpResBean {

    private String msg;
    private String status;
    /**
     * Primitive, so an absent success key reads as false even when status is "200". The two checks
     * can therefore disagree.
     */
    private boolean success;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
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
}
