/*
 * Shows one category of icon tips as a two-column grid. It reads a serialized TbjqBean from the
 * intent extra "data", puts its sort name in the title, and hands the whole bean to
 * IconSkillAdapter to fill the RecyclerView. The back button closes the screen, but clicks that
 * isRapidClick reports as too quick are ignored.
 */
package com.raldator.drivingtestbook;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.raldator.drivingtestbook.base.BaseActivity;
import com.raldator.drivingtestbook.bean.answer.TbjqBean;

import app.ui.adapter.IconSkillAdapter;

/**
 * 图标技巧-表格列表页界面
 */
public class IconSkillListAvtivity extends BaseActivity {
    @BindView(R.id.iv_notch)
    ImageView iv_notch;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    private IconSkillAdapter adapter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_icon_skill_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        adjustStatusBarHeight(iv_notch);
        Log.e("afaaf","2");
        // The extra is cast straight to TbjqBean, so the caller must put a TbjqBean under the key
        // "data".
        TbjqBean tbjqBean= (TbjqBean) getIntent().getSerializableExtra("data");
        tv_title.setText(tbjqBean.getSortName());
        // Two spans per row, so the adapter's items are laid out two across.
        rv_list.setLayoutManager(new GridLayoutManager(this, 2));

        adapter = new IconSkillAdapter(this,tbjqBean);
        rv_list.setAdapter(adapter);

        setOnClickListeners(new int[]{
                R.id.iv_back,
        }, view -> {
            if (isRapidClick()) return;
            finish();
        });



    }

}
