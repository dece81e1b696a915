/*
 * Holds a score history answer, with the score total and the list of ExchangeInfo entries, both
 * filled only through setters.
 */
package com.ixnetro.llgj.model;

import java.util.ArrayList;

public final class ScoreHistoryResult extends BaseModel {

    private int countScore;
    private ArrayList<ExchangeInfo> scoreList;

    public final void setCountScore(int countScore) {
        this.countScore = countScore;
    }

    public final void setScoreList(ArrayList<ExchangeInfo> scoreList) {
        this.scoreList = scoreList;
    }
}
