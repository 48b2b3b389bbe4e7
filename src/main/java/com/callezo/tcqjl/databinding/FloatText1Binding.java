/*
 * Gives typed access to the float_text1 layout: a text view, a nested scroll view, a Flow helper,
 * and image views named for close, mini, move, font size, scroll start/pause and speed. The
 * inflate overloads build the tree and pass its root to bind. bind looks up eleven children by ID
 * and throws an exception naming the first missing ID. The container field is not looked up but is
 * the root itself, so clFloatContainer and getRoot return the same object.
 */
package com.callezo.tcqjl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.callezo.tcqjl.R;

public final class FloatText1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind fills both from a cast of the root; a change made
   * through one is visible through the other.
   */
  @NonNull
  public final ConstraintLayout clFloatContainer;

  /**
   * Flow is a ConstraintLayout virtual helper that positions the views it references, so this
   * field lets callers change that arrangement at runtime.
   */
  @NonNull
  public final Flow flowControl;

  @NonNull
  public final ImageView ivFloatClose;

  @NonNull
  public final ImageView ivFloatMini;

  @NonNull
  public final ImageView ivFloatMove;

  @NonNull
  public final ImageView ivFontSizeAdd;

  @NonNull
  public final ImageView ivFontSizeReduce;

  @NonNull
  public final ImageView ivScrollStartPause;

  @NonNull
  public final ImageView ivSpeedAdd;

  @NonNull
  public final ImageView ivSpeedReduce;

  @NonNull
  public final NestedScrollView nsvContainer;

  @NonNull
  public final TextView tvText;

  private FloatText1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFloatContainer, @NonNull Flow flowControl,
      @NonNull ImageView ivFloatClose, @NonNull ImageView ivFloatMini,
      @NonNull ImageView ivFloatMove, @NonNull ImageView ivFontSizeAdd,
      @NonNull ImageView ivFontSizeReduce, @NonNull ImageView ivScrollStartPause,
      @NonNull ImageView ivSpeedAdd, @NonNull ImageView ivSpeedReduce,
      @NonNull NestedScrollView nsvContainer, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.clFloatContainer = clFloatContainer;
    this.flowControl = flowControl;
    this.ivFloatClose = ivFloatClose;
    this.ivFloatMini = ivFloatMini;
    this.ivFloatMove = ivFloatMove;
    this.ivFontSizeAdd = ivFontSizeAdd;
    this.ivFontSizeReduce = ivFontSizeReduce;
    this.ivScrollStartPause = ivScrollStartPause;
    this.ivSpeedAdd = ivSpeedAdd;
    this.ivSpeedReduce = ivSpeedReduce;
    this.nsvContainer = nsvContainer;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatText1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatText1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent set to true requires a non-null parent. The inflater receives the parent only
    // to build layout params.
    View root = inflater.inflate(R.layout.float_text1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatText1Binding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // A break exits to the error path with id holding the failed lookup. For example, a missing
    // iv_speed_add is reported after the seven earlier lookups have succeeded.
    missingId: {
      // The container is the root itself, cast directly, and this step does not update id. A root
      // that is not a ConstraintLayout throws ClassCastException here, before any lookup runs.
      ConstraintLayout clFloatContainer = (ConstraintLayout) rootView;

      id = R.id.flow_control;
      Flow flowControl = rootView.findViewById(id);
      if (flowControl == null) {
        break missingId;
      }

      id = R.id.iv_float_close;
      ImageView ivFloatClose = rootView.findViewById(id);
      if (ivFloatClose == null) {
        break missingId;
      }

      id = R.id.iv_float_mini;
      ImageView ivFloatMini = rootView.findViewById(id);
      if (ivFloatMini == null) {
        break missingId;
      }

      id = R.id.iv_float_move;
      ImageView ivFloatMove = rootView.findViewById(id);
      if (ivFloatMove == null) {
        break missingId;
      }

      id = R.id.iv_font_size_add;
      ImageView ivFontSizeAdd = rootView.findViewById(id);
      if (ivFontSizeAdd == null) {
        break missingId;
      }

      id = R.id.iv_font_size_reduce;
      ImageView ivFontSizeReduce = rootView.findViewById(id);
      if (ivFontSizeReduce == null) {
        break missingId;
      }

      id = R.id.iv_scroll_start_pause;
      ImageView ivScrollStartPause = rootView.findViewById(id);
      if (ivScrollStartPause == null) {
        break missingId;
      }

      id = R.id.iv_speed_add;
      ImageView ivSpeedAdd = rootView.findViewById(id);
      if (ivSpeedAdd == null) {
        break missingId;
      }

      id = R.id.iv_speed_reduce;
      ImageView ivSpeedReduce = rootView.findViewById(id);
      if (ivSpeedReduce == null) {
        break missingId;
      }

      id = R.id.nsv_container;
      NestedScrollView nsvContainer = rootView.findViewById(id);
      if (nsvContainer == null) {
        break missingId;
      }

      // The text view is found from the root rather than from nsvContainer; findViewById searches
      // all descendants, so the lookup still works wherever the view sits in the tree.
      id = R.id.tv_text;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, giving the same object as clFloatContainer.
      return new FloatText1Binding((ConstraintLayout) rootView, clFloatContainer, flowControl,
          ivFloatClose, ivFloatMini, ivFloatMove, ivFontSizeAdd, ivFontSizeReduce,
          ivScrollStartPause, ivSpeedAdd, ivSpeedReduce, nsvContainer, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
