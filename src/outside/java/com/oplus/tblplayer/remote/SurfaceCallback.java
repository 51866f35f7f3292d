/*
 * Relays surface lifecycle events from a SurfaceHolder or a TextureView to a target's
 * setSurface(Surface, boolean). The created and available callbacks pass a live Surface, and the
 * destroyed callbacks pass null. The boolean is false on the SurfaceHolder path and true on the
 * TextureView path. The mode field decides whether target is treated as an Assertions2 or a
 * SurfaceReceiver, and size changes and per-frame updates are ignored.
 */
package com.oplus.tblplayer.remote;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;

import playback.SurfaceReceiver;
import app.file.Assertions2;

public final class SurfaceCallback implements SurfaceHolder.Callback, TextureView.SurfaceTextureListener {
    // 0: target is an Assertions2, otherwise a SurfaceReceiver
    public int mode;
    /**
     * Cast on every callback according to mode, so a target of the wrong class throws
     * ClassCastException at the first event rather than at construction.
     */
    public final Object target;

    /**
     * Shortcut for a SurfaceReceiver target that uses mode 1.
     */
    public SurfaceCallback(SurfaceReceiver target) {
        this(target, 1);
    }

    public SurfaceCallback(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // android.view.SurfaceHolder.Callback
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i2, int i3) {
    }

    @Override // android.view.SurfaceHolder.Callback
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
        // mode is not final and is read again at each callback, so changing it redirects the cast
        // from then on.
        int i = this.mode;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((Assertions2) obj).setSurface(surfaceHolder.getSurface(), false);
                return;
            default:
                ((SurfaceReceiver) obj).setSurface(surfaceHolder.getSurface(), false);
                return;
        }
    }

    @Override // android.view.SurfaceHolder.Callback
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        int i = this.mode;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((Assertions2) obj).setSurface(null, false);
                return;
            default:
                ((SurfaceReceiver) obj).setSurface(null, false);
                return;
        }
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i2) {
        int i3 = this.mode;
        Object obj = this.target;
        switch (i3) {
            // A new Surface wraps the texture on each availability event.
            case 0:
                ((Assertions2) obj).setSurface(new Surface(surfaceTexture), true);
                return;
            default:
                ((SurfaceReceiver) obj).setSurface(new Surface(surfaceTexture), true);
                return;
        }
    }

    /**
     * Returning true tells TextureView that the SurfaceTexture may be released once this returns,
     * after the target has been given null.
     */
    @Override // android.view.TextureView.SurfaceTextureListener
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        int i = this.mode;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((Assertions2) obj).setSurface(null, true);
                return true;
            default:
                ((SurfaceReceiver) obj).setSurface(null, true);
                return true;
        }
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i2) {
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
