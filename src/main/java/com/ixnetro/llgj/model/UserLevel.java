/*
 * BaseModel holding a numeric level and a level name; the name can be set, but this class exposes
 * only the number for reading.
 */
package com.ixnetro.llgj.model;

public final class UserLevel extends BaseModel {

    private int level;
    private String levelName;

    public final int getLevel() {
        return level;
    }

    public final void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public final void setLevel(int level) {
        this.level = level;
    }
}
