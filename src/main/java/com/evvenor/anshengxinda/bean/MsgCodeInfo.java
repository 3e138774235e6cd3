package com.evvenor.anshengxinda.bean;

/**
 * Result of POST /message/phoneMessage/sendPhoneVerifyCode1 (SMS code request): status
 * "200" or an error msg.
 */
public class MsgCodeInfo {

    private String msg;
    /**
     * Null when the key is absent, which fails a match against "200" just like an error status.
     */
    private String status;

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
}
