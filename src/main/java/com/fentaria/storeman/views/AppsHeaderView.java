/*
 * A header view that inflates its own layout, builds an AppsHeaderBinding from the anchor, filter
 * and toolbar views, and adds a storage panel to the toolbar that starts hidden. Any lookup that
 * returns null ends construction with a NullPointerException naming the missing ID. The rest of
 * the setup is done by a HeaderSetupTask that gets the binding and the resolved text color. It
 * runs at once when StartupLoader.waiting is null and is queued under its key otherwise.
 * callbackListener is assigned from outside, as AppsListView does in G.
 */
package com.fentaria.storeman.views;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import b0.k_2;
import b0.q_2;

import binding.AppsHeaderBinding;

import com.fentaria.storeman.R;

import common.HeaderSetupTask;
import common.StartupLoader;

import holders.BindingHolder;

import java.util.HashMap;

import n4.x_2;

import widgets.HeaderCallback;

public class AppsHeaderView extends FrameLayout
{

    public HeaderCallback callbackListener;

    public BindingHolder storageViews;
    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
    }

    public String storageFreeLabel;

    public void setCallbackListener(HeaderCallback listener) {
        callbackListener = listener;
    }


    public AppsHeaderView(Context c, AttributeSet attrs) {
        super(c, attrs, 0);
        // Inflated without attaching, then added by hand below, so the returned view is the layout
        // root rather than this frame.
        View view = LayoutInflater.from(c).inflate(R.layout.apps_header_view, this, false);

            addView(view);

            // Each success moves missingId on to the next lookup, so a failed one leaves the id of
            // the absent view for the throw below.
            int missingId = R.id.anchor;
            View anchor = x_2.i(view, R.id.anchor);
            if (anchor != null) {
                missingId = R.id.headerFilterBy;
                View filterBy = x_2.i(view, R.id.headerFilterBy);
                if (filterBy != null) {
                    BindingHolder filterViews = BindingHolder.bind(filterBy);
                    Toolbar toolbar = (Toolbar) x_2.i(view, R.id.toolbar);
                    if (toolbar != null) {
                        AppsHeaderBinding binding =
                            new AppsHeaderBinding((FrameLayout) view, anchor, filterViews, toolbar);

                        Resources res = getResources();
                        Resources.Theme theme = c.getTheme();
                        ThreadLocal typedValueCache = q_2.a;

                        // On API 23 and up the color is looked up with the context theme; older
                        // versions fall back to the theme-less getColor.
                        int lastColor = Build.VERSION.SDK_INT >= 23 ? k_2.a(res, R.color.textColor, theme)
                            : res.getColor(R.color.textColor);


                        storageFreeLabel = c.getString(R.string.storageFree);

                        LayoutInflater inflater = LayoutInflater.from(c);
                        ViewGroup toolbarGroup = (Toolbar) binding.toolbar;
                        // Passing the toolbar as parent without attaching lets the layout params
                        // be generated for the toolbar before addView.
                        View storage = inflater.inflate(R.layout.header_storage, toolbarGroup, false);
                        toolbarGroup.addView(storage);

                        TextView internalFree = (TextView) x_2.i(storage, R.id.internalFree);
                        if (internalFree == null) {
                            String resourceName = storage.getResources().getResourceName(R.id.internalFree);
                            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                        }
                        // The root of the storage layout must be a LinearLayout or this cast
                        // throws.
                        LinearLayout storageLayout = (LinearLayout) storage;

                        BindingHolder storageViews = this.storageViews =
                            new BindingHolder(storageLayout, internalFree, storageLayout, 15, 0);

                        ((LinearLayout) storageViews.container).setVisibility(GONE);

                        HeaderSetupTask task = new HeaderSetupTask(this, c, binding, lastColor);
                        // Run now if loading has finished, otherwise queue until it does
                        HashMap waiting = StartupLoader.waiting;
                        if (waiting == null) {
                            task.run();
                        } else {
                            waiting.put("AppsListHeaderView", task);
                        }
                        return;
                    }
                    missingId = R.id.toolbar;
                }
            }
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));

    }
}
