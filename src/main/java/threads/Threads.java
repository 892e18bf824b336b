package threads;

import android.os.HandlerThread;

public final class Threads {
    /**
     * Lets the messages already due run, then stops the thread.
     */
    public static void quit(HandlerThread thread) {
        thread.quitSafely();
    }
}
