/*
 * Inflates the seek_bar layout without a parent and attaches a SeekListener built from
 * seekListener to the SeekBar with id seek. It then passes that SeekBar to the seekBar callback
 * and returns the whole inflated layout, not just the SeekBar.
 */
package com.garvovex.edit.music.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import com.garvovex.edit.music.R
import app.midi.SeekListener

internal class SeekBarFactory(
    private val seekBar: (SeekBar) -> Unit,
    private val seekListener: (Any) -> Unit
) : (Context) -> View {
    override fun invoke(context: Context): View {
        val sbLayout = LayoutInflater.from(context).inflate(R.layout.seek_bar, null)
        val seek = sbLayout.findViewById<SeekBar>(R.id.seek)
        seek.setOnSeekBarChangeListener(SeekListener(seekListener, 2))
        seekBar.invoke(seek)
        return sbLayout
    }

}
