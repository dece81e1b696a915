package com.ixnetro.llgj.zuan;

import hh.jj.kk.diy.AppExtraTaskObject;
import hh.jj.kk.diy.AppExtraTaskObjectList;
import hh.jj.kk.diy.AppSummaryObject;

import java.util.Comparator;

/**
 * Sorts ads by total points, highest first. It uses the same sum as getTotalPoints: base points
 * plus extra tasks with status 0 or 1.
 */
final class PointsComparator implements Comparator {
			final RecommendFragment fragment;

			PointsComparator(RecommendFragment fragment) {
				this.fragment = fragment;
			}

			@Override
			public final int compare(Object first, Object second) {
				AppSummaryObject ad0 = (AppSummaryObject) first;
				AppSummaryObject ad1 = (AppSummaryObject) second;
				int points = ad1.getPoints();
				AppExtraTaskObjectList extra = ad1.getExtraTaskList();
				if (extra != null && extra.size() > 0) {
					for (int i = 0; i < extra.size(); i++) {
						AppExtraTaskObject extraTask = extra.get(i);
						if (extraTask.getStatus() == 0
								|| extraTask.getStatus() == 1) {
							points += extraTask.getPoints();
						}
					}
				}
				int point1 = points;
				points = ad0.getPoints();
				extra = ad0.getExtraTaskList();
				if (extra != null && extra.size() > 0) {
					for (int i = 0; i < extra.size(); i++) {
						AppExtraTaskObject extraTask = extra.get(i);
						if (extraTask.getStatus() == 0
								|| extraTask.getStatus() == 1) {
							points += extraTask.getPoints();
						}
					}
				}
				int point0 = points;
				// Returns second minus first, so the higher total sorts first. Example: comparing
				// a 40-point ad with a 65-point ad returns 25, placing the 65 ad ahead.
				return point1 - point0;
			}
		}
