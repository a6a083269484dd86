/*
 * Base for fragments that supply a layout id and a setup step. The view is inflated from
 * getLayoutId, ButterKnife binds the annotated fields to it, and then initView runs with the saved
 * state, so bound views are ready inside initView. A listener, if one is set, is told of show and
 * hide changes.
 */
package app.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

public abstract class BaseFragment extends Fragment {

    // Told when the fragment is shown or hidden
    public VisibilityListener listener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The listener receives visibility, the inverse of hidden; with no listener set, the
        // change is only passed to super.
        if (null != listener) {
            listener.onVisibilityChanged(!hidden);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        initView(savedInstanceState);
    }

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void initView(Bundle savedInstanceState);

    public interface VisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

}
