/*
 * Records analytics events through a per-key sliding-window rate limiter and hands them to a
 * shared background worker. track builds a TrackEvent and adds its timestamp to the limiter's
 * queue for the appId_logTag_eventId key. Within the limit it posts a TrackTask that uploads the
 * event; past the limit it dispatches a task built with ChattyTracking's sender instead.
 * initialize records the app key, registers activity lifecycle callbacks once, creates one
 * TrackContext per key and sets the debug logging flag.
 */
package tracking;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;

import androidx.media3.exoplayer.analytics.o_2;

import chatty.ChattyEventSender;

import com.huawei.hms.audioeditor.ui.editor.export.h_2;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Queue;
import java.util.regex.Pattern;

import trackagent.ActivityLifecycleTracker;
import trackcommon.TrackGlobals;
import trackcommon.TrackLog;
import trackevent.TrackEvent;
import trackqueue.ChattyTracking;
import trackqueue.RateLimitPolicy;
import trackqueue.RateLimiter;
import trackqueue.TrackWorker;
import trackqueue.TrackWorkerHolder;
import trackutil.AppInfoUtils;

public abstract class EventTracker {
   public static final RateLimiter rateLimiter;

   static {
      Pattern.compile("^[a-zA-Z0-9\\_\\-]{1,64}$");
      RateLimiter limiter = new RateLimiter(new RateLimitPolicy(0), 0);
      rateLimiter = limiter;
   }

   public static void track(Context context, HashMap map, String eventId) {
      TrackEvent event = new TrackEvent(context);
      event.setAppId("106000");
      event.logTag = "tblplayer_sdk";
      event.put("logTag", "tblplayer_sdk");
      event.eventId = eventId;
      event.put("eventID", eventId);
      event.putAll(map);
      StringBuilder keyBuilder = new StringBuilder();
      keyBuilder.append(event.appId);
      keyBuilder.append("_");
      keyBuilder.append(event.logTag);
      keyBuilder.append("_");
      keyBuilder.append(event.eventId);
      // The appId and logTag are fixed above, so in practice each distinct eventId gets its own
      // queue and its own limit.
      String key = keyBuilder.toString();
      RateLimiter limiter = rateLimiter;
      // The whole check-and-dispatch runs under the limiter's lock, so concurrent calls for the
      // same key update one consistent queue.
      synchronized (limiter) {
      Queue cached = (Queue)((LruCache)limiter.queues).get(key);
      Queue queue = cached;
      // The first event for a key, or one whose queue was evicted from the LruCache, starts a new
      // empty queue.
      if (cached == null) {
         queue = new LinkedList();
         ((LruCache)limiter.queues).put(key, queue);
      }

      long now = SystemClock.elapsedRealtime();
      queue.add(now);

      // drop timestamps that fell out of the rate-limit window
      while(true) {
         Long oldest = (Long)queue.peek();
         // Stops at the first timestamp still inside the window; older ones are polled at the
         // bottom of the loop. With windowMillis 1000, maxCount 3 and stored times 100, 500 and
         // 900, a call at 1200 drops 100 (below 200) and is allowed with count 3; a call at 1300
         // gives count 4 and is blocked. Blocked calls stay in the queue, so they keep counting.
         if (oldest == null || oldest >= now - limiter.windowMillis) {
            long count = (long)queue.size();
            boolean allowed;
            if (count <= (long)limiter.maxCount) {
               allowed = true;
            } else {
               allowed = false;
            }

            // Warns only when count % 10 == 1, such as counts 11 and 21, not on every blocked
            // call.
            if (!allowed && count % 10L == 1L) {
               TrackLog.logWarning("FireWall", new o_2(limiter, key, count));
            }

            if (allowed) {
               try {
                  if (TrackLog.debugEnabled) {
                     StringBuilder tag = new StringBuilder();
                     tag.append("OplusTrack-");
                     tag.append("OplusTrack");
                     StringBuilder message = new StringBuilder();
                     message.append("onCommon logTag is ");
                     message.append(event.logTag);
                     message.append(",eventID:");
                     message.append(event.eventId);
                     message.append(",flagSendTo:");
                     message.append(1);
                     Log.v(tag.toString(), message.toString());
                  }

                  // Type 0 makes the task upload the event when it runs.
                  TrackTask task = new TrackTask(event, 0);
                  int priority = TrackWorker.threadPriority;
                  TrackWorker worker = TrackWorkerHolder.instance;
                  synchronized (worker) {
                     Handler handler = worker.handler;
                     // While the worker has no handler the task waits in pendingTasks; holding the
                     // worker lock keeps this null check and the add from interleaving with other
                     // users of the worker.
                     if (handler != null) {
                        handler.post(task);
                     } else {
                        worker.pendingTasks.add(task);
                     }
                  }
               } catch (Exception e) {
                  TrackLog.logError("OplusTrack", new ExceptionMessageSupplier(e, 0));
               }
            } else {
               // Past the limit the event is not simply dropped: a b_2 task built with the sender,
               // the application context and the event is posted or queued exactly like allowed
               // tasks.
               ChattyEventSender sender = ChattyTracking.sender;
               Context applicationContext = event.context.getApplicationContext();
               // Without an application context, the blocked event is only logged.
               if (applicationContext == null) {
                  TrackLog.logError("ChattyEventTracker", new h_2(15));
               } else {
                  androidx.media3.common.util.b_2 sendTask = new androidx.media3.common.util.b_2(13, sender, applicationContext, event);
                  int priority = TrackWorker.threadPriority;
                  TrackWorker worker = TrackWorkerHolder.instance;
                  synchronized (worker) {
                     Handler handler = worker.handler;
                     if (handler != null) {
                        handler.post(sendTask);
                     } else {
                        worker.pendingTasks.add(sendTask);
                     }
                  }
               }
            }

            // Each call makes one dispatch decision and returns here; the loop repeats only to
            // discard old timestamps.
            return;
         }

         queue.poll();
      }
      }
   }

   public static void initialize(Context context, AppInfo appInfo) {
      String appKey = AppInfoUtils.getAppKey(context);
      Context applicationContext = context.getApplicationContext();
      if (applicationContext != null) {
         ActivityLifecycleTracker lifecycleTracker = TrackGlobals.lifecycleTracker;
         // The cast requires the application context to be an Application. The registered flag,
         // checked under the tracker's lock, keeps the callbacks from being registered twice.
         Application application = (Application)applicationContext;
         synchronized(lifecycleTracker) {
            if (!lifecycleTracker.registered) {
               application.registerActivityLifecycleCallbacks(lifecycleTracker);
               lifecycleTracker.registered = true;
            }
         }
      }

      // An empty key only triggers a warning; it is still stored and used as the lookup key below.
      if (TextUtils.isEmpty(appKey)) {
         TrackLog.logWarning("OplusTrack", new h_2(8));
      }

      AppInfoUtils.appKeys.put((Application)context.getApplicationContext(), appKey);
      HashMap instances = TrackContext.instances;
      synchronized(TrackContext.class) {
         HashMap contexts;
         TrackContext trackContext;
         synchronized(TrackContext.class) {
            contexts = TrackContext.instances;
            trackContext = (TrackContext)contexts.get(appKey);
         }

         // Only the first initialize for a key creates its TrackContext; an AppInfo passed later
         // for the same key is ignored.
         if (trackContext == null) {
            contexts.put(appKey, new TrackContext(context, appInfo));
         }
      }

      // Overwritten on every call, so the most recent initialize decides debug logging; appCode 1
      // turns it on.
      TrackLog.debugEnabled = appInfo.appCode == 1;
   }
}
