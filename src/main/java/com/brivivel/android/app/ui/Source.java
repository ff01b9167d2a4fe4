package com.brivivel.android.app.ui;

/**
 * Where a switch of the main content came from.
 */
public enum Source {
    /**
     * The only value: every switch of the content starts in a fragment.
     */
    FRAGMENT
}
