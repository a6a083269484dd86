/*
 * Drives the home banner carousel and turns a banner tap into either a stored notification URL or
 * a question-practice flow. initBanner wires the shared banners list into the Banner widget
 * through HomeBannerFactory and listens for taps by position. A "tiku" banner goes to openTopic,
 * which shows a question dialog keyed by drive type, mkKey and type id. The dialog's callbacks
 * then call jumpByType to start the screen for that type id.
 */
package com.raldator.drivingtestbook.view.exam;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.raldator.drivingtestbook.ErrorTopicActivity;
import com.raldator.drivingtestbook.ExamTipsActivity;
import com.raldator.drivingtestbook.IconSkillAvtivity;
import com.raldator.drivingtestbook.R;
import com.raldator.drivingtestbook.TopicActivity;
import com.raldator.drivingtestbook.base.BaseConstraintLayout;
import com.raldator.drivingtestbook.bean.HomeBanner;
import com.ms.banner.Banner;

import app.banner.home.HomeBannerFactory;
import lib.core.sdk.base.storage.SpUtils;
import app.util.AppHelper;
import app.util.ResultCallback;
import app.dialog.QuestionDialogs;

import java.util.ArrayList;

/**
 * 首页轮播图
 */
public class HomeBannerView extends BaseConstraintLayout {
    @BindView(R.id.banner)
    public Banner banner_home;
    public ArrayList<HomeBanner> banners;
    /**
     * Middle part of the practice date key built in openTopic; starts as "km1".
     */
    public String mkKey = "km1";
    public HomeBannerFactory bannerAdapter;
    /**
     * Time in milliseconds of the last accepted banner tap, read by the click throttle in
     * initBanner.
     */
    public long lastClickTime;

    public HomeBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        banners = new ArrayList<>();
        initBanner();
    }

    @Override
    public int getLayout() {
        return R.layout.view_home_banner;
    }


    public final void initBanner() {
        bannerAdapter = new HomeBannerFactory();
        banner_home.setPages(banners, bannerAdapter);// 初始化数据集和适配器
        banner_home.setBannerStyle(0);
        // banners is the list passed to setPages, so this limit comes from its size at this
        // moment: with 4 banners the limit is 3.
        banner_home.setOffscreenPageLimit(banners.size() - 1);
        banner_home.start();
        bannerAdapter.setClickListener(new ResultCallback() {
            @Override
            public void onResult(int position) {
                if (banner_home == null) return;
                // Clicks within 500 ms of the last accepted one are dropped. lastClickTime starts
                // at 0, so the first click always passes.
                if (System.currentTimeMillis() - lastClickTime < 500) return;
                lastClickTime = System.currentTimeMillis();
                String type = banners.get(position).getBannerType();
                String pathId = banners.get(position).getPathId();
                // "url" banners only store state: the popup-ad flag is set to true and pathId is
                // saved as "notifyUrl". A type other than "url" or "tiku" does nothing.
                if (type.equals("url")) {
                    SpUtils.putBoolean("banShowHomePopAd", true);
                    SpUtils.putString("notifyUrl", pathId);
                } else if (type.equals("tiku")) {
                    Log.e("weibo", "题型id= " + pathId);
                    openTopic(pathId);
                }
            }
        });
    }

    public final void openTopic(String typeId) {
        Log.e("weibo", "题型id= " + typeId);
        AppHelper.logEvent(context, "035-2.0.0-function21", "type", QuestionDialogs.getModeTitle(typeId));
        // Example: driveType "xc", mkKey "km1" and typeId "21" give "xc_km1_21". If no driveType
        // is stored, the key starts with an underscore, as in "_km1_21".
        String practiceDateKey = SpUtils.getString("driveType", "") + "_" + mkKey + "_" + typeId;
        QuestionDialogs.showQuestionDialog(typeId, 1, true, practiceDateKey, context, new QuestionDialogs.ResultCallback() {
            @Override
            public void onShow(boolean showAd) {
                // With showAd false the target screen opens right away; with showAd true only
                // onClose with doAction set can open it.
                if (!showAd) {
                    jumpByType(context, typeId);
                }
            }

            @Override
            public void onClose(boolean doAction, boolean isExit) {
                if (doAction) {
                    AppHelper.logEvent(context, "036-2.0.0-function22", "type", QuestionDialogs.getModeTitle(typeId));
                    // Records when this mode was entered, under the same key that was passed to
                    // showQuestionDialog.
                    SpUtils.putLong(practiceDateKey, System.currentTimeMillis());
                    jumpByType(context, typeId);
                }
            }
        });
    }

    public final void jumpByType(Context context, String typeId) {
        switch (typeId) {
            case "17":
                //错题本
                context.startActivity(new Intent(context, ErrorTopicActivity.class));
                break;
            case "14":
                //秘籍攻略
                context.startActivity(new Intent(context, IconSkillAvtivity.class));
                break;
            // "mnks" waits 200 ms on a Handler bound to the calling thread's Looper, then stops if
            // the Activity is finishing. context must be an Activity here because of the cast.
            case "mnks":
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (((Activity) context).isFinishing()) return;
                        SpUtils.putBoolean("isThreeDay", false);
                        context.startActivity(new Intent(context, ExamTipsActivity.class));
                    }
                }, 200);
                break;
            default:
                //题型跳转
                SpUtils.putString("intoMkId", typeId);
                context.startActivity(new Intent(context, TopicActivity.class));
                break;
        }
    }
}
