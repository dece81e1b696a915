/*
 * BaseModel for one page of task progress entries, plus a message, page index and page size. Only
 * the items list can be read back, and getItems returns the stored list itself rather than a copy.
 */
package com.ixnetro.llgj.model;

import java.util.ArrayList;

public final class TaskList extends BaseModel {

    private String message;
    private int pageIndex;
    private int pageSize;
    private ArrayList<TaskProgress> items;

    public final ArrayList<TaskProgress> getItems() {
        return items;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setItems(ArrayList<TaskProgress> items) {
        this.items = items;
    }

    public final void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public final void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
