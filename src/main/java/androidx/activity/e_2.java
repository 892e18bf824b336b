package androidx.activity;

/**
 * App tasks grouped by kind q; the only kind here, 23, needs nothing of r.
 */
public final class e_2 implements Runnable {

    public final int q;

    public e_2(int q, Object r) {
        this.q = q;
    }

    public static String q(String a, String b) {
        return a + b;
    }

    @Override
    public final void run() {
        switch (q) {
            case 23:
                // The consent SDK's preload of its next form: nothing to preload here.
                break;
        }
    }
}
