/*
 * Sets the WhineManager.save flag to false and ignores the Boolean argument.
 */
package com.garvovex.edit.music.manager

object SaveFileCallback : Function1<Boolean?, Unit> {
    override fun invoke(p1: Boolean?) {
        WhineManager.save.set(false)
    }

}
