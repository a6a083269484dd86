/*
 * Wraps a GestureDetector whose listener claims every down event and treats a fling as handled
 * only when it moves left at least 50 px from a start point right of x = 650, showing the
 * next-topic toast in that case. The other callbacks do nothing and return false. onTouch feeds an
 * event in and drops the result, while handleTouch returns it so a caller can report whether the
 * event was consumed.
 */
package com.a1a.onhp2.jn4.util;

import android.content.Context;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.a1a.onhp2.jn4.R;
import com.blankj.utilcode.util.ToastUtils;

public class GestureUtil {
    public final GestureDetector detector;

    public GestureUtil(Context context){
        detector = new GestureDetector(context,new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent motionEvent) {

                Log.i("testMethod", "onDown: ");
                // With no double-tap listener set, this value is what the detector returns for a
                // down event, so handleTouch claims every down and the rest of the gesture follows.
                return true;
            }

            @Override
            public void onShowPress(MotionEvent motionEvent) {


            }

            @Override
            public boolean onSingleTapUp(MotionEvent motionEvent) {


                return false;
            }

            @Override
            public boolean onScroll(MotionEvent start, MotionEvent end, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent motionEvent) {

            }

            @Override
            public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
                Log.i("5461654", "e1 x: "+start.getX()+"   e2 X: "+end.getX());
                // Velocities are ignored and only positions count. A fling from x = 700 to x = 600
                // travels 100 px and starts past 650, so it toasts; one from 600 to 500 travels as
                // far but starts too far left.
                if(start.getX() - end.getX() >= 50 && start.getX() >650){
                    ToastUtils.showShort(R.string.toast_answer_next_topic);
                    return true;
                }else {
                    return  false;
                }
            }
        });

    }

    public void onTouch(MotionEvent event){
        detector.onTouchEvent(event);
    }

    public boolean handleTouch(MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
