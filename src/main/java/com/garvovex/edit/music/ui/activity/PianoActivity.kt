/*
 * Runs a full-screen piano screen. It loads the key sound samples, hides the system bars and pads
 * the root view by the window insets. When an intent extra names a MIDI asset, it copies that
 * asset into a cache folder, draws it as sheet music, and wires it to a player and an on-screen
 * piano. The lazily built MidiPlayer, SheetMusic and Piano are linked in initViews: the sheet gets
 * the player, and the player gets the piano, sheet and options. Key bitmaps, note bitmaps and the
 * sound pool live in shared static holders, and onDestroy clears the player's pending handler work
 * and releases its media player.
 */
package com.garvovex.edit.music.ui.activity

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.Utils
import com.garvovex.edit.music.base.BaseAppCompatActivity
import com.garvovex.edit.music.databinding.ActivityPianoBinding
import com.garvovex.edit.music.musicbook.MidiPlayer
import com.garvovex.edit.music.musicbook.SheetMusic
import com.garvovex.edit.music.musicbook.bean.MidiOptions
import com.garvovex.edit.music.musicbook.piano.Piano
import com.garvovex.edit.music.ui.dialog.QuitPianoDialog
import keys.KeyBitmaps
import app.midi.MidiSource
import app.midi.NoteBitmaps
import sound.SoundPoolManager
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.max

class PianoActivity : BaseAppCompatActivity<ActivityPianoBinding>() {

    /**
     * Asset name of the MIDI file; null or empty means the screen shows only the keyboards, with
     * no sheet or player.
     */
    val fileName: String? by lazy { intent.getStringExtra("fileName") }

    /**
     * Built on first access; when no file name is given, the first access is in onDestroy, which
     * then constructs a player just to clear its handler.
     */
    val player by lazy { MidiPlayer(this) }

    val sheet by lazy { SheetMusic(this) }

    val piano by lazy { Piano(this) }

    /**
     * Steps run in this order: sounds, full screen, insets, margins, the MIDI path when a file
     * name is given, and last the back handler; the early return on a missing file skips
     * registering the back handler because finish() is already called.
     */
    override fun initViews() {
        // load the piano key samples
        val app = Utils.getApp()
        // The sound pool holder is static, so it is created once and kept across activity
        // instances; its context is set to the application, not to this activity.
        if (SoundPoolManager.instance == null) {
            SoundPoolManager.instance = SoundPoolManager()
        }
        SoundPoolManager.context = app
        val soundPool = SoundPoolManager.soundPool
        // Loads 88 sound resources in sequence, each with priority 1; the first call passes app
        // directly, and the rest read the same context back from SoundPoolManager.
        soundPool.load(app, 2132017171, 1)
        soundPool.load(SoundPoolManager.context, 2132017172, 1)
        soundPool.load(SoundPoolManager.context, 2132017173, 1)
        soundPool.load(SoundPoolManager.context, 2132017174, 1)
        soundPool.load(SoundPoolManager.context, 2132017175, 1)
        soundPool.load(SoundPoolManager.context, 2132017176, 1)
        soundPool.load(SoundPoolManager.context, 2132017177, 1)
        soundPool.load(SoundPoolManager.context, 2132017178, 1)
        soundPool.load(SoundPoolManager.context, 2132017179, 1)
        soundPool.load(SoundPoolManager.context, 2132017180, 1)
        soundPool.load(SoundPoolManager.context, 2132017181, 1)
        soundPool.load(SoundPoolManager.context, 2132017182, 1)
        soundPool.load(SoundPoolManager.context, 2132017183, 1)
        soundPool.load(SoundPoolManager.context, 2132017184, 1)
        soundPool.load(SoundPoolManager.context, 2132017185, 1)
        soundPool.load(SoundPoolManager.context, 2132017186, 1)
        soundPool.load(SoundPoolManager.context, 2132017187, 1)
        soundPool.load(SoundPoolManager.context, 2132017188, 1)
        soundPool.load(SoundPoolManager.context, 2132017189, 1)
        soundPool.load(SoundPoolManager.context, 2132017190, 1)
        soundPool.load(SoundPoolManager.context, 2132017191, 1)
        soundPool.load(SoundPoolManager.context, 2132017192, 1)
        soundPool.load(SoundPoolManager.context, 2132017193, 1)
        soundPool.load(SoundPoolManager.context, 2132017194, 1)
        soundPool.load(SoundPoolManager.context, 2132017195, 1)
        soundPool.load(SoundPoolManager.context, 2132017196, 1)
        soundPool.load(SoundPoolManager.context, 2132017197, 1)
        soundPool.load(SoundPoolManager.context, 2132017198, 1)
        soundPool.load(SoundPoolManager.context, 2132017199, 1)
        soundPool.load(SoundPoolManager.context, 2132017200, 1)
        soundPool.load(SoundPoolManager.context, 2132017201, 1)
        soundPool.load(SoundPoolManager.context, 2132017202, 1)
        soundPool.load(SoundPoolManager.context, 2132017203, 1)
        soundPool.load(SoundPoolManager.context, 2132017204, 1)
        soundPool.load(SoundPoolManager.context, 2132017205, 1)
        soundPool.load(SoundPoolManager.context, 2132017206, 1)
        soundPool.load(SoundPoolManager.context, 2132017207, 1)
        soundPool.load(SoundPoolManager.context, 2132017208, 1)
        soundPool.load(SoundPoolManager.context, 2132017209, 1)
        soundPool.load(SoundPoolManager.context, 2132017210, 1)
        soundPool.load(SoundPoolManager.context, 2132017211, 1)
        soundPool.load(SoundPoolManager.context, 2132017212, 1)
        soundPool.load(SoundPoolManager.context, 2132017213, 1)
        soundPool.load(SoundPoolManager.context, 2132017214, 1)
        soundPool.load(SoundPoolManager.context, 2132017215, 1)
        soundPool.load(SoundPoolManager.context, 2132017216, 1)
        soundPool.load(SoundPoolManager.context, 2132017217, 1)
        soundPool.load(SoundPoolManager.context, 2132017218, 1)
        soundPool.load(SoundPoolManager.context, 2132017219, 1)
        soundPool.load(SoundPoolManager.context, 2132017220, 1)
        soundPool.load(SoundPoolManager.context, 2132017221, 1)
        soundPool.load(SoundPoolManager.context, 2132017222, 1)
        soundPool.load(SoundPoolManager.context, 2132017223, 1)
        soundPool.load(SoundPoolManager.context, 2132017224, 1)
        soundPool.load(SoundPoolManager.context, 2132017225, 1)
        soundPool.load(SoundPoolManager.context, 2132017226, 1)
        soundPool.load(SoundPoolManager.context, 2132017227, 1)
        soundPool.load(SoundPoolManager.context, 2132017228, 1)
        soundPool.load(SoundPoolManager.context, 2132017229, 1)
        soundPool.load(SoundPoolManager.context, 2132017230, 1)
        soundPool.load(SoundPoolManager.context, 2132017231, 1)
        soundPool.load(SoundPoolManager.context, 2132017232, 1)
        soundPool.load(SoundPoolManager.context, 2132017233, 1)
        soundPool.load(SoundPoolManager.context, 2132017234, 1)
        soundPool.load(SoundPoolManager.context, 2132017235, 1)
        soundPool.load(SoundPoolManager.context, 2132017236, 1)
        soundPool.load(SoundPoolManager.context, 2132017237, 1)
        soundPool.load(SoundPoolManager.context, 2132017238, 1)
        soundPool.load(SoundPoolManager.context, 2132017239, 1)
        soundPool.load(SoundPoolManager.context, 2132017240, 1)
        soundPool.load(SoundPoolManager.context, 2132017241, 1)
        soundPool.load(SoundPoolManager.context, 2132017242, 1)
        soundPool.load(SoundPoolManager.context, 2132017243, 1)
        soundPool.load(SoundPoolManager.context, 2132017244, 1)
        soundPool.load(SoundPoolManager.context, 2132017245, 1)
        soundPool.load(SoundPoolManager.context, 2132017246, 1)
        soundPool.load(SoundPoolManager.context, 2132017247, 1)
        soundPool.load(SoundPoolManager.context, 2132017248, 1)
        soundPool.load(SoundPoolManager.context, 2132017249, 1)
        soundPool.load(SoundPoolManager.context, 2132017250, 1)
        soundPool.load(SoundPoolManager.context, 2132017251, 1)
        soundPool.load(SoundPoolManager.context, 2132017252, 1)
        soundPool.load(SoundPoolManager.context, 2132017253, 1)
        soundPool.load(SoundPoolManager.context, 2132017254, 1)
        soundPool.load(SoundPoolManager.context, 2132017255, 1)
        soundPool.load(SoundPoolManager.context, 2132017256, 1)
        soundPool.load(SoundPoolManager.context, 2132017257, 1)
        soundPool.load(SoundPoolManager.context, 2132017258, 1)
        // While this screen is in front, the hardware volume keys change the music stream.
        volumeControlStream = AudioManager.STREAM_MUSIC

        applyFullScreen()

        val holder = PianoActivityHolder(this)
        val resources = this.resources
        // Looked up by name among the platform dimens; if the lookup returns 0, the fallback
        // height is 0, so the max below uses only the reported inset.
        val identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        val navigationBarHeight = if (identifier != 0) resources.getDimensionPixelSize(identifier) else 0
        ViewCompat.setOnApplyWindowInsetsListener(this.window.decorView, object : OnApplyWindowInsetsListener {
            override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
                val safeInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                val bottomDistance: Int;

                // On API 28 and later, the bottom padding is the larger of the system-bar inset
                // and the display cutout's safe bottom inset; below 28, the navigation bar
                // dimension takes the cutout's place. For example, with the bars hidden the inset
                // may be 0, and a navigation bar height of 126 px then gives 126.
                if (Build.VERSION.SDK_INT >= 28) {
                    bottomDistance = max(safeInsets.bottom, insets.displayCutout?.safeInsetBottom ?: 0)
                } else {//低版本没加入刘海屏
                    bottomDistance = max(safeInsets.bottom, navigationBarHeight)
                }

                // The same top and bottom distances used for padding are stored on the holder as
                // floats.
                holder.adTop = safeInsets.top.toFloat()
                holder.adBottom = bottomDistance.toFloat()

                v.setPadding(safeInsets.left, safeInsets.top, safeInsets.right, bottomDistance)
                // The insets are returned unconsumed, so they are still passed on to the decor
                // view's children.
                return insets
            }
        })

        // Both keyboards and the sheet container are shifted right by the status bar height; the
        // player view added further down gets the same start margin.
        binding.pianoKeyBoard2.updateLayoutParams<LinearLayout.LayoutParams> {
            marginStart = BarUtils.getStatusBarHeight()
        }
        binding.pianoKeyBoard.updateLayoutParams<LinearLayout.LayoutParams> {
            marginStart = BarUtils.getStatusBarHeight()
        }
        binding.recordView.updateLayoutParams<LinearLayout.LayoutParams> {
            marginStart = BarUtils.getStatusBarHeight()
        }
        // Posted so the keyboard scrolls one step after it has been laid out.
        binding.pianoKeyBoard.post { binding.pianoKeyBoard.scrollOneStep() }

        // Without a file name, both sheet containers are hidden and all MIDI loading is skipped.
        if (fileName.isNullOrEmpty()) {
            binding.speedDialRecordView.visibility = View.GONE
            binding.recordView.visibility = View.GONE
        } else {
            // The key bitmaps are decoded when either one is missing, and then both are decoded
            // again; they stay in the static KeyBitmaps holder for later instances.
            if (KeyBitmaps.pianoBitmap == null || KeyBitmaps.blackKeyBitmap == null) {
                KeyBitmaps.pianoBitmap = BitmapFactory.decodeResource(resources, 2131232092)
                KeyBitmaps.blackKeyBitmap = BitmapFactory.decodeResource(resources, 2131230894)
            }
            if (NoteBitmaps.noteBitmaps == null) {
                // The array has 13 slots, but only indexes 2, 3, 4, 6, 8, 9 and 12 get a bitmap;
                // the rest stay null, so readers of the array meet nulls there.
                NoteBitmaps.noteBitmaps = arrayOfNulls<Bitmap>(13)
                NoteBitmaps.noteBitmaps[2] =
                    BitmapFactory.decodeResource(resources, 2131232279)
                NoteBitmaps.noteBitmaps[3] =
                    BitmapFactory.decodeResource(resources, 2131232089)
                NoteBitmaps.noteBitmaps[4] =
                    BitmapFactory.decodeResource(resources, 2131231017)
                NoteBitmaps.noteBitmaps[6] =
                    BitmapFactory.decodeResource(resources, 2131232056)
                NoteBitmaps.noteBitmaps[8] =
                    BitmapFactory.decodeResource(resources, 2131230928)
                NoteBitmaps.noteBitmaps[9] =
                    BitmapFactory.decodeResource(resources, 2131231883)
                NoteBitmaps.noteBitmaps[12] =
                    BitmapFactory.decodeResource(resources, 2131232278)
            }
            // Yields a File in the chosen cache folder, named after the asset; the asset is copied
            // there only when the file does not exist yet, and an existing file is reused as is.
            val file = run {
                val fn = fileName!!
                var cacheDir: File? = null
                // 这个路径可以直接考出到手机外部文件夹访问修改
                // 假如应用被删除，目录也同样会被删除
                cacheDir = if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
                        || !Environment.isExternalStorageRemovable()
                    ) externalCacheDir else this.cacheDir
                // External cache is chosen when storage is mounted or not removable, otherwise
                // internal cache, and the folder path is joined with the file name by hand.
                val localFile = File(cacheDir!!.path + "/" + fn)
                if (!localFile.exists()) {
                    val fullFileName = Uri.parse("inputStream:///android_asset/$fn").toString()
                    if (fullFileName.startsWith("inputStream:///android_asset/")) {
                        val resolver = resources.assets
                        val assetPath = fullFileName.replace("inputStream:///android_asset/", "")
                        try {
                            val inputStream = resolver.open(assetPath)
                            val outputStream = FileOutputStream(localFile)
                            // Copies in 1024-byte chunks until read returns -1.
                            val buffer = ByteArray(1024)
                            var length = 0
                            while (inputStream.read(buffer).also { length = it } != -1) {
                                outputStream.write(buffer, 0, length)
                            }
                            outputStream.flush()
                            inputStream.close()
                            outputStream.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                            // A failed copy deletes the partial file, so the exists check below
                            // ends the activity instead of parsing a truncated file.
                            localFile.delete()
                        }
                    }
                }
                localFile
            }
            if (!file.exists()) {
                finish()
                return
            }
            // The whole file is read into memory and handed to MidiSource together with its name.
            val midiData = file.readBytes()
            val midiSource = MidiSource(midiData, file.getName())
            //创建MidiOptions的实例
            //用于配置和描述MIDI文件
            val options = MidiOptions(midiSource).apply {
                // Display options for this screen; the loop below switches every track on, so all
                // parts are drawn.
                scrollVert = true
                showMeasures = true
                showNoteLetters = 2
                useFullHeight = false
                useColors = true
                delayStartInterval = 500
                twoStaffs = true
                for (i in tracks.indices) {
                    tracks[i] = true
                }
            }
            // Sheet and player are linked both ways: the sheet gets the player here, and the
            // player gets the sheet in either branch below.
            sheet.load(midiSource, options)
            sheet.setPlayer(player)
            player.piano = piano
            // a paused player that already holds this file only re-shades the sheet
            val currentSource = player.midiSource
            // The reuse check compares sources by identity (===) and also requires playState 3. In
            // that case, the sheet is shaded at the player's current position, a pending start
            // task is cancelled, and the pause task is posted 500 ms later.
            if (midiSource === currentSource && currentSource != null && player.playState == 3) {
                player.options = options
                player.sheet = sheet
                sheet.shadeNotes(player.position.toInt(), -1, 3)
                player.handler.removeCallbacks(player.startTask)
                player.handler.postDelayed(player.pauseTask, 500L)
            } else {
                // Otherwise, the player's state change handling runs first, then source, options
                // and sheet are set, and prepare runs last once all three are in place.
                player.handleStateChange()
                player.midiSource = midiSource
                player.options = options
                player.sheet = sheet
                player.prepare()
            }
            player.updateTrackAlpha()
            // The sheet view goes into recordView, and the player view goes into
            // speedDialRecordView with a start margin of the status bar height; layout and sheet
            // are then refreshed.
            binding.recordView.addView(sheet)
            val params1 = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params1.marginStart = BarUtils.getStatusBarHeight()
            binding.speedDialRecordView.addView(player, params1)
            binding.recordView.requestLayout()

            sheet.refresh()
        }

        // Back presses always go through the confirmation dialog instead of finishing the activity
        // directly.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                backToTobFragment()
            }
        })
    }

    // Asks before leaving; confirming finishes the activity
    private fun backToTobFragment() {
        val dialog = QuitPianoDialog()
        dialog.dismissCallback = { finish() }
        dialog.show(supportFragmentManager, "QuitPianoDialog")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes every pending callback and message on the player's handler, including the start
        // and pause tasks posted in initViews, before the media player, if present, is stopped and
        // released.
        player.handler.removeCallbacksAndMessages(null)
        player.mediaPlayer?.let {
            it.stop()
            it.release()
        }
    }

    override fun getBindings(): ActivityPianoBinding {
        return ActivityPianoBinding.inflate(layoutInflater)
    }

    override fun getStatusBarColor(): Pair<Boolean, Int> {
        return Pair(false, 0)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Full-screen settings are applied again whenever the window regains focus, for example
        // after the quit dialog closes.
        if (hasFocus) {
            applyFullScreen()
        }
    }

    fun applyFullScreen() {
        val window = window
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        // Views in the decor view tagged TAG_STATUS_BAR are hidden, not removed.
        var statusBar = (window.decorView as ViewGroup).findViewWithTag<View>("TAG_STATUS_BAR")
        if (statusBar != null) {
            statusBar.visibility = View.GONE
        }

        val temp = window.decorView.findViewWithTag<View>("TAG_OFFSET")
        if (temp != null) {
            // Tag -123 marks that the offset view still carries a status-bar offset. The offset is
            // taken off the top margin once and the tag is set to false, so repeated calls on each
            // focus change do not subtract it again. For example, a top margin of 80 with a 24 px
            // status bar becomes 56, and later calls leave it at 56.
            val offsetTag = temp.getTag(-123)
            if (offsetTag != null && offsetTag as Boolean) {
                val layoutParams = temp.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.setMargins(
                    layoutParams.leftMargin,
                    layoutParams.topMargin - BarUtils.getStatusBarHeight(),
                    layoutParams.rightMargin,
                    layoutParams.bottomMargin
                )
                temp.setTag(-123, false)
            }
        }

        // 获取到decorView
        val decorView = window.decorView as ViewGroup
        val childCount = decorView.childCount
        // Only direct children of the decor view are checked; a child whose id resolves to the
        // entry name navigationBarBackground is made invisible.
        for (i in 0 until childCount) {
            val childAt = decorView.getChildAt(i)
            val id = childAt.getId()
            if (id != View.NO_ID) {
                var tempName = ""
                // getResourceEntryName throws for an id with no resource entry, which leaves
                // tempName empty so that child is skipped.
                try {
                    tempName = Utils.getApp().getResources().getResourceEntryName(id)
                } catch (e: Exception) { // the id has no resource entry
                }
                if ("navigationBarBackground" == tempName) {
                    childAt.visibility = View.INVISIBLE
                }
            }
        }

        var systemUiVisibility = decorView.systemUiVisibility
        // The new flags are ORed into the current ones, so bits set elsewhere stay. With sticky
        // immersive mode, a swipe shows the bars for a moment and they hide again.
        systemUiVisibility = systemUiVisibility or (View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        decorView.systemUiVisibility = systemUiVisibility
    }
}
