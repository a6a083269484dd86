/*
 * Reports true once remote params are stored, false on request error.
 */
package app.net;

public interface UpdateCallback {

    void onUpdateResult(boolean isSuccess);

}
