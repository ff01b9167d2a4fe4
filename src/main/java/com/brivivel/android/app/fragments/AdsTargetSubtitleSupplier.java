/*
 * Defers reading an AdsTarget's subtitle until an rx Func0 caller invokes call, so each call reads
 * the subtitle at that moment rather than a value captured at creation.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.model.ads.AdsTarget;


final class AdsTargetSubtitleSupplier implements rx.functions.Func0 {
    private final AdsTarget target;

    private AdsTargetSubtitleSupplier(AdsTarget target) {
        this.target = target;
    }

    public static rx.functions.Func0 create(AdsTarget target) {
        return new AdsTargetSubtitleSupplier(target);
    }

    @Override
    public Object call() {
        return target.getSubtitle();
    }
}
