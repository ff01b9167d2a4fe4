package com.brivivel.android.app.utils;

import com.brivivel.android.app.dagger.components.AppStageComponent;

/**
 * A class whose members the app stage's component fills; BaseAppFragment calls it in onAttach.
 */
public interface AppStageInjectable {

    /**
     * Called with the app stage's component; the implementation sets its own fields from it.
     */
    void injectMembers(AppStageComponent appStageComponent);
}
