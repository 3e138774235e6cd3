package com.evvenor.anshengxinda.bean;

/**
 * Result of POST /ebaoan/listapplication (publish a listing): status "200" plus msg.
 */
public class ReleaseListingBean {

    private String msg;
    /**
     * status is compared as text; an absent key leaves it null, which never equals "200".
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
