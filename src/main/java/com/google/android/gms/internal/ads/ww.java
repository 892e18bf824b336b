package com.google.android.gms.internal.ads;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;

import g.c_2;

/**
 * Views of the settings block of activity_settings (its root a and cacheSize b are not kept):
 * c defaultFilterBy row, d defaultLastSelected, e defaultSortBy row, f filterLayout,
 * g showSystemApps, h spinnerCacheSize row, i spinnerSDCard row, j textSDDetected.
 */
public final class ww {
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;
    public final Object h;
    public final Object i;
    public final Object j;

    public ww(LinearLayout a, FlexboxLayout b, c_2 c, CheckBox d, c_2 e, FlexboxLayout f, CheckBox g, c_2 h, c_2 i, TextView j) {
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
    }
}
