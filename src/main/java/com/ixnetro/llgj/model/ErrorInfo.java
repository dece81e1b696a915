/*
 * Immutable once built; handle only writes a warning to the log as code, title and message, and
 * the title has no getter.
 */
package com.ixnetro.llgj.model;

import android.util.Log;

/**
 * An error answer of the server (its errcode and msg) or a network failure (code -1).
 */
public final class ErrorInfo {

    private final int code;
    private final String title;
    private final String message;

    public ErrorInfo(int code, String title, String message) {
        this.code = code;
        this.title = title;
        this.message = message;
    }

    public final int getCode() {
        return code;
    }

    public final String getMessage() {
        return message;
    }

    public final void handle() {
        // For a network failure this logs -1, the fixed title and the throwable's message, which
        // may read null.
        Log.w("ErrorInfo", code + " " + title + ": " + message);
    }
}
