/*
 * A single-method contract whose isEnabled reports a true or false state.
 */
package com.ixnetro.llgj.api;

public interface ConditionCheck {
	boolean isEnabled();
}
