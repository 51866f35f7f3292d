/*
 * Value holder for a deletion waiting to run: an optional path and file name, a required success
 * callback and an optional failure callback. equals, hashCode and toString cover all four fields.
 * Two instances are therefore equal only when paths, names and both callbacks are equal by their
 * own equals.
 */
package com.garvovex.edit.music.manager;

import app.kotlin.Intrinsics;

import functions.Callback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PendingDelete {
    public final String path;
    public final String fileName;
    public final Callback onDeleteSucceed;
    public final Callback onDeleteFailed;

    public PendingDelete(String path, String fileName, Callback onDeleteSucceed, Callback onDeleteFailed) {
        Intrinsics.checkNotNullParameter(onDeleteSucceed, "onDeleteSucceed");
        this.path = path;
        this.fileName = fileName;
        this.onDeleteSucceed = onDeleteSucceed;
        this.onDeleteFailed = onDeleteFailed;
    }

    @Nullable
    public final String getFileName() {
        return this.fileName;
    }

    @Nullable
    public final Callback getOnDeleteFailed() {
        return this.onDeleteFailed;
    }

    @NotNull
    public final Callback getOnDeleteSucceed() {
        return this.onDeleteSucceed;
    }

    @Nullable
    public final String getPath() {
        return this.path;
    }

    /**
     * Null-safe comparison of every field in declaration order, stopping at the first difference.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof PendingDelete)) {
            return false;
        }

        PendingDelete pendingDelete = (PendingDelete) obj;

        if (!Intrinsics.areEqual(this.path, pendingDelete.path)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.fileName, pendingDelete.fileName)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.onDeleteSucceed, pendingDelete.onDeleteSucceed)) {
            return false;
        }

        return Intrinsics.areEqual(this.onDeleteFailed, pendingDelete.onDeleteFailed);
    }

    /**
     * Computes ((h(path)*31 + h(fileName))*31 + h(onDeleteSucceed))*31 + h(onDeleteFailed), with 0
     * for a null field. It stays consistent with equals. For example, null path and fileName
     * contribute 0 before the success callback's hash is added.
     */
    @Override
    public final int hashCode() {
        String str = this.path;

        int hashCode = 0;

        int hashCode2;

        if (str != null) {
            hashCode = str.hashCode();
        }

        int i = ((hashCode * 31) + (this.fileName == null ? 0 : this.fileName.hashCode())) * 31;

        hashCode = this.onDeleteSucceed.hashCode();

        hashCode = (hashCode + i) * 31;

        Callback function = this.onDeleteFailed;

        if (function == null) {
            hashCode2 = 0;
        } else {
            hashCode2 = function.hashCode();
        }

        return hashCode + hashCode2;
    }

    @Override
    public final String toString() {
        // A null field prints as "null".
        return "PendingDelete(path=" + this.path + ", fileName=" + this.fileName + ", onDeleteSucceed=" + this.onDeleteSucceed + ", onDeleteFailed=" + this.onDeleteFailed + ")";
    }
}
