package app.ads;

/**
 * App tasks grouped by kind; the only kind here, 23, needs nothing of its target.
 */
public final class FormPreloadTask implements Runnable {

    public final int kind;

    public FormPreloadTask(int kind, Object target) {
        this.kind = kind;
    }

    public static String concat(String prefix, String suffix) {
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
