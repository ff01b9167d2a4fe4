/*
 * RxJava callback that casts each emitted item to a String id and passes it, with the Context
 * captured at creation, to the fragment's onReported. An item of any other type fails the cast.
 */
package com.brivivel.android.app.fragments;

import android.content.Context;


final class ReplyMenuStringHandler implements rx.functions.Action1 {
    private final PostDetailsFragment fragment;
    private final Context context;

    private ReplyMenuStringHandler(PostDetailsFragment postDetailsFragment, Context context) {
        this.fragment = postDetailsFragment;
        this.context = context;
    }

    public static rx.functions.Action1 create(PostDetailsFragment postDetailsFragment, Context context) {
        return new ReplyMenuStringHandler(postDetailsFragment, context);
    }

    @Override
    public void call(Object id) {
        this.fragment.onReported(this.context, (String) id);
    }
}
