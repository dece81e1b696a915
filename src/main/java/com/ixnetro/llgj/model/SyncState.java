/*
 * Holds a sync answer: the server's timestep, the highest message ids it reports in maxPid and
 * maxUid, and the two message lists pdata and udata. Only the timestep and the two ids can be read
 * back.
 */
package com.ixnetro.llgj.model;

import java.util.List;

public final class SyncState extends BaseModel {

    private int timestep;
    private int maxPid;
    private int maxUid;
    private List<PushMessage> pdata;
    private List<PushMessage> udata;

    public final void setTimestep(int timestep) {
        this.timestep = timestep;
    }

    public final void setMaxPid(int maxPid) {
        this.maxPid = maxPid;
    }

    public final void setMaxUid(int maxUid) {
        this.maxUid = maxUid;
    }

    public final void setPdata(List<PushMessage> pdata) {
        this.pdata = pdata;
    }

    public final void setUdata(List<PushMessage> udata) {
        this.udata = udata;
    }

    public final int getTimestep() {
        return timestep;
    }

    /**
     * Returns maxPid exactly as the answer set it; nothing here compares it with stored messages.
     */
    public final int getMaxPid() {
        return maxPid;
    }

    public final int getMaxUid() {
        return maxUid;
    }
}
