package com.brivivel.android.app.fragments;

import com.brivivel.android.app.model.ads.AdsTarget;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Supplier that reads the subtitle from the AdsTarget captured at creation.
 */
final class AdsTargetSubtitleSupplier implements rx.c.d_2 {
    private final AdsTarget target;

    private AdsTargetSubtitleSupplier(AdsTarget target) {
        this.target = target;
    }

    public static rx.c.d_2 create(AdsTarget target) {
        return new AdsTargetSubtitleSupplier(target);
    }

    @Override
    @LambdaForm$Hidden
    public Object call() {
        // Read at call time, so later changes to the target are reflected in the result.
        return target.getSubtitle();
    }
}
