/*
 * Reports whether device registration returned code "0" without error.
 */
package app.net;

public interface RegisterCallback {

    void onRegisterResult(boolean isSuccess);

}
