/*
 * Binds a layout rooted in a LinearLayout to two PianoKeyBoard views and two FrameLayouts. Both
 * inflate overloads inflate the layout and pass the root to bind. bind finds the four children by
 * id, keyboards first. It returns the binding only if all four exist; otherwise it throws, naming
 * the first missing id.
 */
package com.garvovex.edit.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovex.edit.music.piano.PianoKeyBoard;

public final class ActivityPianoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The two keyboards are looked up under different ids, so each field refers to its own
   * PianoKeyBoard instance in the layout.
   */
  @NonNull
  public final PianoKeyBoard pianoKeyBoard;

  @NonNull
  public final PianoKeyBoard pianoKeyBoard2;

  @NonNull
  public final FrameLayout recordView;

  @NonNull
  public final FrameLayout speedDialRecordView;

  /**
   * Fields are assigned exactly as passed; nothing here checks that the two keyboards or the two
   * frames are distinct or non-null.
   */
  public ActivityPianoBinding(@NonNull LinearLayout rootView,
      @NonNull PianoKeyBoard pianoKeyBoard, @NonNull PianoKeyBoard pianoKeyBoard2,
      @NonNull FrameLayout recordView, @NonNull FrameLayout speedDialRecordView) {
    this.rootView = rootView;
    this.pianoKeyBoard = pianoKeyBoard;
    this.pianoKeyBoard2 = pianoKeyBoard2;
    this.recordView = recordView;
    this.speedDialRecordView = speedDialRecordView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPianoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPianoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout parameters; attachToParent true with a null parent
    // makes addView throw NullPointerException.
    View root = inflater.inflate(2131623973, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPianoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = 2131428084;
      PianoKeyBoard pianoKeyBoard = ViewBindings.findChildViewById(rootView, id);
      if (pianoKeyBoard == null) {
        break missingId;
      }

      id = 2131428085;
      PianoKeyBoard pianoKeyBoard2 = ViewBindings.findChildViewById(rootView, id);
      if (pianoKeyBoard2 == null) {
        break missingId;
      }

      id = 2131428860;
      // If either keyboard is missing, bind stops before reaching the two FrameLayouts, so the
      // message names the keyboard's id.
      FrameLayout recordView = ViewBindings.findChildViewById(rootView, id);
      if (recordView == null) {
        break missingId;
      }

      id = 2131428863;
      FrameLayout speedDialRecordView = ViewBindings.findChildViewById(rootView, id);
      if (speedDialRecordView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new ActivityPianoBinding((LinearLayout) rootView, pianoKeyBoard, pianoKeyBoard2,
          recordView, speedDialRecordView);
    }
    // getResourceName gives the readable name of the first id that was missing, and the exception
    // carries it after the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
