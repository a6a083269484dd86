package lib.sdk.common.app.net.model;

/**
 * The app's side of the maker's SDK: the data of a reply of the maker's API.
 */
public class ApiResponse<T> {
    /**
     * Gson fills this by field name, and it stays null when the reply has no data.
     */
    public T data;

    public T getData() {
        return data;
    }
}
