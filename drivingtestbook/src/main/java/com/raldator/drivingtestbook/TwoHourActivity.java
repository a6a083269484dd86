/*
 * Fills a fixed list of four review entries and shows it in a vertical RecyclerView. On a tap it
 * saves the entry's module id under the preference key intoMkId and then opens TopicActivity. The
 * Intent carries no extras, so the preference is the only hand-off.
 */
package com.raldator.drivingtestbook;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldator.drivingtestbook.base.BaseActivity;
import com.raldator.drivingtestbook.bean.TwoHourDataBean;

import app.ui.adapter.TwoHourAdapter;
import lib.core.sdk.base.storage.SpUtils;

import java.util.ArrayList;

/**
 * 考前复习: the modules worth a last look before the exam; each opens its questions in
 * TopicActivity.
 */
public class TwoHourActivity extends BaseActivity {

    public ArrayList<TwoHourDataBean> items = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_two_hour;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        items.add(new TwoHourDataBean("15", "精选500题", "icon_exam_xmk_jxwb.png"));
        items.add(new TwoHourDataBean("13", "必考重点", "icon_exam_xmk_bkzd.png"));
        items.add(new TwoHourDataBean("11", "难题攻克", "icon_exam_xmk_lnzt.png"));
        items.add(new TwoHourDataBean("16", "易错题", "icon_exam_xmk_mfmj.png"));
        RecyclerView list = findViewById(R.id.rv_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new TwoHourAdapter(this, items, position -> {
            // position indexes the same list the adapter was given, so both follow the order of
            // the add calls above.
            SpUtils.putString("intoMkId", items.get(position).getMkId());
            startActivity(new Intent(this, TopicActivity.class));
        }));
    }
}
