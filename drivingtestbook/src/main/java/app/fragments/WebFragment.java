/*
 * Screen fragment that only supplies its layout resource to the base class, with an empty initData
 * hook and no further setup.
 */
package app.fragments;

import android.os.Bundle;

import com.raldator.drivingtestbook.R;

import ui.base.BaseScreenFragment;

public class WebFragment extends BaseScreenFragment {

    @Override
    public int getScreenLayoutId() {
        return R.layout.fragment_web;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }
}
