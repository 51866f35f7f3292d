/*
 * Abstract subclass of AbstractMediaPlayer that declares no members of its own.
 */
package com.oplus.tblplayer.remote;

import com.oplus.tblplayer.AbstractMediaPlayer;

public abstract class RemotePlayerBase extends AbstractMediaPlayer {
}
