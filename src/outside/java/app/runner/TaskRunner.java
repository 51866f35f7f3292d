/*
 * Runs one of many small actions on a single stored target, picked by a numeric task id that
 * decides which type the target is cast to. Most branches hand the target to one of its own
 * methods; the longer ones process an overlay-permission result, show the soft keyboard, paint
 * sheet-music or piano frames onto a surface, count down a render session's references, drive a
 * polling slow-motion loop, and record a file name in a shared library list. The id and target are
 * fixed at construction, and run() can be called any number of times, each call repeating the same
 * branch.
 */
package app.runner;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaCodec;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.file.Assertions2;
import app.file.EmulatorDetector;
import app.file.RenderHost;

import app.permission.MeizuPermissionFragment;

import app.tracking.SessionTracker;

import app.kotlin.s_2;

import callback.FloatBuilder;

import com.huawei.hms.audioeditor.sdk.s.h_2;
import com.huawei.hms.audioeditor.ui.editor.trackview.fragment.EditPreviewFragment;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.MLTimelineView;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.NormalTrackView;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.WaveTrackView;
import com.huawei.hms.network.embedded.ad;
import com.huawei.hms.network.embedded.fb;
import com.huawei.hms.network.file.core.c;
import com.huawei.hms.network.file.core.f.i_2;
import com.garvovex.edit.music.musicbook.SheetMusic;
import com.garvovex.edit.music.musicbook.piano.Piano;
import com.garvovex.edit.music.utils.FFmpegCallback;
import com.garvovex.edit.music.utils.FFmpegCommandRunner;
import com.oplus.tbl.exoplayer2.drm.e;
import com.oplus.tblplayer.p_2;
import com.oplus.tblplayer.v_2;
import com.oplus.tblplayer.w_2;

import format.TextFormatUtil;

import loader.Constants;
import loader.LibraryRegistry;

import logging.LogUtil;

import playback.SlowMotionManager;

import util.TimestampParser;

import java.io.File;
import java.util.List;

import video.render.RenderListener;
import video.render.RenderSession;

/**
 * Runs one of several posted actions on the given target, chosen by taskId.
 */
public final class TaskRunner implements Runnable {
	/**
	 * Values 0 to 15 and 17 to 21 each have their own branch; any other value, including 16 and
	 * negatives, falls to the default branch, which needs a File target or the cast throws
	 * ClassCastException.
	 */
	public final int taskId;
	/**
	 * Must be an instance of the type the chosen branch casts to, since every branch casts without
	 * checking.
	 */
	public final Object target;

	public TaskRunner(final Object target, final int taskId) {
		this.taskId = taskId;
		this.target = target;
	}

	@Override
	public final void run() {
		final int taskId = this.taskId;
		final Object target = this.target;
		switch (taskId) {
		case 0: {
			((h_2) target).b();
			return;
		}
		case 1: {
			EditPreviewFragment.n((EditPreviewFragment) target);
			return;
		}
		case 2: {
			MLTimelineView.a((MLTimelineView) target);
			return;
		}
		case 3: {
			((NormalTrackView) target).requestLayout();
			return;
		}
		case 4: {
			((WaveTrackView) target).invalidate();
			return;
		}
		case 5: {
			ad.a((ad) target);
			return;
		}
		case 6: {
			fb.a((fb) target);
			return;
		}
		case 7: {
			c.a((c) target);
			return;
		}
		case 8: {
			i_2.a((i_2) target);
			return;
		}
		case 9: {
			// Reads the callback from a static field of the fragment class, so only one pending
			// request is tracked at a time.
			final Fragment fragment = (MeizuPermissionFragment) target;
			final FloatBuilder pendingCallback = MeizuPermissionFragment.permissionCallback;
			s_2.G(fragment, "this$0");
			final Activity activity = fragment.getActivity();
			// With no attached activity nothing happens: the static callback stays set and the
			// fragment is not removed.
			if (activity != null) {
				final boolean granted = TimestampParser.hasOverlayPermission(activity);
				final String message = s_2.o0(granted, "PermissionFragment onActivityResult: ");
				s_2.G(message, "msg");
				s_2.G(message.toString(), "msg");
				// The callback gets exactly one of onGranted or onDenied, based on whether the
				// overlay permission is now held.
				final FloatBuilder currentCallback = MeizuPermissionFragment.permissionCallback;
				if (currentCallback != null) {
					if (granted) {
						currentCallback.onGranted();
					} else {
						currentCallback.onDenied("No permission exception. You need to turn on overlay permissions.");
					}
				}
				// The static callback is cleared so a later run cannot report the same result
				// twice.
				MeizuPermissionFragment.permissionCallback = null;
				// commitAllowingStateLoss lets the removal go through even after the host has
				// saved its instance state, where a plain commit would throw.
				fragment.getFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
				return;
			}
			return;
		}
		case 10: {
			final EditText editText = (EditText)target;
			s_2.G(editText, "$editText");
			// "input_method" is the platform name of the input method service; its result is
			// null-checked before showing the keyboard with no flags.
			final InputMethodManager inputMethodManager = (InputMethodManager)editText.getContext().getSystemService("input_method");
			if (inputMethodManager != null) {
				inputMethodManager.showSoftInput(editText, 0);
				return;
			}
			break;
		}
		case 11: {
			final SheetMusic sheetMusic = (SheetMusic) target;
			// Drawing only starts once the surface is ready, and lockCanvas can still return null,
			// so both are checked before any drawing.
			if (!sheetMusic.surfaceReady) {
				return;
			}
			final SurfaceHolder holder = sheetMusic.getHolder();
			final Canvas lockCanvas = holder.lockCanvas();
			if (lockCanvas == null) {
				return;
			}
			// The backing bitmap is created lazily and re-rendered at the target position only
			// when it is not already current.
			if (sheetMusic.bitmap == null) {
				sheetMusic.createBitmap();
			}
			if (!sheetMusic.isBitmapCurrent()) {
				sheetMusic.renderBitmap(sheetMusic.targetX, sheetMusic.targetY);
			}
			// The bitmap is drawn shifted left and up by the gap between target and offset; with
			// targetX 100 and offsetX 40 its left edge lands at x = -60. The next translate undoes
			// the shift.
			lockCanvas.translate((float)(-(sheetMusic.targetX - sheetMusic.offsetX)), (float)(-(sheetMusic.targetY - sheetMusic.offsetY)));
			lockCanvas.drawBitmap(sheetMusic.bitmap, 0.0f, 0.0f, sheetMusic.paint);
			lockCanvas.translate((float)(sheetMusic.targetX - sheetMusic.offsetX), (float)(sheetMusic.targetY - sheetMusic.offsetY));
			// Every locked canvas must be unlocked and posted, which is why the guard returns
			// above come before lockCanvas.
			holder.unlockCanvasAndPost(lockCanvas);
			return;
		}
		case 12: {
			final Piano piano = (Piano) target;
			if (!piano.surfaceReady) {
				return;
			}
			final SurfaceHolder holder = piano.getHolder();
			final Canvas lockCanvas = holder.lockCanvas();
			if (lockCanvas == null) {
				return;
			}
			// Redraw the keyboard into the backing bitmap, then copy it to the surface.
			if (piano.surfaceReady && piano.bitmap != null && Piano.whiteKeyWidth != 0) {
				final Paint paint = piano.paint;
				paint.setAntiAlias(false);
				paint.setStyle(Paint.Style.FILL);
				// The frame is the white-key height plus one half-key inset on top and two below;
				// halfKeyWidth 10 and whiteKeyHeight 200 give 230.
				final int frameHeight = 0 + Piano.halfKeyWidth * 3 + Piano.whiteKeyHeight;
				final int darkColor = piano.darkColor;
				paint.setColor(darkColor);
				piano.canvas.drawRect(0.0f, 0.0f, (float)Piano.viewWidth, (float)frameHeight, paint);
				final int inset = 0 + Piano.halfKeyWidth;
				piano.canvas.translate((float)inset, (float)inset);
				paint.setColor(-1);
				// The white area spans six octaves of seven white keys, so whiteKeyWidth 20 gives
				// a width of 840.
				piano.canvas.drawRect(0.0f, 0.0f, (float)(Piano.whiteKeyWidth * 7 * 6), (float)Piano.whiteKeyHeight, paint);
				paint.setStyle(Paint.Style.STROKE);
				paint.setColor(darkColor);
				final Canvas canvas = piano.canvas;
				paint.setStyle(Paint.Style.FILL);
				// Each octave is drawn by translating right by i times seven white keys, drawing,
				// then translating back so the shifts never add up.
				for (int i = 0; i < 6; ++i) {
					canvas.translate((float)(Piano.whiteKeyWidth * i * 7), 0.0f);
					// blackKeyXs holds left and right edges in pairs, five black keys per octave,
					// so it needs at least ten entries.
					for (int k = 0; k < 10; k += 2) {
						final int keyLeft = Piano.blackKeyXs[k];
						final int keyRight = Piano.blackKeyXs[k + 1];
						paint.setColor(darkColor);
						canvas.drawRect((float)keyLeft, 0.0f, (float)(keyLeft + Piano.blackKeyWidth), (float)Piano.blackKeyHeight, paint);
						paint.setColor(piano.mediumColor);
						// A medium-colored strip fills the bottom eighth of each black key, one
						// pixel in from each side; blackKeyHeight 120 gives a strip from y 105 to
						// 120.
						canvas.drawRect((float)(keyLeft + 1), (float)(Piano.blackKeyHeight - Piano.blackKeyHeight / 8), (float)(keyLeft + Piano.blackKeyWidth - 1), (float)(Piano.blackKeyHeight - Piano.blackKeyHeight / 8 + Piano.blackKeyHeight / 8), paint);
					}
					canvas.translate((float)(-(Piano.whiteKeyWidth * i * 7)), 0.0f);
				}
				// Outline pass per octave: octave edges and bottom in dark, with light lines one
				// pixel inside each edge.
				paint.setStyle(Paint.Style.STROKE);
				final Canvas canvas2 = piano.canvas;
				int j = 0;
				while (j < 6) {
					canvas2.translate((float)(Piano.whiteKeyWidth * j * 7), 0.0f);
					final int octaveWidth = Piano.whiteKeyWidth * 7;
					paint.setColor(darkColor);
					canvas2.drawLine(0.0f, 0.0f, 0.0f, (float)Piano.whiteKeyHeight, paint);
					canvas2.drawLine((float)octaveWidth, 0.0f, (float)octaveWidth, (float)Piano.whiteKeyHeight, paint);
					canvas2.drawLine(0.0f, (float)Piano.whiteKeyHeight, (float)octaveWidth, (float)Piano.whiteKeyHeight, paint);
					paint.setColor(piano.lightColor);
					canvas2.drawLine((float)(octaveWidth - 1), 0.0f, (float)(octaveWidth - 1), (float)Piano.whiteKeyHeight, paint);
					canvas2.drawLine(1.0f, 0.0f, 1.0f, (float)Piano.whiteKeyHeight, paint);
					paint.setColor(darkColor);
					// The boundary after the third white key gets a full-height line here, since
					// no black key sits there; the loop below skips key 3 for that reason.
					canvas2.drawLine((float)(Piano.whiteKeyWidth * 3), 0.0f, (float)(Piano.whiteKeyWidth * 3), (float)Piano.whiteKeyHeight, paint);
					paint.setColor(piano.lightColor);
					canvas2.drawLine((float)(Piano.whiteKeyWidth * 3 - 1), 0.0f, (float)(Piano.whiteKeyWidth * 3 - 1), (float)Piano.whiteKeyHeight, paint);
					canvas2.drawLine((float)(Piano.whiteKeyWidth * 3 + 1), 0.0f, (float)(Piano.whiteKeyWidth * 3 + 1), (float)Piano.whiteKeyHeight, paint);
					for (int l = 0; l < 10; l += 2) {
						final int keyLeft = Piano.blackKeyXs[l];
						final int keyRight = Piano.blackKeyXs[l + 1];
						paint.setColor(darkColor);
						final float leftX = (float)keyLeft;
						canvas2.drawLine(leftX, 0.0f, leftX, (float)Piano.blackKeyHeight, paint);
						final float rightX = (float)keyRight;
						canvas2.drawLine(rightX, 0.0f, rightX, (float)Piano.blackKeyHeight, paint);
						canvas2.drawLine(leftX, (float)Piano.blackKeyHeight, rightX, (float)Piano.blackKeyHeight, paint);
						paint.setColor(piano.mediumColor);
						// Each black key outline is dark on its edge, medium one pixel out, and
						// light two pixels out.
						canvas2.drawLine((float)(keyLeft - 1), 0.0f, (float)(keyLeft - 1), (float)(Piano.blackKeyHeight + 1), paint);
						canvas2.drawLine((float)(keyRight + 1), 0.0f, (float)(keyRight + 1), (float)(Piano.blackKeyHeight + 1), paint);
						canvas2.drawLine((float)(keyLeft - 1), (float)(Piano.blackKeyHeight + 1), (float)(keyRight + 1), (float)(Piano.blackKeyHeight + 1), paint);
						paint.setColor(piano.lightColor);
						canvas2.drawLine((float)(keyLeft - 2), 0.0f, (float)(keyLeft - 2), (float)(Piano.blackKeyHeight + 2), paint);
						canvas2.drawLine((float)(keyRight + 2), 0.0f, (float)(keyRight + 2), (float)(Piano.blackKeyHeight + 2), paint);
						canvas2.drawLine((float)(keyLeft - 2), (float)(Piano.blackKeyHeight + 2), (float)(keyRight + 2), (float)(Piano.blackKeyHeight + 2), paint);
					}
					for (int key = 1; key < 7; ++key) {
						if (key != 3) {
							paint.setColor(darkColor);
							// Other white-key boundaries start at blackKeyHeight because black
							// keys cover the upper part; a medium line on the left and a light
							// line on the right give a bevel.
							canvas2.drawLine((float)(Piano.whiteKeyWidth * key), (float)(Piano.blackKeyHeight), (float)(Piano.whiteKeyWidth * key), (float)(Piano.whiteKeyHeight), paint);
							paint.setColor(piano.mediumColor);
							canvas2.drawLine((float)(Piano.whiteKeyWidth * key - 1), (float)(Piano.blackKeyHeight + 1), (float)(Piano.whiteKeyWidth * key - 1), (float)(Piano.whiteKeyHeight), paint);
							paint.setColor(piano.lightColor);
							canvas2.drawLine((float)(Piano.whiteKeyWidth * key + 1), (float)(Piano.blackKeyHeight + 1), (float)(Piano.whiteKeyWidth * key + 1), (float)(Piano.whiteKeyHeight), paint);
						}
					}
					canvas2.translate((float)(-(Piano.whiteKeyWidth * j * 7)), 0.0f);
					++j;
				}
				// Removes the inset translate so the surrounding frame is drawn in unshifted
				// coordinates.
				piano.canvas.translate((float)(-(0 + Piano.halfKeyWidth)), (float)(-(0 + Piano.halfKeyWidth)));
				final Canvas canvas3 = piano.canvas;
				final int keyboardWidth = Piano.whiteKeyWidth * 7 * 6;
				paint.setStyle(Paint.Style.FILL);
				paint.setColor(darkColor);
				// Four dark bands, top, left, bottom and right, surround the keyboard; the top
				// band stops two pixels short of the keys to leave room for the medium line drawn
				// next.
				canvas3.drawRect(0.0f, 0.0f, (float)(0 + keyboardWidth + Piano.halfKeyWidth * 2), (float)(0 + Piano.halfKeyWidth - 2), paint);
				canvas3.drawRect(0.0f, 0.0f, (float)(0 + Piano.halfKeyWidth), (float)(0 + Piano.whiteKeyHeight + Piano.halfKeyWidth * 3), paint);
				canvas3.drawRect(0.0f, (float)(0 + Piano.halfKeyWidth + Piano.whiteKeyHeight), (float)(0 + Piano.halfKeyWidth * 2 + keyboardWidth), (float)(0 + Piano.halfKeyWidth + Piano.whiteKeyHeight + Piano.halfKeyWidth * 2), paint);
				canvas3.drawRect((float)(0 + Piano.halfKeyWidth + keyboardWidth), 0.0f, (float)(0 + Piano.halfKeyWidth + keyboardWidth + Piano.halfKeyWidth), (float)(0 + Piano.whiteKeyHeight + Piano.halfKeyWidth * 3), paint);
				paint.setColor(piano.mediumColor);
				canvas3.drawLine((float)(0 + Piano.halfKeyWidth), (float)(0 + Piano.halfKeyWidth - 1), (float)(0 + Piano.halfKeyWidth + keyboardWidth), (float)(0 + Piano.halfKeyWidth - 1), paint);
				canvas3.translate((float)(0 + Piano.halfKeyWidth), (float)(0 + Piano.halfKeyWidth));
				// Forty-two is six octaves times seven white keys; each key gets a medium strip
				// half a half-key tall just below it, inset one pixel per side.
				for (int key = 0; key < 42; ++key) {
					canvas3.drawRect((float)(key * Piano.whiteKeyWidth + 1), (float)(Piano.whiteKeyHeight + 2), (float)((key + 1) * Piano.whiteKeyWidth - 1), (float)(Piano.whiteKeyHeight + 2 + Piano.halfKeyWidth / 2), paint);
				}
				canvas3.translate((float)(-(0 + Piano.halfKeyWidth)), (float)(-(0 + Piano.halfKeyWidth)));
				// The finished bitmap is copied to the surface at its origin.
				lockCanvas.drawBitmap(piano.bitmap, 0.0f, 0.0f, paint);
			}
			holder.unlockCanvasAndPost(lockCanvas);
			return;
		}
		case 13: {
			final FFmpegCallback ffMpegCallback = (FFmpegCallback) target;
			final Handler mainHandler = FFmpegCommandRunner.mainHandler;
			s_2.G(ffMpegCallback, "$callback");
			// Only the cancel callback is invoked; the handler read above plays no part.
			ffMpegCallback.getOnCancel().invoke();
			return;
		}
		case 14: {
			((MediaCodec) target).start();
			return;
		}
		case 15: {
			((e) target).b(null);
			return;
		}
		case 17: {
			((RenderSession) ((RenderHost) ((SessionTracker) target).host).inputConfig).getClass();
			throw new UnsupportedOperationException();
		}
		case 18: {
			final EmulatorDetector detector = (EmulatorDetector) target;
			final int mode = EmulatorDetector.mode;
			detector.getClass();
			new androidx.compose.ui.text.input.c(detector, 5);
			detector.getClass();
			throw null;
		}
		case 19: {
			final RenderSession renderSession = (RenderSession) target;
			// Each run releases one reference; at zero the listener is told it was released, and a
			// count below zero means more releases than acquisitions, so it throws with the count.
			final int refCount = renderSession.refCount - 1;
			renderSession.refCount = refCount;
			if (refCount <= 0) {
				if (refCount < 0) {
					throw new IllegalStateException(String.valueOf(renderSession.refCount));
				}
				final RenderListener listener = renderSession.listener;
				// The listener must be set by the time the last reference goes.
				Assertions2.checkNotNull(listener);
				listener.onReleased();
			}
			return;
		}
		case 20: {
			final v_2 player = ((w_2) target).f_3.c_3;
			// The call is made only when field p holds 1; any other value leaves the player
			// untouched.
			if (player.p == 1) {
				v_2.i(player, 1);
				return;
			}
			return;
		}
		case 21: {
			final SlowMotionManager slowMotionManager = (SlowMotionManager) target;
			final int state = slowMotionManager.state;
			final p_2 player = slowMotionManager.player;
			// State 2 restores full volume and normal speed and does not repost the poll, so the
			// loop ends here.
			if (state == 2) {
				final int logLevel = Constants.logLevel;
				LogUtil.debug("SlowMotionManager", "need to stop slow");
				player.setVolume(1.0f);
				player.setPlaybackRate(1.0f);
			} else {
				final long currentPosition = player.getCurrentPosition();
				// The slowing flag makes each switch happen once per crossing of a slow-section
				// boundary rather than on every poll.
				if (!slowMotionManager.slowing && slowMotionManager.isInSlowSection(currentPosition)) {
					final String message = TextFormatUtil.concat("need to slow, pos: ", currentPosition);
					final int logLevel = Constants.logLevel;
					LogUtil.debug("SlowMotionManager", message);
					player.setVolume(0.0f);
					// Entering a slow section mutes and divides speed by slowFactor; a factor of 4
					// plays at 0.25.
					player.setPlaybackRate(1.0f / slowMotionManager.slowFactor);
					slowMotionManager.slowing = true;
				} else if (slowMotionManager.slowing && !slowMotionManager.isInSlowSection(currentPosition)) {
					final String message = TextFormatUtil.concat("need to real, pos: ", currentPosition);
					final int logLevel = Constants.logLevel;
					LogUtil.debug("SlowMotionManager", message);
					player.setVolume(1.0f);
					player.setPlaybackRate(1.0f);
					slowMotionManager.slowing = false;
				}
				// Reposting after 10 ms keeps polling the position until state becomes 2.
				slowMotionManager.handler.postDelayed(slowMotionManager.pollTask, 10L);
			}
			return;
		}
		default: {
			final File file = (File) target;
			final List libraries = LibraryRegistry.libraries;
			// The shared list is locked so a check and add from two threads cannot both insert the
			// same name.
			synchronized (libraries) {
				final String message = "fileName is " + file.getName();
				final int logLevel = Constants.logLevel;
				LogUtil.debug("LibraryLoaderDynamic", message);
				// Only the bare file name is stored, once; files with the same name in different
				// folders count as one entry.
				if (!libraries.contains(file.getName())) {
					libraries.add(file.getName());
				}
				return;
			}
		}
		}
	}
}
