/*
 * Screen fragment that only supplies its layout resource to the base class, leaving initData empty
 * so no data setup runs.
 */
package app.fragments;

import android.os.Bundle;

import com.raldator.drivingtestbook.R;

import ui.base.BaseScreenFragment;

public class KsVideoFragment extends BaseScreenFragment {


    @Override
    public int getScreenLayoutId() {
        return R.layout.fragment_ks_video;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }
}
