package com.garvovex.edit.music.ui.activity;

import android.view.View;

import com.garvovex.edit.music.base.BaseAppCompatActivity;
import com.garvovex.edit.music.databinding.ActivityCutMusicTimeBinding;
import com.garvovex.edit.music.utils.AppConfig;
import com.garvovex.edit.music.utils.ExoPlayerUtils;
import com.garvovex.edit.music.utils.PrefsStore;
import com.garvovex.edit.music.widget.AudioCropRangeView;

/**
 * Actions 0–6 cast to CutMusicTimeActivity, and any other value casts to WebActivity. Pairing an
 * action with the wrong activity throws ClassCastException.
 */
public final class CutMusicTimeClickListener implements View.OnClickListener {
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
                ExoPlayerUtils utils = activity.playerUtils;
                // Restart from the crop start once playback has reached the crop end.
                if (utils.getPlayer().getCurrentPosition() >= activity.endTime) {
                    utils.seekTo(activity.startTime);
                    ((ActivityCutMusicTimeBinding) activity.getBinding()).trackView.invalidate();
                }
                // The toggle runs after the optional seek, so pressing play at the crop end
                // restarts from startTime.
                if (utils.player.isPlaying()) {
                    utils.pause();
                } else {
                    utils.play();
                }
                break;
            }
            case 1: {
                CutMusicTimeActivity activity = (CutMusicTimeActivity) baseAppCompatActivity;
                // Moves the start 10 ms earlier, clamped at 0. A start of 5 becomes 0.
                long start = activity.startTime - 10;
                long newStart = start < 0L ? 0L : start;
                ((ActivityCutMusicTimeBinding) activity.getBinding()).audioCropView.setStart(newStart);
                AudioCropRangeView cropView = ((ActivityCutMusicTimeBinding) activity.getBinding()).audioCropView;
                AudioCropRangeView.refresh(cropView);
                break;
            }
            case 2: {
                CutMusicTimeActivity activity = (CutMusicTimeActivity) baseAppCompatActivity;
                long start = activity.startTime + 10;
                // Moves the start 10 ms later but never past endTime - 500, keeping at least 500
                // ms selected. With end 2000 and start 1495, the new start is 1500.
                long maxStart = activity.endTime - 500;
                long newStart = start >= maxStart ? maxStart : start;
                ((ActivityCutMusicTimeBinding) activity.getBinding()).audioCropView.setStart(newStart);
                AudioCropRangeView cropView = ((ActivityCutMusicTimeBinding) activity.getBinding()).audioCropView;
                AudioCropRangeView.refresh(cropView);
                break;
            }
            case 3: {
                CutMusicTimeActivity activity = (CutMusicTimeActivity) baseAppCompatActivity;
                // Moves the end 10 ms earlier but not below startTime + 500.
                long end = activity.endTime - 10;
                long minEnd = activity.startTime + 500;
                long newEnd = end <= minEnd ? minEnd : end;
                ((ActivityCutMusicTimeBinding) activity.getBinding()).audioCropView.setEnd(newEnd);
                AudioCropRangeView cropView = ((ActivityCutMusicTimeBinding) activity.getBinding()).audioCropView;
                AudioCropRangeView.refresh(cropView);
                break;
            }
            case 4: {
                CutMusicTimeActivity activity = (CutMusicTimeActivity) baseAppCompatActivity;
                long end = activity.endTime + 10;
                // Moves the end 10 ms later, capped at totalDuration.
                long maxEnd = activity.totalDuration;
                long newEnd = end >= maxEnd ? maxEnd : end;
                ((ActivityCutMusicTimeBinding) activity.getBinding()).audioCropView.setEnd(newEnd);
                AudioCropRangeView cropView = ((ActivityCutMusicTimeBinding) activity.getBinding()).audioCropView;
                AudioCropRangeView.refresh(cropView);
                break;
            }
            case 5: {
                CutMusicTimeActivity activity = (CutMusicTimeActivity) baseAppCompatActivity;
                // Writes the preference and reloads only when this mode isn't already selected.
                if (!((ActivityCutMusicTimeBinding) activity.getBinding()).modelOneButton.isSelected()) {
                    PrefsStore.put(config.getCUT_MUSIC_MODEL(), 1);
                    activity.updateCutModel();
                }
                break;
            }
            case 6: {
                CutMusicTimeActivity activity = (CutMusicTimeActivity) baseAppCompatActivity;
                // Same rule as mode one, storing 2.
                if (!((ActivityCutMusicTimeBinding) activity.getBinding()).modelTwoButton.isSelected()) {
                    PrefsStore.put(config.getCUT_MUSIC_MODEL(), 2);
                    activity.updateCutModel();
                }
                break;
            }
            // Every other action closes the web screen.
            default:
                ((WebActivity) baseAppCompatActivity).finish();
                break;
        }
    }
}
