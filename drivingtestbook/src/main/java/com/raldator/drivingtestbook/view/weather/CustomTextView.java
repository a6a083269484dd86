/*
 * A LinearLayout that holds one view and turns that view's selected state on or off through
 * setSelect.
 */
package com.raldator.drivingtestbook.view.weather;

import android.view.View;
import android.widget.LinearLayout;

public class CustomTextView extends LinearLayout {

    public View selectedView;

    //选中哪一个
    public void setSelect(boolean selected){
        // selectedView must be assigned first; it is null until then.
        this.selectedView.setSelected(selected);
    }

    protected CustomTextView() {
        super(null);
    }

}
