package com.a1a.onhp2.jn4;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SPUtils;

/**
 * First launch only: the user picks the licence type, which is kept as "carType", and goes on to
 * the home screen.
 */
public class CarTypeActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public int getLayoutResId() {
        return R.layout.activity_car_type;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        // The swipe-back gesture cannot leave this screen.
        getSwipeBackLayout().setEnableGesture(false);
        for (int id : new int[]{R.id.tvCarSmall, R.id.tvCarTruck, R.id.tvCarBus, R.id.tvCarMoto}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        // The stored carType is the tapped label's text, so changing a label's text changes the
        // stored value.
        SPUtils.getInstance().put("carType", ((TextView) view).getText().toString());
        startActivity(new Intent(this, MainActivity.class));
        // Finishing here keeps back from the home screen from returning to this screen.
        finish();
    }
}
