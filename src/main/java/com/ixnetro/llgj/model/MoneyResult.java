/*
 * Holds a money answer: the money value set from the answer and a flag for whether something is
 * new.
 */
package com.ixnetro.llgj.model;

public final class MoneyResult extends BaseModel {

    private int money;
    private boolean newTag;

    public final void setMoney(int money) {
        this.money = money;
    }

    public final void setNewTag(boolean newTag) {
        this.newTag = newTag;
    }

    /**
     * Returns the money value as it was set; no sum is computed here.
     */
    public final int getTotalMoney() {
        return money;
    }

    public final boolean hasNew() {
        return newTag;
    }
}
