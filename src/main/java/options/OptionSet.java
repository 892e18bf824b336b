/*
 * Translates between menu item ids and option values by scanning one shared MenuOption array.
 */
package options;

/**
 * Pairs menu ids with option values; an unknown id or value gives the default pair.
 */
public final class OptionSet {
    public final MenuOption[] options;
    public final int defaultValue;
    public final int defaultMenuId;

    public OptionSet(MenuOption[] options, int defaultValue, int defaultMenuId) {
        this.options = options;
        this.defaultValue = defaultValue;
        this.defaultMenuId = defaultMenuId;
    }

    public final int valueFor(int menuId) {
        for (MenuOption option : options) {
            // Linear scan where the first match wins, so with duplicate ids the earlier entry
            // decides; an empty array always yields defaultValue.
            if (option.menuId == menuId) return option.value;
        }
        return defaultValue;
    }

    public final int menuIdFor(int value) {
        for (MenuOption option : options) {
            if (option.value == value) return option.menuId;
        }
        return defaultMenuId;
    }
}
