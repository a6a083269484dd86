package com.raldator.drivingtestbook.view.personal;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.raldator.drivingtestbook.R;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Header for a pull-to-refresh layout. It inflates view_personal_head into itself and swaps its
 * icon and title by state. Pull offsets go to an optional RefreshListener.
 */
@SuppressLint("RestrictedApi")
public class PersonalRefreshHeaderView extends LinearLayout implements RefreshHeader {

    /**
     * The date format and the five texts are static, so changing any of them changes every
     * instance of this header.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd  HH:mm");
    public static String pullDownText = "下拉可以刷新";
    public static String refreshingText = "正在刷新…";
    public static String releaseText = "释放立即刷新";
    public static String successText = "刷新成功";
    public static String failText = "刷新失败";
    public ImageView animView;
    public TextView titleView, lastUpdateView;
    /**
     * This stays empty until onFinish(...) first runs. While it is empty, onStateChanged(...) hides the last-update
     * line.
     */
    public String lastUpdateText = "";
    public RefreshListener listener;
    public boolean select = false;
    public boolean selectWhite;
    /**
     * The icon's bounce while refreshing; onFinish ends it.
     */
    public ValueAnimator animator;

    public PersonalRefreshHeaderView(Context context) {
        super(context);
        initView(context);
    }

    public PersonalRefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PersonalRefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    @NonNull
    public View getView() {
        return this;
    }

    @Override
    @NonNull
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {
    }

    /**
     * Only the offset is forwarded, and the other arguments are ignored. With no listener set,
     * nothing is reported.
     */
    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        if (isDragging) onPulling(percent, offset, height, maxDragHeight); else onReleasing(percent, offset, height, maxDragHeight);
    }

    public void onReleasing(float percent, int offset, int height, int maxDragHeight) {
        if (listener != null) {
            listener.onReleasing(offset);
        }

    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight) {
    }

    /**
     * This forwards only the offset, the same way onReleasing(...) does, but to onPulling.
     */
    public void onPulling(float percent, int offset, int height, int extendHeight) {
        if (listener != null) {
            listener.onPulling(offset);
        }
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    /**
     * The current time is recorded here, but the last-update line only shows it on the next onStateChanged(...)
     * call. Only the title changes right away, and the icon stops bouncing.
     */
    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        if (animator != null) animator.end();
        lastUpdateText = dateFormat.format(new Date());
        if (success) {
            titleView.setText(successText);
        } else {
            titleView.setText(failText);
        }
        return 500;
    }

    /**
     * On every state change, the last-update line and the text colours are refreshed before the
     * switch. States other than the three cases below get only this refresh.
     */
    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        if (TextUtils.isEmpty(lastUpdateText)) {
            lastUpdateView.setVisibility(View.GONE);
        } else {
            lastUpdateView.setVisibility(View.VISIBLE);
            lastUpdateView.setText("上次更新 " + lastUpdateText);
        }

        if (select && selectWhite) {
            titleView.setTextColor(getResources().getColor(R.color.white));
            lastUpdateView.setTextColor(getResources().getColor(R.color.white));
        } else {
            titleView.setTextColor(getResources().getColor(R.color.white));
            lastUpdateView.setTextColor(getResources().getColor(R.color.white));
        }

        switch (newState) {
            case PullDownToRefresh:
                animView.clearAnimation();
                // The plain icon is set first. It is then replaced only when select and
                // selectWhite are both true.
                animView.setImageResource(R.mipmap.ic_refresh_dowm_bai);

                if (select && selectWhite) {
                    animView.setImageResource(R.mipmap.ic_refresh_dowm_bai);
                }

                titleView.setText(pullDownText);
                break;
            case ReleaseToRefresh:
                animView.clearAnimation();
                animView.setImageResource(R.mipmap.ic_refresh_up_bai);

                if (select && selectWhite) {
                    animView.setImageResource(R.mipmap.ic_refresh_up_bai);
                }

                titleView.setText(releaseText);
                break;
            case Refreshing:
                animView.setImageResource(R.mipmap.icon_car);
                if (select && selectWhite) {
                    animView.setImageResource(R.mipmap.ic_refresh_son_bai);
                }

                // The icon's Y translation goes 0, then -15, then 0 pixels over 2000 ms, so it
                // rises 15 px and is back by the end. The interpolator spans the whole 2000 ms
                // cycle, so the peak comes near 1000 ms. With RESTART and INFINITE, each cycle
                // starts again from 0, until onFinish ends it.
                animator = ValueAnimator.ofInt(0, -15, 0);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        int animatedValue = (int) valueAnimator.getAnimatedValue();
                        System.out.println(animatedValue);
                        animView.setTranslationY(animatedValue);
                        animView.requestLayout();
                    }
                });
                animator.setRepeatMode(ValueAnimator.RESTART);
                animator.setRepeatCount(ValueAnimator.INFINITE);
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                animator.setDuration(2000);
                animator.start();
                titleView.setText(refreshingText);
                break;
            default:
                break;
        }


    }

    public RefreshListener getListener() {
        return listener;
    }

    public void setListener(RefreshListener listener) {
        this.listener = listener;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setSelectWhite(boolean selectWhite) {
        this.selectWhite = selectWhite;
    }

    /**
     * This is final because the constructors call it. The layout is inflated with this view as
     * root, and the three ids must exist in it, or the fields stay null and onStateChanged(...) or onFinish(...) will
     * throw.
     */
    public final void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_personal_head, this);
        animView = view.findViewById(R.id.animation);
        titleView = view.findViewById(R.id.refresh_title);
        lastUpdateView = view.findViewById(R.id.refresh_data);
    }

    /**
     * Both methods receive the raw offset passed to onReleasing(...) or onPulling(...).
     */
    public interface RefreshListener {
        void onReleasing(int distance);

        void onPulling(int distance);
    }
}
