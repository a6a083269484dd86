/*
 * Two static ad helpers: one hides the banner container and close view, and the other turns a
 * provider setting string into an ordered pair of provider names.
 */
package app.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

public class AdPlatformHelper {

    /**
     * Hides both ad views if present. The banner name and marker are not used here.
     */
    public static void hideAdViews(Activity activity, ViewGroup bannerContainer, View closeView, String bannerName, Marker marker) {
        // Either view may be null, so each is checked on its own; GONE also frees the view's
        // layout space.
        if(closeView!=null) {
                closeView.setVisibility(View.GONE);
        }
        if(bannerContainer!=null){
            bannerContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Splits adSort on underscores and keeps the result when it has exactly two names. A single
     * name keeps the default order if it contains the default first provider and swaps the order
     * otherwise. Empty input, or three or more parts, gives the default order. For example "x_y"
     * returns {x, y}, while "x_y_z" returns the default pair.
     */
    private static String[] getProviderOrder(String adSort) {
            String[] order = null;
            if (!TextUtils.isEmpty(adSort)) {
                order = adSort.split("_");
                if (order == null || order.length != 2) {
                    if (order != null && order.length == 1) {
                        if (order[0].contains("chuanshanjia")) {
                            order = new String[]{"chuanshanjia", "youlianghui"};
                        } else {
                            order = new String[]{"youlianghui", "chuanshanjia"};
                        }
                    } else {
                        order = new String[]{"chuanshanjia", "youlianghui"};
                    }
                }
            } else {
                order = new String[]{"chuanshanjia", "youlianghui"};
            }
            return order;
    }
}
