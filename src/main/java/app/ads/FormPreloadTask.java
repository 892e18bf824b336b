/*
 * Runnable dispatched on kind whose only case does nothing, plus a static concat helper; target is
 * never stored.
 */
package app.ads;

/**
 * App tasks grouped by kind; the only kind here, 23, is the consent form's preload and needs
 * nothing of its target. concat joins two strings for the library code.
 */
public final class FormPreloadTask implements Runnable {

    public final int kind;

    public FormPreloadTask(int kind, Object target) {
        this.kind = kind;
    }

    public static String concat(String prefix, String suffix) {
        // A null argument is joined as the text "null", by Java string concatenation.
        return prefix + suffix;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 23:
                // The consent SDK's preload of its next form: nothing to preload here.
                break;
        }
    }
}
