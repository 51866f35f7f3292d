/*
 * Concrete select binder; full and payload binding come from BaseComposeSelectProvider.
 */
package com.garvovex.edit.music.ui.adapter;

public final class ComposeMusicSelectProvider extends BaseComposeSelectProvider {
}
