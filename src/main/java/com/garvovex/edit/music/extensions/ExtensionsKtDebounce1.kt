package com.garvovex.edit.music.extensions

// Collector for the debounced timestamp flow; every value that gets through runs the callback
internal fun debounceCallback(
    callback: suspend () -> Unit,
): suspend (Long) -> Unit = {
    callback()
}
