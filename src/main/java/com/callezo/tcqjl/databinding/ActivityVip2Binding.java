/*
 * Wraps the inflated activity_vip2 layout, exposing only its root as a ConstraintLayout and no
 * child views. Both inflate overloads inflate without attaching, optionally add the view to the
 * parent, then pass the root to bind.
 */
package com.callezo.tcqjl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.callezo.tcqjl.R;

import java.util.Objects;

public final class ActivityVip2Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    private ActivityVip2Binding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ActivityVip2Binding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityVip2Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.activity_vip2, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ActivityVip2Binding bind(@NonNull View view) {
        // With no child lookups, a null argument is the only failure checked here, reported as a
        // NullPointerException with the message rootView; a non-ConstraintLayout root fails at the
        // cast below with ClassCastException instead.
        Objects.requireNonNull(view, "rootView");
        return new ActivityVip2Binding((ConstraintLayout) view);
    }
}
