/*
 * rx success callback that passes the emitted HubSettings to the timeline adapter's onHubSettings.
 */
package com.brivivel.android.app.adapters.timeline;

import com.brivivel.android.app.model.requestademo.HubSettings;


final class TimeLineSettingsAction implements rx.functions.Action1 {
    private final TimeLineAdapter adapter;

    private TimeLineSettingsAction(TimeLineAdapter adapter) {
        this.adapter = adapter;
    }

    public static rx.functions.Action1 create(TimeLineAdapter adapter) {
        return new TimeLineSettingsAction(adapter);
    }

    @Override
    public void call(Object value) {
        // Any value that is not a HubSettings throws ClassCastException; null reaches
        // onHubSettings unchanged.
        adapter.onHubSettings((HubSettings) value);
    }
}
