/*
 * Follows a beat draft through its life. Tapping two grid cells on the beat screen leaves exactly
 * one draft in composeBeatDao. The drafts screen lists that draft and renames it, and a tap on its
 * row starts the beat screen with a draftData extra. That recorded intent relaunches the beat
 * screen, which must restore the same selected cells and the same timeline length. A third screen
 * launch deletes the draft and shows the empty tip. Each step checks both the Compose tree and the
 * database, with waitFor pumping the main looper and Compose while polling.
 */
package com.garvovex.edit.music

import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.garvovex.edit.music.base.AppDataBase
import com.garvovex.edit.music.bean.ComposeBeatInfo
import com.garvovex.edit.music.ui.activity.ComposeMusicActivity
import com.garvovex.edit.music.ui.activity.DraftActivity
import com.garvovex.edit.music.ui.fragment.DraftFragment
import com.garvovex.edit.music.ui.fragment.RenameDraftAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * Drafts: a beat made on the grid is listed on the drafts screen; reopened with the extra the
 * drafts screen passes, its grid and timeline come back; rename and delete change the list.
 */
@RunWith(RobolectricTestRunner::class)
class DraftTest {
    @Before
    fun fresh() = freshAppState()

    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun beatDraftIsListedReopenedRenamedAndDeleted() {
        // Both screens are declared so that the package manager resolves them for the launches and
        // for the intent recorded later.
        declare(context, ComposeMusicActivity::class.java)
        declare(context, DraftActivity::class.java)
        // Set inside onActivity and kept for comparison with the restored timeline.
        var gridMs = 0L
        ActivityScenario.launch<ComposeMusicActivity>(Intent(context, ComposeMusicActivity::class.java)).use { scenario ->
            scenario.onActivity { activity ->
                tapCell(activity, 2)
                // Each tap saves the grid as a draft, so two taps still leave a single draft row.
                tapCell(activity, 27)
                gridMs = activity.mEditor.timeLine.duration
            }
        }
        val dao = AppDataBase.getInstance().composeBeatDao
        // single fails if the taps left no draft or more than one.
        val draft = dao.findAll().single()

        ActivityScenario.launch<DraftActivity>(Intent(context, DraftActivity::class.java)).use {
            // Rows load asynchronously, so the test waits for the draft's name to appear.
            waitFor("the draft row") { compose.onAllNodes(hasText(draft.fileName!!)).fetchSemanticsNodes().isNotEmpty() }

            // Rename through the popup of the row's more icon
            compose.onNode(hasClickAction() and hasAnyAncestor(hasClickAction() and hasText(draft.fileName!!))).performClick()
            // The more icon's popup offers draft_rename, which opens the name dialog.
            compose.onNodeWithText(context.getString(R.string.draft_rename)).performClick()
            // The check only proves the dialog's text field exists.
            compose.onNode(hasSetTextAction() and hasAnyAncestor(isDialog())).assertExists()
            // widget.EditDialogView's field never takes typed text (value is fixed, no onValueChange),
            // so the new name goes to the dialog's confirm action directly
            it.onActivity { activity ->
                val fragment = activity.supportFragmentManager.fragments.filterIsInstance<DraftFragment>().single()
                // RenameDraftAction is built with the fragment and the second part of the
                // editNameDialog state, then called with the new name, as the dialog's confirm
                // would call it.
                RenameDraftAction(fragment, fragment.editNameDialog.value.second)("My beat")
            }
            waitFor("the renamed row") { compose.onAllNodes(hasText("My beat")).fetchSemanticsNodes().isNotEmpty() }
            // The rename must reach both the list and the stored draft.
            assertEquals("My beat", dao.findAll().single().fileName)
            // Tapping the row opens the draft (OpenDraftAction)
            compose.onNodeWithText("My beat").performClick()
        }

        // Reopen it with the intent the drafts screen started for the beat draft
        val reopen = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        // The application shadow recorded the start made by the row tap; it must target the beat
        // screen.
        assertEquals(ComposeMusicActivity::class.java.name, reopen.component!!.className)
        // getParcelableExtra(String) is deprecated on newer API levels, so the warning is
        // suppressed.
        @Suppress("DEPRECATION")
        assertEquals("My beat", reopen.getParcelableExtra<ComposeBeatInfo>("draftData")!!.fileName)
        ActivityScenario.launch<ComposeMusicActivity>(reopen).use { scenario ->
            lateinit var activity: ComposeMusicActivity
            scenario.onActivity { activity = it }
            // Restoring from the draft may finish after launch, so the test waits until the
            // timeline length matches the original grid.
            waitFor("the restored timeline") { activity.mEditor.timeLine.duration == gridMs }
            // Exactly cells 2 and 27, and no others, must come back selected.
            assertEquals(listOf(2, 27), activity.mAdapter.items.indices.filter { activity.mAdapter.items[it].isSelect })
            assertEquals(gridMs, activity.mEditor.timeLine.duration)
        }

        ActivityScenario.launch<DraftActivity>(Intent(context, DraftActivity::class.java)).use {
            // A new drafts screen must show the name read back from the database.
            waitFor("the draft row") { compose.onAllNodes(hasText("My beat")).fetchSemanticsNodes().isNotEmpty() }
            // The clickable node inside the clickable row is the row's more icon.
            compose.onNode(hasClickAction() and hasAnyAncestor(hasClickAction() and hasText("My beat"))).performClick()
            compose.onNodeWithText(context.getString(R.string.draft_delete)).performClick()
            // Deletion takes effect only after the confirm dialog's pp_tip_confirm button is
            // pressed.
            compose.onNode(hasText(context.getString(R.string.pp_tip_confirm)) and hasAnyAncestor(isDialog())).performClick()
            // The empty tip appears once the list has no rows.
            waitFor("the empty list") { compose.onAllNodes(hasText(context.getString(R.string.draft_empty_tip))).fetchSemanticsNodes().isNotEmpty() }
            assertTrue(dao.findAll().isEmpty())
        }
    }

    /**
     * Polls for up to 60 s, idling the main looper and Compose and sleeping 50 ms between checks;
     * it fails with the label when the deadline passes.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!done()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            ShadowLooper.idleMainLooper()
            compose.waitForIdle()
            Thread.sleep(50)
        }
    }
}
