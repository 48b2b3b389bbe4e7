/*
 * Holds typed references to the views of the activity_vip layout, so callers can reach them
 * without repeated lookups. A caller either inflates the layout through one of the two inflate
 * methods, both of which end in bind, or passes a root it already has straight to bind. bind looks
 * up twenty-five required views by ID in a fixed order and calls the private constructor only when
 * all of them are found, so every public field of a returned instance is non-null. The root must
 * be a RelativeLayout, because bind casts it before constructing the binding.
 */
package com.callezo.tcqjl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.callezo.tcqjl.R;

public final class ActivityVipBinding implements ViewBinding {
  /**
   * The outermost view of the layout, kept private and exposed through getRoot with its concrete
   * RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCommit;

  @NonNull
  public final RoundedImageView headView;

  /**
   * The price fields come in three parallel sets named One, Two and Three, each with an ll
   * container and tvOld, tvPrice, tvPrice...1 and tvType texts. A maintainer adding or renaming
   * one option must update the field, the constructor and the lookup in bind for each set.
   */
  @NonNull
  public final LinearLayout llPriceOne;

  @NonNull
  public final LinearLayout llPriceThree;

  @NonNull
  public final LinearLayout llPriceTwo;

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
  public final TextView tvPriceOne1;

  @NonNull
  public final TextView tvPriceThree;

  @NonNull
  public final TextView tvPriceThree1;

  @NonNull
  public final TextView tvPriceTwo;

  @NonNull
  public final TextView tvPriceTwo1;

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

  /**
   * The three checkbox fields are typed as plain View, so only View methods can be called on them
   * without a cast.
   */
  @NonNull
  public final View vipCheckbox1;

  @NonNull
  public final View vipCheckbox2;

  @NonNull
  public final View vipCheckbox3;

  @NonNull
  public final ImageView vipback;

  /**
   * Private so that instances come only from bind, which passes references it has already checked
   * for null.
   */
  private ActivityVipBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCommit,
      @NonNull RoundedImageView headView, @NonNull LinearLayout llPriceOne,
      @NonNull LinearLayout llPriceThree, @NonNull LinearLayout llPriceTwo,
      @NonNull Toolbar toolBar, @NonNull TextView tvName, @NonNull TextView tvOldOne,
      @NonNull TextView tvOldThree, @NonNull TextView tvOldTwo, @NonNull TextView tvPriceOne,
      @NonNull TextView tvPriceOne1, @NonNull TextView tvPriceThree,
      @NonNull TextView tvPriceThree1, @NonNull TextView tvPriceTwo,
      @NonNull TextView tvPriceTwo1, @NonNull TextView tvTip, @NonNull TextView tvTotal,
      @NonNull TextView tvTypeOne, @NonNull TextView tvTypeThree, @NonNull TextView tvTypeTwo,
      @NonNull View vipCheckbox1, @NonNull View vipCheckbox2, @NonNull View vipCheckbox3,
      @NonNull ImageView vipback) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.headView = headView;
    this.llPriceOne = llPriceOne;
    this.llPriceThree = llPriceThree;
    this.llPriceTwo = llPriceTwo;
    this.toolBar = toolBar;
    this.tvName = tvName;
    this.tvOldOne = tvOldOne;
    this.tvOldThree = tvOldThree;
    this.tvOldTwo = tvOldTwo;
    this.tvPriceOne = tvPriceOne;
    this.tvPriceOne1 = tvPriceOne1;
    this.tvPriceThree = tvPriceThree;
    this.tvPriceThree1 = tvPriceThree1;
    this.tvPriceTwo = tvPriceTwo;
    this.tvPriceTwo1 = tvPriceTwo1;
    this.tvTip = tvTip;
    this.tvTotal = tvTotal;
    this.tvTypeOne = tvTypeOne;
    this.tvTypeThree = tvTypeThree;
    this.tvTypeTwo = tvTypeTwo;
    this.vipCheckbox1 = vipCheckbox1;
    this.vipCheckbox2 = vipCheckbox2;
    this.vipCheckbox3 = vipCheckbox3;
    this.vipback = vipback;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes from the XML are not turned into
    // layout params at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build matching layout params. Attaching is left to the
    // explicit addView below, so the returned root is the layout's own root view and never the
    // parent.
    View root = inflater.inflate(R.layout.activity_vip, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // The labeled block gives one exit for every failure. A break skips the constructor call and
    // lands on the error path, with id still holding the ID of the view just looked up. Lookups
    // run in field declaration order and only the first missing view is reported; for example, if
    // both tv_tip and vipback are absent, the message names tv_tip.
    missingId: {
      id = R.id.btn_commit;
      // findViewById searches the root and its descendants and returns null when no view has the
      // ID. The typed local relies on the generic return type, so a view of another class with
      // this ID fails with ClassCastException rather than taking the missing-view path.
      Button btnCommit = rootView.findViewById(id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.head_view;
      RoundedImageView headView = rootView.findViewById(id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.ll_price_one;
      LinearLayout llPriceOne = rootView.findViewById(id);
      if (llPriceOne == null) {
        break missingId;
      }

      id = R.id.ll_price_three;
      LinearLayout llPriceThree = rootView.findViewById(id);
      if (llPriceThree == null) {
        break missingId;
      }

      id = R.id.ll_price_two;
      LinearLayout llPriceTwo = rootView.findViewById(id);
      if (llPriceTwo == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_old_one;
      TextView tvOldOne = rootView.findViewById(id);
      if (tvOldOne == null) {
        break missingId;
      }

      id = R.id.tv_old_three;
      TextView tvOldThree = rootView.findViewById(id);
      if (tvOldThree == null) {
        break missingId;
      }

      id = R.id.tv_old_two;
      TextView tvOldTwo = rootView.findViewById(id);
      if (tvOldTwo == null) {
        break missingId;
      }

      id = R.id.tv_price_one;
      TextView tvPriceOne = rootView.findViewById(id);
      if (tvPriceOne == null) {
        break missingId;
      }

      id = R.id.tv_price_one1;
      TextView tvPriceOne1 = rootView.findViewById(id);
      if (tvPriceOne1 == null) {
        break missingId;
      }

      id = R.id.tv_price_three;
      TextView tvPriceThree = rootView.findViewById(id);
      if (tvPriceThree == null) {
        break missingId;
      }

      id = R.id.tv_price_three1;
      TextView tvPriceThree1 = rootView.findViewById(id);
      if (tvPriceThree1 == null) {
        break missingId;
      }

      id = R.id.tv_price_two;
      TextView tvPriceTwo = rootView.findViewById(id);
      if (tvPriceTwo == null) {
        break missingId;
      }

      id = R.id.tv_price_two1;
      TextView tvPriceTwo1 = rootView.findViewById(id);
      if (tvPriceTwo1 == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_type_one;
      TextView tvTypeOne = rootView.findViewById(id);
      if (tvTypeOne == null) {
        break missingId;
      }

      id = R.id.tv_type_three;
      TextView tvTypeThree = rootView.findViewById(id);
      if (tvTypeThree == null) {
        break missingId;
      }

      id = R.id.tv_type_two;
      TextView tvTypeTwo = rootView.findViewById(id);
      if (tvTypeTwo == null) {
        break missingId;
      }

      id = R.id.vip_checkbox1;
      View vipCheckbox1 = rootView.findViewById(id);
      if (vipCheckbox1 == null) {
        break missingId;
      }

      id = R.id.vip_checkbox2;
      View vipCheckbox2 = rootView.findViewById(id);
      if (vipCheckbox2 == null) {
        break missingId;
      }

      id = R.id.vip_checkbox3;
      View vipCheckbox3 = rootView.findViewById(id);
      if (vipCheckbox3 == null) {
        break missingId;
      }

      id = R.id.vipback;
      ImageView vipback = rootView.findViewById(id);
      if (vipback == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException if the root is any other view type,
      // even when every child was found.
      return new ActivityVipBinding((RelativeLayout) rootView, btnCommit, headView, llPriceOne,
          llPriceThree, llPriceTwo, toolBar, tvName, tvOldOne, tvOldThree, tvOldTwo, tvPriceOne,
          tvPriceOne1, tvPriceThree, tvPriceThree1, tvPriceTwo, tvPriceTwo1, tvTip, tvTotal,
          tvTypeOne, tvTypeThree, tvTypeTwo, vipCheckbox1, vipCheckbox2, vipCheckbox3, vipback);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
