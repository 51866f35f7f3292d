/*
 * Handles the click actions of the music trimming screen, chosen by the action code given at
 * construction. Codes 0 to 6 cast the activity to CutMusicTimeActivity. Code 0 toggles playback,
 * codes 1 to 4 move the crop start or end by 10 within fixed limits and refresh the crop view, and
 * codes 5 and 6 store a selection mode in preferences. Any other code casts the activity to
 * WebActivity and finishes it, so each listener must be paired with the matching activity type or
 * the cast throws.
 */
package com.garvovex.edit.music.ui.activity;

import android.view.View;

import com.garvovex.edit.music.base.BaseAppCompatActivity;
import com.garvovex.edit.music.databinding.ActivityCutMusicTimeBinding;
import com.garvovex.edit.music.utils.AppConfig;
import com.garvovex.edit.music.utils.ExoPlayerUtils;
import com.garvovex.edit.music.utils.PrefsStore;
import com.garvovex.edit.music.widget.AudioCropRangeView;

public final class CutMusicTimeClickListener implements View.OnClickListener {
    /**
     * Selects the branch taken in onClick and stays fixed for the listener's lifetime.
     */
    public final int action;
    public final BaseAppCompatActivity activity;

    public CutMusicTimeClickListener(BaseAppCompatActivity baseAppCompatActivity, int i) {
        this.action = i;
        this.activity = baseAppCompatActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AppConfig config = AppConfig.INSTANCE;
        int i = this.action;
        BaseAppCompatActivity baseAppCompatActivity = this.activity;
        switch (i) {
            case 0: {
                CutMusicTimeActivity activity = (CutMusicTimeActivity) baseAppCompatActivity;
                ExoPlayerUtils utils = activity.getExoPlayerUtils();
                // Restart from the crop start once playback has reached the crop end.
                if (utils.getPlayer().getCurrentPosition() >= activity.getRightValue()) {
                    // The seek happens before the playing check, so a press at the end of a paused
                    // range restarts playback from the crop start.
                    utils.seekTo(activity.getLeftValue());
                    ((ActivityCutMusicTimeBinding) activity.getBinding()).waveformView.invalidate();
                }
                if (utils.getPlayer().isPlaying()) {
                    utils.pause();
                } else {
                    utils.play();
                }
                break;
            }
            case 1: {
                CutMusicTimeActivity activity = (CutMusicTimeActivity) baseAppCompatActivity;
                long start = activity.getLeftValue() - 10;
                // Clamps at 0: a start of 4 gives -6, which becomes 0.
                long newStart = start < 0L ? 0L : start;
                ((ActivityCutMusicTimeBinding) activity.getBinding()).cropRangeView.setStart(newStart);
                AudioCropRangeView cropView = ((ActivityCutMusicTimeBinding) activity.getBinding()).cropRangeView;
                // Pushes the new start into the view after setStart; cases 2 to 4 repeat the same
                // set-then-refresh pair.
                AudioCropRangeView.refresh(cropView);
                break;
            }
            case 2: {
                CutMusicTimeActivity activity = (CutMusicTimeActivity) baseAppCompatActivity;
                long start = activity.getLeftValue() + 10;
                long maxStart = activity.getRightValue() - 500;
                // Keeps the start at least 500 below the end: with left 2495 and right 3000, 2505
                // reaches the cap of 2500, so the start becomes 2500.
                long newStart = start >= maxStart ? maxStart : start;
                ((ActivityCutMusicTimeBinding) activity.getBinding()).cropRangeView.setStart(newStart);
                AudioCropRangeView cropView = ((ActivityCutMusicTimeBinding) activity.getBinding()).cropRangeView;
                AudioCropRangeView.refresh(cropView);
                break;
            }
            case 3: {
                CutMusicTimeActivity activity = (CutMusicTimeActivity) baseAppCompatActivity;
                long end = activity.getRightValue() - 10;
                long minEnd = activity.getLeftValue() + 500;
                // Keeps the end at least 500 above the start: with left 1000 and right 1505, 1495
                // is below 1500, so the end becomes 1500.
                long newEnd = end <= minEnd ? minEnd : end;
                ((ActivityCutMusicTimeBinding) activity.getBinding()).cropRangeView.setEnd(newEnd);
                AudioCropRangeView cropView = ((ActivityCutMusicTimeBinding) activity.getBinding()).cropRangeView;
                AudioCropRangeView.refresh(cropView);
                break;
            }
            case 4: {
                CutMusicTimeActivity activity = (CutMusicTimeActivity) baseAppCompatActivity;
                long end = activity.getRightValue() + 10;
                long maxEnd = activity.getDuration();
                // Caps the end at the track duration: right 59995 with duration 60000 gives 60000
                // rather than 60005.
                long newEnd = end >= maxEnd ? maxEnd : end;
                ((ActivityCutMusicTimeBinding) activity.getBinding()).cropRangeView.setEnd(newEnd);
                AudioCropRangeView cropView = ((ActivityCutMusicTimeBinding) activity.getBinding()).cropRangeView;
                AudioCropRangeView.refresh(cropView);
                break;
            }
            case 5: {
                CutMusicTimeActivity activity = (CutMusicTimeActivity) baseAppCompatActivity;
                // Writes only when this control is not already selected, so repeated taps leave
                // preferences untouched; updateSelectionMode then refreshes the screen.
                if (!((ActivityCutMusicTimeBinding) activity.getBinding()).linearLayout2.isSelected()) {
                    PrefsStore.put(config.getCUT_MUSIC_MODEL(), 1);
                    activity.updateSelectionMode();
                }
                break;
            }
            case 6: {
                CutMusicTimeActivity activity = (CutMusicTimeActivity) baseAppCompatActivity;
                // Mirrors case 5 but stores mode 2, and writes only when linearLayout is not
                // selected.
                if (!((ActivityCutMusicTimeBinding) activity.getBinding()).linearLayout.isSelected()) {
                    PrefsStore.put(config.getCUT_MUSIC_MODEL(), 2);
                    activity.updateSelectionMode();
                }
                break;
            }
            default:
                ((WebActivity) baseAppCompatActivity).finish();
                break;
        }
    }
}
