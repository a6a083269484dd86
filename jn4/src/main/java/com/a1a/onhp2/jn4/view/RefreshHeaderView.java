/*
 * Implements a RefreshHeader for SmartRefreshLayout. While the header moves it forwards offsets to
 * a PullListener, and on each state change it updates the last-update line, the colour scheme, the
 * icon and the title. onFinish records the finish time and shows success or failure. The white
 * icons and text colours apply only when both selected and selectWhite are true; otherwise the
 * default scheme is used.
 */
package com.a1a.onhp2.jn4.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.a1a.onhp2.jn4.R;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("RestrictedApi")
public class RefreshHeaderView extends LinearLayout implements RefreshHeader {
    public TextView titleText;
    public TextView dataText;
    public ImageView arrowImage;

    public boolean selected = false;

    public boolean selectWhite;

    /**
     * Optional; when null, drag offsets are simply not reported.
     */
    public PullListener listener;
    public String lastUpdate = "";
    /**
     * Month-day, two spaces, then 24-hour time, in the device's default locale and time zone. The
     * formatter and the texts below are static, so every header shares them.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd  HH:mm");
    public static String textPullDown = "下拉可以刷新";
    public static String textRefreshing = "正在刷新…";
    public static String textRelease = "释放立即刷新";
    public static String textSuccess = "刷新成功";
    public static String textFailed = "刷新失败";

    public RefreshHeaderView(Context context) {
        super(context);
        initView(context);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public PullListener getListener() {
        return listener;
    }
    /**
     * Does not redraw. The new styling shows on the next state change handled in onStateChanged.
     */
    public void setSelect(boolean selected){
        this.selected = selected;
    }
    public void setSelectWhite(boolean selectWhite){
        this.selectWhite = selectWhite;
    }
    public void setListener(PullListener listener) {
        this.listener = listener;
    }

    public final void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_smart_head, this);
        arrowImage = view.findViewById(R.id.animation);
        titleText = view.findViewById(R.id.refresh_title);
        dataText = view.findViewById(R.id.refresh_data);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header move with the pulled content instead of staying fixed behind
        // it.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // Called repeatedly while the header moves; isDragging is true while the finger drags and
        // false during the movement after release.
        if (isDragging) onPulling(percent, offset, height, maxDragHeight);
        else onReleasing(percent, offset, height, maxDragHeight);
    }

    public void onPulling(float percent, int offset, int height, int maxDragHeight) {
        if (listener != null) {
            listener.onPull(offset);
        }
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int headerHeight, int extendHeight) {

    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int bottomHeight) {
    }


    public void onReleasing(float percent, int offset, int height, int maxDragHeight) {
        if (listener != null) {
            listener.onRelease(offset);
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // The time is only stored here, and the date line shows it on the next state change.
        lastUpdate = dateFormat.format(new Date());
        if (success) {
            titleText.setText(textSuccess);
        } else {
            titleText.setText(textFailed);
        }
        // The layout waits this many milliseconds before closing, so the result text stays visible
        // for half a second.
        return 500;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Until the first finish lastUpdate is empty, so the date line stays hidden.
        if (TextUtils.isEmpty(lastUpdate)) {
            dataText.setVisibility(GONE);
        } else {
            dataText.setVisibility(VISIBLE);
            dataText.setText("上次更新 " + lastUpdate);
        }
        // Text colours follow the two flags: a white title and a faded white date only when both
        // are set.
        if(selected&&selectWhite){
            titleText.setTextColor(getResources().getColor(R.color.white));
            dataText.setTextColor(getResources().getColor(R.color.cl_50fff));
        }else {
            titleText.setTextColor(getResources().getColor(R.color.cl_644C46));
            dataText.setTextColor(getResources().getColor(R.color.cl_50644C46));
        }


        // States not listed, such as a finished refresh, leave the icon, animation and title
        // unchanged, so the success or failure text set by onFinish stays.
        switch (newState) {
            case PullDownToRefresh:
                // Stops any spin left from Refreshing before the static arrow is shown.
                arrowImage.clearAnimation();
                // The default icon is set first and replaced by the white variant when both flags
                // are set; the other cases repeat this pattern.
                arrowImage.setImageResource(R.mipmap.ic_refresh_dowm);
                if(selected&&selectWhite){
                    arrowImage.setImageResource(R.mipmap.ic_refresh_dowm_bai);
                }
                titleText.setText(textPullDown);
                break;
            case Refreshing:
                // Refreshing switches to the spinner icon, and the animation below keeps it
                // turning while the header waits.
                arrowImage.setImageResource(R.mipmap.ic_refresh_son);
                if(selected&&selectWhite){
                    arrowImage.setImageResource(R.mipmap.ic_refresh_son_bai);
                }
                // Rotates about the icon's centre, one turn per 4 s. The infinite repeat count makes
                // it spin until a later state clears it.
                RotateAnimation rotateAnimation  = new RotateAnimation(0, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setDuration(4000);//时间
                rotateAnimation.setFillAfter(true);//停留在结束动画
                rotateAnimation.setRepeatMode(Animation.RESTART);
                rotateAnimation.setInterpolator(new LinearInterpolator());//设置加速器动画
                rotateAnimation.setRepeatCount(Animation.INFINITE);
                arrowImage.startAnimation(rotateAnimation);
                titleText.setText(textRefreshing);
                break;
            case ReleaseToRefresh:
                arrowImage.clearAnimation();
                arrowImage.setImageResource(R.mipmap.ic_refresh_up);
                if(selected&&selectWhite){
                    arrowImage.setImageResource(R.mipmap.ic_refresh_up_bai);
                }
                titleText.setText(textRelease);
                break;
            default:
                break;
        }


    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int headerHeight, int extendHeight) {

    }
    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int headerHeight, int extendHeight) {

    }

    /**
     * onPull receives offsets from onPulling, and onRelease receives offsets from onReleasing.
     */
    public interface PullListener {
        void onPull(int offset);

        void onRelease(int offset);
    }
}
