/*
 * Unlike BaseModel, every field is text with no default, so a field missing from the answer reads
 * as null and errcode must be compared as a string.
 */
package com.ixnetro.llgj.model;

/**
 * Result of the lottery calls: errcode and msg as text, with the next draw time or the MB won.
 */
public final class BaseResult {

    private String errcode;
    private String msg;
    private String nextTime;
    private String catchScore;

    public final void setErrcode(String errcode) {
        this.errcode = errcode;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }

    public final void setNextTime(String nextTime) {
        this.nextTime = nextTime;
    }

    public final void setCatchScore(String catchScore) {
        this.catchScore = catchScore;
    }

    public final String getStatus() {
        return errcode;
    }

    public final String getDescription() {
        return msg;
    }

    /**
     * Returns nextTime.
     */
    public final String getValue() {
        return nextTime;
    }

    /**
     * Returns catchScore.
     */
    public final String getData() {
        return catchScore;
    }
}
