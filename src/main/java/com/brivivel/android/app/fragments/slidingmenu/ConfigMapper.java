package com.brivivel.android.app.fragments.slidingmenu;

import com.brivivel.android.app.model.config.AppStageConfig;

import java.util.Map;

/**
 * Captures the config at creation, so later config changes are not seen by this mapper.
 */
final class ConfigMapper implements rx.functions.Func1 {
    private final AppStageConfig config;

    private ConfigMapper(AppStageConfig config) {
        this.config = config;
    }

    public static rx.functions.Func1 create(AppStageConfig config) {
        return new ConfigMapper(config);
    }

    @Override
    public Object call(Object map) {
        // Each mapped value is passed as a raw Map together with the captured config.
        return LeftMenuFragment.featuresWithScreens(config, (Map) map);
    }
}
