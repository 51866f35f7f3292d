package com.garvovex.edit.music.extensions

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ExtensionsKtCalculateExtraLayoutSpace1 protected constructor() : LinearLayoutManager(null) {
    // No extra space is laid out beyond the visible area
    override fun calculateExtraLayoutSpace(
        state: RecyclerView.State,
        extraLayoutSpace: IntArray,
    ) {
        // Index 0 is the start side and index 1 the end side; both stay zero.
        extraLayoutSpace[0] = 0
        extraLayoutSpace[1] = 0
    }
}
