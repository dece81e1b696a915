/*
 * BaseModel wrapping a single integer points value with a plain getter and setter.
 */
package com.ixnetro.llgj.model;

public final class PointsInfo extends BaseModel {

    private int points;

    public final int getPoints() {
        return points;
    }

    public final void setPoints(int points) {
        this.points = points;
    }
}
