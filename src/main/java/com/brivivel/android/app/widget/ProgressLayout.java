package com.brivivel.android.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * A frame whose children are the content, with a progress indicator of its own: in the PROGRESS
 * state only the indicator shows (the content keeps its place, invisible), in the CONTENT state
 * (the first one) only the content, each child as visible as it was before.
 */
public class ProgressLayout extends FrameLayout {

    public enum State {
        PROGRESS, CONTENT
    }

    private final ProgressBar progressView;
    /** Visibility of each content child when the progress state hid it. */
    private final Map<View, Integer> contentVisibility = new WeakHashMap<>();
    private State state = State.CONTENT;

    public ProgressLayout(Context context) {
        this(context, null);
    }

    public ProgressLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        progressView = new ProgressBar(context);
        progressView.setIndeterminate(true);
        progressView.setVisibility(GONE);
        // Added in the constructor, so it is a child like the content; switchState skips it by
        // identity.
        addView(progressView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void switchState(State newState) {
        if (newState == state) {
            // Repeating PROGRESS would save the children's INVISIBLE over their real visibility,
            // so same-state calls stop here.
            return;
        }
        state = newState;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == progressView) {
                continue;
            }
            if (newState == State.PROGRESS) {
                // Weak keys, so a child removed while hidden is not kept alive by this map.
                contentVisibility.put(child, child.getVisibility());
                child.setVisibility(INVISIBLE);
            } else {
                Integer visibility = contentVisibility.remove(child);
                // A child added during PROGRESS has no saved visibility and is not hidden; on
                // return it becomes VISIBLE.
                child.setVisibility(visibility != null ? visibility : VISIBLE);
            }
        }
        progressView.setVisibility(newState == State.PROGRESS ? VISIBLE : GONE);
    }
}
