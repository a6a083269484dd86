/*
 * Runs the profile page's three-image banner and routes a tap to a practice mode. A tap passes a
 * 500 ms debounce, its page position maps to a mode id, and openMkByType then either runs the
 * question dialog flow or opens the practice directly or after an ad tip and AdUnlockTask. Every
 * path that opens TopicActivity first writes the chosen id under "intoMkId".
 */
package com.raldator.drivingtestbook.view.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.raldator.drivingtestbook.R;
import com.raldator.drivingtestbook.TopicActivity;
import com.raldator.drivingtestbook.application.App;
import com.raldator.drivingtestbook.base.BaseConstraintLayout;
import com.ms.banner.Banner;

import com.blankj.utilcode.util.ActivityUtils;
import app.util.AppHelper;
import app.util.ResultCallback;
import app.util.RotateAdDialog;
import app.dialog.QuestionDialogs;
import app.dialog.RecommendDialogs;
import app.banner.personal.PersonalBannerFactory;
import lib.core.sdk.base.storage.SpUtils;

import java.util.ArrayList;

public class PersonalBannerView extends BaseConstraintLayout {


    @BindView(R.id.banner)
    public Banner banner_home;

    /**
     * Time of the last accepted banner tap, used to ignore taps less than 500 ms apart.
     */
    public long lastClickTime;
    public ArrayList<Integer> bannerImages = new ArrayList<>();
    public PersonalBannerFactory bannerAdapter;

    public PersonalBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initBanner();
    }

    @Override
    public int getLayout() {
        return R.layout.view_personal_banner;
    }

    /**
     * Pushes the current bannerImages and factory to the banner and restarts it, with the same
     * settings initBanner applies.
     */
    public void updateBanner() {
        banner_home.setPages(bannerImages, bannerAdapter);
        banner_home.setBannerStyle(0);
        banner_home.setOffscreenPageLimit(bannerImages.size() - 1);
        banner_home.start();
    }

    public final void initBanner() {
        AppHelper.getHomeConfig();
        bannerImages.add(R.mipmap.icon_must_exam_bst);
        bannerImages.add(R.mipmap.icon_must_exam_lnzt);
        bannerImages.add(R.mipmap.icon_must_exam_bkzd);
        bannerAdapter = new PersonalBannerFactory();
        // With the three images added above, this check always passes.
        if (bannerImages.size() > 1) {
            banner_home.startAutoPlay();
        }
        banner_home.setPages(bannerImages, bannerAdapter);
        banner_home.setBannerStyle(0);
        banner_home.setOffscreenPageLimit(bannerImages.size() - 1);
        banner_home.start();
        // Banner positions 0, 1 and 2 map in order to the three images added above.
        bannerAdapter.setClickListener(new ResultCallback() {
            @Override
            public void onResult(int position) {
                // Ignores taps once banner_home has been cleared, for example by the binding's
                // unbind.
                if (banner_home == null)
                    return;
                if (System.currentTimeMillis() - lastClickTime < 500)
                    return;
                lastClickTime = System.currentTimeMillis();
                switch (position) {
                    case 0:
                        openMkByType("15");
                        break;
                    case 1:
                        openMkByType("11");
                        break;
                    case 2:
                        openMkByType("13");

                        break;
                }
            }
        });


    }

    /**
     * Opens practice mode id from the banner. The event key is "zxlxType" for ids 18, 19 and 20
     * and "type" otherwise. practiceKey joins driveType, practiceKmType and id with underscores,
     * defaulting to "xc" and "km1", so id "15" with nothing stored gives "xc_km1_15".
     */
    public final void openMkByType(String id) {
        AppHelper.logEvent(context, "105-3.1.0-function91", "type", QuestionDialogs.getModeTitle(id));
        String type = "type";
        if (id.equals("18") || id.equals("19") || id.equals("20")) type = "zxlxType";
        String practiceKey = SpUtils.getString("driveType", "xc") + "_" + SpUtils.getString("practiceKmType", "km1") + "_" + id;
        AppHelper.logEvent(context, "070-2.9.0-function58", type, QuestionDialogs.getModeTitle(id));
        if (AppHelper.isEnabled()) {
            // type is reassigned above, so it is not effectively final, and this copy lets the
            // anonymous callback capture it.
            String typeKey = type;
            QuestionDialogs.showQuestionDialog(id, 2, false, practiceKey, context, new QuestionDialogs.ResultCallback() {
                @Override
                public void onShow(boolean show) {
                    // A shown dialog takes over, and the practice opens straight away only when
                    // the dialog is not shown.
                    if (show) return;
                    SpUtils.putString("intoMkId", id);
                    ActivityUtils.startActivity(new Intent(context, TopicActivity.class));
                }

                @Override
                public void onClose(boolean doAction, boolean isExit) {
                    // Confirming records the unlock time under practiceKey before opening the
                    // practice, as AdUnlockCallback does.
                    if (doAction) {
                        AppHelper.logEvent(context, "106-3.1.0-function92", "type", QuestionDialogs.getModeTitle(id));
                        AppHelper.logEvent(context, "071-2.9.0-function59", typeKey, QuestionDialogs.getModeTitle(id));
                        SpUtils.putLong(practiceKey, System.currentTimeMillis());
                        SpUtils.putString("intoMkId", id);
                        ActivityUtils.startActivity(new Intent(context, TopicActivity.class));
                    } else if (isExit) {
                        RecommendDialogs.showRecommendDialog(context, id, new RecommendDialogs.RecommendListener() {
                            @Override
                            public void onAdResult(boolean success, String recommendId) {
                                if (success) {
                                    AppHelper.logEvent(context, "047-2.5.0-function33", "name", QuestionDialogs.getModeTitle(recommendId));
                                    // The timestamp key is built like practiceKey, but with
                                    // recommendId in place of id.
                                    SpUtils.putLong(SpUtils.getString("driveType", "xc")
                                            + "_" + SpUtils.getString("practiceKmType", "km1") + "_" + recommendId, System.currentTimeMillis());
                                    SpUtils.putString("intoMkId", id);
                                    ActivityUtils.startActivity(new Intent(context, TopicActivity.class));
                                }
                            }

                            @Override
                            public void onShown(boolean shown, String mkId) {
                                if (shown) {
                                    AppHelper.logEvent(context, "046-2.5.0-function32", "name", QuestionDialogs.getModeTitle(mkId));
                                }
                            }
                        });
                    }
                }
            });
        } else {
            // Opens at once when any of these three checks is true. Otherwise an ad tip shows, and
            // AdUnlockTask runs after 2000 ms on this thread's Looper, carrying type, id and
            // practiceKey for the callback.
            if (AppHelper.isProUnlocked() || App.adsEnabled || AppHelper.isLocked(AppHelper.buildPracticeKey(id))) {
                SpUtils.putString("intoMkId", id);
                ActivityUtils.startActivity(new Intent(context, TopicActivity.class));

            } else {
                RotateAdDialog.showAdTips(context, "广告后立即解锁");
                new Handler().postDelayed(new AdUnlockTask(this, type, id, practiceKey), 2000L);
            }
        }
    }

}
