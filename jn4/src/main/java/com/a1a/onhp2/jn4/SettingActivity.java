/*
 * A settings screen whose rows open the about page, the feedback page, a share prompt or a rating
 * prompt through the helper library, plus a back view that finishes the activity. Each onResume
 * passes viewTag to privacyPolicyShowState from the base class, so its state is worked out again
 * every time the screen comes back to the front.
 */
package com.a1a.onhp2.jn4;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.activity.WebActivity;

import com.blankj.utilcode.util.ActivityUtils;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.viewTag)
    public View viewTag;

    @Override
    public void onResume() {
        super.onResume();
        // Called on every resume rather than once in initViews, so the view's state is recomputed
        // whenever this screen returns.
        privacyPolicyShowState(viewTag);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {

    }


    /**
     * One handler serves all five views and picks the action by view id; any other id does
     * nothing.
     */
    @OnClick({R.id.flAboutUs, R.id.flFeedback, R.id.flInvited, R.id.flScore, R.id.ivPageBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.flAboutUs:
                // No new AboutActivity is started when the top activity is already an AboutActivity.
                if (ActivityUtils.getTopActivity() instanceof AboutActivity) return;
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.flFeedback:
                // Likewise, feedback is not opened when the top activity is already a WebActivity.
                if (ActivityUtils.getTopActivity() instanceof WebActivity) return;
                BFYMethod.openUrl(this, com.raldator.zh.bafenyilib.util.Enum.UrlType.UrlTypeFeedBack);
                break;
            case R.id.flInvited:
                BFYMethod.share(this);
                break;
            case R.id.flScore:
                BFYMethod.score(this);
                break;
            case R.id.ivPageBack:
                finish();
                break;
        }
    }
}
