/*
 * Shows the result of a finished mock or three-day exam from the score and error count left in
 * preferences, with 90 as the pass mark. initData logs events, picks two suggested practice types
 * for the score band and calls applyResultState, which either shows the ad view or reveals the
 * result and records it in Realm and preferences. Clicks go through tryOpenExamType, which opens a
 * practice screen directly or after a question dialog or an ad delay. launchTargetByType maps type
 * ids to screens. A passed exam can save or share a result image once storage permission is
 * granted.
 */
package com.raldator.drivingtestbook;

import android.Manifest;
import com.blankj.utilcode.util.ToastUtils;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldator.drivingtestbook.application.App;
import com.raldator.drivingtestbook.base.BaseActivity;
import com.raldator.drivingtestbook.bean.ExamBean;
import com.raldator.drivingtestbook.view.exam.ExamResultTopVIew;

import app.util.AppHelper;
import app.util.ArrayUtils;
import app.util.RotateAdDialog;
import app.dialog.QuestionDialogs;
import app.dialog.RecommendDialogs;
import app.dialog.ResultDialog;
import app.ui.DoneCallback;

import lib.core.sdk.base.storage.SpUtils;

import io.realm.Realm;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 交卷
 */
public class ExamScoreActivity extends BaseActivity {


    @BindView(R.id.tv_restart)
    public TextView tv_restart;
    @BindView(R.id.iv_push_one)
    public ImageView iv_push_one;
    @BindView(R.id.iv_push_two)
    public ImageView iv_push_two;
    @BindView(R.id.iv_push_cw)
    public ConstraintLayout iv_push_cw;
    @BindView(R.id.tv_error)
    public TextView tv_error;//错误题数
    @BindView(R.id.rl_continue)
    public RelativeLayout rl_continue;//分享或重考

    @BindView(R.id.examResultView)
    public ExamResultTopVIew examResultView;

    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    public int errorCount; //错误题数

    /**
     * True means the result stays behind the ad view; applyResultState keeps this field in step
     * with what is shown.
     */
    public boolean hasErrors = false;

    public Realm database;//数据库

    public int score;//考试得分
    /**
     * Read once when the activity object is built, so later preference changes are not seen;
     * tryOpenExamType builds examKey from these two.
     */
    public String driveType = SpUtils.getString("driveType", "");
    public String kmType = SpUtils.getString("practiceKmType", "");

    public boolean passed;//是否考试通过
    public String selectedType = "";//专项练习题型id
    /**
     * Written by tryOpenExamType and read again by AdCallback, so it must be set before the
     * delayed ad path runs.
     */
    public String examKey = "";
    public String leftTypeId = "";
    public String rightTypeId = "";
    public boolean isThreeDay = false;//是否是三天保过考试




    /**
     * Without a call to super, the back key does nothing; the screen is left only through its own
     * buttons.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exam_score;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        adjustStatusBarHeight(iv_screen);
        database = Realm.getDefaultInstance();

        // Without pro unlock and with ads off, the result starts hidden behind the ad view.
        if (!AppHelper.isProUnlocked() && !App.adsEnabled) {
            hasErrors = true;
        }
        score = SpUtils.getInt("examScore", 0);//考试得分
        isThreeDay = SpUtils.getBoolean("isThreeDay", false);
        errorCount = SpUtils.getInt("examError", 0);//错误题数
        // Example: score 87 gives type "fail" and ruleId "81"; score 90 gives "success" and "90".
        String type = score >= 90 ? "success" : "fail";
        String ruleId = getScoreRange(score);
        if (!isThreeDay) {
            AppHelper.logEvent(this, "058-2.7.0-function46", type, ruleId);
            AppHelper.logEvent(this, "098-3.1.0-function85", "type", "模拟考试");
            AppHelper.logEvent(this, "104-3.1.0-function90", "type", "模拟考试");
        } else {
            AppHelper.logEvent(this, "078-2.13.0-function66", type, ruleId);
            AppHelper.logEvent(this, "098-3.1.0-function85", "type", "三天保过");
            AppHelper.logEvent(this, "104-3.1.0-function90", "type", "三天保过");
        }
        // With no wrong answers the error-review entry is hidden.
        if (errorCount == 0) {
            iv_push_cw.setVisibility(View.GONE);
        }
        examResultView.showScore(score >= 90, score);
        // Same threshold as above: 89 fails, 90 passes and turns the continue button into sharing.
        passed = score >= 90;
        if (passed) {
            tv_restart.setText("分享成绩单");
        }
        // The first set is used below 80; 96 picks the next set (above 95), 95 the one after (90
        // to 95), and 85 the last (80 to 89).
        String[] allTypes = new String[]{"13", "15", "11", "16", "20", "14"};
        if (score > 95) {
            allTypes = new String[]{"16", "20", "13", "11", "15", "14"};
        } else if (score >= 90) {
            allTypes = new String[]{"14", "16", "20", "13", "11", "15"};
        } else if (score >= 80) {
            allTypes = new String[]{"11", "13", "15", "16", "20", "14"};
        }
        // filterAvailableItems must return at least two entries, since the first two feed the left
        // and right suggestion buttons.
        ArrayUtils.shuffle(allTypes);
        String[] filter = AppHelper.filterAvailableItems(allTypes);
        leftTypeId = filter[0];
        rightTypeId = filter[1];
        // An empty id hides its button instead of showing an icon.
        if (leftTypeId.equals("")) {
            iv_push_one.setVisibility(View.GONE);
        } else {
            iv_push_one.setImageResource(getResultIconRes(leftTypeId));
        }
        if (rightTypeId.equals("")) {
            iv_push_two.setVisibility(View.GONE);
        } else {
            iv_push_two.setImageResource(getResultIconRes(rightTypeId));
        }

        applyResultState(hasErrors);
    }


    /**
     * Passing true hides the continue row and shows the ad view; passing false shows the result
     * and error count and records the exam, so records are saved only when the result is revealed.
     */
    public void applyResultState(boolean shouldShowAd) {
        this.hasErrors = shouldShowAd;
        // A null bound view means the layout is gone, so nothing is changed or recorded.
        if (rl_continue == null) {
            return;
        }
        if (shouldShowAd) {
            rl_continue.setVisibility(View.GONE);
            tv_error.setText("本次考试有错题");
            examResultView.showAd();
        } else {
            examResultView.showResult();
            rl_continue.setVisibility(View.VISIBLE);
            tv_error.setText("错误题数：" + errorCount + "题");
            recordExamResult();
        }

    }

    /**
     * Requires database from initData. Mock exams save the record plus capped and best scores;
     * three-day exams save a record named from jPushKey and store the score under the key held in
     * clickKey.
     */
    public final void recordExamResult() {
        if (!isThreeDay) {
            saveExamRecord("模拟考试");
            // The stored score is capped at 95: 98 is saved as 95, 80 as 80.
            if (score > 95) {
                SpUtils.putInt(AppHelper.buildPracticeKey("examScore"), 95);
            } else {
                SpUtils.putInt(AppHelper.buildPracticeKey("examScore"), score);
            }

            // The default of -1 lets the first exam, even at 0, set the best score; an equal score
            // is not rewritten.
            if (score > SpUtils.getInt(AppHelper.buildPracticeKey("nowExamScore"), -1)) {
                SpUtils.putInt(AppHelper.buildPracticeKey("nowExamScore"), score);
            }
        } else {
            // The checks below are not exclusive, so when several match the last one wins; a key
            // containing "twoDay" and ending in "4" gives "强化练习四".
            String pushKey = SpUtils.getString("jPushKey", "");
            String type = "";
            if (pushKey.contains("oneDay")) {
                type = "基础密卷";
            }
            if (pushKey.contains("twoDay")) {
                type = "强化练习";
            }
            if (pushKey.contains("threeDay")) {
                type = "考前冲刺";
            }
            // The last character picks the numeral; an empty jPushKey or any digit outside 1 to 6
            // adds no suffix.
            String lastChar = pushKey.isEmpty() ? "" : pushKey.substring(pushKey.length() - 1, pushKey.length());
            switch (lastChar) {
                case "1":
                    type += "一";
                    break;
                case "2":
                    type += "二";
                    break;
                case "3":
                    type += "三";
                    break;
                case "4":
                    type += "四";
                    break;
                case "5":
                    type += "五";
                    break;
                case "6":
                    type += "六";
                    break;
            }
            saveExamRecord(type);
            SpUtils.putInt(SpUtils.getString("clickKey", ""), score);
            postEvent(10, null);
        }
    }

    @OnClick({R.id.rl_continue, R.id.tv_back, R.id.iv_push_one, R.id.iv_push_two, R.id.iv_push_cw})
    public void onViewClicked(View view) {
        // Drops taps that come too close together, so one tap cannot open two screens.
        if (isRapidClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_push_one:
                selectedType = leftTypeId;
                tryOpenExamType(leftTypeId);
                break;
            case R.id.iv_push_two:
                selectedType = rightTypeId;
                tryOpenExamType(rightTypeId);
                break;
            case R.id.iv_push_cw:
                // "17" is the error review, which launchTargetByType sends to ErrorTopicActivity.
                selectedType = "17";
                tryOpenExamType("17");
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.rl_continue:
                // A pass leads to sharing; a fail restarts the exam in a new ExamActivity and
                // closes this one.
                if (passed) {
                    checkPermissionAndShare();
                } else {
                    AppHelper.logEvent(this, "065-2.9.0-function53");
                    startActivity(new Intent(this, ExamActivity.class));
                    finish();
                }
                break;
        }
    }

    /**
     * Both read and write storage must be granted before a screenshot is taken.
     */
    public final void checkPermissionAndShare() {
        Log.e("asfdaf", "分享");
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            captureScreenshot();
        } else {
            // When isEnabled, the explanation dialog appears once; after it has been dismissed,
            // the flag set in its onDismiss makes later attempts only show a toast pointing to
            // settings.
            if (AppHelper.isEnabled()) {
                if (SpUtils.getBoolean("isShowLocationPermission2", false)) {
                    ToastUtils.showShort("请到设置-应用-权限管理中开启存储权限");
                } else {
                    showPermissionDialog();
                }
            } else {
                // Request code 111 is the one onRequestPermissionsResult checks before capturing.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 111);
            }
        }
    }

    /**
     * Neither an outside touch nor the back key can close the dialog, so the user must pick allow
     * or deny.
     */
    public final void showPermissionDialog() {
        AnyLayer triggerDialog = AnyLayer.with(this);
        triggerDialog.contentView(R.layout.dialog_permission_tip);
        triggerDialog.cancelableOnTouchOutside(false);
        triggerDialog.cancelableOnClickKeyBack(false);
        triggerDialog.backgroundColorInt(ContextCompat.getColor(this, R.color.cl_90000));
        //设置监听
        triggerDialog.onVisibleChangeListener(new LayerManager.OnVisibleChangeListener() {
            @Override
            public void onShow(AnyLayer baseDialog) {
            }

            @Override
            public void onDismiss(AnyLayer baseDialog) {
                // Set on every dismiss, whether allow or deny was tapped.
                SpUtils.putBoolean("isShowLocationPermission2", true);
            }
        });
        //构建
        triggerDialog.bindData((baseDialog) -> {
            TextView tvContent = baseDialog.getView(R.id.tvContent);
            tvContent.setText("存储权限：用于保存或者分享您的所获取的勋章图片。如您拒绝授权，您将无法进行下一步操作，但这不影响您继续使用。");
        });
        // Allow dismisses the dialog and then asks the system for both storage permissions.
        triggerDialog.onClickToDismiss(R.id.tvAllow, (baseDialog, v) -> {
            requestStoragePermission(baseDialog, v);
        });
        triggerDialog.onClickToDismiss(R.id.tvDeny);
        triggerDialog.show();
    }

    private void requestStoragePermission(AnyLayer dialog, View v) {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 111);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // tv_error is used throughout as a check that the bound views still exist.
        if (tv_error == null) {
            return;
        }
        // Captures only when the first result is write storage and granted, a second result (if
        // present) is granted, and the code is 111.
        if (permissions.length != 0) {
            if (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (grantResults.length == 2 && grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    if (requestCode == 111) {
                        captureScreenshot();
                    }
                }
            }
        }
    }

    /**
     * The dialog renders the score; its save button stores the image to the album and its share
     * button writes a file and opens the share chooser.
     */
    public final void captureScreenshot() {
        ResultDialog.showExamResult(this, score, new ResultDialog.ShareCallback() {
            @Override
            public void onSave(Bitmap bitmap) {
                saveBitmapToAlbum(bitmap);
            }

            @Override
            public void onShare(Bitmap bitmap) {
                saveAndShareBitmap(bitmap);
            }


        });// 截屏操作
    }

    /**
     * A null bitmap does nothing. The write runs on a worker thread; the success callback comes
     * back to the UI thread before touching dialogs.
     */
    public final void saveBitmapToAlbum(Bitmap bitmap) {
        if (bitmap != null) {
            ResultDialog.showProgressDialog(this, "正在存入相册");
            try {
                new ImageSaver(this).saveAsync(bitmap, new DoneCallback() {
                    @Override
                    public void onDone() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The save may finish after the views are gone, so the UI update
                                // is skipped then.
                                if (tv_error == null) {
                                    return;
                                }
                                ResultDialog.dismissShareDialog();
                                ResultDialog.imageSaved = true;
                                AppHelper.showToast(ExamScoreActivity.this, "成功保存至相册");
                            }
                        });
                    }
                });
            } catch (Exception e) {
                // This catch sees only errors thrown while starting the save; failures during the
                // write are handled inside ImageSaver.
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ResultDialog.dismissShareDialog();
                        AppHelper.showToast(ExamScoreActivity.this, "存入相册失败");
                    }
                });
            }
        }
    }

    /**
     * Empty until the first share writes a file; later shares reuse that file and ignore the
     * bitmap they are given.
     */
    public String shareFileName = "";

    public final void saveAndShareBitmap(Bitmap bitmap) {
        if (shareFileName.equals("")) {
            ResultDialog.showProgressDialog(this, "图片生成中");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Checked on the worker thread before any file work.
                    if (tv_error == null) {
                        return;
                    }
                    // The file name comes from the bitmap's toString() plus ".png".
                    shareFileName = bitmap.toString() + ".png";
                    AppHelper.saveBitmapToStorage(bitmap, shareFileName);
                    // The bitmap is recycled once written and must not be drawn again.
                    bitmap.recycle();

                    // The chooser must start on the UI thread, after the progress dialog closes.
                    ExamScoreActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (tv_error == null) {
                                return;
                            }
                            ResultDialog.dismissShareDialog();
                            shareScreenshot();
                        }
                    });
                }
            }).start();

        } else {
            shareScreenshot();
        }
    }

    public final void shareScreenshot() {
        // If no file exists at this path, nothing is shared and no message is shown.
        File imageFile = new File(AppHelper.getSdcardPath() + "/shard/" + shareFileName);
        if (imageFile.exists()) {
            // banAd is set to true only when a share actually starts.
            SpUtils.putBoolean("banAd", true);
            // 使用 FileProvider 获取文件的 Uri
            Uri fileUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", imageFile);

            // 创建一个新的 Intent 来分享该文件
            final Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, fileUri);
            intent.setType("image/*");
            startActivity(Intent.createChooser(intent, "分享到"));
        }
    }

    /**
     * Maps a type id to its result icon; ids without a case, such as "20" or "17", get the default
     * icon.
     */
    public final int getResultIconRes(String typeId) {
        switch (typeId) {
            case "11":
                return R.mipmap.ic_exam_result_lnzt;
            case "13":
                return R.mipmap.ic_exam_result_bkzd;
            case "14":
                return R.mipmap.ic_exam_result_tbt;
            case "15":
                return R.mipmap.ic_exam_result_jx2;
            case "16":
                return R.mipmap.ic_exam_result_ect;
            case "10":
                return R.mipmap.ic_exam_result_nbzl;
            default:
                return R.mipmap.ic_exam_result_zyt;
        }
    }

    /**
     * Logs the choice, builds examKey, then takes one of two paths: with isEnabled a question
     * dialog decides; otherwise the type opens at once when unlocked or after an ad delay.
     */
    public final void tryOpenExamType(String typeId) {
        String typeKey = "type";
        AppHelper.logEvent(this, "105-3.1.0-function91", "type", QuestionDialogs.getModeTitle(typeId));
        // Types "18", "19" and "20" are logged under "zxlxType", the rest under "type"; the same
        // key goes to AdRunnable so the delayed path logs alike.
        if (typeId.equals("18") || typeId.equals("19") || typeId.equals("20")) {
            typeKey = "zxlxType";
        }
        // Example: driveType "xc", kmType "km1" and typeId "13" give "xc_km1_13", the key under
        // which the unlock time is stored.
        examKey = driveType + "_" + kmType + "_" + typeId;

        AppHelper.logEvent(this, "061-2.9.0-function49", typeKey, QuestionDialogs.getModeTitle(typeId));
        if (AppHelper.isEnabled()) {
            String finalTypeKey = typeKey;
            QuestionDialogs.showQuestionDialog(typeId, 2, false, examKey, this, new QuestionDialogs.ResultCallback() {
                @Override
                public void onClose(boolean isOver, boolean success) {
                    // Both this branch and AdCallback log the choice, stamp examKey, open the type
                    // and finish.
                    if (isOver) {
                        AppHelper.logEvent(ExamScoreActivity.this, "106-3.1.0-function92", "type", QuestionDialogs.getModeTitle(typeId));
                        AppHelper.logEvent(ExamScoreActivity.this, "062-2.9.0-function50", finalTypeKey, QuestionDialogs.getModeTitle(typeId));
                        SpUtils.putLong(examKey, System.currentTimeMillis());
                        launchTargetByType(ExamScoreActivity.this, typeId);
                        finish();
                    } else {
                        // When not over but successful, a recommendation dialog offers a type that
                        // may differ from typeId.
                        if (success) {
                            RecommendDialogs.showRecommendDialog(ExamScoreActivity.this, typeId, new RecommendDialogs.RecommendListener() {
                                @Override
                                public void onAdResult(boolean success, String type) {
                                    if (success) {
                                        AppHelper.logEvent(ExamScoreActivity.this, "047-2.5.0-function33", "name", QuestionDialogs.getModeTitle(type));
                                        // The timestamp goes under the recommended type's key,
                                        // built the same way as examKey.
                                        SpUtils.putLong(driveType + "_" + kmType + "_" + type, System.currentTimeMillis());
                                        launchTargetByType(ExamScoreActivity.this, type);
                                        finish();
                                    }
                                }

                                @Override
                                public void onShown(boolean isOver, String type) {
                                    if (isOver) {
                                        AppHelper.logEvent(ExamScoreActivity.this, "046-2.5.0-function32", "name", QuestionDialogs.getModeTitle(type));
                                    }
                                }
                            });
                        }
                    }
                }

                @Override
                public void onShow(boolean isOver) {
                    // When not over, the type opens as soon as the dialog shows, without waiting
                    // for it to close.
                    if (!isOver) {
                        launchTargetByType(ExamScoreActivity.this, typeId);
                        finish();
                    }
                }
            });
        } else {
            // Any of the three conditions opens the type straight away with no ad.
            if (AppHelper.isProUnlocked() || App.adsEnabled || AppHelper.isLocked(AppHelper.buildPracticeKey(typeId))) {
                launchTargetByType(this, typeId);
                finish();
                return;
            }
            RotateAdDialog.showAdTips(this, "广告后立即解锁");
            // The no-argument Handler posts on this thread's looper; AdRunnable runs after 2000 ms
            // and first checks whether the activity is finishing.
            new Handler().postDelayed(new AdRunnable(this, typeKey, typeId), 2000);
        }
    }

    /**
     * context only builds the Intent; each screen is started from this activity. postEvent(11)
     * runs after every case, and in the "mnks" case it runs before the delayed start.
     */
    public final void launchTargetByType(Context context, String type) {
        switch (type) {
            case "14":
                startActivity(new Intent(context, IconSkillAvtivity.class));
                break;
            // Waits 200 ms, then clears isThreeDay, the flag initData reads, before opening
            // ExamTipsActivity.
            case "mnks":
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Callers finish() right after, so the start must not depend on this
                        // activity still running.
                        SpUtils.putBoolean("isThreeDay", false);
                        startActivity(new Intent(context, ExamTipsActivity.class));
                    }
                }, 200);
                break;
            case "17":
                startActivity(new Intent(context, ErrorTopicActivity.class));
                break;
            default:
                // Any other id, such as "13" or "20", is stored under "intoMkId" for TopicActivity
                // to pick up.
                SpUtils.putString("intoMkId", type);
                startActivity(new Intent(context, TopicActivity.class));
                break;
        }
        postEvent(11, null);
    }

    /**
     * Inner class, so it can reach the activity for the gallery write and the UI-thread failure
     * message.
     */
    public class ImageSaver {

        public ImageSaver(Context context) {
        }


        /**
         * Saves on a new thread; callback.onDone runs on that thread and only on success. An
         * IOException closes the progress dialog and tells the user the save failed.
         */
        public void saveAsync(final Bitmap bitmap, final DoneCallback callback) {
            // The file name comes from the bitmap's toString() plus ".png", the same scheme used
            // for sharing.
            final String fileName = bitmap.toString() + ".png";
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        AppHelper.saveBitmapWithScan(bitmap, fileName, ExamScoreActivity.this);
                        callback.onDone();
                    } catch (IOException e) {
                        e.printStackTrace();
                        runOnUiThread(() -> {
                            ResultDialog.dismissShareDialog();
                            AppHelper.showToast(ExamScoreActivity.this, "存入相册失败");
                        });
                    }
                }
            }).start();

        }
    }

    /**
     * Runs on the calling thread and needs database opened in initData; the license and subject
     * types are read again here with defaults of "xc" and "km1", unlike the fields, which default
     * to an empty string.
     */
    public final void saveExamRecord(String type) {
        // Realm writes must happen inside a transaction, so copyToRealm sits between begin and
        // commit.
        database.beginTransaction();//开启事务
        ExamBean examBean = new ExamBean();
        examBean.setJiazhaoType(SpUtils.getString("driveType", "xc"));
        examBean.setKmType(SpUtils.getString("practiceKmType", "km1"));
        examBean.setExamScore(score + "");//保存考试得分
        // Gives the date in 年/月/日 form followed by 24-hour hours and minutes.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日HH:mm");
        Date nowDate = new Date(System.currentTimeMillis());
        examBean.setExamTime(simpleDateFormat.format(nowDate));//保存考试信息
        examBean.setExamType(type);//保存考试类型
        database.copyToRealm(examBean);
        database.commitTransaction();//提交事务
    }

    /**
     * Maps a score to its band's lower bound for logging: 90 and up gives "90", 10 or less gives
     * "0", 55 gives "51", and 81 to 89 gives "81".
     */
    public final String getScoreRange(int score) {
        if (score >= 90) {
            return "90";
        } else if (score <= 10) {
            return "0";
        } else if (score <= 20) {
            return "11";
        } else if (score <= 30) {
            return "21";
        } else if (score <= 40) {
            return "31";
        } else if (score <= 50) {
            return "41";
        } else if (score <= 60) {
            return "51";
        } else if (score <= 70) {
            return "61";
        } else if (score <= 80) {
            return "71";
        } else {
            return "81";
        }
    }

}
