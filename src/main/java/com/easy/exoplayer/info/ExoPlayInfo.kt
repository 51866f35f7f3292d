/*
 * Carries a media URI and a title, both optional and mutable.
 */
package com.easy.exoplayer.info

class ExoPlayInfo(var mediaUri: String? = null, var title: String? = null)
