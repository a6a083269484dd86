/*
 * Callback that hands back a single int through onResult.
 */
package app.util;

public interface ResultCallback {
    void onResult(int value);
}
