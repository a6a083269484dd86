package ui.base;

import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import app.ui.base.BaseFragment;
import lib.core.sdk.base.storage.SpUtils;
import app.util.Tagged;
import com.blankj.utilcode.util.SizeUtils;
import com.smarx.notchlib.NotchScreenManager;
import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base for screen fragments: it fills in the layout id and view setup of BaseFragment through two
 * abstract hooks, opens the Realm handle before subclasses run, and owns the EventBus registration
 * for its own lifetime.
 */
public abstract class BaseScreenFragment extends BaseFragment {
    public Realm db;
    /**
     * Static, so the one-second debounce in isFastClick is shared by every screen in the process,
     * not kept per fragment.
     */
    public static long lastClickTime;

    @Override
    public int getLayoutId() {
        // Forwards to the subclass hook so subclasses never override getLayoutId directly.
        return getScreenLayoutId();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // db is assigned before initData so subclasses can use it inside initData.
        db = Realm.getDefaultInstance();
        initData(savedInstanceState);
    }

    // 按下时缩小，抬起或500ms后恢复原大小
    public void bindPressEffect(View view) {
        // Setting a touch listener replaces any touch listener already on the view.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        v.animate().scaleX(0.95f).scaleY(0.95f).setDuration(50).start();

                        // The restore is posted unconditionally, so a press held longer than 500ms
                        // springs back while the finger is still down. ACTION_CANCEL is not
                        // handled and relies on this timer to restore the scale.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (v != null) {
                                    v.animate().scaleX(1).scaleY(1).setDuration(50).start();
                                }
                            }
                        }, 500);

                        break;
                    case MotionEvent.ACTION_UP:
                        v.animate().scaleX(1).scaleY(1).setDuration(50).start();
                        break;
                }
                // Returning false leaves the event unconsumed, so the view's own click and
                // long-press handling still run.
                return false;
            }
        });
    }

    public Listener messageListener;

    /**
     * 注册事件总线并设置消息监听
     *
     * @param listener listener
     */
    public void setListener(Listener listener) {

        // Only the first call registers and stores the listener. Later calls are ignored while
        // registered, so the listener cannot be swapped without unregistering first.
        if (!EventBus.getDefault().isRegistered(this)) {

            EventBus.getDefault().register(this);
            messageListener = listener;

        }
    }

    //发送一个Tagged事件
    public static void postEvent(int tag, Object payload) {
        // Every registered BaseScreenFragment receives the event; receivers must filter on the
        // Tagged code themselves.
        EventBus.getDefault().post(new Tagged(tag, payload));
    }

    /**
     * 防抖点击
     */
    public static synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        // A click within 1000ms of the last accepted click counts as fast and does not move
        // lastClickTime. For example, clicks at 0, 800 and 1200ms give false, true, false.
        if (time - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 动态修改当前布局的statusBar高度，使得背景将状态栏覆盖（用户适配异形屏）
     *
     * @param view 需要设置statusbar高度的view
     */
    public void applyStatusBarHeight(View view) {

        // The cached height is reused once it is positive, so the cutout query runs only until a
        // value has been stored.
        if (SpUtils.getInt("screenTopH", 0) > 0) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = SpUtils.getInt("screenTopH", 0);
            view.setLayoutParams(params);
        } else {
            NotchScreenManager.getInstance().setDisplayInNotch(requireActivity());
            NotchScreenManager.getInstance().getNotchInfo(requireActivity(), result -> {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                // The first reported rect's bottom edge becomes the height. With no rects or a
                // failed query, SizeUtils.dp2px(10.0F) is cached instead, so the query is not repeated.
                if (result.hasNotch && result.notchRects.size() > 0) {
                    params.height = result.notchRects.get(0).bottom;
                    SpUtils.putInt("screenTopH", params.height);
                } else {
                    SpUtils.putInt("screenTopH", SizeUtils.dp2px(10.0F));
                    params.height = SizeUtils.dp2px(10.0F);
                }
                view.setLayoutParams(params);
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with setListener. Unregistering here keeps the bus from delivering to a fragment
        // whose view is gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 订阅的回调 MainThread
     *
     * @param event TaggedEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Tagged event) {
        // Delivered on the main thread. Subscription only happens inside setListener, so
        // messageListener is set whenever this runs.
        messageListener.onMessageEvent(event);
    }

    public interface Listener {
        void onMessageEvent(Tagged event);
    }

    @LayoutRes
    public abstract int getScreenLayoutId();

    public abstract void initData(Bundle savedInstanceState);
}
