/*
 * Receives the timestamp fetch outcome: data string or error message.
 */
package app.net;

public interface DataCallback {

    void onDataResult(boolean isSuccess, String timeStamp);

}
