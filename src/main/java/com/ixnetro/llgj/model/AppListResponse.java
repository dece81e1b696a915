/*
 * Server answer carrying a banner list; getItems returns the very list that was set, or null if
 * none was.
 */
package com.ixnetro.llgj.model;

import java.util.ArrayList;

public final class AppListResponse extends BaseModel {

    private ArrayList<AppListItem> banners;

    public final void setBanners(ArrayList<AppListItem> banners) {
        this.banners = banners;
    }

    public final ArrayList<AppListItem> getItems() {
        return banners;
    }
}
