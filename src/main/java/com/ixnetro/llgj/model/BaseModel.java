/*
 * Status and message fields shared by the server answer models, filled by setters.
 */
package com.ixnetro.llgj.model;

/**
 * Common part of the server answers: errcode (0 on success, -1 until an answer set it) and msg.
 */
public class BaseModel {

    private int errcode = -1;
    private String msg;

    public final void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Not final, so a subclass may redefine status; callers test it against 0, as
     * MessageListWrapper does.
     */
    public int getStatus() {
        return errcode;
    }

    public final String getMsg() {
        return msg;
    }
}
