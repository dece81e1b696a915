/*
 * Serializable progress entry for one task: title, bonus, type id, total count, finished count and
 * a separate progress value. Each field has a plain getter and setter with no checks. Nothing
 * keeps finishedCount within totalCount or ties progress to the two counts, so callers must keep
 * them consistent.
 */
package com.ixnetro.llgj.model;

import java.io.Serializable;

public final class TaskProgress implements Serializable {

    private int bonus;
    private String title;
    private int totalCount;
    private int progress;
    private int typeId;
    private int finishedCount;

    public final String getTitle() {
        return title;
    }

    public final void setBonus(int bonus) {
        this.bonus = bonus;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final int getBonus() {
        return bonus;
    }

    public final void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public final int getTotalCount() {
        return totalCount;
    }

    public final void setProgress(int progress) {
        this.progress = progress;
    }

    public final int getProgress() {
        return progress;
    }

    public final void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public final int getTypeId() {
        return typeId;
    }

    public final void setFinishedCount(int finishedCount) {
        this.finishedCount = finishedCount;
    }

    public final int getFinishedCount() {
        return finishedCount;
    }
}
