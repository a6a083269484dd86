/*
 * Callback that delivers its result as two strings, first and second.
 */
package app.util;

public interface PairCallback {
    void onResult(String first, String second);
}
