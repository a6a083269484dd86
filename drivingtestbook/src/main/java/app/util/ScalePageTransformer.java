/*
 * Shrinks and fades ViewPager2 pages as they move away from the centre, giving a stacked-card
 * look.
 */
package app.util;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * ViewPager2 动画
 */
public class ScalePageTransformer implements ViewPager2.PageTransformer {
    private static final float SCALE_x = 0.050000012f;//竖向缩放大小
    private static final float LEFT_SPACE_x = 0.08f;//左右间距
    public View parentView;

    @Override
    public void transformPage(View page, float position) {
        // The parent is looked up on the first page transformed and then reused for every later
        // page.
        if (parentView == null) {
            parentView = (View) page.getParent();
        }
        //所以pos<0的时候，position = SCALE_x * position + 1才是正确的，>0才是 -SCALE_x * position + 1
        float scaleY = position < 0 ? SCALE_x * position + 1 : SCALE_x * -position + 1;
        // 计算左右缩进量
        float leftSpace = Math.abs((page.getLeft() - parentView.getScrollX() + page.getMeasuredWidth() / 2 - parentView.getMeasuredWidth() / 2) * LEFT_SPACE_x / parentView.getMeasuredWidth());
        // scaleX shrinks by up to 8% per parent width of offset; for example, a page centred one
        // full parent width from the parent centre gets 0.92.
        float scaleX = 1 - leftSpace;
        // Alpha drops by about 0.2 per page of offset, so position 1 gives about 0.8; scaleY drops
        // by 0.05 in the same way.
        float alpha = position < 0 ? 0.19999999f * position + 1 : 0.19999999f * -position + 1;
        // A page whose scaleX would not be positive keeps its previous transform.
        if (scaleX > 0) {
            page.setScaleX(scaleX);
            page.setScaleY(scaleY);
            page.setAlpha(alpha);
        }
    }
}
