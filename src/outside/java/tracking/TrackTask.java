/*
 * Runnable run on the tracking worker that delivers one TrackEvent. Type 0 uploads it through
 * EventUploader, and any other type inserts it as a row into the tracking content provider.
 * EventTracker.track creates only type 0 tasks.
 */
package tracking;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import trackcommon.TrackLog;
import trackevent.TrackEvent;
import trackprovider.TrackContract;
import trackupload.EventUploader;
import trackutil.AppInfoUtils;

public final class TrackTask implements Runnable {
   public final TrackEvent event;
   public final int type;

   public TrackTask(TrackEvent event, int type) {
      this.type = type;
      this.event = event;
   }

   @Override
   public final void run() {
      switch(this.type) {
      case 0:
         Context eventContext = this.event.context;
         EventUploader.instance.upload(eventContext, this.event);
         break;
      default:
         TrackEvent trackEvent = this.event;
         Context context = trackEvent.context;
         Uri contentUri = TrackContract.contentUri;
         // Without a context there is no ContentResolver, so the event is only logged, and only
         // when debug logging is on.
         if (context == null) {
            StringBuilder message = new StringBuilder();
            message.append("AtomAgent add Task error -- bean or context is null--");
            message.append(trackEvent);
            message.append(",");
            message.append(context);
            if (TrackLog.debugEnabled) {
               Log.d("OplusTrack-AtomAgent", message.toString());
            }
         } else {
            ContentValues values = new ContentValues();
            // Row columns: a fixed appId of 0, the package name read from the context, the log
            // tag, the event id and the event's logMap.
            values.put("appId", 0);
            values.put("appPackage", AppInfoUtils.getPackageName(context));
            values.put("logTag", trackEvent.logTag);
            values.put("eventID", trackEvent.eventId);
            values.put("logMap", trackEvent.logMap);

            try {
               context.getContentResolver().insert(TrackContract.contentUri, values);
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
      }

   }
}
