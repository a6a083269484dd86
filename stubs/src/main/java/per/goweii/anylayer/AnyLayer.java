package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for AnyLayer 2.x (per.goweii.anylayer.AnyLayer, no registry serves it): a dialog laid
 * over the activity's window (added to its decor view), on a full-screen background of
 * backgroundColorInt. Back (key or the activity's back dispatcher) and a touch outside the content
 * dismiss it when allowed. show() binds the click listeners and the IDataBinder, then tells
 * onShow; dismiss() removes it and tells onDismiss.
 */
public class AnyLayer {
    private final Activity activity;
    private final FrameLayout container;
    private View content;
    private int gravity = Gravity.CENTER;
    private boolean cancelableOnTouchOutside = true;
    private boolean cancelableOnClickKeyBack = true;
    private boolean shown;
    private LayerManager.IDataBinder dataBinder;
    private LayerManager.OnVisibleChangeListener visibleChangeListener;
    private LayerManager.IAnim contentAnim;
    private final Map<Integer, View.OnClickListener> clicks = new LinkedHashMap<>();
    private final OnBackPressedCallback backCallback = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            onBack();
        }
    };

    private AnyLayer(Activity activity) {
        this.activity = activity;
        container = new FrameLayout(activity);
        container.setBackgroundColor(Color.TRANSPARENT);
        container.setClickable(true);
        container.setOnClickListener(v -> {
            if (cancelableOnTouchOutside) {
                dismiss();
            }
        });
        container.setFocusableInTouchMode(true);
        container.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK) {
                return false;
            }
            if (event.getAction() == KeyEvent.ACTION_UP) {
                onBack();
            }
            return true;
        });
    }

    public static AnyLayer with(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) {
            throw new IllegalArgumentException("AnyLayer needs an Activity context");
        }
        return new AnyLayer((Activity) context);
    }

    public AnyLayer contentView(int layoutId) {
        container.removeAllViews();
        content = LayoutInflater.from(activity).inflate(layoutId, container, false);
        content.setClickable(true);
        container.addView(content);
        return this;
    }

    public AnyLayer cancelableOnTouchOutside(boolean cancelable) {
        cancelableOnTouchOutside = cancelable;
        return this;
    }

    public AnyLayer cancelableOnClickKeyBack(boolean cancelable) {
        cancelableOnClickKeyBack = cancelable;
        return this;
    }

    public AnyLayer backgroundColorInt(int color) {
        container.setBackgroundColor(color);
        return this;
    }

    public AnyLayer gravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public AnyLayer bindData(LayerManager.IDataBinder binder) {
        dataBinder = binder;
        return this;
    }

    public AnyLayer onVisibleChangeListener(LayerManager.OnVisibleChangeListener listener) {
        visibleChangeListener = listener;
        return this;
    }

    public AnyLayer contentAnim(LayerManager.IAnim anim) {
        contentAnim = anim;
        return this;
    }

    public AnyLayer onClick(int viewId, LayerManager.OnLayerClickListener listener) {
        clicks.put(viewId, v -> listener.onClick(this, v));
        return this;
    }

    /** The listener runs, then the layer is dismissed. */
    public AnyLayer onClickToDismiss(int viewId, LayerManager.OnLayerClickListener listener) {
        clicks.put(viewId, v -> {
            listener.onClick(this, v);
            dismiss();
        });
        return this;
    }

    public AnyLayer onClickToDismiss(int... viewIds) {
        for (int viewId : viewIds) {
            clicks.put(viewId, v -> dismiss());
        }
        return this;
    }

    public <V extends View> V getView(int viewId) {
        return content == null ? null : content.findViewById(viewId);
    }

    public boolean isShow() {
        return shown;
    }

    public void show() {
        if (shown || content == null) {
            return;
        }
        shown = true;
        ((FrameLayout.LayoutParams) content.getLayoutParams()).gravity = gravity;
        for (Map.Entry<Integer, View.OnClickListener> click : clicks.entrySet()) {
            View view = content.findViewById(click.getKey());
            if (view != null) {
                view.setOnClickListener(click.getValue());
            }
        }
        ((ViewGroup) activity.getWindow().getDecorView()).addView(container,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.requestFocus();
        if (activity instanceof ComponentActivity) {
            backCallback.setEnabled(true);
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
        }
        if (dataBinder != null) {
            dataBinder.bind(this);
        }
        if (visibleChangeListener != null) {
            visibleChangeListener.onShow(this);
        }
        Animator in = contentAnim == null ? null : contentAnim.inAnim(content);
        if (in != null) {
            in.start();
        }
    }

    public void dismiss() {
        if (!shown) {
            return;
        }
        shown = false;
        backCallback.remove();
        Animator out = contentAnim == null ? null : contentAnim.outAnim(content);
        if (out == null) {
            removeLayer();
            return;
        }
        out.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeLayer();
            }
        });
        out.start();
    }

    private void removeLayer() {
        ViewGroup parent = (ViewGroup) container.getParent();
        if (parent != null) {
            parent.removeView(container);
        }
        if (visibleChangeListener != null) {
            visibleChangeListener.onDismiss(this);
        }
    }

    private void onBack() {
        if (cancelableOnClickKeyBack) {
            dismiss();
        }
    }
}
