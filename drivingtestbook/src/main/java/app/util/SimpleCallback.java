package app.util;

/**
 * Told when a piece of work is done.
 */
public interface SimpleCallback {
    void onDone();
}
