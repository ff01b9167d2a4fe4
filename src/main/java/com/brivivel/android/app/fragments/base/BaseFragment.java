package com.brivivel.android.app.fragments.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Base of the app's fragments: fills the fields of the fragment's *FragmentBuilder arguments in
 * onCreate, and the hooks the host activity reads (title, toolbar, modal mode, back).
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs right after super.onCreate, so the builder-filled fields are set before the
        // rest of any subclass onCreate that calls super first.
        injectArguments();
    }

    /**
     * Calls the static injectArguments(fragment) of the Builder of the fragment's class and of
     * each superclass that has one (X has X + "Builder" in its package).
     */
    private void injectArguments() {
        // The walk goes from the runtime class up through its superclasses and stops before
        // BaseFragment. The most derived builder injects first.
        for (Class<?> type = getClass(); type != BaseFragment.class; type = type.getSuperclass()) {
            Class<?> builder;
            try {
                // The class is loaded and initialised through the fragment class's own loader, so
                // the builder is looked up in the same loader.
                builder = Class.forName(type.getName() + "Builder", true, type.getClassLoader());
            } catch (ClassNotFoundException noBuilder) {
                // A class without a builder is skipped. That is not an error.
                continue;
            }
            try {
                // The method must be public and take exactly this class. One declared for a
                // supertype is not found, which gives the IllegalStateException below.
                Method inject = builder.getMethod("injectArguments", type);
                // The null receiver is used because the method is static.
                inject.invoke(null, this);
            } catch (InvocationTargetException e) {
                // An unchecked exception from the builder is rethrown as is. A checked one is
                // wrapped in a RuntimeException.
                throw e.getCause() instanceof RuntimeException
                        ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
            } catch (NoSuchMethodException | IllegalAccessException e) {
                throw new IllegalStateException(builder.getName() + " cannot inject arguments", e);
            }
        }
    }

    /**
     * The activity, from onAttach on.
     */
    public AppCompatActivity getBaseActivity() {
        // This is null before attach and after detach. A host that is not an AppCompatActivity
        // throws ClassCastException.
        return (AppCompatActivity) getActivity();
    }

    /**
     * The title the activity shows for this fragment; null for the app's name.
     */
    public String getTitle(Context context) {
        return null;
    }

    /**
     * Whether the fragment is shown as a modal step (ModalActivity) when the content is switched
     * to it.
     */
    public boolean startInModalMode() {
        return false;
    }

    /**
     * @return whether the fragment took the back press
     */
    public boolean onBackPressed() {
        return false;
    }

    public boolean hideSystemToolbar() {
        return false;
    }

    /**
     * Whether the fragment starts below a toolbar that is drawn over the content.
     */
    public boolean isBelowToolbar() {
        return false;
    }
}
