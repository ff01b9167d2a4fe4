/*
 * Binds BaseLoginFragment's need_help view when the layout has one, so that a click calls
 * showHelpDialog through a debouncing listener. The returned unbinder removes that listener and
 * works only once.
 */
package com.brivivel.android.app.fragments.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.brivivel.android.app.R;

public class BaseLoginFragment$$ViewBinder<T extends BaseLoginFragment> implements ViewBinder<T> {
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // Returns null when the layout lacks the view, and the click binding is then skipped.
        view = finder.findOptionalView(source, R.id.need_help, null);
        if (view != null) {
            unbinder.needHelpView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(
                        View clickedView
                ) {
                    target.showHelpDialog();
                }
            });
        }
        return unbinder;
    }

    /**
     * Overridable hook, so a subclass binder can return an unbinder that clears further listeners.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    public static class InnerUnbinder<T extends BaseLoginFragment> implements Unbinder {
        private T target;

        View needHelpView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // A second unbind throws, because the target is dropped after the first.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearListeners(target);
            target = null;
        }

        protected void clearListeners(T target) {
            if (needHelpView != null) {
                needHelpView.setOnClickListener(null);
            }
        }
    }
}
