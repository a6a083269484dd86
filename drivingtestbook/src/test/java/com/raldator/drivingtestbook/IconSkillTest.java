/*
 * Walks the icon-skill screens from the tbjq asset: the category list, the dialog that the first
 * category raises, the sign list, the grid of one sign type, the detail pager and the practice on
 * one sign. Each screen is taken from the one before through Cards.follow, so the taps have to be
 * made in this order.
 */
package com.raldator.drivingtestbook;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.util.AppHelper;

/** Icon skills: the sign tree of the tbjq asset down to the questions of one sign. */
@RunWith(RobolectricTestRunner.class)
public class IconSkillTest {

    /**
     * Settling after the click lets the screen or dialog that the tap raises appear before the
     * next step looks for it.
     */
    static void tap(RecyclerView list, int position) throws InterruptedException {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Cards.settle();
    }

    @Test
    public void theTreeLeadsFromACategoryToTheQuestionsOfASign() throws Exception {
        Cards.importBank();
        IconSkillAvtivity tree = Cards.open(IconSkillAvtivity.class);
        assertEquals(3, tree.rv_list.getAdapter().getItemCount());
        tap(tree.rv_list, 0);
        // The first category asks before opening. Continuing through flWatchAd must leave the
        // practice key built from "14" locked.
        Cards.dialogView(tree, R.id.flWatchAd).performClick();
        Cards.settle();
        assertEquals(true, AppHelper.isLocked(AppHelper.buildPracticeKey("14")));

        IconSkillAvtivity signs = (IconSkillAvtivity) Cards.follow(tree);
        assertEquals("交通标志", signs.tv_title.getText().toString());
        tap(signs.rv_list, 0);
        IconSkillListAvtivity grid = (IconSkillListAvtivity) Cards.follow(signs);
        assertEquals("禁令标志", grid.tv_title.getText().toString());
        assertEquals(6, grid.rv_list.getAdapter().getItemCount());
        // Grid position 1 of 6 opens the detail titled "2/6", so the title counts from 1 where the
        // adapter counts from 0.
        tap(grid.rv_list, 1);

        IconSkillDetailActivity detail = (IconSkillDetailActivity) Cards.follow(grid);
        assertEquals("2/6", detail.tv_title.getText().toString());
        // vp_list's first child is the RecyclerView that holds its pages, and page 1 is the sign
        // that was tapped.
        RecyclerView pages = (RecyclerView) detail.vp_list.getChildAt(0);
        pages.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_test_question).performClick();
        IconSkillPracticeActivity practice = (IconSkillPracticeActivity) Cards.follow(detail);
        assertEquals("禁止掉头", practice.tv_title.getText().toString());
        assertEquals("1", practice.tv_tm_num.getText().toString());
        assertEquals("8f1ec", Cards.card(practice.answerCardView).bean.getId());
    }
}
