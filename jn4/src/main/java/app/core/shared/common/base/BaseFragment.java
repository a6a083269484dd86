/*
 * Fixes the order subclasses rely on: views are bound in onCreateView before onViewCreated hands
 * over to initView, and they are unbound in onDestroyView. Only the view's lifetime is covered, so
 * a fragment object that outlives its view holds no bound references.
 */
package app.core.shared.common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the tab fragments: inflates getLayoutId(), binds the views with ButterKnife, then calls
 * initView.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Set in onCreateView; onDestroyView needs it to be non-null.
     */
    public Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract void initView(Bundle savedInstanceState);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super and drops the bound view references.
        unbinder.unbind();
    }
}
