package com.brivivel.android.app.fragments.slidingmenu;

import com.brivivel.android.app.model.features.base.Feature;

import java.util.Map;

/**
 * Filter predicate over features; the captured map is consulted for every feature tested.
 */
final class FeatureFilter implements rx.functions.Func1 {
    private final Map map;

    private FeatureFilter(Map map) {
        this.map = map;
    }

    public static rx.functions.Func1 create(Map map) {
        return new FeatureFilter(map);
    }

    @Override
    public Object call(Object feature) {
        // The returned Object is used as the filter's keep-or-drop answer for this feature.
        return LeftMenuFragment.hasScreen(map, (Feature) feature);
    }
}
