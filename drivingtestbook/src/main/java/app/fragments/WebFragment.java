package app.fragments;

import android.os.Bundle;

import com.a1a.onhp2.jn4.R;

import ui.base.BaseScreenFragment;

/**
 * Supplies only its layout; initData does no extra setup.
 */
public class WebFragment extends BaseScreenFragment {

    @Override
    public int getLayoutId2() {
        return R.layout.fragment_web;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }
}
