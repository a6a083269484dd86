package com.raldator.drivingtestbook.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

/**
 * Base of the app's compound views: inflates getLayout() into itself and binds its views in the
 * constructor, so subclasses can use them right after super().
 */
public abstract class BaseConstraintLayout extends ConstraintLayout {

    public Context context;

    public BaseConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // getLayout runs from this constructor, before the subclass's own field initialisers. An
        // override must not depend on subclass fields.
        LayoutInflater.from(context).inflate(getLayout(), this);
        ButterKnife.bind(this);
    }

    @LayoutRes
    public abstract int getLayout();

    public void addPressEffect(View view) {
        BaseActivity.addScaleTouch(view);
    }

    public boolean isRapidClick() {
        return BaseActivity.isRapidClick();
    }
}
