/*
 * Holds a passcode answer; the value can be set but is never read back here.
 */
package com.ixnetro.llgj.model;

public final class Passcode extends BaseModel {

    private String passcode;

    public final void setPasscode(String passcode) {
        this.passcode = passcode;
    }
}
