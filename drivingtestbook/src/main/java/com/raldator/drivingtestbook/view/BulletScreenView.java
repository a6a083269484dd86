/*
 * Scrolling bubble feed that shows short texts from the "danmu" config value one at a time, each
 * with a rotating avatar icon. A Handler drives it: message 0 adds a text view every 2000 ms. When
 * a third child appears, the fade-in animator posts message 1 to fade out the oldest child and
 * message 2 to remove it, leaving two. startScrolling and stopScrolling start and cancel the
 * message 0 chain, guarded by the running flag. Text views come from a pool and are built on
 * demand when it is empty.
 */
package com.raldator.drivingtestbook.view;

import android.animation.Animator;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pools;

import butterknife.BindView;

import com.raldator.drivingtestbook.R;
import com.raldator.drivingtestbook.base.BaseConstraintLayout;

import app.config.AppConfig;
import lib.core.sdk.base.storage.SpUtils;
import com.blankj.utilcode.util.SizeUtils;

import java.util.Arrays;
import java.util.Collections;

public class BulletScreenView extends BaseConstraintLayout {

    /**
     * Counts every text shown. Taken modulo the array length, it picks the next text, so the texts
     * repeat in the same order once all have been used.
     */
    public int textIndex;
    /**
     * Alternates between 0 and 1 on each add.
     */
    public int rowIndex;
    public LayoutTransition layoutTransition;

    public String[] danmuTexts;
    @BindView(R.id.ll_container)
    public LinearLayout llContainer;
    public Pools.SimplePool<TextView> textViewPool;
    public boolean running; // 是否在滚动


    public BulletScreenView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        textIndex = 0;
        rowIndex = 0;
        // Strips square brackets and splits on commas: "[a,b]" gives {"a","b"}. An empty or
        // missing value still yields one empty string. So the array length and the pool size are
        // at least 1, and the modulo in obtainTextView never divides by zero.
        danmuTexts = AppConfig.getParamOrDefault("danmu", "").replace("[", "").replace("]", "").split(",");
        textViewPool = new Pools.SimplePool<>(danmuTexts.length);
        // Arrays.asList writes through to the array, so shuffling the list reorders danmuTexts
        // itself.
        for (int i = 0; i < 10; i++) {
            Collections.shuffle(Arrays.asList(danmuTexts));
        }
        //滚动队列初始化动画设置
        setupTransitions();
    }

    /**
     * Casts the context to Activity to read the default display's metrics, so this works only when
     * the view's context is an Activity.
     */
    public final int dpToPx(float dpValue){
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Activity activity = (Activity) context;
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, displayMetrics);
    }

    @Override
    public int getLayout() {
        return R.layout.view_bullet_screen;
    }

    /**
     * llContainer must already be bound here, because the transition is installed on it at the
     * end.
     */
    public final void setupTransitions() {
        textIndex = 0;
        layoutTransition = new LayoutTransition();
        // Fade-in used when a child is added; its listener is what trims the container back to two
        // children.
        ObjectAnimator showAnimator = ObjectAnimator.ofFloat(null, "alpha", 0f, 1f);
        showAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // A new view appearing beside two shown ones (three children, as it is already
                // added) means the first must start fading.
                if (llContainer.getChildCount() == 3) {
                    handler.sendEmptyMessage(1);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Message 1 used the same duration, so by the end of this fade-in the first child
                // has faded out and can be removed.
                if (llContainer.getChildCount() == 3) {
                    handler.sendEmptyMessage(2);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        layoutTransition.setAnimator(LayoutTransition.APPEARING, showAnimator);
        // Removal holds alpha at 0 for the default disappearing duration, so the child that has
        // already faded does not reappear while it is taken out.
        ObjectAnimator removeObjectAnimator = ObjectAnimator.ofPropertyValuesHolder((Object) null, PropertyValuesHolder.ofFloat("alpha", 0f, 0f)).setDuration(layoutTransition.getDuration(LayoutTransition.DISAPPEARING));
        layoutTransition.setAnimator(LayoutTransition.DISAPPEARING, removeObjectAnimator);
        llContainer.setLayoutTransition(layoutTransition);
    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @SuppressLint("ResourceAsColor")
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Adds a view and then schedules itself again, so a single message keeps adding a
                // view every 2000 ms until message 0 is removed.
                case 0:
                    TextView text = obtainTextView();
                    llContainer.addView(text);
                    sendEmptyMessageDelayed(0, 2000);
                    rowIndex++;
                    if (rowIndex == 2) {
                        rowIndex = 0;
                    }
                    break;
                case 1:
                    // Fades the oldest child over the same duration as the new child's fade-in.
                    llContainer.getChildAt(0).animate().alpha(0f).setDuration(layoutTransition.getDuration(LayoutTransition.APPEARING)).start();
                    break;
                case 2:
                    llContainer.removeViewAt(0);
                    break;
            }
        }
    };

    /**
     * Reuses a pooled TextView when one is available; otherwise it builds and styles one,
     * including its avatar. In both cases it then sets the next text.
     */
    public final TextView obtainTextView() {
        TextView textView = textViewPool.acquire();
        if (textView == null) {
            //Pool为空，需要新建新的TextView
            textView = new TextView(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(lp);
            textView.setPadding(dpToPx(2), dpToPx(5), dpToPx(10), dpToPx(5));
            textView.setTextColor(Color.WHITE);
            textView.setMaxLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(15);
            textView.setTextColor(Color.WHITE);

            ApplicationInfo appInfo = context.getApplicationInfo();
            // The stored counter picks the icon. counter % 46 + 1 gives 1 to 46, and 37 is swapped
            // for 38, so counter 36 yields ic_38 and counter 46 wraps to ic_1. The counter grows
            // by one for every view built.
            int headIcon = (SpUtils.getInt("headIconPos", 0) % 46);
            headIcon += 1;
            SpUtils.putInt("headIconPos", SpUtils.getInt("headIconPos", 0) + 1);
            if(headIcon == 37){
                headIcon = 38;
            }
            Log.i("weibo", "obtainTextView: "+headIcon);
            // Resolves the mipmap resource named ic_ followed by the chosen number.
            int resId = getResources().getIdentifier("ic_" + headIcon, "mipmap", appInfo.packageName);
            Drawable leftImg = ContextCompat.getDrawable(context, resId);
            // The 26 dp square bounds are set here because setCompoundDrawablesRelative draws the
            // drawable with the bounds it already has.
            leftImg.setBounds(0, 0, SizeUtils.dp2px(26), SizeUtils.dp2px(26));
            textView.setCompoundDrawablesRelative(leftImg, null, null, null);
            textView.setCompoundDrawablePadding(10);
            textView.setBackgroundResource(R.drawable.bg_bullet_screen);
        }
        // Newlines and double quotes are removed from each text. With three texts and textIndex 5,
        // the text at index 2 is shown.
        textView.setText((danmuTexts[textIndex % danmuTexts.length] ).replace("\n","").replace("\"",""));
        textIndex++;
        return textView;
    }

    public void startScrolling() {
        if (running) { // 如果已经在滚动，直接返回
            return;
        }
        running = true; // 标志为正在滚动

        // Any queued message 0 is removed first, so repeated starts cannot run two add chains at
        // once.
        if (handler != null) {
            handler.removeMessages(0);
        }
        if (handler != null) {
            handler.sendEmptyMessage(0);
        }
    }
    public void stopScrolling(){
        if (!running) { // 如果已经停止滚动，直接返回
            return;
        }
        running = false; // 标志为已停止滚动
        // Only message 0 is cancelled; fade and removal messages already queued still run.
        if (handler != null) {
            handler.removeMessages(0);
        }
    }
}
