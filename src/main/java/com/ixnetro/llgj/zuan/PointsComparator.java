/*
 * Orders ads by total points, highest first, for Collections.sort on the fragment's ad list.
 */
package com.ixnetro.llgj.zuan;

import hh.jj.kk.diy.AppExtraTaskObject;
import hh.jj.kk.diy.AppExtraTaskObjectList;
import hh.jj.kk.diy.AppSummaryObject;

import java.util.Comparator;

final class PointsComparator implements Comparator {
			final RecommendFragment fragment;

			PointsComparator(RecommendFragment fragment) {
				this.fragment = fragment;
			}

			@Override
			public final int compare(Object first, Object second) {
				AppSummaryObject firstAd = (AppSummaryObject) first;
				AppSummaryObject secondAd = (AppSummaryObject) second;
				// Each side totals its base points plus the points of extra tasks with status 0 or
				// 1, the same rule as RecommendFragment.getTotalPoints; a null or empty task list
				// adds nothing.
				int points = secondAd.getPoints();
				AppExtraTaskObjectList extra = secondAd.getExtraTaskList();
				if (extra != null && extra.size() > 0) {
					for (int i = 0; i < extra.size(); i++) {
						AppExtraTaskObject extraTask = extra.get(i);
						if (extraTask.getStatus() == 0
								|| extraTask.getStatus() == 1) {
							points += extraTask.getPoints();
						}
					}
				}
				int secondPoints = points;
				points = firstAd.getPoints();
				extra = firstAd.getExtraTaskList();
				if (extra != null && extra.size() > 0) {
					for (int i = 0; i < extra.size(); i++) {
						AppExtraTaskObject extraTask = extra.get(i);
						if (extraTask.getStatus() == 0
								|| extraTask.getStatus() == 1) {
							points += extraTask.getPoints();
						}
					}
				}
				int firstPoints = points;
				// Second minus first puts larger totals first: A at 150 and B at 120 gives -30, so
				// A sorts ahead. Equal totals return 0 and keep their order, since
				// Collections.sort is stable.
				return secondPoints - firstPoints;
			}
		}
