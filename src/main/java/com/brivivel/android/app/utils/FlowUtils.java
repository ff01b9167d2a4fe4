package com.brivivel.android.app.utils;

/**
 * Injected into PostDetailsFragment; no member of it is used yet.
 */
public class FlowUtils {

    public FlowUtils() {
    }
}
