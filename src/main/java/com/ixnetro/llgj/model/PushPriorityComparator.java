/*
 * Orders push messages by their msgId, for sorting.
 */
package com.ixnetro.llgj.model;

import java.util.Comparator;

/**
 * Newest first: the message with the highest msg_id comes first, and its id is the sync point.
 */
public final class PushPriorityComparator implements Comparator<PushMessage> {

    @Override
    public final int compare(PushMessage left, PushMessage right) {
        // Subtracting left from right reverses the natural order: ids 7 and 3 give 3 - 7 = -4, so
        // 7 sorts first.
        return right.getMsgId() - left.getMsgId();
    }
}
