/*
 * Wraps the inflated activity_vip1 layout and hands out typed references to its 22 child views
 * plus the root. Both inflate overloads funnel into bind, which looks up every required child by
 * id in a fixed order and stops at the first lookup that returns null. Because the constructor is
 * private and only bind calls it, any instance that exists has every field non-null. Callers use
 * the public fields directly and getRoot for the root layout.
 */
package com.callezo.tcqjl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.callezo.tcqjl.R;

/**
 * All fields are final and set once in the constructor, so a binding keeps pointing at the views
 * it was built from even if the hierarchy later changes.
 */
public final class ActivityVip1Binding implements ViewBinding {
    @NonNull
    public final Button btnCommit;
    @NonNull
    public final RoundedImageView headView;
    /**
     * The three star images, like the other One/Two/Three groups below, are separate fields; bind
     * looks them up in One, Three, Two order, which matters only for which id is reported when
     * several are missing.
     */
    @NonNull
    public final ImageView imgStarOne;
    @NonNull
    public final ImageView imgStarThree;
    @NonNull
    public final ImageView imgStarTwo;
    @NonNull
    public final RelativeLayout llPriceOne1;
    @NonNull
    public final RelativeLayout llPriceThree1;
    @NonNull
    public final RelativeLayout llPriceTwo1;
    /**
     * Kept private and exposed only through getRoot, so callers cannot reach the root except as
     * the RelativeLayout type declared there.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final Toolbar toolBar;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvOldOne;
    @NonNull
    public final TextView tvOldThree;
    @NonNull
    public final TextView tvOldTwo;
    @NonNull
    public final TextView tvPriceOne;
    @NonNull
    public final TextView tvPriceThree;
    @NonNull
    public final TextView tvPriceTwo;
    @NonNull
    public final TextView tvTip;
    @NonNull
    public final TextView tvTotal;
    @NonNull
    public final TextView tvTypeOne;
    @NonNull
    public final TextView tvTypeThree;
    @NonNull
    public final TextView tvTypeTwo;
    @NonNull
    public final ImageView vipback;

    /**
     * Narrows the View return type of ViewBinding.getRoot to RelativeLayout, so callers get the
     * root without casting.
     */
    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Only bind calls this, and only after checking every argument against null, which is what
     * keeps the NonNull annotations on the fields true.
     */
    private ActivityVip1Binding(@NonNull RelativeLayout rootView, @NonNull Button btnCommit, @NonNull RoundedImageView headView, @NonNull ImageView imgStarOne, @NonNull ImageView imgStarThree, @NonNull ImageView imgStarTwo, @NonNull RelativeLayout llPriceOne1, @NonNull RelativeLayout llPriceThree1, @NonNull RelativeLayout llPriceTwo1, @NonNull Toolbar toolBar, @NonNull TextView tvName, @NonNull TextView tvOldOne, @NonNull TextView tvOldThree, @NonNull TextView tvOldTwo, @NonNull TextView tvPriceOne, @NonNull TextView tvPriceThree, @NonNull TextView tvPriceTwo, @NonNull TextView tvTip, @NonNull TextView tvTotal, @NonNull TextView tvTypeOne, @NonNull TextView tvTypeThree, @NonNull TextView tvTypeTwo, @NonNull ImageView vipback) {
        this.rootView = rootView;
        this.btnCommit = btnCommit;
        this.headView = headView;
        this.imgStarOne = imgStarOne;
        this.imgStarThree = imgStarThree;
        this.imgStarTwo = imgStarTwo;
        this.llPriceOne1 = llPriceOne1;
        this.llPriceThree1 = llPriceThree1;
        this.llPriceTwo1 = llPriceTwo1;
        this.toolBar = toolBar;
        this.tvName = tvName;
        this.tvOldOne = tvOldOne;
        this.tvOldThree = tvOldThree;
        this.tvOldTwo = tvOldTwo;
        this.tvPriceOne = tvPriceOne;
        this.tvPriceThree = tvPriceThree;
        this.tvPriceTwo = tvPriceTwo;
        this.tvTip = tvTip;
        this.tvTotal = tvTotal;
        this.tvTypeOne = tvTypeOne;
        this.tvTypeThree = tvTypeThree;
        this.tvTypeTwo = tvTypeTwo;
        this.vipback = vipback;
    }

    /**
     * Inflates with no parent, so the layout root's XML layout params have no container to be
     * resolved against; suited to a view that becomes the whole content of a screen.
     */
    @NonNull
    public static ActivityVip1Binding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent is passed to the inflater only so the root's layout params can be built for it;
     * attaching is never done by the inflater, only by the explicit addView below when
     * attachToParent is true.
     */
    @NonNull
    public static ActivityVip1Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // With a root argument and attachToRoot false, LayoutInflater returns the inflated layout
        // root itself rather than the parent, which is what bind must receive.
        View inflate = layoutInflater.inflate(R.layout.activity_vip1, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // Runs the same null checks as a direct bind call, so an inflated layout that lacks a
        // required id fails here rather than later.
        return bind(inflate);
    }

    /**
     * Checks run one at a time in a fixed order and the whole method either returns a fully
     * populated binding or throws. findViewById searches the given view and its descendants.
     */
    @NonNull
    public static ActivityVip1Binding bind(@NonNull View view) {
        // Tracks the id being looked up so a missing view can be reported by name
        int missingId = R.id.btn_commit;
        // The cast assumes the view under this id has the declared type; a view of another type
        // fails with ClassCastException here, not with the NullPointerException at the end.
        Button btnCommit = (Button) view.findViewById(R.id.btn_commit);
        if (btnCommit != null) {
            // missingId is reassigned just before each lookup, so when a null result drops control
            // to the throw it still holds the id of that failed lookup. For example, if btn_commit
            // and head_view are found but img_star_one is not, the exception names img_star_one
            // and no later ids are checked.
            missingId = R.id.head_view;
            RoundedImageView headView = (RoundedImageView) view.findViewById(R.id.head_view);
            if (headView != null) {
                missingId = R.id.img_star_one;
                ImageView imgStarOne = (ImageView) view.findViewById(R.id.img_star_one);
                if (imgStarOne != null) {
                    missingId = R.id.img_star_three;
                    ImageView imgStarThree = (ImageView) view.findViewById(R.id.img_star_three);
                    if (imgStarThree != null) {
                        missingId = R.id.img_star_two;
                        ImageView imgStarTwo = (ImageView) view.findViewById(R.id.img_star_two);
                        if (imgStarTwo != null) {
                            missingId = R.id.ll_price_one1;
                            RelativeLayout llPriceOne1 = (RelativeLayout) view.findViewById(R.id.ll_price_one1);
                            if (llPriceOne1 != null) {
                                missingId = R.id.ll_price_three1;
                                RelativeLayout llPriceThree1 = (RelativeLayout) view.findViewById(R.id.ll_price_three1);
                                if (llPriceThree1 != null) {
                                    missingId = R.id.ll_price_two1;
                                    RelativeLayout llPriceTwo1 = (RelativeLayout) view.findViewById(R.id.ll_price_two1);
                                    if (llPriceTwo1 != null) {
                                        // Toolbar here is the androidx appcompat widget, so the
                                        // layout must use that class under this id or the cast
                                        // fails.
                                        missingId = R.id.toolBar;
                                        Toolbar toolBar = (Toolbar) view.findViewById(R.id.toolBar);
                                        if (toolBar != null) {
                                            missingId = R.id.tv_name;
                                            TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                                            if (tvName != null) {
                                                missingId = R.id.tv_old_one;
                                                TextView tvOldOne = (TextView) view.findViewById(R.id.tv_old_one);
                                                if (tvOldOne != null) {
                                                    missingId = R.id.tv_old_three;
                                                    TextView tvOldThree = (TextView) view.findViewById(R.id.tv_old_three);
                                                    if (tvOldThree != null) {
                                                        missingId = R.id.tv_old_two;
                                                        TextView tvOldTwo = (TextView) view.findViewById(R.id.tv_old_two);
                                                        if (tvOldTwo != null) {
                                                            missingId = R.id.tv_price_one;
                                                            TextView tvPriceOne = (TextView) view.findViewById(R.id.tv_price_one);
                                                            if (tvPriceOne != null) {
                                                                missingId = R.id.tv_price_three;
                                                                TextView tvPriceThree = (TextView) view.findViewById(R.id.tv_price_three);
                                                                if (tvPriceThree != null) {
                                                                    missingId = R.id.tv_price_two;
                                                                    TextView tvPriceTwo = (TextView) view.findViewById(R.id.tv_price_two);
                                                                    if (tvPriceTwo != null) {
                                                                        missingId = R.id.tv_tip;
                                                                        TextView tvTip = (TextView) view.findViewById(R.id.tv_tip);
                                                                        if (tvTip != null) {
                                                                            missingId = R.id.tv_total;
                                                                            TextView tvTotal = (TextView) view.findViewById(R.id.tv_total);
                                                                            if (tvTotal != null) {
                                                                                missingId = R.id.tv_type_one;
                                                                                TextView tvTypeOne = (TextView) view.findViewById(R.id.tv_type_one);
                                                                                if (tvTypeOne != null) {
                                                                                    missingId = R.id.tv_type_three;
                                                                                    TextView tvTypeThree = (TextView) view.findViewById(R.id.tv_type_three);
                                                                                    if (tvTypeThree != null) {
                                                                                        missingId = R.id.tv_type_two;
                                                                                        TextView tvTypeTwo = (TextView) view.findViewById(R.id.tv_type_two);
                                                                                        if (tvTypeTwo != null) {
                                                                                            missingId = R.id.vipback;
                                                                                            ImageView vipback = (ImageView) view.findViewById(R.id.vipback);
                                                                                            if (vipback != null) {
                                                                                                // Reached only when all 22 lookups succeeded. The
                                                                                                // passed view itself is cast to RelativeLayout, so
                                                                                                // binding a view whose root is some other layout
                                                                                                // type throws ClassCastException at this point.
                                                                                                return new ActivityVip1Binding((RelativeLayout) view, btnCommit, headView, imgStarOne, imgStarThree, imgStarTwo, llPriceOne1, llPriceThree1, llPriceTwo1, toolBar, tvName, tvOldOne, tvOldThree, tvOldTwo, tvPriceOne, tvPriceThree, tvPriceTwo, tvTip, tvTotal, tvTypeOne, tvTypeThree, tvTypeTwo, vipback);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed lookup. getResourceName converts the numeric id in missingId
        // into its package, type and entry name, so the message identifies the view that was not
        // found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
