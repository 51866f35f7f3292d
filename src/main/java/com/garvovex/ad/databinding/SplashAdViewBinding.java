/*
 * Binds the splash_ad_view layout to typed fields: inflate builds the tree and hands it to bind.
 * bind finds the four required children by id, in the order logo layout, logo image, background,
 * container. It either builds the binding or throws with the first missing id's name.
 */
package com.garvovex.ad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvovex.edit.music.R;

/**
 * Holds typed references to the views of splash_ad_view: the background, the container the splash
 * ads fill and the network logo.
 */
public final class SplashAdViewBinding implements ViewBinding {
  /**
   * Top of the tree and the value of getRoot; bind casts the root it is given to FrameLayout.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout adLogoLayout;

  @NonNull
  public final ImageView ivAdLogo;

  @NonNull
  public final ImageView ivSplashBackground;

  /**
   * A descendant FrameLayout, distinct from rootView, found by the id m_splash_container.
   */
  @NonNull
  public final FrameLayout mSplashContainer;

  public SplashAdViewBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout adLogoLayout,
      @NonNull ImageView ivAdLogo, @NonNull ImageView ivSplashBackground,
      @NonNull FrameLayout mSplashContainer) {
    this.rootView = rootView;
    this.adLogoLayout = adLogoLayout;
    this.ivAdLogo = ivAdLogo;
    this.ivSplashBackground = ivSplashBackground;
    this.mSplashContainer = mSplashContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashAdViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; a non-null parent only lends its layout parameters.
    View root = inflater.inflate(R.layout.splash_ad_view, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException on this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashAdViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups stop at the first miss, so with two views absent only the first in this order is
      // named.
      id = R.id.ad_logo_layout;
      LinearLayout adLogoLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLogoLayout == null) {
        break missingId;
      }

      id = R.id.iv_ad_logo;
      ImageView ivAdLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAdLogo == null) {
        break missingId;
      }

      id = R.id.iv_splash_background;
      ImageView ivSplashBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivSplashBackground == null) {
        break missingId;
      }

      id = R.id.m_splash_container;
      FrameLayout mSplashContainer = ViewBindings.findChildViewById(rootView, id);
      if (mSplashContainer == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed.
      return new SplashAdViewBinding((FrameLayout) rootView, adLogoLayout, ivAdLogo,
          ivSplashBackground, mSplashContainer);
    }
    // The name comes from the root's resources, e.g. one ending in id/iv_ad_logo when that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
