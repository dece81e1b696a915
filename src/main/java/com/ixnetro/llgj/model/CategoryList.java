/*
 * BaseModel holding a category name and its list of items. getCategories returns the stored list
 * itself, so changes callers make to it affect this object.
 */
package com.ixnetro.llgj.model;

import java.util.ArrayList;

public final class CategoryList extends BaseModel {

    private String categoryName;
    private ArrayList<CategoryItem> categories;

    public final String getCategoryName() {
        return categoryName;
    }

    public final ArrayList<CategoryItem> getCategories() {
        return categories;
    }
}
