package com.raldator.drivingtestbook;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.raldator.drivingtestbook.base.BaseActivity;

import app.dialog.QuestionDialogs;
import lib.core.sdk.base.storage.SpUtils;

/**
 * The end of a topic run, opened by TopicActivity's "再练一次": the mode (SP intoMkId) and the
 * questions answered wrong in the run (SP TopicError). "再练一次" starts the mode again from its
 * first question.
 */
public class TopicOverActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_topic_over;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText(QuestionDialogs.getModeTitle(SpUtils.getString("intoMkId", "")));
        ((TextView) findViewById(R.id.tv_error)).setText("本次答错：" + SpUtils.getInt("TopicError", 0) + "题");
        // Both back and 再练一次 close this screen. Only 再练一次 also opens TopicActivity.
        setOnClickListeners(new int[]{R.id.iv_back, R.id.tv_again}, view -> {
            if (view.getId() == R.id.tv_again) {
                // TopicActivity is started first, and finish below then removes this screen, so it
                // is not left under the new run.
                startActivity(new Intent(this, TopicActivity.class));
            }
            finish();
        });
    }
}
