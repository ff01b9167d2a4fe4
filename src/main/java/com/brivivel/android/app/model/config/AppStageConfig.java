package com.brivivel.android.app.model.config;

/**
 * The configuration of one app stage (the app or one of its events).
 */
public class AppStageConfig {
    /**
     * Null until set, so check it before reading the details.
     */
    public ConfigDetails data;

    public AppStageConfig() {
    }
}
