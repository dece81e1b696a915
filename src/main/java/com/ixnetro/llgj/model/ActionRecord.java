/*
 * Serializable record of a user action: its type, value, source page, a numeric page id, a count
 * and optional extra text. The constructor converts a page name into a fixed numeric page id, and
 * getExtraInfo turns missing extra text into an empty string.
 */
package com.ixnetro.llgj.model;

import com.ixnetro.llgj.util.PrefsUtil;

import java.io.Serializable;

public final class ActionRecord implements Serializable {

    private String actionType;
    private String actionValue;
    private String actionSource;
    private int pageId;
    private int count;
    private String extraInfo;

    /**
     * The currentPage argument is stored as actionSource; pageId and processId are used only to
     * pick the numeric page id.
     */
    public ActionRecord(String actionType, String actionValue, String currentPage, String pageId, String processId, int count, String extraInfo) {
        this.actionType = actionType;
        this.actionValue = actionValue;
        this.actionSource = currentPage;
        // Unmatched names leave pageId at 0, and "guide" and "banner" share one id.
        if ("exchange_detail".equals(pageId)) {
            this.pageId = 411001;
        } else if ("game".equals(pageId)) {
            this.pageId = 920001;
        } else if ("guide".equals(pageId)) {
            this.pageId = 230001;
        } else if ("left".equals(pageId)) {
            this.pageId = 910001;
        } else if ("main_activity".equals(pageId)) {
            this.pageId = 220001;
        } else if ("msg_detail".equals(pageId)) {
            this.pageId = 500001;
        } else if ("my_task".equals(pageId)) {
            // For "my_task" the id depends on processId: "TYPE_B2" gives 211001, and any value
            // other than "TYPE_A2" or "TYPE_B2" leaves 0.
            if ("TYPE_A2".equals(processId)) {
                this.pageId = 212001;
            } else if ("TYPE_B2".equals(processId)) {
                this.pageId = 211001;
            }
        } else if ("red_pack".equals(pageId)) {
            this.pageId = 111101;
        } else if ("banner".equals(pageId)) {
            this.pageId = 230001;
        } else if ("left_web".equals(pageId)) {
            this.pageId = 911001;
        }
        this.count = count;
        this.extraInfo = extraInfo;
    }

    public final int getCount() {
        return count;
    }

    public final String getExtraInfo() {
        // Returns extraInfo only when PrefsUtil.isNotEmpty accepts it; otherwise returns an empty
        // string.
        return PrefsUtil.isNotEmpty(extraInfo) ? extraInfo : "";
    }

    public final int getPageId() {
        return pageId;
    }
}
