/*
 * rx callback that receives a BaseAppFragment and passes it to the login holder's openLogin.
 */
package com.brivivel.android.app.adapters.timeline;

import com.brivivel.android.app.fragments.base.BaseAppFragment;


final class LoginFragmentAction implements rx.functions.Action1 {
    private final TimelineLoginViewHolder holder;

    private LoginFragmentAction(TimelineLoginViewHolder holder) {
        this.holder = holder;
    }

    public static rx.functions.Action1 create(TimelineLoginViewHolder holder) {
        return new LoginFragmentAction(holder);
    }

    @Override
    public void call(Object fragment) {
        // A value of any other type throws ClassCastException before openLogin runs.
        holder.openLogin((BaseAppFragment) fragment);
    }
}
