/*
 * Pages through the signs of one TbjqBean in a ViewPager2, starting at the "index" extra and
 * showing the position as "n/total" in the title. currentIndex follows the selected page and tells
 * openPractice which sign to pass to IconSkillPracticeActivity. The tapped name is saved under
 * "skillDetailName".
 */
package com.raldator.drivingtestbook;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.raldator.drivingtestbook.base.BaseActivity;
import com.raldator.drivingtestbook.bean.answer.TbjqBean;

import app.ui.adapter.SkillDetailAdapter;
import app.util.ScalePageTransformer;
import lib.core.sdk.base.storage.SpUtils;

public class IconSkillDetailActivity extends BaseActivity {

    @BindView(R.id.iv_notch)
    public ImageView iv_notch;

    @BindView(R.id.tv_title)
    public TextView tv_title;

    @BindView(R.id.vp_list)
    public ViewPager2 vp_list;

    /**
     * Zero-based, while the title adds one, so index 0 of 12 signs shows 1/12.
     */
    public int currentIndex;

    @Override
    public int getLayoutId() {
        return R.layout.activity_icon_skill_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        adjustStatusBarHeight(iv_notch);
        Log.e("afaaf", "3");
        // The "data" extra must be present, because its sign list drives the title, the pages and
        // the practice target.
        TbjqBean data = (TbjqBean) getIntent().getSerializableExtra("data");
        currentIndex = getIntent().getIntExtra("index", 0);
        tv_title.setText(currentIndex + 1 + "/" + data.getSignData().size());
        vp_list.setPageTransformer(new ScalePageTransformer());
        SkillDetailAdapter adapter = new SkillDetailAdapter(this, data.getSignData(), name -> openPractice(data, name));
        vp_list.setAdapter(adapter);
        // Keeps up to three pages on each side of the current one, or fewer when the list is
        // shorter.
        vp_list.setOffscreenPageLimit(Math.min(data.getSignData().size(), 3));
        // Jumps without animation so the requested page appears directly.
        vp_list.setCurrentItem(currentIndex, false);
        vp_list.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentIndex = position;
                tv_title.setText(position + 1 + "/" + data.getSignData().size());
            }
        });
        setOnClickListeners(new int[]{R.id.iv_back}, this::onBackClicked);
    }

    private void openPractice(TbjqBean data, String name) {
        if (isRapidClick()) {
            return;
        }
        SpUtils.putString("skillDetailName", name);
        Intent intent = new Intent(this, IconSkillPracticeActivity.class);
        // Uses currentIndex, which the page callback updates on every selection, to pick the sign
        // to practise.
        intent.putExtra("data", data.getSignData().get(currentIndex));
        startActivity(intent);
    }

    private void onBackClicked(View view) {
        if (isRapidClick()) {
            return;
        }
        finish();
    }
}
