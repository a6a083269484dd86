/*
 * Picks a module ID to recommend, using the licence type and subject stored in SpUtils and the
 * module lists held by the HomeUiBean singleton. findSelectedKm resolves the stored selection to a
 * HomeKMBean. getRecommendMkId builds a candidate list from four fixed IDs plus that subject's
 * modules. On first login it picks by a configured position; on later calls it rotates through the
 * list, storing the last pick under "homeRecommondLastShowMkId". The first-login flags differ
 * between home and non-home callers, but both share that rotation key. The string "error" signals
 * that nothing was chosen.
 */
package app.home.recommend;

import android.util.Log;

import com.raldator.drivingtestbook.bean.HomeUiBean;

import app.config.AppConfig;
import lib.core.sdk.base.storage.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class RecommendHelper {
    /**
     * Returns null if the singleton is missing, no licence entry's type equals driveType, or no
     * subject matches. The first matching licence entry is used.
     */
    public static HomeUiBean.HomeJZBean.HomeKMBean findSelectedKm() {
        if (HomeUiBean.getInstance() == null) return null;
        String driveType = SpUtils.getString("driveType", "");
        String practiceKmType = SpUtils.getString("practiceKmType", "");
        List<HomeUiBean.HomeJZBean> homeJZBeans = HomeUiBean.getInstance().getJiazhao();
        List<HomeUiBean.HomeJZBean.HomeKMBean> km = null;
        for (int i = 0; i < homeJZBeans.size(); i++) {
            if (homeJZBeans.get(i).getType().equals(driveType)) {
                km = HomeUiBean.getInstance().getJiazhao().get(i).getKm();
                break;
            }
        }
        if (km != null) {
            for (HomeUiBean.HomeJZBean.HomeKMBean bean : km) {
                if (bean.getKmType().equals(practiceKmType)) {
                    return bean;
                }
            }
        }
        return null;
    }

    public static String getRecommendMkId(boolean isHome, String nowMkId) {
        String firstKey;
        String key;
        if (isHome) {
            firstKey = "firstLogin";
            key = "homeRecommondDialog";
        } else {
            firstKey = "firstLogin2";
            key = "tapRecommondDialog";
        }
        // The flag defaults to true, so the first call ever for each isHome value takes the
        // first-login branch.
        boolean isFirstLogin = SpUtils.getBoolean(firstKey, true);
        HomeUiBean.HomeJZBean.HomeKMBean selectedKm = findSelectedKm();
        if (selectedKm == null) return "error";
        // Insertion order gives [14, mnks, 15, 13]: "mnks" is added at 0, then "14" is inserted
        // before it, then "15" and "13" are appended. After that come the subject's modules in
        // their own order, minus "threeDay".
        List<HomeUiBean.HomeJZBean.HomeKMBean.MKBarBean> mkBar = new ArrayList<>();
        HomeUiBean.HomeJZBean.HomeKMBean.MKBarBean bean_mnks = new HomeUiBean.HomeJZBean.HomeKMBean.MKBarBean();
        bean_mnks.setMkId("mnks");
        mkBar.add(0, bean_mnks);
        HomeUiBean.HomeJZBean.HomeKMBean.MKBarBean bean_14 = new HomeUiBean.HomeJZBean.HomeKMBean.MKBarBean();
        bean_14.setMkId("14");
        mkBar.add(0, bean_14);
        HomeUiBean.HomeJZBean.HomeKMBean.MKBarBean bean_15 = new HomeUiBean.HomeJZBean.HomeKMBean.MKBarBean();
        bean_15.setMkId("15");
        mkBar.add(bean_15);
        HomeUiBean.HomeJZBean.HomeKMBean.MKBarBean bean_13 = new HomeUiBean.HomeJZBean.HomeKMBean.MKBarBean();
        bean_13.setMkId("13");
        mkBar.add(bean_13);
        for (HomeUiBean.HomeJZBean.HomeKMBean.MKBarBean bean : selectedKm.getMkBar()) {
            if (bean.getMkId().equals("threeDay")) continue;
            mkBar.add(bean);
        }

        if (isFirstLogin) {
            // The flag is cleared before the configured position is checked, so even an "error"
            // result uses up the first-login pick.
            SpUtils.putBoolean(firstKey, false);
            // The config value is a 1-based position into mkBar. The default "1" yields "14", and
            // "3" yields mkBar.get(2), which is "15". A non-numeric value makes parseInt throw
            // NumberFormatException.
            String index_s = AppConfig.getParamOrDefault(key, "1");
            int index = Integer.parseInt(index_s);
            if (index <= 0) return "error";
            if (mkBar.size() < index) return "error";
            if (mkBar.size() >= index) {
                return mkBar.get(index - 1).getMkId();
            } else {
                return "error";
            }
        } else {
            if (isFirstLogin) return "error";
            String driveType = SpUtils.getString("driveType", "");
            String practiceKmType = SpUtils.getString("practiceKmType", "");

            String mkId = SpUtils.getString("homeRecommondLastShowMkId", "");
            // With no stored pick, the first candidate that is not "17", "xiaoman" or nowMkId is
            // chosen and saved.
            if (mkId.isEmpty()) {
                for (int i = 0; i < mkBar.size(); i++) {
                    String mId = mkBar.get(i).getMkId();
                    if (mId.equals("17") || mId.equals("xiaoman") || mId.equals(nowMkId)) continue;
                    SpUtils.putString("homeRecommondLastShowMkId", mId);
                    return mId;
                }
            } else {
                // 从上次展示的模块之后开始循环查找
                int startIndex = 0;
                // If the stored ID is no longer in the list, startIndex stays 0 and the scan
                // starts from the front.
                for (int i = 0; i < mkBar.size(); i++) {
                    String mId = mkBar.get(i).getMkId();
                    if (mId.equals(mkId)) {
                        startIndex = i + 1;
                        break;
                    }
                }
                // If the previous pick was the last element, the scan wraps to the start.
                if (startIndex == mkBar.size()) {
                    startIndex = 0;
                }
                // The loop visits mkBar.size() positions and wraps past the end. With size 6 and
                // the last pick at index 4, startIndex is 5 and it checks 5, 0, 1, 2, 3, 4. The
                // previous pick is tried last, so it repeats only if nothing else qualifies.
                for (int i = startIndex; i < mkBar.size() + startIndex; i++) {
                    int mkIndex = i;
                    if (i >= mkBar.size()) {
                        mkIndex = i - mkBar.size();
                    }
                    String mId = mkBar.get(mkIndex).getMkId();
                    Log.e("asfsafasf", mId + "=mkID");
                    Log.e("asfsafasf", nowMkId + "=nowMkId");
                    if (mId.equals("17") || mId.equals("xiaoman") || mId.equals(nowMkId))
                        continue;
                    SpUtils.putString("homeRecommondLastShowMkId", mId);
                    return mId;
                }
            }

            return "error";
        }
    }

}
