package com.evvenor.anshengxinda.bean;

/**
 * Result of a write request, read as status "200" plus msg. First used for
 * POST /ebaoan/receiveaddress/custom and PUT /ebaoan/receiveaddress/{id}; the resume screens
 * reuse it for their PUT/POST/DELETE calls.
 */
public class AddAddressBean {

    private String msg;
    /**
     * A String, so success means the text "200"; a numeric comparison would not match it.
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
