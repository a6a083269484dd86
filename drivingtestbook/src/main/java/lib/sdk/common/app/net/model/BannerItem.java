package lib.sdk.common.app.net.model;

/**
 * The app's side of the maker's SDK: one banner of the maker's other apps.
 */
public class BannerItem {
    /**
     * Gson fills this by field name, and it is null when the banner lacks imageUrl.
     */
    public String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }
}
