/*
 * Runnable that dispatches on kind when run.
 */
package support;

/**
 * Kind 2 runs arg, a Runnable.
 */
public final class TaskRunnable implements Runnable {

    public final int kind;

    public final Object arg;

    public TaskRunnable(Object owner, int kind, Object arg) {
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public void run() {
        // Other kinds do nothing; kind 2 with an arg that is not a Runnable throws
        // ClassCastException.
        switch (kind) {
            case 2:
                ((Runnable) arg).run();
                break;
        }
    }
}
