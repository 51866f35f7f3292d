/*
 * Wraps a layout rooted in a NestedScrollView and exposes eighteen of its child views. Among them
 * are a custom AudioCropRangeView, a SeekBar, a WaveformView and two ComposeViews. bind checks
 * twenty-four ids in a fixed order, and six of them are only tested for presence and then dropped.
 * If any one of the twenty-four is absent, bind throws with that id's resource name and builds no
 * binding. Both inflate overloads inflate the layout and then hand its root to bind, so they fail
 * the same way.
 */
package com.garvovex.edit.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovex.edit.music.widget.AudioCropRangeView;
import com.garvovex.edit.music.widget.wavelibrary.view.WaveformView;

public final class ActivityCutMusicTimeBinding implements ViewBinding {
  /**
   * This is the object that getRoot returns; bind casts the passed root to NestedScrollView before
   * storing it.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final AudioCropRangeView cropRangeView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final ImageView resultPlayBtn;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final ComposeView topBar;

  @NonNull
  public final WaveformView waveformView;

  /**
   * Nineteen views arrive in the same order as the fields, and each is stored unchecked, so a
   * direct caller is responsible for passing non-null views that belong to this layout.
   */
  public ActivityCutMusicTimeBinding(@NonNull NestedScrollView rootView,
      @NonNull AudioCropRangeView cropRangeView, @NonNull ComposeView composeView,
      @NonNull FrameLayout frameLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2,
      @NonNull ImageView imageView3, @NonNull ImageView imageView4,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2,
      @NonNull ImageView resultPlayBtn, @NonNull SeekBar seekBar, @NonNull TextView textView,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull TextView textView5, @NonNull ComposeView topBar, @NonNull WaveformView waveformView) {
    this.rootView = rootView;
    this.cropRangeView = cropRangeView;
    this.composeView = composeView;
    this.frameLayout = frameLayout;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.resultPlayBtn = resultPlayBtn;
    this.seekBar = seekBar;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.topBar = topBar;
    this.waveformView = waveformView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCutMusicTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not set by any container and
    // the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCutMusicTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout parameters here; it is attached below when attachToParent is
    // true, and then it must not be null or addView throws NullPointerException.
    View root = inflater.inflate(2131623966, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCutMusicTimeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = 2131427466;
      // The lookup's result type comes from the assignment, so if a view with this id exists but
      // is not an AudioCropRangeView, the assignment throws ClassCastException instead of reaching
      // the missing-view message.
      AudioCropRangeView cropRangeView = ViewBindings.findChildViewById(rootView, id);
      if (cropRangeView == null) {
        break missingId;
      }

      id = 2131428828;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = 2131428833;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // Required view that is not kept as a field.
      id = 2131428846;
      if (ViewBindings.<ImageView>findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // Named ImageViews and unstored ones are checked in a mixed order, for example with 846 and
      // 849 checked around imageView and imageView2. Removing any of these from the layout stops
      // bind at that point.
      id = 2131428847;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131428848;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      // Required view that is not kept as a field.
      id = 2131428849;
      if (ViewBindings.<ImageView>findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131428850;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = 2131428851;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = 2131428855;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131428857;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      // resultPlayBtn is an ImageView like the four numbered ones, but it is looked up under its
      // own id after both LinearLayouts.
      id = 2131428862;
      ImageView resultPlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (resultPlayBtn == null) {
        break missingId;
      }

      id = 2131428864;
      // A view with this id that is not a SeekBar fails the assignment with ClassCastException
      // rather than being reported as missing.
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = 2131428879;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131428880;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131428884;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = 2131428885;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = 2131428889;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = 2131428894;
      ComposeView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Required views that are not kept as fields.
      id = 2131428895;
      // These four presence checks run after topBar, so one of them is reported only when every
      // earlier view was found; for example, if topBar and this view are both absent, the message
      // names topBar.
      if (ViewBindings.<TextView>findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131428897;
      if (ViewBindings.<TextView>findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131428898;
      if (ViewBindings.<TextView>findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131428899;
      if (ViewBindings.<TextView>findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131428904;
      // The last lookup; reaching the return below means all twenty-four ids were found under the
      // root.
      WaveformView waveformView = ViewBindings.findChildViewById(rootView, id);
      if (waveformView == null) {
        break missingId;
      }

      // The cast requires the root to be a NestedScrollView; another root type throws
      // ClassCastException even though every child was found.
      return new ActivityCutMusicTimeBinding((NestedScrollView) rootView, cropRangeView,
          composeView, frameLayout, imageView, imageView2, imageView3, imageView4, linearLayout,
          linearLayout2, resultPlayBtn, seekBar, textView, textView2, textView3, textView4, textView5,
          topBar, waveformView);
    }
    // id still holds the value set just before the failed lookup, so getResourceName resolves the
    // name of exactly the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
