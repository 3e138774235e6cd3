package com.evvenor.anshengxinda.bean;

/**
 * Result of PUT /ebaoan/companymsg/{id} (save company information): status "200" plus msg.
 */
public class UpDataCompanyBean {

    private String msg;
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
