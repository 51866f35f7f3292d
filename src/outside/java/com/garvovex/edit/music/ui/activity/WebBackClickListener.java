/*
 * Back button listener that closes the WebActivity it was built with on any click, ignoring which
 * view was clicked.
 */
package com.garvovex.edit.music.ui.activity;

import android.view.View;

/** Back button listener for a web content screen. */
public final class WebBackClickListener implements View.OnClickListener {

  public final WebActivity activity;

  public WebBackClickListener(WebActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    int defaultIndex = WebActivity.DEFAULT_INDEX;
    kotlin.io.b.u(activity, "this$0");
    activity.finish();
  }
}
