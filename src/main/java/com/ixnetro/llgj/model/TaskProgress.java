package com.ixnetro.llgj.model;

import java.io.Serializable;

public final class TaskProgress implements Serializable {

    private int doneCount;
    private String title;
    private int totalCount;
    private int rewardPoints;
    private int rewardLimit;
    private int rewardStep;

    public final String getTitle() {
        return title;
    }

    public final void setDoneCount(int doneCount) {
        this.doneCount = doneCount;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final int getDoneCount() {
        return doneCount;
    }

    public final void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public final int getTotalCount() {
        return totalCount;
    }

    public final void setRewardPoints(int rewardPoints) {
        this.rewardPoints = rewardPoints;
    }

    public final int getRewardPoints() {
        return rewardPoints;
    }

    public final void setRewardLimit(int rewardLimit) {
        this.rewardLimit = rewardLimit;
    }

    public final int getRewardLimit() {
        return rewardLimit;
    }

    public final void setRewardStep(int rewardStep) {
        this.rewardStep = rewardStep;
    }

    public final int getRewardStep() {
        return rewardStep;
    }
}
