/*
 * Concrete note item type that takes all of its create and bind behaviour from
 * BaseComposeMusicAdapter.
 */
package com.garvovex.edit.music.ui.adapter;

public final class NoteComposeMusicAdapter extends BaseComposeMusicAdapter {
}
