package com.evvenor.anshengxinda.bean;

/**
 * Result of POST /member/home/forgetPassword: status "200" means the password was reset;
 * msg is shown either way.
 */
public class ForgetPasswordBean {

    private String msg;
    /**
     * Compared as the text "200". Any other value, including null for an absent key, counts as not
     * reset.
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
