/*
 * Text and points are fixed at construction. Status can change, and markFinished always sets it to
 * 2.
 */
package com.velvatra;

/**
 * A row of an offer's task list: status 2 done, 1 doable now, 0 not yet.
 */
final class TaskStepItem {
    private int status;
    final String text;
    final int points;

    TaskStepItem(int status, String text, int points) {
        this.status = status;
        this.text = text;
        this.points = points;
    }

    int getStatus() {
        return status;
    }

    void markFinished() {
        status = 2;
    }
}
