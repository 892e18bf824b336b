/*
 * Maps the sort menu's item ids to the sort values saved as appsSortBy and back again, through one
 * OptionSet.
 */
package sorting;

import com.fentaria.storeman.R;

import options.MenuOption;
import options.OptionSet;

/**
 * Sort orders of menu_sort_by, with the values AppComparator sorts by: 10 name, 20 internal usage
 * (data plus app), 30 cache (the default), 40 app size, 50 data size.
 */
public final class SortMapper {
    /**
     * Unknown ids yield 30 and unknown values yield menuSortByCache; picking Data size saves 50.
     */
    public static final OptionSet mapper = new OptionSet(new MenuOption[] {
        new MenuOption(R.id.menuSortByName, 10),
        new MenuOption(R.id.menuSortByInternal, 20),
        new MenuOption(R.id.menuSortByCache, 30),
        new MenuOption(R.id.menuSortByAppSize, 40),
        new MenuOption(R.id.menuSortByDataSize, 50)},
        30, R.id.menuSortByCache);
}
