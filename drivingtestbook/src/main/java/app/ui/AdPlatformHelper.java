package app.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

public class AdPlatformHelper {

    /**
     * Hides both ad views if present. The sort string and marker are not used here.
     */
    public static void hideAdViews(Activity mActivity, ViewGroup mBannerContainer, View mRewardtView, String adSsystemsettingsbannerAdsort, Marker marker) {
        if(mRewardtView!=null) {
                mRewardtView.setVisibility(View.GONE);
        }
        if(mBannerContainer!=null){
            mBannerContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Returns a two-element provider order. A valid "x_y" string is split as given, a single token
     * decides which provider comes first, and anything else falls back to the default order.
     */
    private static String[] getType(String adSsystemsettingsbannerAdsort) {
            String[] str = null;
            if (!TextUtils.isEmpty(adSsystemsettingsbannerAdsort)) {
                str = adSsystemsettingsbannerAdsort.split("_");
                if (str == null || str.length != 2) {
                    if (str != null && str.length == 1) {
                        if (str[0].contains("chuanshanjia")) {
                            str = new String[]{"chuanshanjia", "youlianghui"};
                        } else {
                            str = new String[]{"youlianghui", "chuanshanjia"};
                        }
                    } else {
                        str = new String[]{"chuanshanjia", "youlianghui"};
                    }
                }
            } else {
                str = new String[]{"chuanshanjia", "youlianghui"};
            }
            return str;
    }
}
