/*
 * Each invoke builds a new ExoPlayer on the application context and attaches a
 * SinglePlayerListener bound to that player.
 */
package com.garvovex.edit.music.manager

import androidx.media3.exoplayer.ExoPlayer
import com.blankj.utilcode.util.Utils

    internal object SinglePlayerFactory : () -> ExoPlayer {
        override fun invoke(): ExoPlayer {
            val exoPlayer = ExoPlayer.Builder(Utils.getApp()).build()
            exoPlayer.addListener(SinglePlayerListener(exoPlayer))
            return exoPlayer
        }

    }
