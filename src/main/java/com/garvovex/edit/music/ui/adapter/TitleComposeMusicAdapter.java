package com.garvovex.edit.music.ui.adapter;

/**
 * Adds nothing to EmptyComposeMusicAdapter; the title row keeps the layout's default state.
 */
public final class TitleComposeMusicAdapter extends EmptyComposeMusicAdapter {
}
