/*
 * Builds the header for the apps list: it inflates its layout, requires the anchor, filter and
 * toolbar child views, then wires a filter-by popup, a storage block placed inside the toolbar,
 * and a sort-by popup opened from the anchor view. The saved filter value and sort order are read
 * from Prefs once, here, to set the initial filter and the sort item's title. The filter, storage
 * and menu-click listeners are each given this view, and toolbar menu clicks go to
 * MenuClickHandler together with the sort popup.
 */
package com.fentaria.storeman;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import action.MenuClickHandler;

import binding.FilterHeaderBinding;

import compat.MenuCompat;

import core.FilterMenuController;
import core.FilterMenuHolder;
import core.HeaderCallbackListener;
import core.SortMenuListener;
import core.SortPopup;
import core.StorageClickListener;

import grouping.GroupMenu;

import listener.FilterItemListener;

import menus.MenuHolder;

import menuxml.MenuInflater;

import popup.MenuPopup;

import support.ResourceColors;

import ui.ViewUtils;

import util.Prefs;
import util.ViewFinder;

public class AppsHeaderView extends FrameLayout {

  public static final int DEFAULT_FLAGS = 0;

  /**
   * Stays null until setCallbackListener is called.
   */
  public HeaderCallbackListener callbackListener;
  public FilterHeaderBinding storageHeader;
  /**
   * Read once in the constructor from R.string.storageFree.
   */
  public String storageFreeText;

  public void setCallbackListener(HeaderCallbackListener callbackListener) {
    this.callbackListener = callbackListener;
  }

  public AppsHeaderView(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
    LayoutInflater inflater = LayoutInflater.from(context);

    // Inflating with this view as root but without attaching gives the child FrameLayout layout
    // params, and addView then attaches it.
    View parent = inflater.inflate(R.layout.apps_header_view, this, false);
    addView(parent);

    // Each required child view fails with its resource name when missing
    View anchor = ViewFinder.findChildViewById(parent, R.id.anchor);
    if (anchor == null) {
      throw new NullPointerException(
        "Missing required view with ID: ".concat(parent.getResources().getResourceName(R.id.anchor)));
    }
    View filterView = ViewFinder.findChildViewById(parent, R.id.headerFilterBy);
    if (filterView == null) {
      throw new NullPointerException(
        "Missing required view with ID: ".concat(parent.getResources().getResourceName(R.id.headerFilterBy)));
    }
    // Binding happens only after the null check, so it never sees a missing view.
    FilterHeaderBinding filter = FilterHeaderBinding.bind(filterView);
    Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(parent, R.id.toolbar);
    if (toolbar == null) {
      throw new NullPointerException(
        "Missing required view with ID: ".concat(parent.getResources().getResourceName(R.id.toolbar)));
    }

    storageFreeText = context.getString(R.string.storageFree);
    Resources resources = getResources();
    // On API 23 and later the colour is resolved against the context theme; older releases use the
    // theme-less Resources lookup.
    int textColor = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
      ? ResourceColors.getColor(resources, R.color.textColor, context.getTheme())
      : resources.getColor(R.color.textColor);

    // Filter menu
    FilterMenuController filterMenuController = new FilterMenuController(context, filter, 2);
    filterMenuController.filterListener = new FilterItemListener(1, this);
    MenuPopup filterPopup = ((FilterMenuHolder) filterMenuController.menuHolder).menuPopup;
    new MenuInflater((Context) filterPopup.context)
      .inflate(R.menu.menu_filter_by, (MenuHolder) filterPopup.menu);
    filterMenuController.setTextColor(textColor);
    // When "appsFilterBy" has never been saved, 10 is used as the starting filter value.
    filterMenuController.setFilterBy(Prefs.preferences.getInt("appsFilterBy", 10));
    ViewUtils.applyTooltip((LinearLayout) filter.container, context.getString(R.string.contentFilterBy));

    // Storage info
    View storageHeaderView = inflater.inflate(R.layout.header_storage, toolbar, false);
    toolbar.addView(storageHeaderView);
    TextView internalFree = (TextView) ViewFinder.findChildViewById(storageHeaderView, R.id.internalFree);
    if (internalFree == null) {
      throw new NullPointerException(
        "Missing required view with ID: ".concat(storageHeaderView.getResources().getResourceName(R.id.internalFree)));
    }
    LinearLayout storageLayout = (LinearLayout) storageHeaderView;
    // The storage block reuses FilterHeaderBinding, with the inflated LinearLayout as both root
    // and container and internalFree as its text view.
    storageHeader = new FilterHeaderBinding(storageLayout, internalFree, storageLayout, 15, 0);
    ((LinearLayout) storageHeader.rootLayout).setOnClickListener(new StorageClickListener(0, this));
    ((LinearLayout) storageHeader.rootLayout).setVisibility(View.GONE);
    // The tooltip text is the content description set on the storage layout.
    ViewUtils.applyTooltip((LinearLayout) storageHeader.rootLayout,
      ((LinearLayout) storageHeader.rootLayout).getContentDescription());

    // Sort menu
    MenuItem sortItem = toolbar.getMenu().findItem(R.id.menuSort);
    String sortByPrefix = context.getString(R.string.viewSortByPrefix);
    SortPopup sortPopup = new SortPopup(context, anchor);
    sortPopup.listener = new SortMenuListener(this, sortByPrefix, sortItem, 0);
    MenuPopup sortMenuPopup = sortPopup.menuPopup;
    new MenuInflater((Context) sortMenuPopup.context)
      .inflate(R.menu.menu_sort_by, (MenuHolder) sortMenuPopup.menu);
    // If no sort item matches the saved order, the menu item keeps its existing title; otherwise a
    // prefix of "Sort: %s" and an item titled "Name" would give "Sort: Name".
    MenuItem sortPopupCurrentItem = sortPopup.findItem(Prefs.getSortOrder());
    if (sortPopupCurrentItem != null) {
      sortItem.setTitle(
        String.format(sortByPrefix, sortPopupCurrentItem.getTitle()));
    }

    Menu menu = toolbar.getMenu();
    // A GroupMenu enables dividers directly; any other menu gets them only on API 28 and later
    // through MenuCompat, and gets none on older releases.
    if (menu instanceof GroupMenu)
      ((GroupMenu) menu).setGroupDividerEnabled(true);
    else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
      MenuCompat.setGroupDividerEnabled(menu, true);
    toolbar.setOnMenuItemClickListener(new MenuClickHandler(this, 1, sortPopup));
  }
}
