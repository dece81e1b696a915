/*
 * Declares no members, so classes can implement it without adding methods.
 */
package com.ixnetro.llgj.api;

public interface ApiListener {
}
