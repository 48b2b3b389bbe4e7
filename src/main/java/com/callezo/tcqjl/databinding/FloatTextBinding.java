/*
 * Gives typed access to the float_text layout: a text view, a nested scroll view, two Flow
 * helpers, and image views named for close, eye, mini, setting, scroll start/pause and camera
 * rotation. Both inflate overloads build the tree and hand the root to bind. bind finds ten
 * children by ID in declaration order and either constructs the binding or throws an exception
 * naming the first missing ID. clFloatContainer is the root itself rather than a looked-up child.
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

public final class FloatTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cameraRotating;

  /**
   * Holds the same object as rootView, since bind assigns it from a cast of the root.
   */
  @NonNull
  public final ConstraintLayout clFloatContainer;

  @NonNull
  public final Flow flowControl;

  /**
   * A second Flow reference beside flowControl; bind requires both to be present before it
   * succeeds.
   */
  @NonNull
  public final Flow flowControlBottom;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivEye;

  @NonNull
  public final ImageView ivFloatMini;

  @NonNull
  public final ImageView ivScrollStartPause;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final NestedScrollView nsvContainer;

  @NonNull
  public final TextView tvText;

  private FloatTextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cameraRotating,
      @NonNull ConstraintLayout clFloatContainer, @NonNull Flow flowControl,
      @NonNull Flow flowControlBottom, @NonNull ImageView ivClose, @NonNull ImageView ivEye,
      @NonNull ImageView ivFloatMini, @NonNull ImageView ivScrollStartPause,
      @NonNull ImageView ivSetting, @NonNull NestedScrollView nsvContainer, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.cameraRotating = cameraRotating;
    this.clFloatContainer = clFloatContainer;
    this.flowControl = flowControl;
    this.flowControlBottom = flowControlBottom;
    this.ivClose = ivClose;
    this.ivEye = ivEye;
    this.ivFloatMini = ivFloatMini;
    this.ivScrollStartPause = ivScrollStartPause;
    this.ivSetting = ivSetting;
    this.nsvContainer = nsvContainer;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params to the inflater. Attaching happens through addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.float_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatTextBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // A break reaches the error path with id still set to the lookup that failed. For example, if
    // iv_eye is missing, camera_rotating, flow_control, flow_control_bottom and iv_close have
    // already been found, and the message names iv_eye.
    missingId: {
      id = R.id.camera_rotating;
      ImageView cameraRotating = rootView.findViewById(id);
      if (cameraRotating == null) {
        break missingId;
      }

      // The cast comes after the camera_rotating lookup, so a missing camera_rotating is reported
      // by name first. A root of the wrong type then fails here with ClassCastException instead of
      // a missing-view message, and this step leaves id unchanged.
      ConstraintLayout clFloatContainer = (ConstraintLayout) rootView;

      id = R.id.flow_control;
      Flow flowControl = rootView.findViewById(id);
      if (flowControl == null) {
        break missingId;
      }

      id = R.id.flow_control_bottom;
      Flow flowControlBottom = rootView.findViewById(id);
      if (flowControlBottom == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_eye;
      ImageView ivEye = rootView.findViewById(id);
      if (ivEye == null) {
        break missingId;
      }

      id = R.id.iv_float_mini;
      ImageView ivFloatMini = rootView.findViewById(id);
      if (ivFloatMini == null) {
        break missingId;
      }

      id = R.id.iv_scroll_start_pause;
      ImageView ivScrollStartPause = rootView.findViewById(id);
      if (ivScrollStartPause == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = rootView.findViewById(id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.nsv_container;
      NestedScrollView nsvContainer = rootView.findViewById(id);
      if (nsvContainer == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      // The root is cast again for rootView, giving the same object as clFloatContainer.
      return new FloatTextBinding((ConstraintLayout) rootView, cameraRotating, clFloatContainer,
          flowControl, flowControlBottom, ivClose, ivEye, ivFloatMini, ivScrollStartPause, ivSetting,
          nsvContainer, tvText);
    }
    // getResourceName turns the failed numeric ID into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
