/*
 * Implements three unrelated callbacks, each of which casts the one stored activity to a different
 * screen type: sound-file load progress for CutMusicTimeActivity, list item clicks for
 * AudioSelectActivity, and picked-audio results for WhineActivity. An instance must be registered
 * only with the screen its callback expects, or the cast throws ClassCastException. The result
 * path decodes the picked file to raw PCM with FFmpeg. It then hands success, progress, errors and
 * clearing of the progress indicator to a WhineRxSubscriber in mode 0.
 */
package com.garvovex.edit.music.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvovex.edit.music.base.BaseActivity;
import com.garvovex.edit.music.bean.MusicInfo;
import com.garvovex.edit.music.manager.RecordController;
import com.garvovex.edit.music.widget.wavelibrary.utils.SoundFile;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

/** Shared callback whose methods each serve one of several activities. */
public final class MultiCallbackHandler
    implements SoundFile.ProgressListener, BaseQuickAdapter.OnItemChildClickListener<MusicInfo>,
        ActivityResultCallback {

  /**
   * Never reassigned; each callback casts it to the screen type it serves.
   */
  public final BaseActivity activity;

  public MultiCallbackHandler(BaseActivity activity) {
    this.activity = activity;
  }

  /** Load progress of the cut screen's sound file, shown in percent; the load goes on. */
  @Override
  public boolean reportProgress(double timeValue) {
    ((CutMusicTimeActivity) activity).getProgressLoading().setValue((int) (timeValue * 100));
    return true;
  }

  /** Item click callback. */
  @Override
  public void onItemClick(BaseQuickAdapter<MusicInfo, ?> adapter, View view, int position) {
    AudioSelectActivity selectActivity = (AudioSelectActivity) activity;
    int requestCode = AudioSelectActivity.stability;
    Intrinsics.checkNotNullParameter(selectActivity, "this$0");
    Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");

    // getItem can yield null, and then the click does nothing.
    MusicInfo musicInfo = (MusicInfo) adapter.getItem(position);
    if (musicInfo != null) {
      Intent intent = new Intent();
      intent.putExtra("data", musicInfo);
      intent.putExtra("isShowSave", false);
      // Opens the player screen with plain startActivity, so no result comes back to this handler.
      intent.setClass(selectActivity, MusicPlayActivity.class);
      selectActivity.startActivity(intent);
    }
  }


  /** Handles returned audio selection. */
  @Override
  public void onActivityResult(Object ob) {
    WhineActivity whineActivity = (WhineActivity) activity;
    ActivityResult it = (ActivityResult) ob;
    // -1 is Activity.RESULT_OK; a cancelled pick leaves recording and screen state untouched.
    if (it.getResultCode() == -1) {
      Intent resultIntent = it.getData();
      MusicInfo tools =
          resultIntent != null ? (MusicInfo) resultIntent.getParcelableExtra("itemData") : null;
      // Recording stops on any OK result, even when the intent carries no itemData and nothing is
      // decoded.
      RecordController.stopRecording();
      if (tools != null) {
        WhineActivityStartAudioLunch11 successCallback = new WhineActivityStartAudioLunch11(tools);
        WhineActivityStartAudioLunch12 progressCallback = WhineActivityStartAudioLunch12.INSTANCE;
        WhineActivityStartAudioLunch13 errorCallback =
            new WhineActivityStartAudioLunch13(whineActivity);

        // WhineRxSubscriber clears this indicator on finish, cancel or error.
        whineActivity.getShowProgress().setValue(true);
        // Decode the selected audio to raw 16-bit PCM in the cache directory
        String outputPath =
            whineActivity.getCacheDir().getPath()
                + File.separator
                + "voice"
                + File.separator
                + (System.currentTimeMillis() / 1000)
                + ".pcm";
        // The output name is the current time in whole seconds, so 1234567 s gives
        // <cache>/voice/1234567.pcm, and two picks in the same second write the same file name.
        String[] cmd =
            new String[] {
              "ffmpeg", "-i", tools.getPath(), "-f", "s16le", "-acodec", "pcm_s16le", outputPath
            };
        // outputPath is passed along so that the success callback receives the decoded file's path
        // once FFmpeg finishes.
        RxFFmpegInvoke.getInstance()
            .runCommandRxJava(cmd)
            .subscribe(
                new WhineRxSubscriber(
                    successCallback, outputPath, whineActivity, progressCallback, errorCallback));
      }
    }
  }
}
