/*
 * BaseModel carrying a score, a rank and a summary text through plain accessors. There are no
 * range or null checks, so any value set is returned unchanged.
 */
package com.ixnetro.llgj.model;

public final class ExchangeInfo extends BaseModel {

    private int score;
    private int rank;
    private String summary;

    public final String getSummary() {
        return summary;
    }

    public final void setSummary(String summary) {
        this.summary = summary;
    }

    public final void setRank(int rank) {
        this.rank = rank;
    }

    public final void setScore(int score) {
        this.score = score;
    }

    public final int getRank() {
        return rank;
    }

    public final int getScore() {
        return score;
    }
}
