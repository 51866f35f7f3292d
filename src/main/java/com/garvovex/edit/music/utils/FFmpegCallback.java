/*
 * Bundles four caller-supplied handlers for one FFmpeg run: one for finishing, one taking an
 * Integer and a Long for progress, one for cancelling, and one taking a String for errors.
 * Instances are immutable, and FFmpegCommandRunner.execute passes one on to its session listeners.
 * Equality, hashing and the text form all cover the same four handlers in the same order.
 */
package com.garvovex.edit.music.utils;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FFmpegCallback {
    /** Cancel handler of the three-argument constructor: does nothing. */
    private static final Function0<Unit> DEFAULT_CANCEL = FFmpegKitExecutorCallback3.INSTANCE;

    public final Function0<Unit> onFinish;
    public final Function2<Integer, Long, Unit> onProgress;
    public final Function0<Unit> onCancel;
    public final Function1<String, Unit> onError;

    /**
     * Each handler is checked before any field is set, so a null argument throws and no instance
     * ever holds a null handler; hashCode relies on this.
     */
    public FFmpegCallback(Function0<Unit> onFinish, Function2<Integer, Long, Unit> onProgress, Function0<Unit> onCancel, Function1<String, Unit> onError) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onFinish, "onFinish");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onProgress, "onProgress");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onCancel, "onCancel");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onError, "onError");
        this.onFinish = onFinish;
        this.onProgress = onProgress;
        this.onCancel = onCancel;
        this.onError = onError;
    }

    @NotNull
    public final Function0<Unit> getOnCancel() {
        return this.onCancel;
    }

    @NotNull
    public final Function1<String, Unit> getOnError() {
        return this.onError;
    }

    @NotNull
    public final Function0<Unit> getOnFinish() {
        return this.onFinish;
    }

    @NotNull
    public final Function2<Integer, Long, Unit> getOnProgress() {
        return this.onProgress;
    }

    // Uses the default cancel handler
    public FFmpegCallback(Function0<Unit> onFinish, Function2<Integer, Long, Unit> onProgress, Function1<String, Unit> onError) {
        // Delegates to the four-argument constructor, so the same null checks apply to the three
        // handlers given here.
        this(onFinish, onProgress, DEFAULT_CANCEL, onError);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof FFmpegCallback)) {
            return false;
        } else {
            FFmpegCallback that = (FFmpegCallback) other;
            // Handlers are compared one pair at a time with equals, stopping at the first
            // mismatch; two callbacks are equal only when all four pairs match.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.onFinish, that.onFinish)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.onProgress, that.onProgress)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.onCancel, that.onCancel)) {
                return false;
            } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.onError, that.onError)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Folds the four hash codes with the multiplier 31 and lets int overflow wrap; for hash
        // codes 1, 2, 3 and 4 this gives ((1*31+2)*31+3)*31+4 = 31810.
        return ((((this.onFinish.hashCode() * 31 + this.onProgress.hashCode()) * 31 + this.onCancel.hashCode()) * 31) + this.onError.hashCode());
    }

    @Override
    public final String toString() {
        return "Callback(onFinish=" + this.onFinish + ", onProgress=" + this.onProgress + ", onCancel=" + this.onCancel + ", onError=" + this.onError + ")";
    }
}
