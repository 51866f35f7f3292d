/*
 * Drives NewMainActivity under Robolectric and checks its bottom navigation, the all-files access
 * dialog and the emulator dialog through the view pager, the binding and Compose nodes. Each test
 * gets its activity from open(), which first sets up the storage state that the access check
 * reads, then builds the activity and settles. tap() and settle() repeat that same pumping after
 * every click, so assertions see settled state. The emulator test changes Build.FINGERPRINT before
 * open() and expects the dialog as soon as setup is done.
 */
package com.garvovex.edit.music

import android.app.AppOpsManager
import android.os.Build
import android.os.Process
import android.view.View
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.garvovex.edit.music.ui.activity.NewMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers

/** The main screen: its bottom navigation switches pages, and on an emulator a dialog ends it. */
@RunWith(RobolectricTestRunner::class)
class NewMainActivityTest {
    /**
     * An empty rule: it hosts no content of its own and only waits on the Compose UI of the
     * activity that open() builds.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Returns the activity after setup() has taken it through to resumed and visible, and after
     * settle().
     */
    private fun open(): NewMainActivity {
        // As on a device: an external storage volume, and the app's uid mapped to its package (the
        // all-files access check reads both)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setPackagesForUid(Process.myUid(), app.packageName)
        ShadowEnvironment.addExternalDir("sdcard")
        val activity = Robolectric.buildActivity(NewMainActivity::class.java).setup().get()
        settle()
        return activity
    }

    /**
     * Alternates idling the main looper with waiting for Compose, so work that one side posts to
     * the other also runs. Five is a fixed count of rounds, not a wait for quiet.
     */
    private fun settle() {
        repeat(5) {
            ShadowLooper.idleMainLooper()
            compose.waitForIdle()
        }
    }

    /**
     * The !! fails the test if the id is not in the activity's views. settle() runs before the
     * caller asserts.
     */
    private fun tap(activity: NewMainActivity, id: Int) {
        activity.findViewById<View>(id)!!.performClick()
        settle()
    }

    @Test
    fun bottomNavigationSwitchesPages() {
        val activity = open()
        // Page indexes follow the menu ids: home 0, mine 1, media 2, personal_center 3.
        val pager = activity.binding.viewPager
        assertEquals(0, pager.currentItem)
        tap(activity, R.id.mine)
        assertEquals(1, pager.currentItem)
        tap(activity, R.id.personal_center)
        assertEquals(3, pager.currentItem)
        assertEquals(R.id.personal_center, activity.binding.bottomNavigation.selectedItemId)
        tap(activity, R.id.media)
        assertEquals(2, pager.currentItem)
        tap(activity, R.id.home)
        assertEquals(0, pager.currentItem)
        // Without all-files access the media page stays closed and a dialog asks for it
        val appOps = activity.getSystemService(AppOpsManager::class.java)
        // setMode is called through reflection with an (op string, uid, package, mode) signature.
        // MODE_ERRORED for this uid and package is the state the next media tap reads.
        AppOpsManager::class.java.getMethod("setMode", String::class.java, Int::class.java, String::class.java, Int::class.java)
            .invoke(appOps, AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), activity.packageName, AppOpsManager.MODE_ERRORED)
        tap(activity, R.id.media)
        // The pager stays on page 0, where the tap on home left it.
        assertEquals(0, pager.currentItem)
        assertTrue(activity.open30PermissionDialog.value)
        compose.onNodeWithText(activity.getString(R.string.manage_storage_description)).assertExists()
    }

    @Test
    fun emulatorDialogFinishesTheActivity() {
        // Set before open(), so the activity sees this fingerprint from its first setup. The test
        // expects it to raise the emulator dialog.
        ReflectionHelpers.setStaticField(Build::class.java, "FINGERPRINT", "generic/goldfish/generic:14/test-keys")
        val activity = open()
        val context = activity.applicationContext
        compose.onNodeWithText(context.getString(R.string.emulator_tip)).assertExists()
        assertFalse(activity.isFinishing)
        // settle() lets the click's work run before isFinishing is read.
        compose.onNodeWithText(context.getString(R.string.emulator_exit)).performClick()
        settle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun noEmulatorDialogOnADevice() {
        val activity = open()
        val context = activity.applicationContext
        // Without a fingerprint change, the tip must be absent and checkEmulator false.
        compose.onAllNodesWithText(context.getString(R.string.emulator_tip)).assertCountEquals(0)
        assertFalse(activity.checkEmulator.value)
        assertFalse(activity.isFinishing)
    }
}
