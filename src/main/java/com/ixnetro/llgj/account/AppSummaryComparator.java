/*
 * Orders AppSummaryObject ads by AccountFragment.getTotalPoints, used to rank offer-wall entries.
 */
package com.ixnetro.llgj.account;

import hh.jj.kk.diy.AppSummaryObject;

import java.util.Comparator;

final class AppSummaryComparator implements Comparator {
	final AccountFragment owner;

	AppSummaryComparator(AccountFragment fragment) {
		owner = fragment;
	}

	// Highest total points first.
	@Override
	public final int compare(Object first, Object second) {
		// Subtracting first from second sorts in descending order: with first 50 and second 30 the
		// result is -20, so the 50-point ad comes first.
		return AccountFragment.getTotalPoints((AppSummaryObject) second)
				- AccountFragment.getTotalPoints((AppSummaryObject) first);
	}
}
