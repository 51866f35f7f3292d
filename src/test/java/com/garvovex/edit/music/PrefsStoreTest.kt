package com.garvovex.edit.music

import com.garvovex.edit.music.utils.PrefsStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PrefsStoreTest {
    @Test
    fun defaultSelectsTheTypeAndUnknownTypesAreStoredAsText() {
        assertEquals(1, PrefsStore.getValue(1, "SHOW_PRIVACY_PROTOCOL_1"))
        PrefsStore.putValue("SHOW_PRIVACY_PROTOCOL_1", 2)
        assertEquals(2, PrefsStore.getValue(1, "SHOW_PRIVACY_PROTOCOL_1"))
        // A null value cannot clear a key, and remove does.
        PrefsStore.putValue("SHOW_PRIVACY_PROTOCOL_1", null)
        assertEquals(2, PrefsStore.get(1, "SHOW_PRIVACY_PROTOCOL_1"))
        PrefsStore.remove("SHOW_PRIVACY_PROTOCOL_1")
        assertEquals(1, PrefsStore.get(1, "SHOW_PRIVACY_PROTOCOL_1"))
        // A Double is kept through toString and reads back only as a string.
        PrefsStore.putValue("ratio", 1.5)
        assertEquals("1.5", PrefsStore.getValue("", "ratio"))
        assertEquals(1.5, PrefsStore.getValue(1.5, "ratio"))
    }
}
