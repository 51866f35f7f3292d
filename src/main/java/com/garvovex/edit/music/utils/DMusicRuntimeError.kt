/*
 * Unchecked exception carrying only a message, with no cause attached.
 */
package com.garvovex.edit.music.utils

class DMusicRuntimeError(message:String) : RuntimeException(message)
