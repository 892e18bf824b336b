/*
 * Wraps a platform WindowInsets in an implementation object picked by SDK level, so callers handle
 * one type on every Android version. The constructor picks the InsetsImpl subclass for the running
 * SDK. fromView also attaches the root insets and root view when the view is attached to a window.
 * Equality and hashing delegate to impl, and getWindowInsets returns the platform object only when
 * impl is an InsetsImpl20.
 */
package insets;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import common.ObjectUtils;

import geometry.EdgeInsets;

import java.util.Objects;

public final class WindowInsetsHolder {
    /**
     * Shared consumed-insets value, picked once at class load from the SDK level.
     */
    public static WindowInsetsHolder CONSUMED;

    static {
        CONSUMED = Build.VERSION.SDK_INT >= 30 ? InsetsImpl30.CONSUMED : InsetsImpl.CONSUMED;
    }

    public final InsetsImpl impl;

    public WindowInsetsHolder(final WindowInsets windowInsets) {
        int sdkInt = Build.VERSION.SDK_INT;
        // Checks run from the highest SDK down, so each device gets the newest subclass it
        // supports; below 20 there is no platform object to wrap.
        if (sdkInt >= 30) {
            this.impl = new InsetsImpl30(this, windowInsets);
        } else if (sdkInt >= 29) {
            this.impl = new InsetsImpl29(this, windowInsets);
        } else if (sdkInt >= 28) {
            this.impl = new InsetsImpl28(this, windowInsets);
        } else if (sdkInt >= 21) {
            this.impl = new InsetsImpl21(this, windowInsets);
        } else if (sdkInt >= 20) {
            this.impl = new InsetsImpl20(this, windowInsets);
        } else {
            this.impl = new InsetsImpl(this);
        }
    }

    /**
     * Uses the base InsetsImpl, so getWindowInsets returns null for this instance.
     */
    public WindowInsetsHolder() {
        this.impl = new InsetsImpl(this);
    }

    // Reduces each side by the given amount, never below zero; returns the same object when nothing changes.
    public static EdgeInsets subtractInsets(final EdgeInsets insets, final int left, final int top, final int right, final int bottom) {
        final int oldLeft = insets.left;
        final int newLeft = Math.max(0, oldLeft - left);
        final int oldTop = insets.top;
        final int newTop = Math.max(0, oldTop - top);
        final int oldRight = insets.right;
        final int newRight = Math.max(0, oldRight - right);
        final int oldBottom = insets.bottom;
        final int newBottom = Math.max(0, oldBottom - bottom);
        // Example: insets (10, 20, 0, 5) minus (4, 30, 0, 0) gives a new (6, 0, 0, 5); minus (0,
        // 0, 0, 0) returns the same instance.
        if (newLeft == oldLeft && newTop == oldTop && newRight == oldRight) {
            if (newBottom == oldBottom) {
                return insets;
            }
        }
        return EdgeInsets.of(newLeft, newTop, newRight, newBottom);
    }

    public static WindowInsetsHolder fromView(final View view, final WindowInsets windowInsets) {
        // Throws NullPointerException at once when windowInsets is null, before any wrapping.
        Objects.requireNonNull(windowInsets);
        final WindowInsetsHolder windowInsets2 = new WindowInsetsHolder(windowInsets);
        if (view != null) {
            if (ViewState.isAttachedToWindow(view)) {
                // Root insets are read from SDK 23 up through ViewApi23, on 21 and 22 through
                // ViewApi21, and below 21 they are null.
                final WindowInsetsHolder rootInsets = ((Build.VERSION.SDK_INT < 23) ? ((Build.VERSION.SDK_INT < 21) ? null : ViewApi21.getRootWindowInsets(view)) : ViewApi23.getRootWindowInsets(view));
                windowInsets2.impl.setRootWindowInsets(rootInsets);
                windowInsets2.impl.setRootView(view.getRootView());
            }
        }
        return windowInsets2;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WindowInsetsHolder)) {
            return false;
        }
        final WindowInsetsHolder other = (WindowInsetsHolder) o;
        return ObjectUtils.areEqual(this.impl, other.impl);
    }

    public final WindowInsets getWindowInsets() {
        final InsetsImpl impl = this.impl;
        // Only an InsetsImpl20 holds platformInsets; the no-argument constructor and SDKs below 20
        // give null here.
        if (!(impl instanceof InsetsImpl20)) {
            return null;
        }
        return ((InsetsImpl20) impl).platformInsets;
    }

    @Override
    public final int hashCode() {
        final InsetsImpl impl = this.impl;
        return (impl == null) ? 0 : impl.hashCode();
    }
}
