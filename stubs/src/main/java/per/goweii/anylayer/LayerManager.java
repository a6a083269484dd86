package per.goweii.anylayer;

import android.animation.Animator;
import android.view.View;

/**
 * Stand-in for AnyLayer's listener types (per.goweii.anylayer.LayerManager, no registry serves
 * AnyLayer): see AnyLayer.
 */
public class LayerManager {

    /** Fills the content view; called on show. */
    public interface IDataBinder {
        void bind(AnyLayer anyLayer);
    }

    public interface OnLayerClickListener {
        void onClick(AnyLayer anyLayer, View v);
    }

    public interface OnVisibleChangeListener {
        void onShow(AnyLayer anyLayer);

        void onDismiss(AnyLayer anyLayer);
    }

    /** Animations of the content view; either may return null for none. */
    public interface IAnim {
        Animator inAnim(View content);

        Animator outAnim(View content);
    }
}
