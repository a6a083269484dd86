/*
 * One cell of the wind row built by CustomLineChart: it inflates text_layout into itself, widens
 * the inner layout to span the segment's hours and shows the speed followed by 级. Index 0 gets a
 * darker text colour than later segments. Cells start unselected.
 */
package com.a1a.onhp2.jn4.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a1a.onhp2.jn4.R;

public class CustomTextView extends LinearLayout {

    public View container;
    public CustomTextView(Context context, CustomLineChart.WindSegment segment, int hourWidth, int index) {
        super(context);
        bind(context,segment,hourWidth,index);
        setSelect(false);
    }

    public final void bind(Context context,CustomLineChart.WindSegment segment,int hourWidth,int index){
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as root returns this view itself, so container is the cell, and
        // setSelect changes the selected state of the whole cell and, through setSelected, of its
        // children.
        container = inflater.inflate(R.layout.text_layout,this);
        TextView name  = container.findViewById(R.id.fengli);
        LinearLayout linearLayout = container.findViewById(R.id.ll_add_layout);
        ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
        // Width is hourWidth times the hour count. With hourWidth = 134 and 3 hours, the cell is
        // 402 px wide.
        layoutParams.width = hourWidth * segment.count;
        linearLayout.setLayoutParams(layoutParams);
        if(index == 0){
            name.setTextColor(context.getResources().getColor(R.color.cl_644C46));
        }else {
            name.setTextColor(context.getResources().getColor(R.color.cl_50644C46));
        }
        name.setText(segment.getSpeed()+"级");
    }

    public void setSelect(boolean selected){
        container.setSelected(selected);
    }
}
