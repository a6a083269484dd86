/*
 * Collects an age range and a current-status choice on a one-page form, then imports question data
 * and opens MainActivity. Each tap on a status or age row records a fixed label in
 * selectedUserType or selectedAge and redraws that group's icons so only the tapped row shows as
 * selected. Submitting requires both labels. It saves them through SpUtils, logs two analytics
 * events, then runs downloadQuestionsAndLoad. That method shows a loading dialog, runs
 * AnswerHelper.importTimuData and then QuestionRepository.importDatabase, and calls jumpToMain
 * only after both complete. Skip and back bypass the form and go straight to the download.
 */
package com.raldator.drivingtestbook;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldator.drivingtestbook.base.BaseActivity;

import app.data.AnswerHelper;
import app.data.QuestionRepository;
import app.util.AppHelper;
import app.ui.LoadingDialogHelper;
import lib.core.sdk.base.storage.SpUtils;
import com.blankj.utilcode.util.ActivityUtils;

public class UserInfoActivity extends BaseActivity {


    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.tv_skip)
    public TextView tv_skip;
    @BindView(R.id.iv_age_select_1)
    public ImageView iv_age_select_1;
    @BindView(R.id.iv_age_select_2)
    public ImageView iv_age_select_2;
    @BindView(R.id.iv_age_select_3)
    public ImageView iv_age_select_3;
    @BindView(R.id.cl_user_type_1)
    public ConstraintLayout cl_user_type_1;
    @BindView(R.id.cl_user_type_2)
    public ConstraintLayout cl_user_type_2;
    @BindView(R.id.cl_user_type_3)
    public ConstraintLayout cl_user_type_3;
    @BindView(R.id.cl_user_type_4)
    public ConstraintLayout cl_user_type_4;
    @BindView(R.id.iv_user_select_1)
    public ImageView iv_user_select_1;
    @BindView(R.id.iv_user_select_2)
    public ImageView iv_user_select_2;
    @BindView(R.id.iv_user_select_3)
    public ImageView iv_user_select_3;
    @BindView(R.id.iv_user_select_4)
    public ImageView iv_user_select_4;

    /**
     * Always "xc" in this class, since nothing here reassigns it; jumpToMain writes it to SpUtils
     * under "driveType".
     */
    public String driveType="xc";
    /**
     * An empty string means "not chosen yet". Both fields start empty and are only ever set to
     * non-empty literals, so the commit check never sees null.
     */
    public String selectedAge = "";
    public String selectedUserType = "";


    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        adjustStatusBarHeight(iv_screen);
        // Paint.setFlags replaces every existing paint flag, including anti-aliasing, so the next
        // line has to turn anti-aliasing back on after the underline is applied.
        tv_skip.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_skip.getPaint().setAntiAlias(true);
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so back never just closes this screen; it behaves like skip and
        // downloads without saving any choices.
        downloadQuestionsAndLoad();
    }

    @OnClick({R.id.tv_skip, R.id.cl_user_type_1, R.id.cl_user_type_2, R.id.cl_user_type_3, R.id.cl_user_type_4, R.id.tv_commit,
            R.id.cl_age_1, R.id.cl_age_2, R.id.cl_age_3,R.id.tvSkip})
    public void onClick(View view) {
        // Both skip ids share one branch; every other branch either records a choice or submits.
        switch (view.getId()) {
            case R.id.tv_skip:
            case R.id.tvSkip:
        		downloadQuestionsAndLoad();
                break;
            case R.id.cl_user_type_1:
                selectedUserType = "已报考";
                // The reset has to come before the highlight: it clears all four rows, so calling
                // it afterwards would also wipe the row just chosen.
                resetUserTypeSelection();
                cl_user_type_1.setBackgroundResource(R.drawable.bg_ff8f8fd_8_s);
                iv_user_select_1.setImageResource(R.mipmap.icon_user_select_s);
                break;
            case R.id.cl_user_type_2:
                selectedUserType = "3个月内报考";
                resetUserTypeSelection();
                cl_user_type_2.setBackgroundResource(R.drawable.bg_ff8f8fd_8_s);
                iv_user_select_2.setImageResource(R.mipmap.icon_user_select_s);
                break;
            case R.id.cl_user_type_3:
                selectedUserType = "不准备报考";
                resetUserTypeSelection();
                cl_user_type_3.setBackgroundResource(R.drawable.bg_ff8f8fd_8_s);
                iv_user_select_3.setImageResource(R.mipmap.icon_user_select_s);
                break;
            case R.id.cl_user_type_4:
                selectedUserType = "已有驾照";
                resetUserTypeSelection();
                cl_user_type_4.setBackgroundResource(R.drawable.bg_ff8f8fd_8_s);
                iv_user_select_4.setImageResource(R.mipmap.icon_user_select_s);
                break;
            case R.id.cl_age_1:
                // Age rows only swap their three icons; unlike the status rows, their backgrounds
                // are never changed.
                selectedAge = "0-30";
                iv_age_select_1.setImageResource(R.mipmap.icon_user_select_s);
                iv_age_select_2.setImageResource(R.mipmap.icon_user_select_n);
                iv_age_select_3.setImageResource(R.mipmap.icon_user_select_n);
                break;
            case R.id.cl_age_2:
                selectedAge = "30-50";
                iv_age_select_1.setImageResource(R.mipmap.icon_user_select_n);
                iv_age_select_2.setImageResource(R.mipmap.icon_user_select_s);
                iv_age_select_3.setImageResource(R.mipmap.icon_user_select_n);
                break;
            case R.id.cl_age_3:
                selectedAge = "50+";
                iv_age_select_1.setImageResource(R.mipmap.icon_user_select_n);
                iv_age_select_2.setImageResource(R.mipmap.icon_user_select_n);
                iv_age_select_3.setImageResource(R.mipmap.icon_user_select_s);
                break;
            case R.id.tv_commit:
                Log.e("faffa","age= "+selectedAge);
                Log.e("faffa","userNowType= "+selectedUserType);
                // Submission is refused until both an age and a status have been tapped; no
                // preference is written and no download starts.
                if (selectedAge.equals("") || selectedUserType.equals("")) {
                    AppHelper.showToast(this, "请填写完成再提交哦");
                    return;
                }
                // Saved only after validation passes, under the keys "initAge" and "userNowType",
                // before the download begins.
                SpUtils.putString("initAge",selectedAge);
                SpUtils.putString("userNowType",selectedUserType);
                AppHelper.logEvent(this, "111-3.2.0-function98", "age", selectedAge);
                AppHelper.logEvent(this, "111-3.2.0-function98", "type", selectedUserType);
                downloadQuestionsAndLoad();
				break;
        }
    }


    /**
     * Touches only the four status rows; the age icons are managed inline in onClick.
     */
    public final void resetUserTypeSelection() {
        // 重置所有选项的背景和选中状态图标
        cl_user_type_1.setBackgroundResource(R.drawable.bg_ff8f8fd_8);
        cl_user_type_2.setBackgroundResource(R.drawable.bg_ff8f8fd_8);
        cl_user_type_3.setBackgroundResource(R.drawable.bg_ff8f8fd_8);
        cl_user_type_4.setBackgroundResource(R.drawable.bg_ff8f8fd_8);

        iv_user_select_1.setImageResource(R.mipmap.icon_user_select_n);
        iv_user_select_2.setImageResource(R.mipmap.icon_user_select_n);
        iv_user_select_3.setImageResource(R.mipmap.icon_user_select_n);
        iv_user_select_4.setImageResource(R.mipmap.icon_user_select_n);
    }

    public final void jumpToMain() {
        // If MainActivity is already on top, a later completion neither rewrites the stored flags
        // nor starts a second copy of it.
        Activity activity = ActivityUtils.getTopActivity();
        if (activity instanceof MainActivity) {
            return;
        }
        // The flags are written before MainActivity starts, so it can read them when it opens.
        SpUtils.putBoolean("isFirstUse",false);
        SpUtils.putString("driveType", driveType);
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes this form from the back stack, so back from MainActivity does not
        // return here.
        finish();
    }
    
    public final void downloadQuestionsAndLoad() {
		// The dialog is dismissed on every completion and error path below; a path that skipped
		// the dismiss would leave it on screen.
		LoadingDialogHelper.showLoading(this,"题库下载中...");
        AnswerHelper.importTimuData(this,new AnswerHelper.VoidCallback() {
			@Override
			public void onComplete() {
				// The second import starts only inside the first one's success callback, so the
				// database import never runs before, or without, importTimuData succeeding.
				QuestionRepository.importDatabase(UserInfoActivity.this, new QuestionRepository.ImportCallback() {
					@Override
					public void onComplete() {
						jumpToMain();
						// Runs even when jumpToMain returned early, so the dialog is still closed.
						LoadingDialogHelper.dismissLoading();
					}

					@Override
					public void onError(String s) {
						// On failure the user stays on this screen and can trigger the download
						// again with skip, back or submit.
						Log.i(TAG, "requestCardData: 333"+s);
						LoadingDialogHelper.dismissLoading();
						AppHelper.showToast(UserInfoActivity.this, "题库下载失败，请重试");
					}
				});
			}
			
			// An error from either import closes the dialog and asks the user to submit again.
			@Override
			public void onError(String errorMessage) {
				LoadingDialogHelper.dismissLoading();
				AppHelper.showToast(UserInfoActivity.this, "题库下载失败，请重试");
			}
		});
        
    }
}
