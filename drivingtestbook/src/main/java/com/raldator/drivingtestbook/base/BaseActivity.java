package com.raldator.drivingtestbook.base;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.BarUtils;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util.Tagged;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import lib.core.sdk.base.storage.SpUtils;
import ui.base.BaseScreenFragment;

/**
 * Base of the app's screens: sets the layout, binds its views, then runs initWidgets and initData;
 * carries the swipe-back page of the SDK and the EventBus messages (Tagged) between screens.
 */
public abstract class BaseActivity extends BFYBaseActivity {

    /**
     * This is the concrete subclass's name, so each screen logs under its own tag.
     */
    public String TAG = getClass().getSimpleName();
    public Unbinder unbinder;
    public BaseScreenFragment.Listener messageListener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife binds. Binding must come before initWidgets
        // and initData, or the bound views are still null there.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        initWidgets();
        initData(savedInstanceState);
    }

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    public void initWidgets() {
    }

    /**
     * Gives the view the height of the status bar, so the page background reaches under it.
     */
    public void adjustStatusBarHeight(View view) {
        // The status bar height is measured once and kept in preferences. A value of 0 or below
        // means it is not stored yet.
        if (SpUtils.getInt("screenTopH", 0) <= 0) {
            SpUtils.putInt("screenTopH", BarUtils.getStatusBarHeight());
        }
        // The view must already have LayoutParams, that is, it was inflated inside a parent.
        // Otherwise params is null here.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = SpUtils.getInt("screenTopH", 0);
        view.setLayoutParams(params);
    }

    /** Shrinks the view a little while it is pressed. */
    public static void addScaleTouch(View view) {
        view.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                v.animate().scaleX(0.95f).scaleY(0.95f).setDuration(50).start();
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                v.animate().scaleX(1).scaleY(1).setDuration(50).start();
            }
            // Returning false leaves the touch unconsumed, so the view's click listener still
            // fires.
            return false;
        });
    }

    /** True for a click within a second of the last one (the fragments' debounce, shared). */
    public static boolean isRapidClick() {
        return BaseScreenFragment.isFastClick();
    }

    public void setOnClickListeners(int[] ids, View.OnClickListener listener) {
        for (int id : ids) {
            // Every id must exist in this activity's layout, or findViewById gives null.
            findViewById(id).setOnClickListener(listener);
        }
    }

    public void postEvent(int tag, Object payload) {
        EventBus.getDefault().post(new Tagged(tag, payload));
    }

    /** Receives the messages posted to all screens while this one lives. */
    public void addMessageListener(BaseScreenFragment.Listener listener) {
        messageListener = listener;
        // Registers only once. A second call just replaces the listener.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Tagged event) {
        // Runs on the main thread and goes to the listener passed last to addMessageListener.
        messageListener.onMessageEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering drops the bus's reference to the finished activity. After that, messages
        // stop reaching its listener.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
