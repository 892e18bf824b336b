/*
 * Static map of start-up work keyed by name, drained once by AppTask kind 6.
 */
package common;

import java.util.HashMap;

/**
 * Work waiting for the end of start-up, by name. Start-up runs the values and sets it to null.
 */
public final class StartupLoader {
    public static HashMap<String, Runnable> waiting = new HashMap<>();
}
