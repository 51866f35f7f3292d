/*
 * Concrete placeholder binder; inflation and binding come from BaseComposeItemProvider.
 */
package com.garvovex.edit.music.ui.adapter;

public final class ComposeMusicPlaceholderProvider extends BaseComposeItemProvider {
}
