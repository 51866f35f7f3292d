/*
 * Concrete item type whose create, bind and payload handling all come from
 * SelectableComposeMusicAdapter.
 */
package com.garvovex.edit.music.ui.adapter;

public final class SelectComposeMusicAdapter extends SelectableComposeMusicAdapter {
}
