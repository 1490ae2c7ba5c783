package com.ralnoro.bireport.models.util;

public class ReportDeepCopyException extends Exception {

    /**
     * These codes are not stored by any constructor of this exception.
     */
    public static final int UNKNOWN_FAILURE = 0;
    public static final int INSTANTIATION_FAILURE = 1;
    public static final int ACCESS_VIOLATION_FAILURE = 2;

    /**
     * Creates a new instance of
     * <code>ReportDeepCopyException</code> without detail message.
     */
    public ReportDeepCopyException() {
    }

    /**
     * Constructs an instance of
     * <code>ReportDeepCopyException</code> with the specified detail message.
     *
     * @param msg the detail message.
     */
    public ReportDeepCopyException(String msg) {
        super(msg);
    }

    /**
     * Wraps a cause so failures hit while building a copy can propagate as this checked exception.
     */
    public ReportDeepCopyException(Throwable t) {
        super(t);
    }

    public ReportDeepCopyException(String msg, Throwable t) {
        super(msg, t);
    }
}
