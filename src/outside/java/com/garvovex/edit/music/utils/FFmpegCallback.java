package com.garvovex.edit.music.utils;

import org.jetbrains.annotations.NotNull;

public final class FFmpegCallback {
    public final i8.a_2 onFinish;
    public final i8.n_2 onProgress;
    public final i8.a_2 onCancel;
    public final i8.k_2 onError;

    public FFmpegCallback(i8.a_2 onFinish, i8.n_2 onProgress, i8.a_2 onCancel, i8.k_2 onError) {
        c6.s_2.G(onFinish, "onFinish");
        c6.s_2.G(onProgress, "onProgress");
        c6.s_2.G(onCancel, "onCancel");
        c6.s_2.G(onError, "onError");
        this.onFinish = onFinish;
        this.onProgress = onProgress;
        this.onCancel = onCancel;
        this.onError = onError;
    }

    @NotNull
    public final i8.a_2 getOnCancel() {
        return this.onCancel;
    }

    @NotNull
    public final i8.k_2 getOnError() {
        return this.onError;
    }

    @NotNull
    public final i8.a_2 getOnFinish() {
        return this.onFinish;
    }

    @NotNull
    public final i8.n_2 getOnProgress() {
        return this.onProgress;
    }

    // Uses the default cancel handler
    public FFmpegCallback(i8.a_2 onFinish, i8.n_2 onProgress, i8.k_2 onError) {
        // Callbacks built with this constructor all share the same cancel handler instance, so
        // equals between them depends only on the other three.
        this(onFinish, onProgress, FFmpegKitExecutor$Callback$3.INSTANCE, onError);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof FFmpegCallback)) {
            return false;
        } else {
            FFmpegCallback that = (FFmpegCallback) other;
            // Instances are equal by their four handlers, not by identity.
            if (!c6.s_2.v(this.onFinish, that.onFinish)) {
                return false;
            } else if (!c6.s_2.v(this.onProgress, that.onProgress)) {
                return false;
            } else if (!c6.s_2.v(this.onCancel, that.onCancel)) {
                return false;
            } else if (!c6.s_2.v(this.onError, that.onError)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Combines the same four handlers equals compares, in the same order, with a multiplier of
        // 31.
        return ((((this.onFinish.hashCode() * 31 + this.onProgress.hashCode()) * 31 + this.onCancel.hashCode()) * 31) + this.onError.hashCode());
    }

    @Override
    public final String toString() {
        return "Callback(onFinish=" + this.onFinish + ", onProgress=" + this.onProgress + ", onCancel=" + this.onCancel + ", onError=" + this.onError + ")";
    }
}
