/*
 * Tracks an app session through the untyped host field, whose content depends on the constructor
 * used: a SingleInputVideoGraph for dispatchEvent, or an ImmutableList. refreshSession replaces
 * host with a session id string. It loads the last exit time from MemoryPreference and then either
 * reuses the stored "AppSessionId" or creates and stores a new random UUID. dispatchEvent
 * therefore works only on trackers built around a graph, before any refreshSession call.
 */
package app.tracking;

import android.text.TextUtils;
import android.util.Log;

import com.google.common.collect.ImmutableList;
import com.oplus.tbl.exoplayer2.at;

import java.util.UUID;

import app.file.SingleInputVideoGraph;
import task.dispatch.TaskRunnable;
import preference.MemoryPreference;

public final class SessionTracker {

    public Object host;
    public long exitTime;

    public SessionTracker() {
        this.host = null;
        this.exitTime = 0L;
    }

    public final void dispatchEvent(at event) {
        SingleInputVideoGraph graph = (SingleInputVideoGraph) this.host;
        // The event is not handled here; it is wrapped as task type 15 and run on the graph's
        // executor, where it is passed on to the graph's input listener.
        graph.executor.execute(new TaskRunnable(this, event, 15));
    }

    public final void refreshSession() {
        // Zero means the exit time is not loaded yet, so a missing or unparsable stored value is
        // read again on every call.
        if (this.exitTime == 0) {
            String stored = (String) MemoryPreference.INSTANCE.values.get("AppExitTime");
            long exit = 0L;
            if (!TextUtils.isEmpty(stored)) {
                try {
                    exit = Long.parseLong(stored);
                } catch (NumberFormatException e) {
                    // A value that does not parse is only logged, and exit stays 0.
                    Log.w("OplusTrack-" + "MemoryPreference", "getLong key=" + "AppExitTime" + ", value=" + stored + ", exception=" + e.toString());
                }
            }
            this.exitTime = exit;
        }
        // Reuse the stored session when the app exited less than 30 seconds ago.
        long exit = System.currentTimeMillis() - this.exitTime;
        // An exit 10,000 ms ago gives a difference of 10000 and keeps the stored session. An
        // unloaded exit time of 0, or an exit time in the future, fails the range check and starts
        // a new session.
        if (!(exit > 0 && exit < 30000)) {
            String sessionId = UUID.randomUUID().toString();
            this.host = sessionId;
            MemoryPreference.INSTANCE.values.put("AppSessionId", sessionId);
        } else {
            String sessionId = (String) MemoryPreference.INSTANCE.values.get("AppSessionId");
            // A missing stored id becomes the empty string, so host is never null after this
            // branch.
            this.host = TextUtils.isEmpty(sessionId) ? "" : sessionId;
        }
    }

    public SessionTracker(SingleInputVideoGraph graph) {
        this.host = graph;
    }

    public SessionTracker(long exitTime, ImmutableList host) {
        this.exitTime = exitTime;
        this.host = host;
    }
}
