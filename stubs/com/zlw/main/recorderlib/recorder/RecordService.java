// Stand-in for the zlw recorder library's service (not served): takes start, stop, resume and pause
// requests by the intent extra "action_type" (1, 2, 3, 4) and hands them to RecordHelper.
package com.zlw.main.recorderlib.recorder;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.zlw.main.recorderlib.RecordManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Turns intents into RecordHelper calls by their "action_type" extra: 1 start, 2 stop, 3 resume, 4
 * pause, and any other value does nothing. A start carries a timestamped file path built from the
 * shared RecordManager config; when no folder is set, the path falls back to "voice" under the
 * cache directory.
 */
public class RecordService extends Service {
    private static final String ACTION_NAME = "action_type";
    private static final String PARAM_PATH = "path";
    private static final int ACTION_START_RECORD = 1;
    private static final int ACTION_STOP_RECORD = 2;
    private static final int ACTION_RESUME_RECORD = 3;
    private static final int ACTION_PAUSE_RECORD = 4;

    public static RecordConfig getCurrentConfig() {
        return RecordManager.getInstance().getRecordConfig();
    }

    /** Asks the service to record into a new file named by the time, in the configured folder. */
    public static void startRecording(Context context) {
        Intent intent = new Intent(context, RecordService.class);
        intent.putExtra(ACTION_NAME, ACTION_START_RECORD);
        intent.putExtra(PARAM_PATH, getFilePath(context));
        context.startService(intent);
    }

    private static String getFilePath(Context context) {
        RecordConfig config = getCurrentConfig();
        String dir = config.getRecordDir();
        if (dir == null) {
            dir = new File(context.getCacheDir(), "voice").getPath();
        }
        String name = "record_" + new SimpleDateFormat("yyyyMMdd_HH_mm_ss", Locale.US).format(new Date());
        return new File(dir, name + config.getFormat().getExtension()).getPath();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        RecordHelper helper = RecordHelper.getInstance();
        switch (intent.getIntExtra(ACTION_NAME, 0)) {
            case ACTION_START_RECORD:
                helper.start(intent.getStringExtra(PARAM_PATH), getCurrentConfig());
                break;
            case ACTION_STOP_RECORD:
                helper.stop();
                break;
            case ACTION_RESUME_RECORD:
                helper.resume();
                break;
            case ACTION_PAUSE_RECORD:
                helper.pause();
                break;
            default:
                break;
        }
        return START_NOT_STICKY;
    }
}
