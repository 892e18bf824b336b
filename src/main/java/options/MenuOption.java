/*
 * Immutable pair of a menu item id and the value it selects.
 */
package options;

public final class MenuOption {
    public final int menuId;
    public final int value;

    public MenuOption(int menuId, int value) {
        this.menuId = menuId;
        this.value = value;
    }
}
