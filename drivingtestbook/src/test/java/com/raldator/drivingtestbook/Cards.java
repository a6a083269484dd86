package com.raldator.drivingtestbook;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.raldator.drivingtestbook.adapter.AnswerCardViewHolder;
import com.raldator.drivingtestbook.view.answerView.AnswerCardView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

import app.data.AnswerHelper;
import app.data.QuestionRepository;
import app.ui.adapter.IconSkillAdapter;
import app.ui.adapter.SkillAdapter;
import io.realm.Realm;
import lib.core.sdk.base.storage.SpUtils;
import ui.base.BaseScreenFragment;

/**
 * Helpers of the practice tests: the bank as the onboarding imports it (licence xc, subject km1 as
 * the home screen leaves them), the main looper run while Realm's background thread works, and the
 * card on screen.
 */
final class Cards {

    static void importBank() throws InterruptedException {
        // Empties the store so the import starts from nothing. The preferences are written before
        // the import, matching what the home screen leaves.
        Realm.getDefaultInstance().deleteAll();
        SpUtils.putString("driveType", "xc");
        SpUtils.putString("practiceKmType", "km1");
        SpUtils.putBoolean("practiceGuide", true);
        AnswerHelper.importTimuData(RuntimeEnvironment.getApplication(), new AnswerHelper.VoidCallback() {
            public void onComplete() {
                // The second import starts only after the first reports completion.
                QuestionRepository.importDatabase(RuntimeEnvironment.getApplication(), new QuestionRepository.ImportCallback() {
                    public void onComplete() {
                    }

                    public void onError(String message) {
                        throw new AssertionError(message);
                    }
                });
            }

            public void onError(String message) {
                throw new AssertionError(message);
            }
        });
        settle();
    }

    /**
     * Runs the main looper over two seconds of its clock, each step after Realm's background thread
     * has done what was queued before; a tap after it is no double tap.
     */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            realmDone();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // The double-tap guards read the wall clock, which does not follow the looper's.
        BaseScreenFragment.lastClickTime = SkillAdapter.lastClickTime = IconSkillAdapter.lastClickTime = 0;
    }

    /** Waits until Realm's background thread has done what was queued before, running the main looper meanwhile. */
    static void realmDone() throws InterruptedException {
        AtomicBoolean done = new AtomicBoolean();
        // An empty transaction queued behind the earlier ones signals that they are done. An error
        // also counts as done, so the wait cannot hang.
        Realm.getDefaultInstance().executeTransactionAsync(realm -> {
        }, () -> done.set(true), error -> done.set(true));
        // Realm posts both callbacks to the main looper, so the looper must be idled for done to
        // change.
        while (!done.get()) {
            Thread.sleep(2);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static <T extends Activity> T open(Class<T> type) throws InterruptedException {
        T activity = Robolectric.buildActivity(type).setup().get();
        settle();
        return activity;
    }

    /** Opens the screen the given one started last. */
    static Activity follow(Activity from) throws Exception {
        Activity next = AppStart.launch(shadowOf(from).getNextStartedActivity());
        settle();
        return next;
    }

    /** The card of the current page (its holder may wait for a layout after a data change). */
    static AnswerCardViewHolder card(AnswerCardView view) {
        // The first child of view.vp2 is taken as the RecyclerView holding the pages.
        RecyclerView pages = (RecyclerView) view.vp2.getChildAt(0);
        for (int i = 0; i < pages.getChildCount(); i++) {
            AnswerCardViewHolder card = (AnswerCardViewHolder) pages.getChildViewHolder(pages.getChildAt(i));
            // Compared by identity, so the holder must be bound to the very object held in
            // view.answers.
            if (card.bean == view.answers.get(view.vp2.getCurrentItem())) {
                return card;
            }
        }
        throw new AssertionError("no card on page " + view.vp2.getCurrentItem());
    }

    /** Taps the first right (or wrong) option of a one-answer card. */
    static void answer(AnswerCardViewHolder card, boolean right) throws InterruptedException {
        // There is no upper bound. If no option matches right, the index runs past the array and
        // throws.
        for (int i = 0; ; i++) {
            if (card.bean.getAnswers()[i] == right) {
                card.optionTextView(i).performClick();
                settle();
                return;
            }
        }
    }

    /** A view of the dialog laid over the screen last, null without one. */
    static View dialogView(Activity activity, int id) {
        ViewGroup layers = (ViewGroup) activity.getWindow().getDecorView();
        // The decor view's last child is taken as the newest dialog. With fewer than two children
        // there is no dialog.
        return layers.getChildCount() < 2 ? null : layers.getChildAt(layers.getChildCount() - 1).findViewById(id);
    }
}
