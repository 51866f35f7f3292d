/*
 * Binds activity_space_render to twenty typed fields. inflate builds the tree and hands the root
 * to bind, which looks up a fixed id table in order and stops with a NullPointerException at the
 * first absent id. The found views travel as one View array into the private constructor, which
 * casts each slot to its field's type by index. The id table and the constructor's indices must
 * therefore stay in the same order. Field names follow a first/second/third scheme, while the ids
 * name position, rotation and extension.
 */
package com.garvovex.edit.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovex.edit.music.R;
import com.garvovex.edit.music.widget.SpaceOrientationView;

/**
 * Views of activity_space_render (SpaceRenderActivity): the three effect switches, their panels,
 * the position pads and the value bars with their labels.
 */
public final class ActivitySpaceRenderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final SpaceOrientationView positionTopView;

  @NonNull
  public final SpaceOrientationView positionSideView;

  @NonNull
  public final SpaceOrientationView rotationTopView;

  @NonNull
  public final SpaceOrientationView rotationSideView;

  @NonNull
  public final CheckBox firstModeSwitch;

  @NonNull
  public final CheckBox secondModeSwitch;

  @NonNull
  public final CheckBox thirdModeSwitch;

  @NonNull
  public final LinearLayout firstModePanel;

  @NonNull
  public final LinearLayout secondModeFirstPanel;

  @NonNull
  public final LinearLayout secondModeSecondPanel;

  @NonNull
  public final LinearLayout secondModeThirdPanel;

  @NonNull
  public final LinearLayout thirdModePanel;

  @NonNull
  public final SeekBar firstValueSeekBar;

  @NonNull
  public final SeekBar secondValueSeekBar;

  @NonNull
  public final SeekBar thirdValueSeekBar;

  @NonNull
  public final TextView firstValueText;

  @NonNull
  public final TextView secondValueText;

  @NonNull
  public final TextView thirdValueText;

  @NonNull
  public final RadioGroup directionGroup;

  /**
   * Private, so bind is the only way in. views must hold 20 entries in id-table order; a shorter
   * array throws ArrayIndexOutOfBoundsException, and a slot whose view has another type throws
   * ClassCastException at its cast.
   */
  private ActivitySpaceRenderBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.composeView = (ComposeView) views[0];
    this.positionTopView = (SpaceOrientationView) views[1];
    this.positionSideView = (SpaceOrientationView) views[2];
    this.rotationTopView = (SpaceOrientationView) views[3];
    this.rotationSideView = (SpaceOrientationView) views[4];
    // The three switches map to cb_space_render_position, cb_space_render_rotation and
    // cb_space_render_extension in that order.
    this.firstModeSwitch = (CheckBox) views[5];
    this.secondModeSwitch = (CheckBox) views[6];
    this.thirdModeSwitch = (CheckBox) views[7];
    // Slot 8 is the position panel, slots 9 to 11 are the rotation position, speed and direction
    // panels, and slot 12 is the extension panel.
    this.firstModePanel = (LinearLayout) views[8];
    this.secondModeFirstPanel = (LinearLayout) views[9];
    this.secondModeSecondPanel = (LinearLayout) views[10];
    this.secondModeThirdPanel = (LinearLayout) views[11];
    this.thirdModePanel = (LinearLayout) views[12];
    // Bars and labels pair by index: first is speed, second is radius, third is angle, matching
    // the sb_ and tv_ ids at slots 13 to 18.
    this.firstValueSeekBar = (SeekBar) views[13];
    this.secondValueSeekBar = (SeekBar) views[14];
    this.thirdValueSeekBar = (SeekBar) views[15];
    this.firstValueText = (TextView) views[16];
    this.secondValueText = (TextView) views[17];
    this.thirdValueText = (TextView) views[18];
    this.directionGroup = (RadioGroup) views[19];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpaceRenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpaceRenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets parent set layout params only; attaching is a separate addView,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_space_render, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpaceRenderBinding bind(@NonNull View rootView) {
    // Index k here is index k in the constructor, so adding a view means adding its id and its
    // cast at the same position.
    int[] ids = {
        R.id.compose_view_space_render,
        R.id.view_space_render_position_top,
        R.id.view_space_render_position_side,
        R.id.view_space_render_rotation_top,
        R.id.view_space_render_rotation_side,
        R.id.cb_space_render_position,
        R.id.cb_space_render_rotation,
        R.id.cb_space_render_extension,
        R.id.layout_space_render_position,
        R.id.layout_space_render_rotation_position,
        R.id.layout_space_render_rotation_speed,
        R.id.layout_space_render_rotation_direction,
        R.id.layout_space_render_extension,
        R.id.sb_space_render_speed,
        R.id.sb_space_render_radius,
        R.id.sb_space_render_angle,
        R.id.tv_space_render_speed,
        R.id.tv_space_render_radius,
        R.id.tv_space_render_angle,
        R.id.rg_space_render_direction
    };
    View[] views = new View[ids.length];
    // Example: with cb_space_render_rotation absent, the loop stops at k = 6 and the message ends
    // in id/cb_space_render_rotation; the six views already found are dropped.
    for (int k = 0; k < ids.length; k++) {
      views[k] = ViewBindings.findChildViewById(rootView, ids[k]);
      // The first required view that is missing is named.
      if (views[k] == null) {
        String missingId = rootView.getResources().getResourceName(ids[k]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // The root must be a LinearLayout, or the cast throws ClassCastException before the
    // constructor runs.
    return new ActivitySpaceRenderBinding((LinearLayout) rootView, views);
  }
}
