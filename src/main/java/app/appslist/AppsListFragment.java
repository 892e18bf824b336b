/*
 * Shows the installed apps as a filtered, sorted list with a toolbar header that shows free
 * storage and holds filter and sort menus. onCreateView binds the layout's views into binding;
 * onViewCreated then fills AppsDataRepository.filteredApps through refreshList, attaches an
 * adapter over that same list and wires the header controls. refreshList rebuilds and re-sorts
 * that shared list in place from the saved preferences. onPause and onResume stop and restart the
 * free-space updater on the worker handler, and onResume also starts loading details for a pending
 * app.
 */
package app.appslist;

import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.lifecycle.LifecycleOwner;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.apps.AppsAdapter;
import app.widget.AdHolder;
import app.common.FragmentOwner;
import clicks.MenuItemClickHandler;
import com.fentaria.storeman.MainActivity;
import com.fentaria.storeman.R;
import databinding.ListHeaderBinding;
import databinding.SpinnerRowBinding;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.internal.view.SupportMenu;
import androidx.core.content.res.ResourcesCompat;
import app.ads.TaskRunner;
import androidx.appcompat.widget.TooltipCompat;
import androidx.viewbinding.ViewBindings;
import settings.AppSettings;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class AppsListFragment extends Fragment
{
    /**
     * Assigned in onCreateView, so refreshList and onViewCreated need that call to have finished
     * first.
     */
    public AdHolder binding = null;
    /**
     * Static, so it is shared by every instance; onResume consumes it once and clears it.
     */
    public static AppEntry pendingApp;
    public AppsAdapter adapter = null;
    /**
     * Runnables posted here run on MainActivity's worker thread, not the UI thread, and its looper
     * is read when the fragment is constructed.
     */
    public final Handler handler = new Handler(MainActivity.workerThread.getLooper());
    /**
     * Shares the worker handler, so the free-space updater is posted and removed on that same
     * queue.
     */
    public final HeaderState headerState = new HeaderState(MainActivity.instance, handler);
    public final FragmentOwner listener = new FragmentOwner(7, this);

    /**
     * Reads the sort and filter preferences and refills filteredApps without replacing the list
     * object, because the adapter built in onViewCreated wraps that exact list. It then sorts the
     * list and switches between the empty message and the column header.
     */
    public final void refreshList() {
        // Sort value 40 labels the size column as app size and 50 as data size; 30 (the default)
        // and any other value show internal usage.
        int sortCriteria = AppSettings.preferences.getInt("appsSortBy", 30);
        int sizeLabelId;
        switch (sortCriteria) {
            case 40:
                sizeLabelId = R.string.viewFilterAppSize;
                break;
            case 50:
                sizeLabelId = R.string.viewFilterDataSize;
                break;
            default:
                sizeLabelId = R.string.viewFilterInternalUsage;
                break;
        }
        ((ListHeaderBinding) binding.service).sizeLabel.setText(sizeLabelId);

        // Rebuild the visible list from the selected category, hiding system apps unless enabled
        AppsDataRepository repository = AppsDataRepository.instance;
        // 20 keeps apps not on the SD card, 30 keeps only apps on it, 70 keeps only starred apps;
        // 10 (the default) and any other value keep everything.
        int filterBy = AppSettings.preferences.getInt("appsFilterBy", 10);
        // Cleared in place rather than reassigned, so the adapter keeps seeing the current
        // contents.
        repository.filteredApps.clear();
        boolean showSystemApps = AppSettings.preferences.getBoolean("showSystemApps", false);
        Iterator iterator = repository.apps.iterator();
        while (iterator.hasNext()) {
            AppEntry app = (AppEntry) iterator.next();
            // Null entries are skipped, and system apps are dropped before the category test
            // unless the showSystemApps preference is on.
            if (app == null || (app.isSystem && !showSystemApps)) continue;
            boolean include = true;
            if (filterBy == 20) {
                include = !app.onSdCard;
            } else if (filterBy == 30) {
                include = app.onSdCard;
            } else if (filterBy == 70) {
                include = app.starred;
            }
            if (include) {
                repository.filteredApps.add(app);
            }
        }
        List<AppEntry> apps = repository.filteredApps;
        // 0 follows detection of the SD card, 1 forces true and any other value, for example 2,
        // gives false.
        int sdCard = AppSettings.preferences.getInt("SDCard", 0);
        boolean sortExternal = sdCard == 0 ? AppSettings.sdCardDetected : sdCard == 1;

        // The first size is used when the stored value matches no option
        long cacheThreshold = CacheSizeMenuController.cacheSizes[0];
        // If the stored value matches option i, cacheSizes[i] becomes the threshold. The loop
        // indexes cacheOptions.options by the length of cacheSizes, so options must have at least
        // that many entries.
        int cacheViewSize = AppSettings.preferences.getInt("cacheViewSize", 40);
        for (int i = 0; i < CacheSizeMenuController.cacheSizes.length; i++) {
            if (CacheSizeMenuController.cacheOptions.options[i].value != cacheViewSize) continue;
            cacheThreshold = CacheSizeMenuController.cacheSizes[i];
            break;
        }

        // Sorts filteredApps in place, using the chosen criterion, the cache threshold and the
        // external-storage flag.
        Collections.sort(apps, new AppComparator(sortCriteria, cacheThreshold, sortExternal));
        // Null on the first call from onViewCreated, which refreshes before the adapter exists.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        ((TextView) binding.adState).setVisibility(AppsDataRepository.instance.filteredApps.isEmpty() ? View.VISIBLE : View.GONE);
        ((ListHeaderBinding) binding.service).getRoot().setVisibility(((TextView) binding.adState).getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        ((RecyclerView) binding.listener).stopScroll();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated unattached (false); the fragment framework attaches the returned root to
        // container.
        View view = inflater.inflate(R.layout.apps_list_layout, container, false);
        // i always holds the ID currently being looked up, so each throw can name the view that is
        // missing. Lookups go from outer views to inner ones, and any null lookup falls through to
        // a throw.
        int i = R.id.anchor;
        View anchorView = ViewBindings.findChildViewById(view, R.id.anchor);

        if (anchorView != null) {
            i = R.id.appsList;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.appsList);

            if (recyclerView != null) {
                i = R.id.header;
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.header);

                if (toolbar != null) {
                    i = R.id.headerFilterBy;
                    View headerFilterBy = ViewBindings.findChildViewById(view, R.id.headerFilterBy);

                    if (headerFilterBy != null) {
                        SpinnerRowBinding filterBy = SpinnerRowBinding.bind(headerFilterBy);
                        i = R.id.listHeader;
                        View listHeader = ViewBindings.findChildViewById(view, R.id.listHeader);

                        if (listHeader != null) {
                            i = R.id.divider1;
                            // The header's children are searched inside listHeader, not in the
                            // whole layout.
                            View divider1 = ViewBindings.findChildViewById(listHeader, R.id.divider1);

                            if (divider1 != null) {
                                i = R.id.guideline1;
                                Guideline guideline1 = (Guideline) ViewBindings.findChildViewById(listHeader, R.id.guideline1);

                                if (guideline1 != null) {
                                    i = R.id.location;
                                    TextView location = (TextView) ViewBindings.findChildViewById(listHeader, R.id.location);

                                    if (location != null) {
                                        i = R.id.name;
                                        TextView name = (TextView) ViewBindings.findChildViewById(listHeader, R.id.name);

                                        if (name != null) {
                                            // Wraps the header and its four children so
                                            // refreshList can set the size label and toggle the
                                            // header's visibility.
                                            ListHeaderBinding serviceView = new ListHeaderBinding((ConstraintLayout) listHeader, divider1, guideline1, location, name);
                                            TextView text = (TextView) ViewBindings.findChildViewById(view, R.id.textEmpty);

                                            if (text != null) {
                                                binding = new AdHolder((LinearLayout) view, anchorView, recyclerView, toolbar, filterBy, serviceView, text);
                                                // The root held by binding is the inflated
                                                // LinearLayout itself.
                                                return (LinearLayout)binding.context;
                                            }

                                            // The empty-text view is searched in the root layout,
                                            // so its own ID is set just before throwing.
                                            i = R.id.textEmpty;
                                            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(i));
                                        }
                                    }
                                }
                            }

                            // Reached when any of the four header children is missing; i still
                            // names that child.
                            throw new NullPointerException("Missing required view with ID: " + listHeader.getResources().getResourceName(i));
                        }
                    }
                }
            }
        }

        // Reached when the anchor, list, toolbar, filter row or header is missing from the root.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(i));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        AppSettings.log("AppsListView", "OnViewCreated");
        // Runs while adapter is still null, so its notify is skipped, but filteredApps is already
        // filled when the adapter is created below.
        refreshList();
        ((RecyclerView) binding.listener).setLayoutManager(new LinearLayoutManager(view.getContext()));
        ((RecyclerView) binding.listener).setHasFixedSize(true);
        ((RecyclerView) binding.listener).setAdapter(adapter = new AppsAdapter(AppsDataRepository.instance.filteredApps, LayoutInflater.from(view.getContext()), listener));

        MainActivity activity = MainActivity.instance;
        String freeSpaceFormat = activity.getString(R.string.storageFree);
        AppSettings.log("HeaderView", "onCreate");

        Resources resources = activity.getResources();
        int toolbarColor;
        // Before API 23, Resources.getColor without a theme is used; from then on ResourcesCompat
        // resolves the color against the activity theme.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            toolbarColor = resources.getColor(R.color.colorToolbar);
        } else {
            toolbarColor = ResourcesCompat.getColor(resources, R.color.colorToolbar, activity.getTheme());
        }

        // The filter menu controls the spinner row, and a FragmentOwner with code 4 acts as its
        // listener.
        FilterMenuController filterMenuController = new FilterMenuController(activity, (SpinnerRowBinding) binding.callback);
        filterMenuController.listener = new FragmentOwner(4, this);
        PopupMenu filterMenuView = filterMenuController.popup.popupMenu;
        filterMenuView.inflate(R.menu.menu_filter_by);

        filterMenuController.setColor(toolbarColor);
        // Uses the same default, 10, as refreshList, so the shown selection matches the applied
        // filter.
        filterMenuController.setSelectedValue(AppSettings.preferences.getInt("appsFilterBy", 10));
        TooltipCompat.setTooltipText(((SpinnerRowBinding) binding.callback).container, activity.getString(R.string.contentFilterBy));

        Toolbar toolbar = (Toolbar)binding.handler;
        // Inflated without attaching, then added to the toolbar by hand so it becomes part of the
        // toolbar.
        View storageHeader = activity.getLayoutInflater().inflate(R.layout.header_storage, toolbar, false);
        toolbar.addView(storageHeader);

        TextView free = (TextView) ViewBindings.findChildViewById(storageHeader, R.id.internalFree);

        if (free == null) {
            throw new NullPointerException("Missing required view with ID: " + storageHeader.getResources().getResourceName(R.id.internalFree));
        }

        // Built by hand around the storage header and its internalFree text, and starts GONE.
        SpinnerRowBinding holder = new SpinnerRowBinding((LinearLayout) storageHeader, free, (LinearLayout) storageHeader, 16, 0);
        holder.root.setOnClickListener(new ActivityClickListener(activity, 0));
        holder.root.setVisibility(View.GONE);

        TooltipCompat.setTooltipText(holder.root, holder.root.getContentDescription());

        TextView freeText = holder.text;
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        TaskRunner consumer = new TaskRunner(holder, freeText, freeSpaceFormat, 2);
        // Tied to the view lifecycle, so the observer is removed when the view is destroyed. The
        // TaskRunner gets the storage holder, its text view and the storageFree format string.
        HeaderState.freeSpaceText.observe(viewLifecycleOwner, consumer);

        Menu actionMenu = ((Toolbar)binding.handler).getMenu();
        MenuItem sortItem = actionMenu.findItem(R.id.menuSort);
        String sortFormat = activity.getString(R.string.viewSortByPrefix);

        SortMenuHolder sortMenuHolder = new SortMenuHolder(activity, (View)binding.view);
        // This TaskRunner gets the prefix format, the sort menu item and the fragment.
        sortMenuHolder.sortRequest = new TaskRunner(sortFormat, sortItem, this, 3);
        PopupMenu actionMenuView = sortMenuHolder.popupMenu;

        actionMenuView.inflate(R.menu.menu_sort_by);
        // If no menu item matches the stored sort value, the sort item keeps its title from the
        // inflated menu.
        MenuItem selectedMenuItem = sortMenuHolder.findItem(AppSettings.preferences.getInt("appsSortBy", 30));

        if (selectedMenuItem != null) {
            sortItem.setTitle(String.format(sortFormat, selectedMenuItem.getTitle()));
        }
        Menu menu = ((Toolbar)binding.handler).getMenu();

        // SupportMenu exposes group dividers on every version; a platform menu has the method only
        // from API 28.
        if (menu instanceof SupportMenu) {
            ((SupportMenu)menu).setGroupDividerEnabled(true);
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            menu.setGroupDividerEnabled(true);
        }
        ((Toolbar)binding.handler).setOnMenuItemClickListener(new MenuItemClickHandler(sortMenuHolder, 2, activity));
        // Starts the free-space updater on the worker thread once the header views exist.
        headerState.handler.post(headerState.freeSpaceUpdater);
    }

    @Override
    public final void onPause() {
        AppSettings.log("AppsListView", "OnPause");
        super.onPause();

        AppSettings.log("HeaderView", "onPause");
        // Removes any queued updater, so no free-space updates run while the fragment is paused.
        headerState.handler.removeCallbacks(headerState.freeSpaceUpdater);
    }

    @Override
    public final void onResume() {
        AppSettings.log("AppsListView", "OnResume");
        super.onResume();

        AppSettings.log("HeaderView", "onResume");
        // Removing before posting leaves a single queued updater, even though onViewCreated has
        // already posted one.
        headerState.handler.removeCallbacks(headerState.freeSpaceUpdater);
        headerState.handler.post(headerState.freeSpaceUpdater);
        // A null adapter means onViewCreated has not run yet, so there is no list to work with.
        if (adapter == null) {
            return;
        }
        if (pendingApp != null) {
            FragmentActivity host = requireActivity();
            // indexOf gives -1 when the pending app is not in the filtered list.
            int position = AppsDataRepository.instance.filteredApps.indexOf(pendingApp);
            // The progress spinner is raised and shown only while the activity is not finishing.
            if (!MainActivity.instance.isFinishing()) {
                MainActivity.instance.binding.progressSpinner.bringToFront();
                MainActivity.instance.binding.progressSpinner.setVisibility(View.VISIBLE);
            }
            // The loader runs on the worker thread; the pending app is cleared right after posting
            // so it is handled only once.
            handler.post(new PackageInfoLoader(this, host, pendingApp, position));
            pendingApp = null;
        }
    }
}
