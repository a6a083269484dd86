/*
 * Runs a quiz screen over question records read from a Realm database, in one of three modes taken
 * from the "pageValue" extra: answer (0), recite (1) and timed exam (2). initViews loads the
 * records into topics, which backs the TopicAdapter shown in the ViewPager2, and each page change
 * goes through showCurrentTopic to refresh the indicator and analysis. Answers arrive as
 * AnswerEvent posts on EventBus, and onMessageEvent writes the counts back to Realm. In answer and
 * recite mode, tvNext can be blocked by a lock dialog until a type 1 reward reaches
 * onRewardGranted. Exam mode draws up to 100 random questions, counts correct answers in score and
 * passes it to ExamScoreActivity on submit, on the last answer or when the 45-minute timer ends.
 */
package com.a1a.onhp2.jn4;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.a1a.onhp2.jn4.adapter.TopicAdapter;
import com.a1a.onhp2.jn4.bean.AnswerEvent;
import com.a1a.onhp2.jn4.bean.TopicResult;
import com.a1a.onhp2.jn4.util.GestureUtil;
import com.raldator.zh.bafenyilib.BFYMethod;
import com.blankj.utilcode.util.ToastUtils;

import com.raldator.zh.bafenyilib.util.PayUtil;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.VibrateUtils;
import com.gyf.immersionbar.ImmersionBar;

import io.realm.Realm;
import io.realm.RealmResults;

import io.realm.RealmQuery;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import per.goweii.anylayer.AnyLayer;

import org.greenrobot.eventbus.ThreadMode;

/**
 * description ：做题页面
 */
public class TopicActivity extends BaseActivity {
    @BindView(R.id.ivPageBack)
    public ImageView ivPageBack;
    @BindView(R.id.tvTimer)
    public TextView tvTimer;
    @BindView(R.id.tvPageTitle)
    public TextView tvPageTitle;
    @BindView(R.id.tvNext)
    public TextView tvNext;
    @BindView(R.id.flTitle)
    public FrameLayout flTitle;
    @BindView(R.id.tvWrongAnswerRate)
    public TextView tvWrongAnswerRate;
    @BindView(R.id.lnProblemAnalysis)
    public LinearLayout lnProblemAnalysis;
    @BindView(R.id.flBannerAd)
    public FrameLayout flBannerAd;
    @BindView(R.id.viewPager)
    public ViewPager2 viewPager;
    @BindView(R.id.tvTopicAnalysis)
    public TextView tvTopicAnalysis;
    @BindView(R.id.tvPageIndicator)
    public TextView tvPageIndicator;
    /**
     * List the adapter shows, filled once in initViews: managed rows in exam mode, detached
     * copyFromRealm copies otherwise; currentPage indexes into it.
     */
    public List<TopicResult> topics;
    /**
     * Index of the shown page, kept in step with the pager by the page-change callback and read by
     * onClick and showCurrentTopic.
     */
    public int currentPage;
    //Realm数据库实例
    public Realm realm;
    /**
     * Query result over the whole question table, or its first 100 rows when isLimit is set;
     * pickRandomTopics draws indices into it.
     */
    public RealmResults<TopicResult> topicResults;
    //答题、背题、模拟考试三个模式
    public int mode;//0代表答题，1代表背题，2代表模拟考试
    public boolean isLimit;//是否限制题库

    //模拟考试功能
    public ExamCountdownTimer examTimer;
    /**
     * Gate for tvNext outside exam mode: set by an answer event, cleared on every page change in
     * answer mode, and set once at start in recite mode, where no answer is needed.
     */
    public boolean answered;
    public AnyLayer lockDialog;
    public AnyLayer giveUpDialog;
    public AnyLayer adDialog;
    /**
     * Once true, the lock check in onClick stops applying for the rest of this screen; only a type
     * 1 reward in onRewardGranted sets it.
     */
    public boolean adWatched;
    public TopicAdapter adapter;
    public SPUtils prefs = SPUtils.getInstance();
    /**
     * Only exam mode changes it, adding one per correct AnswerEvent, and it is sent as the "score"
     * extra.
     */
    public int score;//成绩
    public CountDownTimer adTimer;
    /**
     * Created only in exam mode; whether it is null decides how the two touch overrides below
     * behave.
     */
    public GestureUtil gestureUtil;//手势处理

    @Override
    public int getLayoutResId() {
        return R.layout.activity_topic;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {

        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(getImmersionParam());
        immersionBar.statusBarColorInt(ContextCompat.getColor(this, R.color.cl_2EC7A0));//沉浸式状态栏导航栏
        immersionBar.init();//沉浸


        getSwipeBackLayout().setEnableGesture(false);
        //注册
        EventBus.getDefault().register(this);
        //获取模式
        Intent intent = getIntent();
        // A missing extra gives 0, so the screen falls back to answer mode.
        mode = intent.getIntExtra("pageValue", 0);
        isLimit = intent.getBooleanExtra("isLimit", false);//是否限制题库

        // 设置数据
        //获取Realm数据库实例
        realm = Realm.getInstance(getRealmConfig());
        if (isLimit) {
            RealmQuery<TopicResult> limitQuery = realm.where(TopicResult.class);
            // Keeps only the first 100 rows in query order; recite mode then also ignores its
            // saved position and starts at 0.
            limitQuery.limit(100L);
            topicResults = limitQuery.findAll();
        } else {
            topicResults = realm.where(TopicResult.class).findAll();
        }


        //获取题目的数据
        topics = new ArrayList<>();
        // The adapter gets the still-empty list, so each later fill must be followed by
        // notifyDataSetChanged.
        adapter = new TopicAdapter(mode, topics);
        viewPager.setAdapter(adapter);

        if (mode == 2) {//模拟考试模式
            reportEvent("007_1.0.0_ad6");

            // 设置样式
            ivPageBack.setVisibility(View.GONE);
            tvPageTitle.setVisibility(View.GONE);
            tvTimer.setVisibility(View.VISIBLE);
            tvNext.setText(R.string.commit_paper);
            viewPager.setUserInputEnabled(false);// 通过这个方法来设置ViewPager2禁用页面切换

            // 随机获取100道题
            for (int i : pickRandomTopics()) {
                // get(i) returns managed rows bound to realm, unlike the copies the other two
                // modes use.
                topics.add(topicResults.get(i));
            }
            adapter.notifyDataSetChanged();
            // 开启定时器
            examTimer = new ExamCountdownTimer(45 * 60 * 1000L, 1000L);//倒计时45分钟
            examTimer.start();

            //滑动功能
            gestureUtil = new GestureUtil(this);


        } else if (mode == 1) {
            reportEvent("005_1.0.0_ad4");

            //背题模式
            tvPageTitle.setText(R.string.recite_mode);
            // Detached copies, so the counts onMessageEvent writes go to the re-queried stored
            // rows, not to these objects.
            topics.addAll(realm.copyFromRealm(topicResults));
            adapter.notifyDataSetChanged();
            // 在背题模式下，显示题目解析，隐藏错误率
            lnProblemAnalysis.setVisibility(View.VISIBLE);
            answered = true;
            tvWrongAnswerRate.setVisibility(View.GONE);
            // Swiping in recite mode is allowed only when the ad lock cannot apply. Otherwise the
            // user must go through tvNext, where the lock check runs, until onRewardGranted enables
            // swiping.
            viewPager.setUserInputEnabled(PayUtil.isPaid() || !BFYMethod.isShowAdState());
            //获取上次背题的进度位置
            int index = prefs.getInt("reciteIndex", 0);
            // Needs at least one question, since a size of zero makes the modulo throw
            // ArithmeticException. Example: a saved 250 with 200 questions resumes at page 50.
            viewPager.setCurrentItem(isLimit ? 0 : index % topics.size(), false);
            // Shows the analysis for the same page that was just selected.
            showTopicAnalysis(Objects.requireNonNull(topics.get(isLimit ? 0 : index % topics.size())));
        } else {
            reportEvent("003_1.0.0_ad2");
            //答题模式
            tvPageTitle.setText(R.string.answer_mode);
            topics.addAll(realm.copyFromRealm(topicResults));
            adapter.notifyDataSetChanged();

            // Swiping stays off in answer mode, so the only way forward is tvNext after an answer.
            viewPager.setUserInputEnabled(false);
            //获取上次答题的进度位置
            int index = prefs.getInt("answerIndex", 0);
            // answerIndex grows by one per answer event, so 7 answers on a 5-question bank restart
            // at page 2.
            viewPager.setCurrentItem(index % topics.size(), false);
        }

        // Read after setCurrentItem so it matches the restored page; the indicator below shows it
        // 1-based.
        currentPage = viewPager.getCurrentItem();
        // 设置ViewPager2中Item的总长度
        tvPageIndicator.setText(String.format("%s/%s", viewPager.getCurrentItem() + 1, topics.size()));

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentPage = position;
                showCurrentTopic();
            }
        });

        loadBannerAd(flBannerAd);
    }

    @OnClick({R.id.ivPageBack, R.id.tvNext})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivPageBack:
                finish();
                break;
            case R.id.tvNext:
                // In exam mode tvNext is the submit button and only opens the confirmation dialog;
                // none of the checks below run.
                if (mode == 2) {
                    showCommitDialog();
                    break;
                }
                // return rather than break leaves the page unchanged until the current question is
                // answered.
                if (!answered) {
                    ToastUtils.showShort(R.string.toast_answer_current_topic);
                    return;
                }
                // On the last page the dialog offers closing or starting over instead of moving
                // past the end.
                if (currentPage + 1 == topics.size()) {
                    showLastTopicDialog();
                    return;
                }
                // 判断是否已加锁
                if ((mode == 0 || mode == 1) && !adWatched && !isLimit && !PayUtil.isPaid() && BFYMethod.isShowAdState()) {
                    showLockDialog();
                    return;
                }
                if (mode == 1) {
                    // Passing the lock once also unlocks swiping for recite mode.
                    viewPager.setUserInputEnabled(true);
                }
                // Smooth scroll; the page-change callback then updates currentPage and the
                // indicator.
                viewPager.setCurrentItem(currentPage + 1);

                // 隐藏答案和解析
                if (mode == 0) {
                    answered = false;
                    lnProblemAnalysis.setVisibility(View.GONE);
                }
                break;
        }
    }

    // 交卷确认对话框
    public final void showCommitDialog() {
        // Neither an outside tap nor the back key closes it; tvSure ends the exam with the score
        // counted so far.
        AnyLayer commitDialog = AnyLayer.with(this);
        commitDialog.contentView(R.layout.dialog_commit_paper);
        commitDialog.cancelableOnTouchOutside(false);
        commitDialog.cancelableOnClickKeyBack(false);
        commitDialog.backgroundColorInt(ContextCompat.getColor(this, R.color.cl_90000));
        commitDialog.onClickToDismiss(R.id.tvCancel);
        commitDialog.onClickToDismiss(R.id.tvSure, (layer, view) -> openScoreActivity());
        commitDialog.show();
    }

    // 放弃答题dialog
    public final void showGiveUpDialog() {
        // Reached from the lock dialog's close button. tvContinueLearn starts the ad flow without
        // closing this dialog; onRewardGranted dismisses it later.
        giveUpDialog = AnyLayer.with(this);
        giveUpDialog.contentView(R.layout.dialog_give_up);
        giveUpDialog.cancelableOnTouchOutside(false);
        giveUpDialog.cancelableOnClickKeyBack(false);
        giveUpDialog.backgroundColorInt(ContextCompat.getColor(this, R.color.cl_90000));
        // 关闭
        giveUpDialog.onClickToDismiss(R.id.ivDismiss);
        giveUpDialog.onClick(R.id.tvContinueLearn, (layer, view) -> showAdLoadingDialog());
        giveUpDialog.onClickToDismiss(R.id.tvNoLearn, (layer, view) -> finish());
        giveUpDialog.show();
    }

    // 最后一题dialog
    public final void showLastTopicDialog() {
        // Answer mode keeps the layout's own texts; recite mode swaps in recite wording in
        // bindData.
        AnyLayer.with(this)
                .contentView(R.layout.dialog_last_topic)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .bindData(layer -> {
                    TextView tvContent = layer.getView(R.id.tvContent);
                    TextView tvClose = layer.getView(R.id.tvClose);
                    TextView tvAgain = layer.getView(R.id.tvAgain);
                    if (mode == 1) {
                        tvContent.setText(R.string.recite_topic_done);
                        tvClose.setText(R.string.close_recite);
                        tvAgain.setText(R.string.recite_again);
                    }
                })
                .backgroundColorInt(ContextCompat.getColor(this, R.color.cl_90000))
                .onClickToDismiss(R.id.tvClose, (layer, view) ->
                        finish()
                )
                .onClickToDismiss(R.id.tvAgain, (layer, view) -> {
                    // 从头学起
                    adapter.notifyDataSetChanged();
                    // Returns to page 0; if the page really changes, showCurrentTopic also clears
                    // answered in answer mode.
                    viewPager.setCurrentItem(0);
                    if (mode == 0) {
                        lnProblemAnalysis.setVisibility(View.GONE);
                    }
                })
                .show();
    }

    public final void showLockDialog() {
        // Kept in a field so onRewardGranted can dismiss it. flWatchAd uses onClick rather than
        // onClickToDismiss, so this dialog stays open under the loading dialog.
        lockDialog = AnyLayer.with(this);
        lockDialog.contentView(R.layout.dialog_lock_topic);
        lockDialog.cancelableOnTouchOutside(false);
        lockDialog.cancelableOnClickKeyBack(false);
        lockDialog.backgroundColorInt(ContextCompat.getColor(this, R.color.cl_90000));
        lockDialog.onClickToDismiss(R.id.ivDismiss, (layer, view) -> showGiveUpDialog());
        lockDialog.onClick(R.id.flWatchAd, (layer, view) -> showAdLoadingDialog());
        lockDialog.show();
    }

    public final void showAdLoadingDialog() {
        // Shows a spinning loading image: a full turn every 1500 ms about its own centre, repeated
        // until the dialog is dismissed.
        adDialog = AnyLayer.with(this);
        adDialog.contentView(R.layout.dialog_video_ad_tip);
        adDialog.cancelableOnTouchOutside(false);
        adDialog.cancelableOnClickKeyBack(false);
        adDialog.bindData(layer -> {
            ImageView ivLoading = layer.getView(R.id.ivLoading);
            RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(1500);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setRepeatMode(Animation.RESTART);
            ivLoading.startAnimation(rotateAnimation);
        });
        adDialog.show();
        // 加载提示显示2秒后再展示激励广告
        adTimer = new CountDownTimer(2000, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                adDialog.dismiss();
                // Reward type 1 is what onRewardGranted matches to unlock the next question.
                playRewardVideo(1);
            }
        };
        adTimer.start();
    }

    public final void showTopicAnalysis(TopicResult topicResult) {
        // post sets the text on a later pass of the view's message queue rather than at once.
        tvTopicAnalysis.post(() -> tvTopicAnalysis.setText(topicResult.realmGet$analysis()));
        DecimalFormat df = new DecimalFormat("##0.0");
        // Guards a zero count, which would make the float division 0/0 and give NaN.
        if (topicResult.realmGet$answerCount() != 0) {
            // 题目错误率
            float topicWrongRate = topicResult.realmGet$answerWrongCount() / (float) topicResult.realmGet$answerCount();
            tvWrongAnswerRate.setText(String.format("%s:%s%%", getString(R.string.wrong_answer_rate), df.format(topicWrongRate * 100)));
        } else {
            // With no answers the rate is written as a plain 0, not in the 0.0 form.
            tvWrongAnswerRate.setText(String.format("%s:%s%%", getString(R.string.wrong_answer_rate), 0));
        }

    }

    // 更新页面
    public final void showCurrentTopic() {
        tvPageIndicator.setText(String.format("%s/%s", currentPage + 1, topics.size()));
        if (mode == 0) {
            // 更新 answered 变量
            answered = false;
        }
        // Reads the shown list, topics, and guards the index: in exam mode it is shuffled, so
        // topicResults would give another question's analysis.
        if (currentPage >= topics.size()) return;
        TopicResult topicResult = topics.get(currentPage);
        if (topicResult == null) return;
        // 显示解析信息
        showTopicAnalysis(topicResult);
        if (mode == 1) {
            // Progress is stored only for the full bank, which matches initViews ignoring it when
            // isLimit is set.
            if (!isLimit) {
                // 保存背题进度
                prefs.put("reciteIndex", currentPage);
            }
        }
    }


    /**
     * 模拟考试需要用到的方法
     */

    //随机抽题,生成100个不重复的随机数
    public final Set<Integer> pickRandomTopics() {
        // LinkedHashSet keeps insertion order, so the order of the random draw becomes the exam
        // order; add drops repeats, so the loop can run more than 100 times.
        Set<Integer> set = new LinkedHashSet<>();

        // Loops until the set holds 100 distinct indices of topicResults, or all of them when the
        // bank is smaller, so the exam is a shuffled draw from the whole bank.
        while (set.size() < Math.min(100, topicResults.size())) {
            // Math.random() is in [0, 1), so the index always falls in 0 to size-1. With an empty
            // bank the loop never runs and the set stays empty.
            set.add((int) (Math.random() * topicResults.size()));
        }

        return set;
    }

    //触摸事件
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        //滑动事件。dispatchTouchEvent函数：用于对点击事件进行事件分发
        if (gestureUtil == null) {
            // Outside exam mode, touch dispatch is unchanged.
            return super.dispatchTouchEvent(event);
        }
        // In exam mode each event goes to gestureUtil first and is then dispatched normally, and
        // false is returned whatever the child views consumed.
        gestureUtil.onTouch(event);
        super.dispatchTouchEvent(event);
        return false;
    }

    //触摸事件
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //滑动事件
        if (gestureUtil == null) {
            return super.onTouchEvent(event);
        }
        // In exam mode gestureUtil's result decides whether the event counts as handled.
        return gestureUtil.handleTouch(event);
    }

    //答题结果的处理
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AnswerEvent answerEvent) {
        // Looks up the stored row by number, so the write goes to Realm whatever object the event
        // carries. Changes to managed rows must happen inside executeTransaction.
        RealmQuery<TopicResult> query = realm.where(TopicResult.class);
        query.equalTo("number", answerEvent.topicResult.realmGet$number());
        TopicResult topicResult = query.findFirst();
        if (topicResult != null) {
            // 保存答题成绩
            realm.executeTransaction(realm -> {
                topicResult.realmSet$isAnswerTopic(true);

                if (answerEvent.isWrong) {
                    topicResult.realmSet$answerWrongCount(topicResult.realmGet$answerWrongCount() + 1);
                    // 答错了
                    topicResult.realmSet$answerState(2);
                } else {
                    // A correct answer takes one off the wrong count but never below zero.
                    // Example: 2 wrong of 4, then a correct answer, gives 1 wrong of 5, shown as
                    // 20.0%.
                    if (topicResult.realmGet$answerWrongCount() > 0) {
                        topicResult.realmSet$answerWrongCount(topicResult.realmGet$answerWrongCount() - 1);
                    }
                    // 答对了
                    topicResult.realmSet$answerState(1);
                }
                topicResult.realmSet$answerCount(topicResult.realmGet$answerCount() + 1);
            });

            // Shows the rate just updated in the stored row.
            showTopicAnalysis(topicResult);
        }

        //答题模式的处理
        if (mode != 2) {
            // 在答题模式和背题模式下显示解析
            answered = true;
            if (answerEvent.isWrong) {
                // A wrong answer also vibrates for 300 ms, besides showing the analysis.
                VibrateUtils.vibrate(300L);
            }
            //设置答题解析栏可见
            lnProblemAnalysis.setVisibility(View.VISIBLE);
            // 保存答题进度
            int index = prefs.getInt("answerIndex", 0);
            prefs.put("answerIndex", index + 1);
        } else {
            // 模拟考试：统计成绩
            if (!answerEvent.isWrong) {
                score++;
            }
            // Answering the last exam question submits at once. Otherwise the pager moves ahead
            // here, because swiping is off in exam mode.
            if (viewPager.getCurrentItem() + 1 == topics.size()) {
                openScoreActivity();
                return;
            }
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        }
    }

    // 跳转到成绩页面
    public final void openScoreActivity() {
        Intent intent = new Intent(this, ExamScoreActivity.class);
        intent.putExtra("score", score);
        startActivity(intent);
        // finish removes this screen from the back stack, so going back from the score page does
        // not return to the exam.
        finish();
    }

    //生命周期
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops onFinish from opening the score page after this screen is destroyed.
        // The unregister call pairs with the register call in initViews.
        if (examTimer != null) {
            examTimer.cancel();
        }
        //销毁消息通知
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen closes the loading dialog and cancels its timer, so onFinish does not
        // start a video.
        if (adDialog != null) {
            adDialog.dismiss();
        }
        if (adTimer != null) {
            adTimer.cancel();
        }
    }

    @Override
    public void onRewardGranted(int type) {
        super.onRewardGranted(type);
        // Only type 1, the type requested in showAdLoadingDialog, is handled. It closes any lock
        // or give-up dialog still open, sets adWatched, and moves one page ahead itself, because
        // the tvNext press that was blocked never advanced.
        switch (type) {
            case 1:
                if (lockDialog != null && lockDialog.isShow()) {
                    lockDialog.dismiss();
                }
                if (giveUpDialog != null && giveUpDialog.isShow()) {
                    giveUpDialog.dismiss();
                }
                adWatched = true;
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                if (mode == 1) {
                    viewPager.setUserInputEnabled(true);
                } else {
                    // As tvNext does, so the next question's analysis stays hidden until answered.
                    lnProblemAnalysis.setVisibility(View.GONE);
                }
                break;
        }
    }

    //模拟考试时间计时器
    public class ExamCountdownTimer extends CountDownTimer {
        /**
         * Calls openScoreActivity when the time runs out; onDestroy cancels it so no late callback
         * follows.
         */
        public ExamCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onFinish() {
            tvTimer.setText("00:00");
            openScoreActivity();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Minutes are counted directly, so a value of 45 shows as "45". Seconds come from millis2String
            // with the "ss" pattern, which gives the two-digit seconds part.
            long minutes = millisUntilFinished / 1000 / 60;
            // Example: 125,000 ms left gives minutes 2 and seconds "05", shown as "02:05".
            String seconds = TimeUtils.millis2String(millisUntilFinished, "ss");
            tvTimer.setText(String.format("%02d:%s", minutes, seconds));
        }
    }

}
