/*
 * Binds one question card in a RecyclerView row. bind stores the bean, display flags and listener,
 * and bindItem then renders the question with its type icon, the picture or video, the options,
 * the parse panel and an HTML explanation in a WebView. Option and confirm taps all go through
 * selectOption, which toggles bean.getCurrentAnswer(), commits it when the card is not locked,
 * notifies the listener and redraws the options and parse panel. Per-question state (answered,
 * tips shown, parse shown) lives on the bean, so bind must run before bindItem or any handler. Two
 * ValueAnimators resize the tips image and the parse panel, and the parse expansion target uses
 * parseHeight, which is measured after the page loads.
 */
package com.raldator.drivingtestbook.adapter;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.raldator.drivingtestbook.R;
import com.raldator.drivingtestbook.bean.answer.AnswerBean;

import app.data.AnswerHelper;
import app.util.ImageLoader;
import app.util.AppHelper;
import app.util.CenteredImageSpan;
import lib.core.sdk.base.storage.SpUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import pl.droidsonroids.gif.GifImageView;

public class AnswerCardViewHolder extends RecyclerView.ViewHolder {
    /**
     * The question being shown. Every builder and handler dereferences it, so it stays null and
     * unusable until bind runs.
     */
    public AnswerBean bean = null;
    // UI 组件
    public TextView questionText, optionA, optionB, optionC, optionD, parseTitle, sureButton;
    public ImageView questionImage, tipsIcon, parseArrow, parseTipsIcon;
    public GifImageView questionGif;
    public ConstraintLayout parseLayout, showParseLayout;
    public WebView parseWeb;
    public NestedScrollView answerScroll;

    // 核心属性
    public Context context;
    /**
     * When true, buildQuestionText appends the wrong-answer count after the question and colours
     * it red.
     */
    public boolean showWrongCount;
    /**
     * Gates the parse panel. When false, refreshParse keeps the panel hidden and bind attaches no
     * expand listener.
     */
    public boolean parseEnabled;
    /**
     * When true, the type icon at the start of the question text becomes a clickable span that
     * toggles the tips image.
     */
    public boolean tipsClickable;
    /**
     * When true, selectOption only toggles choices and never commits an answer or calls the
     * listener. The duoxuan confirm button is also kept hidden.
     */
    public boolean locked;
    /**
     * Web content height of the parse text, set by the page-finished callback. It is 0 until then,
     * so an earlier expansion targets only the fixed part of the panel.
     */
    public int parseHeight;
    /**
     * Told of each committed answer, with correctness from AnswerHelper.isAnswerCorrect. It may be
     * null.
     */
    public AnswerCardAdapter.OnAnswerSelectListener listener;

    /**
     * Looks up every child view once. Later code null-checks sureButton, so a layout without that
     * view is tolerated.
     */
    public AnswerCardViewHolder(@NonNull View itemView) {
        super(itemView);
        // 绑定视图
        questionText = itemView.findViewById(R.id.tv_tm);
        questionImage = itemView.findViewById(R.id.iv_tm);
        questionGif = itemView.findViewById(R.id.giv_tm);
        optionA = itemView.findViewById(R.id.tv_option_a);
        optionB = itemView.findViewById(R.id.tv_option_b);
        optionC = itemView.findViewById(R.id.tv_option_c);
        optionD = itemView.findViewById(R.id.tv_option_d);
        parseLayout = itemView.findViewById(R.id.cl_parse);
        parseTitle = itemView.findViewById(R.id.tv_parse_title);
        parseWeb = itemView.findViewById(R.id.tv_parse_desc);
        showParseLayout = itemView.findViewById(R.id.cl_show_parse);
        parseTipsIcon = itemView.findViewById(R.id.iv_parse_tips);
        parseArrow = itemView.findViewById(R.id.iv_parse);
        tipsIcon = itemView.findViewById(R.id.iv_tips);
        sureButton = itemView.findViewById(R.id.tv_sure);
        answerScroll = itemView.findViewById(R.id.sv_answer);
    }

    // 绑定数据
    public void bind(Context context,
                     AnswerBean bean,
                     boolean parseEnabled,
                     boolean tipsClickable,
                     boolean showWrongCount,
                     boolean locked,
                     AnswerCardAdapter.OnAnswerSelectListener listener) {
        // Only stores state. Nothing is drawn until bindItem is called.
        this.parseEnabled = parseEnabled;
        this.tipsClickable = tipsClickable;
        this.context = context;
        this.locked = locked;
        this.showWrongCount = showWrongCount;
        this.bean = bean;
        this.listener = listener;

        // 解析展开/收起
        if (parseEnabled) {
            // The expand listener is attached only when parseEnabled. A recycled holder keeps any
            // listener set by an earlier bind.
            showParseLayout.setOnClickListener(v -> onShowParseClick(bean, v));
        }
    }

    // 点击展开/收起解析
    private void onShowParseClick(AnswerBean bean, View v) {
        // The toggle happens first, so the scroll direction, arrow rotation and animateParse below
        // all read the new state.
        bean.setShowParse(!bean.isShowParse());
        // 展开时滚动到底部，收起时滚动到顶部
        if (bean.isShowParse()) {
            answerScroll.fullScroll(NestedScrollView.FOCUS_DOWN);
        } else {
            answerScroll.fullScroll(NestedScrollView.FOCUS_UP);
        }
        // The persisted hint flag is cleared before it is read back, so the parse hint icon is
        // hidden from this click on.
        SpUtils.putBoolean("isShowParseTips", false);
        parseTipsIcon.setVisibility(SpUtils.getBoolean("isShowParseTips", true) ? View.VISIBLE : View.GONE);
        rotateArrow(parseArrow, bean.isShowParse());
        animateParse();
    }

    private void clearTipsBackground() {
        tipsIcon.setBackground(null);
    }

    /**
     * Per-frame listener for animateTips; it applies each animated pixel height to tipsIcon. Value
     * 1 is the collapsed size: the first frame of a grow or the last of a shrink. At value 1 the
     * background is removed 50 ms later instead of being reapplied. Every other value re-sets the
     * background for the bean's type, so the image stays during the animation.
     */
    private void applyTipsHeight(ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();
        if (value == 1) {
            new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(this::clearTipsBackground, 50);
        } else {
            // A type other than these three codes keeps whatever background is already set.
            if (bean.getTx().equals("danxuan")) {
                tipsIcon.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_answer_card_tip_danxuan));
            } else if (bean.getTx().equals("panduan")) {
                tipsIcon.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_answer_card_tip_panduan));
            } else if (bean.getTx().equals("duoxuan")) {
                tipsIcon.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_answer_card_tip_duoxuan));
            }
        }
        // Heights are in pixels. The collapsed size is 1, not 0.
        ViewGroup.LayoutParams layoutParams = tipsIcon.getLayoutParams();
        layoutParams.height = value;
        tipsIcon.setLayoutParams(layoutParams);
    }

    // 选项点击
    private void onOptionAClick(View v) {
        // Once the bean is answered, option taps are ignored, so a committed result cannot change
        // from the card.
        if (bean.isAnswer()) {
            return;
        }
        // Indexes 0 to 3 stand for options A to D in selectOption, buildOptionText and
        // optionTextView.
        selectOption(0);
    }

    private void onOptionBClick(View v) {
        if (bean.isAnswer()) {
            return;
        }
        selectOption(1);
    }

    private void onOptionCClick(View v) {
        if (bean.isAnswer()) {
            return;
        }
        selectOption(2);
    }

    private void onOptionDClick(View v) {
        if (bean.isAnswer()) {
            return;
        }
        selectOption(3);
    }

    /**
     * Confirm handler for duoxuan cards; it counts the ticked options. With fewer than two ticked
     * while the persisted hint flag is still true, it shows a toast once, clears the flag and
     * returns without submitting. After that, any count, including zero, is submitted through
     * selectOption(1001).
     */
    private void onSureClick(View v) {
        boolean[] selected = bean.getCurrentAnswer();
        int selectedCount = 0;
        for (boolean b : selected) {
            if (b) selectedCount++;
        }
        if (selectedCount < 2 && SpUtils.getBoolean("isShowDxtTips", true)) {
            ToastUtils.showShort("请至少选择两个答案");
            SpUtils.putBoolean("isShowDxtTips", false);
            return;
        } else {
            selectOption(1001);
        }
    }

    /**
     * The pivot is the view's centre in its own coordinates. setFillAfter keeps the final angle,
     * so the arrow stays turned after the 500 ms run. Each call starts from a fixed angle, not
     * from the current one.
     */
    public static void rotateArrow(ImageView arrowView, boolean isUp) {
        float pivotX = arrowView.getWidth() / 2f;
        float pivotY = arrowView.getHeight() / 2f;

        // 展开时 0→180 度，收起时 180→360 度
        float fromDegrees = isUp ? 0f : 180f;
        float toDegrees = isUp ? 180f : 360f;

        RotateAnimation rotateAnimation = new RotateAnimation(
                fromDegrees, toDegrees, pivotX, pivotY
        );
        rotateAnimation.setDuration(500);
        rotateAnimation.setFillAfter(true);
        arrowView.startAnimation(rotateAnimation);
    }

    // 构建题目文本
    public final SpannableString buildQuestionText(String tx, String question) {
        // Two leading spaces are added: the first character is replaced by the type icon and the
        // second separates it from the text. The red span starts at question.length() + 2, just
        // past the question, and covers the wrong-count suffix. For example, question "ABC" makes
        // the span start at 5. With showWrongCount false the span is zero-length.
        SpannableString spannableString = new SpannableString("  " + question + (showWrongCount ? "(已答错" + bean.getCuoTiTotalNum() + "次)" : ""));
        spannableString.setSpan(
                new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_dc2121_100)),
                question.length() + 2,
                spannableString.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        );

        Drawable drawable;
        // Any type other than danxuan or panduan gets the duoxuan icon.
        if (tx.equals("danxuan")) {
            drawable = ContextCompat.getDrawable(context, R.mipmap.ic_danxuan);
        } else if (tx.equals("panduan")) {
            drawable = ContextCompat.getDrawable(context, R.mipmap.ic_panduan);
        } else {
            drawable = ContextCompat.getDrawable(context, R.mipmap.ic_duoxuan);
        }
        // 设置图片边界
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // 用图片替换首字符
        spannableString.setSpan(new CenteredImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The clickable span covers the same single character as the icon, so tapping the icon
        // flips bean.isShowTips and then runs animateTips.
        if (tipsClickable) {
            // 设置部分内容可点击
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    bean.setShowTips(!bean.isShowTips());
                    animateTips();
                }
            };
            spannableString.setSpan(clickableSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
    }

    /**
     * Reads the already toggled bean.isShowTips. When false, the background is cleared at once and
     * the height shrinks from full to 1. When true, the type background is set first and the
     * height grows from 1 to full. Both run over 200 ms, with applyTipsHeight handling each frame.
     */
    public final void animateTips() {
        int start, end;
        if (!bean.isShowTips()) {
            // Tip height scales with the usable width: (ScreenUtils.getScreenWidth() − SizeUtils.dp2px(20)) / 335 × 60 for
            // true/false, or × 77 for other types. For example, a usable width of 670 gives 120 or
            // 154.
            start = (int) ((ScreenUtils.getScreenWidth() - SizeUtils.dp2px(20.0F)) / 335D * (bean.getTx().equals("panduan") ? 60D : 77D));
            tipsIcon.setBackground(null);
            end = 1;
        } else {
            if (bean.getTx().equals("danxuan")) {
                tipsIcon.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_answer_card_tip_danxuan));
            } else if (bean.getTx().equals("panduan")) {
                tipsIcon.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_answer_card_tip_panduan));
            } else if (bean.getTx().equals("duoxuan")) {
                tipsIcon.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_answer_card_tip_duoxuan));
            }
            start = 1;
            end = (int) ((ScreenUtils.getScreenWidth() - SizeUtils.dp2px(20.0F)) / 335D * (bean.getTx().equals("panduan") ? 60D : 77D));
        }

        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(animation -> applyTipsHeight(animation));
        animator.setDuration(200);
        animator.start();
    }

    /**
     * Builds option i's text, with its icon replacing the first of four leading spaces, and sets
     * the TextView colour as a side effect. Unanswered, a ticked option gets its filled letter
     * icon and the others keep the plain letter icon. Answered, getAnswers() marks the correct
     * options and getAnswerResult() the submitted choice. Submitted and correct shows the right
     * icon in green; submitted and wrong shows the error icon in red. Correct but not submitted
     * shows the correct-letter icon in the normal colour.
     */
    public final SpannableString buildOptionText(int i) {
        TextView v = optionTextView(i);
        // bean.getOptions(), getAnswers() and getAnswerResult() must each have an entry at i.
        // refreshOptions asks for 2 and 3 only when the options array is long enough.
        SpannableString spannableString = new SpannableString("    " + bean.getOptions()[i]);
        Drawable drawable = null;

        if (i == 0) {
            drawable = ContextCompat.getDrawable(context, R.mipmap.ic_option_a);
        }
        if (i == 1) {
            drawable = ContextCompat.getDrawable(context, R.mipmap.ic_option_b);
        }
        if (i == 2) {
            drawable = ContextCompat.getDrawable(context, R.mipmap.ic_option_c);
        }
        if (i == 3) {
            drawable = ContextCompat.getDrawable(context, R.mipmap.ic_option_d);
        }

        if (bean.isAnswer()) {
            v.setTextColor(ContextCompat.getColor(context, R.color.color_070517_100));
            if (bean.getTx().equals("duoxuan")) {
                if (bean.getAnswerResult()[i]) {
                    if (bean.getAnswers()[i]) {
                        v.setTextColor(ContextCompat.getColor(context, R.color.cl_00960e));
                        drawable = ContextCompat.getDrawable(context, R.mipmap.ic_option_right);
                    } else {
                        v.setTextColor(ContextCompat.getColor(context, R.color.color_dc2121_100));
                        drawable = ContextCompat.getDrawable(context, R.mipmap.ic_option_error);
                    }
                } else {
                    if (bean.getAnswers()[i]) {
                        v.setTextColor(ContextCompat.getColor(context, R.color.color_070517_100));
                        drawable = ContextCompat.getDrawable(context, correctIconRes(i));
                    } else {
                        v.setTextColor(ContextCompat.getColor(context, R.color.color_070517_100));
                        if (i == 0) {
                            drawable = ContextCompat.getDrawable(context, R.mipmap.ic_option_a);
                        }
                        if (i == 1) {
                            drawable = ContextCompat.getDrawable(context, R.mipmap.ic_option_b);
                        }
                        if (i == 2) {
                            drawable = ContextCompat.getDrawable(context, R.mipmap.ic_option_c);
                        }
                        if (i == 3) {
                            drawable = ContextCompat.getDrawable(context, R.mipmap.ic_option_d);
                        }
                    }
                }
            } else {
                if (bean.getTx().equals("danxuan")) {
                    if (bean.getAnswers()[i] && bean.getAnswerResult()[i]) {
                        v.setTextColor(ContextCompat.getColor(context, R.color.cl_00960e));
                        drawable = ContextCompat.getDrawable(context, R.mipmap.ic_option_right);
                    }
                    if (bean.getAnswerResult()[i] && !bean.getAnswers()[i]) {
                        v.setTextColor(ContextCompat.getColor(context, R.color.color_dc2121_100));
                        drawable = ContextCompat.getDrawable(context, R.mipmap.ic_option_error);
                    }
                    if (!bean.getAnswerResult()[i] && bean.getAnswers()[i]) {
                        v.setTextColor(ContextCompat.getColor(context, R.color.color_070517_100));
                        drawable = ContextCompat.getDrawable(context, correctIconRes(i));
                    }
                } else {
                    // These checks run in order, and later ones override earlier ones. A correct
                    // option that was not submitted first turns green, then ends with the
                    // correct-letter icon in the normal colour, the same outcome as the danxuan
                    // branch.
                    if (bean.getAnswers()[i]) {
                        v.setTextColor(ContextCompat.getColor(context, R.color.cl_00960e));
                        drawable = ContextCompat.getDrawable(context, R.mipmap.ic_option_right);
                    }
                    if (bean.getAnswerResult()[i] && !bean.getAnswers()[i]) {
                        v.setTextColor(ContextCompat.getColor(context, R.color.color_dc2121_100));
                        drawable = ContextCompat.getDrawable(context, R.mipmap.ic_option_error);
                    }
                    if (!bean.getAnswerResult()[i] && bean.getAnswers()[i]) {
                        v.setTextColor(ContextCompat.getColor(context, R.color.color_070517_100));
                        drawable = ContextCompat.getDrawable(context, correctIconRes(i));
                    }
                }
            }
        } else {
            v.setTextColor(ContextCompat.getColor(context, R.color.color_070517_100));
            if (i == 0 && bean.getCurrentAnswer()[i]) {
                drawable = ContextCompat.getDrawable(context, R.mipmap.ic_option_select_a);
            }
            if (i == 1 && bean.getCurrentAnswer()[i]) {
                drawable = ContextCompat.getDrawable(context, R.mipmap.ic_option_select_b);
            }
            if (i == 2 && bean.getCurrentAnswer()[i]) {
                drawable = ContextCompat.getDrawable(context, R.mipmap.ic_option_select_c);
            }
            if (i == 3 && bean.getCurrentAnswer()[i]) {
                drawable = ContextCompat.getDrawable(context, R.mipmap.ic_option_select_d);
            }
        }

        if (drawable != null) {
            // 设置图片边界
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            // 用图片替换首字符
            spannableString.setSpan(new CenteredImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Options past the array length are set INVISIBLE, not GONE, so they still take up their
     * space. Confirm button visibility changes here only for unlocked duoxuan cards: shown until
     * answered, then hidden.
     */
    public final void refreshOptions() {
        optionA.setText(buildOptionText(0));
        optionB.setText(buildOptionText(1));
        if (bean.getOptions().length > 2) {
            optionC.setVisibility(View.VISIBLE);
            optionC.setText(buildOptionText(2));
        } else {
            optionC.setVisibility(View.INVISIBLE);
        }
        if (bean.getOptions().length > 3) {
            optionD.setVisibility(View.VISIBLE);
            optionD.setText(buildOptionText(3));
        } else {
            optionD.setVisibility(View.INVISIBLE);
        }
        if (bean.getTx().equals("duoxuan") && !locked) {
            if (bean.isAnswer()) {
                if (sureButton != null) {
                    sureButton.setVisibility(View.GONE);
                }
            } else {
                if (sureButton != null) {
                    sureButton.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * When parseEnabled and the bean is answered, shows the parse panel titled with the letter of
     * every true entry in getAnswers(). For example, {true, false, true, false} gives AC. The hint
     * icon shows only while the persisted flag is still true, and the flag is then cleared, so
     * later refreshes hide it.
     */
    public final void refreshParse() {
        if (parseEnabled) {
            if (bean.isAnswer()) {
                parseLayout.setVisibility(View.VISIBLE);
                parseTipsIcon.setVisibility(SpUtils.getBoolean("isShowParseTips", true) ? View.VISIBLE : View.GONE);
                SpUtils.putBoolean("isShowParseTips", false);
                // The first two entries are read without a length check, so getAnswers() needs at
                // least two.
                String answers = (bean.getAnswers()[0] ? "A" : "") + (bean.getAnswers()[1] ? "B" : "");
                if (bean.getAnswers().length > 2) {
                    answers += bean.getAnswers()[2] ? "C" : "";
                }
                if (bean.getAnswers().length > 3) {
                    answers += bean.getAnswers()[3] ? "D" : "";
                }
                parseTitle.setText("正确答案：" + answers);
            } else {
                parseLayout.setVisibility(View.INVISIBLE);
                parseTipsIcon.setVisibility(View.GONE);
            }
        } else {
            parseTipsIcon.setVisibility(View.GONE);
            parseLayout.setVisibility(View.INVISIBLE);
        }
    }

    // 绑定题目内容
    public void bindItem() {
        // Requires bind first. Renders the whole card from the bean, then wires the option taps
        // and the parse WebView.
        questionText.setText(buildQuestionText(bean.getTx(), bean.getQuestion()));
        // LinkMovementMethod is what routes taps on the question text to the clickable icon span.
        questionText.setMovementMethod(LinkMovementMethod.getInstance());

        // 图片加载
        if (bean.getPic().equals("")) {
            questionImage.setVisibility(View.GONE);
            questionGif.setVisibility(View.GONE);
        } else {
            if (bean.getPic().contains("mp4")) {
                questionImage.setVisibility(View.GONE);
                questionGif.setVisibility(View.VISIBLE);
                ImageLoader.loadMedia(AnswerHelper.getPicUrl(bean), questionGif, null, null, AppHelper.getScreenWidth((Activity) context) - SizeUtils.dp2px(40.0F));
            } else {
                questionImage.setVisibility(View.VISIBLE);
                questionGif.setVisibility(View.GONE);
                // The picture name is rewritten before the fixed host prefix is added: webp
                // becomes png, every dot becomes an underscore, then _png turns back into .png.
                // For example, a.b.webp becomes a_b.png.
                String url = "http://images.example/questions/"
                        + bean.getPic().replace("webp", "png").replace(".", "_").replace("_png", ".png");
                Glide.with(context).load(url).skipMemoryCache(false).into(questionImage);
            }
        }

        refreshOptions();
        refreshParse();

        // 选项点击
        optionA.setOnClickListener(this::onOptionAClick);
        optionB.setOnClickListener(this::onOptionBClick);
        optionC.setOnClickListener(this::onOptionCClick);
        optionD.setOnClickListener(this::onOptionDClick);
        // For a duoxuan card with a null sureButton, the method returns here. The parse WebView
        // setup and the tips reset below are then skipped.
        if (bean.getTx().equals("duoxuan")) {
            if (sureButton == null) return;
            sureButton.setVisibility(locked ? View.GONE : View.VISIBLE);
            sureButton.setOnClickListener(this::onSureClick);
        }

        // 解析内容加载
        WebSettings settings = parseWeb.getSettings();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        StringBuilder html = new StringBuilder();
        html.append("<html>\n");
        html.append("<head>");
        html.append("<style>");
        // Every img in the parse content is forced to 300 CSS px wide.
        html.append("img").append(" {").append("width:300px;").append("}");
        // The font size is scaled by 480 / densityDpi, so the CSS px value tracks SizeUtils.sp2px(16)
        // relative to a 480 dpi screen.
        html.append("html").append(" {").append("font-weight:bold;").append("font-size:").append(SizeUtils.sp2px(16.0F) * 480 / metrics.densityDpi).append("px").append("}");
        html.append("</style>");
        html.append("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"></head>");
        html.append("<body>");
        html.append(bean.getParse());
        html.append("</body>");
        html.append("</html>");

        // 解析HTML，替换图片地址
        Document document = Jsoup.parse(html.toString());
        for (Element element : document.body().getElementsByTag("img")) {
            String src = element.attr("src");
            // Only sources containing .jpg are rewritten. Dots become underscores and _jpg turns
            // back into .jpg. The path is split on slashes, and the second segment up to its first
            // dot gets a .png suffix on the image host. For example, x/a.b.jpg gives segments x
            // and a_b.jpg, so the new name is a_b.png. The src needs a slash for a second segment
            // to exist.
            if (src.contains(".jpg")) {
                String[] pathParts = src.replace(".", "_").replace("_jpg", ".jpg").split("/");
                String middle = pathParts[1].split("\\.")[0]; // 文件名部分
                String resultSuffix = middle.replace("webp", "png") // 将webp转为png
                        .replace(".", "_")                     // 替换点为下划线
                        .replace("_png", ".png");
                element.attr("src", "http://images.example/questions/" + resultSuffix + ".png");
            }
        }

        // WebView配置
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setTextZoom(100);
        // With a null base URL, only the absolute image addresses written above can resolve.
        parseWeb.loadDataWithBaseURL(null, document.toString(), "text/html", "utf-8", null);
        parseWeb.setBackgroundColor(Color.TRANSPARENT);
        parseWeb.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Content height is read 300 ms after the page finishes, posted on the main
                // looper.
                new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(() -> setHeight(), 300);
            }

            private void setHeight() {
                // Stores the measured height for animateParse and resets the panel to its
                // collapsed 69dp height, whatever bean.isShowParse holds.
                parseHeight = parseWeb.getContentHeight();
                ViewGroup.LayoutParams layoutParams = parseLayout.getLayoutParams();
                layoutParams.height = SizeUtils.dp2px(69.0F);
                parseLayout.setLayoutParams(layoutParams);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads a tapped link inside this same WebView and returns true so the WebView
                // does not handle the URL itself.
                view.loadUrl(url);
                return true;
            }
        });

        // Resets the tips image to the collapsed state that animateTips grows from: 1 px high with
        // no background.
        tipsIcon.setBackground(null);
        ViewGroup.LayoutParams layoutParams = tipsIcon.getLayoutParams();
        layoutParams.height = 1;
        tipsIcon.setLayoutParams(layoutParams);
    }

    /**
     * Adds 50 px to every animated value, so the panel ends 50 px past animateParse's target. For
     * example, a collapse ends at dp2px(69) + 50.
     */
    private void applyParseHeight(ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = parseLayout.getLayoutParams();
        layoutParams.height = value + 50;
        parseLayout.setLayoutParams(layoutParams);
    }

    /**
     * Reads the already toggled bean.isShowParse and animates the panel height between its
     * collapsed and expanded sizes over 500 ms.
     */
    public final void animateParse() {
        int start, end;
        if (!bean.isShowParse()) {
            // The expanded parse height is SizeUtils.dp2px(124) plus the measured web content height, and
            // the collapsed height is SizeUtils.dp2px(69). parseHeight is 0 until the page-finished callback
            // has measured it.
            start = SizeUtils.dp2px(124.0F) + parseHeight;
            end = SizeUtils.dp2px(69.0F);
        } else {
            start = SizeUtils.dp2px(69.0F);
            end = SizeUtils.dp2px(124.0F) + parseHeight;
        }
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(animation -> applyParseHeight(animation));
        animator.setDuration(500);
        animator.start();
    }

    // 根据序号获取选项视图
    public final TextView optionTextView(int i) {
        // Any index other than 0, 1 or 2 maps to option D.
        switch (i) {
            case 0:
                return optionA;
            case 1:
                return optionB;
            case 2:
                return optionC;
            default:
                return optionD;
        }
    }

    public final int correctIconRes(int i) {
        // As with optionTextView, any index other than 0, 1 or 2 gives the D icon.
        switch (i) {
            case 0:
                return R.mipmap.ic_option_correct_a;
            case 1:
                return R.mipmap.ic_option_correct_b;
            case 2:
                return R.mipmap.ic_option_correct_c;
            default:
                return R.mipmap.ic_option_correct_d;
        }
    }

    // i 为 1001 时表示多选题点击确认提交
    public final void selectOption(int i) {
        // For an option index, duoxuan flips only that choice. Other types flip it and clear all
        // the rest, so at most one stays ticked and tapping a ticked option unticks it.
        if (i != 1001) {
            if (bean.getTx().equals("duoxuan")) {
                bean.getCurrentAnswer()[i] = !bean.getCurrentAnswer()[i];
            } else {
                bean.getCurrentAnswer()[i] = !bean.getCurrentAnswer()[i];
                for (int j = 0; j < bean.getCurrentAnswer().length; j++) {
                    if (j != i) {
                        bean.getCurrentAnswer()[j] = false;
                    }
                }
            }
        }
        // The choice is committed only when unlocked and either the 1001 confirm arrived or the
        // type is not duoxuan, so single-answer types submit on the first tap. The current-answer
        // array is passed to setAnswerResult and the bean is marked answered, which makes the
        // option handlers ignore later taps.
        if (!locked && (i == 1001 || !bean.getTx().equals("duoxuan"))) {
            bean.setAnswerResult(bean.getCurrentAnswer());
            bean.setAnswer(true);
            if (listener != null) {
                listener.onAnswerSelected(bean, AnswerHelper.isAnswerCorrect(bean));
            }
        }
        // The redraw runs even when locked or when nothing was committed, so toggled choices show
        // at once.
        refreshOptions();
        refreshParse();
    }
}
