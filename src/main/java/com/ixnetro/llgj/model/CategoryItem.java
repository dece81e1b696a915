/*
 * Serializable, read-only pair of a category code and its label; the class itself never assigns
 * either field.
 */
package com.ixnetro.llgj.model;

import java.io.Serializable;

public final class CategoryItem implements Serializable {

    private String code;
    private String label;

    public final String getCode() {
        return code;
    }

    public final String getLabel() {
        return label;
    }
}
