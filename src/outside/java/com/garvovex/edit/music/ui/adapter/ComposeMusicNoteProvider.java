/*
 * Concrete note binder; all of its behaviour comes from BaseComposeNoteProvider.
 */
package com.garvovex.edit.music.ui.adapter;

public final class ComposeMusicNoteProvider extends BaseComposeNoteProvider {
}
