/*
 * A single class that serves two roles by kind; only kind 4 reacts to an option change.
 */
package app.common;

import android.content.SharedPreferences;

import app.appslist.AppsListFragment;
import app.appslist.OptionChangeListener;
import settings.AppSettings;

/**
 * Holds the apps list fragment. kind 4 is the filter row's listener: it stores the picked filter
 * and rebuilds the list; kind 7 is the owner the list rows reach the fragment through.
 */
public final class FragmentOwner implements OptionChangeListener {
    public final int kind;
    public final AppsListFragment fragment;

    public FragmentOwner(int kind, AppsListFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onOptionChanged(int filterMode) {
        // Other kinds, such as 7, ignore option changes.
        if (kind == 4) {
            SharedPreferences.Editor editor = AppSettings.preferences.edit();
            editor.putInt("appsFilterBy", filterMode);
            // apply writes to disk in the background, but the in-memory preferences already hold
            // the new value when refreshList runs.
            editor.apply();
            fragment.refreshList();
        }
    }
}
