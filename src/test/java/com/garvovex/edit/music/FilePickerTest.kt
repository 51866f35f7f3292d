package com.garvovex.edit.music

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.filepicker.FilePickerBuilder
import com.file.picker.ui.DirectoryFragment
import com.file.picker.ui.FilePickerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

/**
 * The file picker as a caller starts it: FilePickerBuilder's intent opens FilePickerActivity on the
 * start folder; the list shows folders and the files the pattern keeps, a folder opens, and the
 * file tapped there comes back to the caller as the result's path.
 */
@RunWith(RobolectricTestRunner::class)
class FilePickerTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @Test
    fun returnsTheChosenFile() {
        val start = tmp.newFolder("start")
        val sub = File(start, "takes").apply { mkdirs() }
        val song = File(sub, "take 1.wav").apply { writeBytes(ByteArray(64)) }
        File(sub, "lyrics.txt").writeText("not audio")
        File(start, "readme.txt").writeText("not audio")

        // the caller: a fragment in its activity, as FilePickerBuilder takes it
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment()
        host.supportFragmentManager.beginTransaction().add(fragment, "caller").commitNow()
        val builder = FilePickerBuilder()
        builder.fragment = fragment
        builder.startPath = start.path
        builder.namePattern = Pattern.compile(".*\\.(wav|mp3)$")
        val intent = builder.intent
        fragment.startActivityForResult(intent, 7)
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(FilePickerActivity::class.java.name, started.intent.component!!.className)

        val picker = Robolectric.buildActivity(FilePickerActivity::class.java, started.intent).setup().get()
        // the start folder: the sub-folder only (the .txt file is filtered out)
        var rows = listed(picker)
        assertEquals(listOf("takes"), rows.names())
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        rows.getChildAt(0).performClick()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        rows = listed(picker)
        assertEquals(listOf(song.name), rows.names())

        rows.getChildAt(0).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(picker.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        assertEquals(song.path, shadowOf(picker).resultIntent.getStringExtra(FilePickerActivity.RESULT_FILE_PATH))
    }

    /** The list of the folder the picker shows now. */
    private fun listed(picker: FilePickerActivity): RecyclerView {
        repeat(5) { ShadowLooper.idleMainLooper() }
        val pickerFragment = picker.supportFragmentManager.findFragmentById(R.id.back)!!
        val folder = pickerFragment.childFragmentManager.findFragmentById(R.id.back) as DirectoryFragment
        val list = folder.binding.recyclerView
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        return list
    }

    private fun RecyclerView.names() =
        (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.file_name)!!.text.toString() }
}
