/*
 * Receives banner fetch outcome: success flag and image URLs, possibly empty.
 */
package app.net;

import java.util.ArrayList;

public interface BannerCallback {

    void onBannerResult(boolean isSuccess, ArrayList<String> bannerItems);

}
