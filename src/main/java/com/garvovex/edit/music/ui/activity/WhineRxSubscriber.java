/*
 * Adapts RxFFmpeg command events to Kotlin function callbacks in one of two modes, fixed by which
 * constructor is used. Mode 0 serves the WhineActivity decode: it forwards progress unchanged,
 * passes the output path to the finish callback, and hides the screen's progress indicator on
 * finish, cancel or error. Mode 1 clamps progress, deletes a list of intermediate files on finish
 * and then reports the destination path; its callbacks may be null. payload and target hold
 * different types per mode, so each switch branch casts them.
 */
package com.garvovex.edit.music.ui.activity;

import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.blankj.utilcode.util.FileUtils;

/**
 * RxJava-style subscriber bridge for FFmpeg commands (RxJava-style调用FFmpeg命令的Subscriber)
 */
// RxJava-style调用FFmpeg命令的Subscriber
public final class WhineRxSubscriber extends RxFFmpegSubscriber {

  // 通过switch区分类型
  public final int mode;
  public final Object payload;
  public final Function1 finishCallback;
  public final Object target;
  public final Function1 progressCallback;
  public final Function1 errorCallback;

  /**
   * Mode 0 invokes all three callbacks without null checks, so none may be null.
   */
  public WhineRxSubscriber(
      Function1 finishCallback,
      String outputPath,
      WhineActivity activity,
      Function1 progressCallback,
      Function1 errorCallback) {
    super();
    this.mode = 0;
    this.finishCallback = finishCallback;
    this.payload = outputPath;
    this.target = activity;
    this.progressCallback = progressCallback;
    this.errorCallback = errorCallback;
  }

  /**
   * Mode 1: arrayList holds the paths to delete once the command finishes, and dstFile is the
   * final output.
   */
  public WhineRxSubscriber(
      ArrayList arrayList,
      Function1 finishCallback,
      File dstFile,
      Function1 progressCallback,
      Function1 errorCallback) {
    super();
    this.mode = 1;
    this.payload = arrayList;
    this.finishCallback = finishCallback;
    this.target = dstFile;
    this.progressCallback = progressCallback;
    this.errorCallback = errorCallback;
  }

  @Override
  public final void onProgress(int progress, long progressTime) {
    Function1 cb = progressCallback;
    switch (mode) {
      case 0:
        cb.invoke(progress);
        break;
      default:
        // Overshoot is clamped, so a reported 130 is passed on as 100.
        if (progress > 100) {
          progress = 100;
        }
        if (cb != null) {
          cb.invoke(progress);
        }
        break;
    }
  }

  @Override
  public final void onFinish() {
    Object targetValue;
    Function1 successCallback = finishCallback;
    Object fileValue = payload;
    switch (mode) {
      case 0:
        successCallback.invoke((String) fileValue);
        ((WhineActivity) target).getShowProgress().setValue(false);
        break;
      default:
        // Remove the intermediate files before reporting the result
        Iterator it = ((List) fileValue).iterator();
        while (it.hasNext()) {
          FileUtils.delete((String) it.next());
        }
        // The destination path is reported only after the deletions, and only when a finish
        // callback was given.
        if (successCallback != null) {
          targetValue = target;
          File dstFile = (File) targetValue;
          String path = dstFile.getPath();
          successCallback.invoke(path);
        }
        break;
    }
  }

  @Override
  public final void onCancel() {
    // Mode 1 ignores cancellation, so its owner gets no callback.
    switch (mode) {
      case 0:
        ((WhineActivity) target).getShowProgress().setValue(false);
        break;
      default:
        break;
    }
  }

  @Override
  public final void onError(String message) {
    Function1 errorBlock = errorCallback;
    switch (mode) {
      case 0:
        errorBlock.invoke(message);
        ((WhineActivity) target).getShowProgress().setValue(false);
        break;
      default:
                if (errorBlock != null) {
          errorBlock.invoke(message);
        }
        break;
    }
  }
}
