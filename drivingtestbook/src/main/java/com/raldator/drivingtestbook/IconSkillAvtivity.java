/*
 * Shows sign-skill entries in a RecyclerView and opens a tapped entry only after going through
 * QuestionDialogs. Started without a "data" extra, it loads the full list through
 * TbjqBean.loadTbjqList. Started with a TbjqBean, it shows that entry's children and title, so the
 * screen reopens itself for each nested level. An entry with no children opens
 * IconSkillListAvtivity instead.
 */
package com.raldator.drivingtestbook;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.raldator.drivingtestbook.base.BaseActivity;
import com.raldator.drivingtestbook.bean.answer.TbjqBean;

import app.ui.adapter.SkillAdapter;
import app.util.AppHelper;
import app.dialog.QuestionDialogs;
import lib.core.sdk.base.storage.SpUtils;

import java.util.ArrayList;

public class IconSkillAvtivity extends BaseActivity {

    @BindView(R.id.iv_notch)
    public ImageView iv_notch;

    @BindView(R.id.tv_title)
    public TextView tv_title;

    @BindView(R.id.rv_list)
    public RecyclerView rv_list;


    /**
     * The entries indexed by adapter position. Replaced only in initData.
     */
    public ArrayList<TbjqBean> sortList;

    public SkillAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_icon_skill;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        adjustStatusBarHeight(iv_notch);
        if (getIntent().getSerializableExtra("data") != null) {
            TbjqBean data = (TbjqBean) getIntent().getSerializableExtra("data");
            sortList = (ArrayList<TbjqBean>) data.getSortSon();
            tv_title.setText(data.getSortName());
        } else {
            sortList = TbjqBean.loadTbjqList(this);
        }
        Log.e("afaaf", "1" + sortList.get(0).getSortName());
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        // Item taps go through showAdThenOpen with the tapped position instead of opening
        // directly.
        adapter = new SkillAdapter(this, sortList, position -> showAdThenOpen(position));
        rv_list.setAdapter(adapter);
        setOnClickListeners(new int[]{R.id.iv_back}, this::onBackClicked);

    }

    /**
     * Chooses the next screen by child count: zero leads to the list screen, and more opens this
     * activity one level deeper.
     */
    public final void startActivityForItem(int i) {
        if (sortList.get(i).getSortSon().size() <= 0) {
            Intent intent = new Intent(this, IconSkillListAvtivity.class);
            intent.putExtra("data", sortList.get(i));
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, IconSkillAvtivity.class);
            intent.putExtra("data", sortList.get(i));
            startActivity(intent);
        }
    }

    private void showAdThenOpen(final int position) {
        final String subjectId = "14";
        // The same subject id feeds the dialog, the stored-time key and the logged mode title.
        QuestionDialogs.showQuestionDialog(subjectId, 0, false, AppHelper.buildPracticeKey(subjectId), this, new QuestionDialogs.ResultCallback() {
            @Override
            public void onShow(boolean hasOnClick) {
                // If onShow reports hasOnClick false, the entry opens at once. Otherwise only an
                // onClose with isEnough true opens it.
                if (!hasOnClick) {
                    startActivityForItem(position);
                }
            }

            @Override
            public void onClose(boolean isEnough, boolean isClick) {
                // A screen that is already closing starts nothing.
                if (isFinishing()) {
                    return;
                }
                if (isEnough) {
                    AppHelper.logEvent(IconSkillAvtivity.this, "034-2.0.0-function20", "type", QuestionDialogs.getModeTitle(subjectId));
                    AppHelper.logEvent(IconSkillAvtivity.this, "093-3.1.0-function80", "type", QuestionDialogs.getModeTitle(subjectId));
                    // Stores the time under the same key that was passed to the dialog.
                    SpUtils.putLong(AppHelper.buildPracticeKey(subjectId), System.currentTimeMillis());
                    startActivityForItem(position);
                }
            }
        });
    }

    /**
     * Wired through setOnClickListeners in initData, and rapid repeat taps are dropped.
     */
    private void onBackClicked(View view) {
        if (isRapidClick()) {
            return;
        }
        finish();
    }


}
