/*
 * Top-level Compose state for draft dialogs, readable by any composable that imports it.
 */
package com.garvovex.edit.music.widget

import androidx.compose.runtime.mutableStateOf
import com.huawei.hms.audioeditor.ui.api.DraftInfo

val isSaving = mutableStateOf(false)
val openDialog = mutableStateOf(false)
/**
 * Starts as null, which callers can tell apart from an empty draft list.
 */
var history = mutableStateOf<List<DraftInfo>?>(null)
