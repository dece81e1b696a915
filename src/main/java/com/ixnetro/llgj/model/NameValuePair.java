/*
 * Mutable name and value pair with public fields and no null checks.
 */
package com.ixnetro.llgj.model;

public final class NameValuePair {

    public String name;
    public String value;

    public NameValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
