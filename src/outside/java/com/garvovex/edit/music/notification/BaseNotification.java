/*
 * Builds the media-style playback notification that concrete notifiers share. buildNotification
 * reads the title, subtitle, repeat mode, shuffle mode and playing state from the session's
 * controller. It returns a builder with five actions, or null when metadata is missing. Subclasses
 * implement update to post it and loadBitmap to fetch cover art, and loadCoverAndPalette starts
 * cover and palette loading as a background task on the IO dispatcher. The empty bitmap and the
 * NotificationManager are created lazily on first use and then reused.
 */
package com.garvovex.edit.music.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.core.app.NotificationCompat;
import androidx.media.session.MediaButtonReceiver;

import com.garvovex.edit.music.extensions.MediaSessionExtKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.coroutines.Continuation;
import kotlin.reflect.x_2;

import kotlinx.coroutines.Dispatchers;

import x3.BooleanCallback;

// 通知栏基类：构建媒体通知，异步加载封面图片与配色
public abstract class BaseNotification implements MediaNotifier {
    public final Context appContext;
    /**
     * Computed on the first getEmptyBitmap call; later calls return the same instance.
     */
    public final Lazy emptyBitmapDelegate;
    /**
     * Resolved on the first getNotificationManager call and cached afterwards.
     */
    public final Lazy notificationManagerDelegate;
    public final NotificationCompat.Action playAction;
    public final NotificationCompat.Action pauseAction;
    public final NotificationCompat.Action nextAction;
    public final NotificationCompat.Action previousAction;
    public final NotificationCompat.Action stopAction;
    public Pair lastCover;//封面
    public Pair lastPalette; //封面配色

    /**
     * Each action's PendingIntent is a media-button intent whose action code matches its label, so
     * tapping it is delivered as a media-button event rather than opening an activity.
     */
    public BaseNotification(final LService mContext) {
        super();
        this.appContext = mContext;
        this.emptyBitmapDelegate = LazyKt.lazy(new BaseNotification$emptyBitmap$2(this));
        this.notificationManagerDelegate = LazyKt.lazy(new BaseNotification$notificationManager$2(this));


        this.playAction = new NotificationCompat.Action(2131230986, "play", MediaButtonReceiver.buildMediaButtonPendingIntent((Context) this.appContext, 4L));
        this.pauseAction = new NotificationCompat.Action(2131230985, "pause", MediaButtonReceiver.buildMediaButtonPendingIntent((Context) this.appContext, 2L));
        this.nextAction = new NotificationCompat.Action(2131230984, "next", MediaButtonReceiver.buildMediaButtonPendingIntent((Context) this.appContext, 32L));
        this.previousAction = new NotificationCompat.Action(2131230987, "previous", MediaButtonReceiver.buildMediaButtonPendingIntent((Context) this.appContext, 16L));
        this.stopAction = new NotificationCompat.Action(2131231730, "stop", MediaButtonReceiver.buildMediaButtonPendingIntent((Context) this.appContext, 1L));
    }

   /**
    * Static bridge that lets other classes read the private lazy empty bitmap; the first call
    * triggers its creation.
    */
   public static final Bitmap getEmptyBitmapOf(final BaseNotification notification) { //访问空位图
        return notification.getEmptyBitmap();
    }

    private final Bitmap getEmptyBitmap() { //空位图，延迟创建
        return (Bitmap) this.emptyBitmapDelegate.getValue();
    }

  /**
   * Chooses the PendingIntent factory by API level: on 26 and above it delegates to b.c, and below
   * that it uses PendingIntent.getService with a fixed flag set; both get the same request code
   * and intent.
   */
  public static PendingIntent createServicePendingIntent(LService context, int requestCode, Intent intent) {
      PendingIntent pendingIntent;
if (Build.VERSION.SDK_INT >= 26) {
      pendingIntent = com.huawei.hms.framework.common.b.c(context, requestCode, intent);
   } else {
      pendingIntent = PendingIntent.getService((Context)context, requestCode, intent, 201326592);
   }

      return pendingIntent;
   }

    /**
     * Takes a Continuation, so it follows the Kotlin suspending-call convention and is invoked
     * from coroutine code with the cover reference.
     */
    public abstract Object loadBitmap(Object cover, final Continuation continuation);  //图标封面，颜色

  public final NotificationCompat.Builder buildNotification(final MediaSessionCompat mediaSession) {
     // Actions are added in the order mode, previous, play/pause, next, stop, so compact indices
     // 0, 2 and 3 show the mode, play/pause and next buttons.
     androidx.media.app.NotificationCompat.MediaStyle style = new androidx.media.app.NotificationCompat.MediaStyle().setMediaSession(mediaSession.getSessionToken()).setShowActionsInCompactView(0, 2, 3).setShowCancelButton(true);
     androidx.media.app.NotificationCompat.MediaStyle cancelStyle = style.setCancelButtonIntent(this.stopAction.actionIntent);
      final MediaControllerCompat mediaController = mediaSession.getController();

       final MediaMetadataCompat mediaMetadata = mediaController.getMetadata();
      // Without metadata or a description there is nothing to title the notification, so null is
      // returned and callers must handle it.
      if (mediaMetadata == null) {
         return null;
      } else {
         final MediaDescriptionCompat mediaDescription = mediaMetadata.getDescription();
         if (mediaDescription == null) {
            return null;
         } else {
            int repeatMode = mediaController.getRepeatMode();
            int shuffleMode = mediaController.getShuffleMode();
            int playbackFlag = MediaSessionExtKt.playbackFlag;
            PlaybackStateCompat playbackState = mediaSession.getController().getPlaybackState();
            // 3 == PlaybackStateCompat.STATE_PLAYING
            boolean isPlaying = playbackState != null && 3 == playbackState.getState();
            // Title, text and subtext come from the description's title, subtitle and description;
            // the stop intent doubles as the delete intent, so swiping the notification away sends
            // stop.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this.appContext, "LMusic Player_ID").setStyle(cancelStyle)
                    .setSmallIcon(2131820548).setDeleteIntent(this.stopAction.actionIntent)
                    .setContentIntent(mediaController.getSessionActivity()).setContentTitle(mediaDescription.getTitle())
                    .setContentText(mediaDescription.getSubtitle()).setSubText(mediaDescription.getDescription()).setShowWhen(false)
                    .setAutoCancel(false).setOngoing(false).setOnlyAlertOnce(true).setCategory("transport").setVisibility(1)
                    .setDeleteIntent(this.stopAction.actionIntent);
            PlayMode playMode;
            // Repeat-one takes priority over shuffle: repeatMode 1 with shuffleMode 1 still gives
            // RepeatOne. Shuffle mode 1 or 2 gives Shuffle, and anything else, for example 0 and
            // 0, falls back to ListRecycle.
            if (repeatMode == 1) {
               playMode = PlayMode.RepeatOne;
            } else if (shuffleMode != 1 && shuffleMode != 2) {
               playMode = PlayMode.ListRecycle;
            } else {
               playMode = PlayMode.Shuffle;
            }
            // Requires this to be an LMusicNotifier, because the three mode actions are read from
            // it; any other subclass fails this cast.
            LMusicNotifier notifier = (LMusicNotifier) this;
            NotificationCompat.Action modeAction;
            switch (playMode) {
               case ListRecycle:
                  modeAction = notifier.listRecycleAction;
                  break;
               case RepeatOne:
                  modeAction = notifier.repeatOneAction;
                  break;
               case Shuffle:
                  modeAction = notifier.shuffleAction;
                  break;
               default:
                  throw new NoWhenBranchMatchedException();
            }
            // The middle action follows playback: pause while playing, play otherwise.
            return builder.addAction(modeAction).addAction(this.previousAction).addAction(isPlaying ? this.pauseAction : this.playAction).addAction(this.nextAction).addAction(this.stopAction);
         }
      }
   }

    /**
     * Subclasses supply the refresh step and can use buildNotification to get the builder they
     * post.
     */
    @Override
    public abstract void update(MediaSessionCompat mediaSession);

    /**
     * Returns void, so any result of the background load has to reach the caller through the
     * builder or callback it is given.
     */
    public final void loadCoverAndPalette(final NotificationCompat.Builder builder, final MediaSessionCompat mediaSession, final String cover, final BooleanCallback callback) {
        // 在IO线程加载封面和配色
        x_2.y(x_2.g(Dispatchers.getIO()), null, null,
                new BaseNotification$loadCoverAndPalette$2$1(this, cover, mediaSession, builder, callback, builder, null), 3);
    }

   /**
    * Renders the drawable at its intrinsic size onto a new ARGB_8888 bitmap. A drawable reporting
    * no intrinsic size (-1) or zero makes createBitmap throw, so callers must pass drawables that
    * have a size.
    */
   public static Bitmap drawableToBitmap(final Drawable drawable) {
   int width = drawable.getIntrinsicWidth();

   int height = drawable.getIntrinsicHeight();

       Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(bitmap);
      drawable.setBounds(0, 0, width, height);
      drawable.draw(canvas);
      return bitmap;
   }

    public final NotificationManager getNotificationManager() {
        return (NotificationManager) this.notificationManagerDelegate.getValue(); //延迟获取的通知管理器
    }
}
