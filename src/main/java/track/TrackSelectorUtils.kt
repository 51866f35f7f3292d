package track

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector

/**
 * Finds the renderer of a track type (C.TRACK_TYPE_AUDIO, C.TRACK_TYPE_VIDEO, ...) that has tracks
 * in the current selection.
 */
object TrackSelectorUtils {
    /** first tells whether such a renderer was found; second is then its index (else -1). */
    fun findRenderer(trackSelector: DefaultTrackSelector?, trackType: Int): Pair<Boolean, Int> {
        val info = trackSelector?.currentMappedTrackInfo ?: return false to -1
        for (i in 0 until info.rendererCount) {
            if (info.getRendererType(i) == trackType && info.getTrackGroups(i).length > 0) {
                return true to i
            }
        }
        return false to -1
    }
}
