package com.raldator.drivingtestbook;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UserInfoActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity. unbind sets it to null, and a null value is what marks the
     * bindings as already cleared.
     */
    public UserInfoActivity target;

    /**
     * Kept only so unbind can detach listeners. tvSkip, tv_commit and the three age rows have no
     * field on the activity, so these fields are their only reference.
     */
    public View viewTv_skip;
    public View viewCl_user_type_1;
    public View viewCl_user_type_2;
    public View viewCl_user_type_3;
    public View viewCl_user_type_4;
    public View viewTvSkip;
    public View viewTv_commit;
    public View viewCl_age_1;
    public View viewCl_age_2;
    public View viewCl_age_3;

    @UiThread
    public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
        this.target = target;

        View view;
        // A missing view, or one of the wrong type, makes the lookup throw at bind time; the
        // quoted text names the field in that error.
        target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tv_skip' and method 'onClick'");
        target.tv_skip = Utils.castView(view, R.id.tv_skip, "field 'tv_skip'", TextView.class);
        viewTv_skip = view;
        // The debouncing listener drops rapid repeat clicks before forwarding them, which limits
        // repeated taps on skip or submit from starting the download more than once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener passes the tapped view itself, so onClick's switch on the view's
                // id picks the branch.
                target.onClick(p0);
            }
        });
        target.iv_age_select_1 = Utils.findRequiredViewAsType(source, R.id.iv_age_select_1, "field 'iv_age_select_1'", ImageView.class);
        target.iv_age_select_2 = Utils.findRequiredViewAsType(source, R.id.iv_age_select_2, "field 'iv_age_select_2'", ImageView.class);
        target.iv_age_select_3 = Utils.findRequiredViewAsType(source, R.id.iv_age_select_3, "field 'iv_age_select_3'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.cl_user_type_1, "field 'cl_user_type_1' and method 'onClick'");
        target.cl_user_type_1 = Utils.castView(view, R.id.cl_user_type_1, "field 'cl_user_type_1'", ConstraintLayout.class);
        viewCl_user_type_1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_user_type_2, "field 'cl_user_type_2' and method 'onClick'");
        target.cl_user_type_2 = Utils.castView(view, R.id.cl_user_type_2, "field 'cl_user_type_2'", ConstraintLayout.class);
        viewCl_user_type_2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_user_type_3, "field 'cl_user_type_3' and method 'onClick'");
        target.cl_user_type_3 = Utils.castView(view, R.id.cl_user_type_3, "field 'cl_user_type_3'", ConstraintLayout.class);
        viewCl_user_type_3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_user_type_4, "field 'cl_user_type_4' and method 'onClick'");
        target.cl_user_type_4 = Utils.castView(view, R.id.cl_user_type_4, "field 'cl_user_type_4'", ConstraintLayout.class);
        viewCl_user_type_4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.iv_user_select_1 = Utils.findRequiredViewAsType(source, R.id.iv_user_select_1, "field 'iv_user_select_1'", ImageView.class);
        target.iv_user_select_2 = Utils.findRequiredViewAsType(source, R.id.iv_user_select_2, "field 'iv_user_select_2'", ImageView.class);
        target.iv_user_select_3 = Utils.findRequiredViewAsType(source, R.id.iv_user_select_3, "field 'iv_user_select_3'", ImageView.class);
        target.iv_user_select_4 = Utils.findRequiredViewAsType(source, R.id.iv_user_select_4, "field 'iv_user_select_4'", ImageView.class);
        // Bound for clicks only; the activity has no field for this second skip view.
        view = Utils.findRequiredView(source, R.id.tvSkip, "method 'onClick'");
        viewTvSkip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onClick'");
        viewTv_commit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Each age row is only a click target here; the icons that show its selection state are
        // bound separately to the three iv_age_select fields.
        view = Utils.findRequiredView(source, R.id.cl_age_1, "method 'onClick'");
        viewCl_age_1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_age_2, "method 'onClick'");
        viewCl_age_2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_age_3, "method 'onClick'");
        viewCl_age_3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserInfoActivity target = this.target;
        // A second call to unbind fails here instead of dereferencing already-cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the activity is treated as unbound even while the rest of the teardown
        // runs.
        this.target = null;

        target.iv_screen = null;
        target.tv_skip = null;
        target.iv_age_select_1 = null;
        target.iv_age_select_2 = null;
        target.iv_age_select_3 = null;
        target.cl_user_type_1 = null;
        target.cl_user_type_2 = null;
        target.cl_user_type_3 = null;
        target.cl_user_type_4 = null;
        target.iv_user_select_1 = null;
        target.iv_user_select_2 = null;
        target.iv_user_select_3 = null;
        target.iv_user_select_4 = null;

        // Each anonymous listener captures the activity, so removing it breaks the path from the
        // view back to the activity before the reference here is dropped.
        viewTv_skip.setOnClickListener(null);
        viewTv_skip = null;
        viewCl_user_type_1.setOnClickListener(null);
        viewCl_user_type_1 = null;
        viewCl_user_type_2.setOnClickListener(null);
        viewCl_user_type_2 = null;
        viewCl_user_type_3.setOnClickListener(null);
        viewCl_user_type_3 = null;
        viewCl_user_type_4.setOnClickListener(null);
        viewCl_user_type_4 = null;
        viewTvSkip.setOnClickListener(null);
        viewTvSkip = null;
        viewTv_commit.setOnClickListener(null);
        viewTv_commit = null;
        viewCl_age_1.setOnClickListener(null);
        viewCl_age_1 = null;
        viewCl_age_2.setOnClickListener(null);
        viewCl_age_2 = null;
        viewCl_age_3.setOnClickListener(null);
        viewCl_age_3 = null;
    }
}
