/*
 * One static text field, null until something assigns it.
 */
package core;

// Labels read from the resources once the loader starts (the close button's text).
public final class Labels {
    public static String closeButton;
}
