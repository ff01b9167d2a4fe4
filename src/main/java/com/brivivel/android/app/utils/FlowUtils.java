package com.brivivel.android.app.utils;

/**
 * Injected into PostDetailsFragment; it has no members.
 */
public class FlowUtils {

    /**
     * It has no state, so any instance does the same.
     */
    public FlowUtils() {
    }
}
