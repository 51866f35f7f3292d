package com.garvovex.edit.music.ui.activity

import android.Manifest
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.window.DialogProperties
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.garvovex.edit.music.R
import com.garvovex.edit.music.ad.AdControl
import com.garvovex.edit.music.ad.GdtEngine
import com.garvovex.edit.music.base.BaseAppCompatActivity
import com.garvovex.edit.music.bean.MediaItemInfo
import com.garvovex.edit.music.bean.MusicInfo
import com.garvovex.edit.music.databinding.ActivityNewMainBinding
import com.garvovex.edit.music.manager.CommonPermissionManager
import com.garvovex.edit.music.manager.DeletePermissionManager
import com.garvovex.edit.music.manager.MusicPlayerManager
import com.garvovex.edit.music.model.MainViewModel
import com.garvovex.edit.music.repository.model.SubRedditViewModel
import com.garvovex.edit.music.ui.fragment.MainFragment
import com.garvovex.edit.music.utils.AudioUtils2
import com.garvovex.edit.music.widget.AgainPermissionDialog
import com.garvovex.edit.music.widget.EditDialogView
import com.garvovex.edit.music.widget.LocalMusicMoreTabView
import com.garvovex.edit.music.widget.MusicPlayItem
import com.garvovex.edit.music.widget.PermissionList
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import listener.PlaybackListener
import java.io.File

/**
 * The main screen: pages in a ViewPager2 with a bottom navigation, and a Compose host for its
 * dialogs and the mini player.
 */
class NewMainActivity : BaseAppCompatActivity<ActivityNewMainBinding>(), PlaybackListener {

    val viewModel: MainViewModel by viewModels()

    // The config API and the update it offers
    val subRedditModel: SubRedditViewModel by viewModels()

    val interstitialAd: AdControl = GdtEngine()

    // Moves the mini player's progress ring while the shared player plays
    private var progressJob: Job? = null

    // Set by CheckEmulatorCoroutine; while true the emulator dialog blocks the screen
    @JvmField
    val checkEmulator: MutableState<Boolean> = mutableStateOf(false)

    // Storage request for the media page below API 30, and its go-to-settings follow-up
    @JvmField
    val openDialog: MutableState<Boolean> = mutableStateOf(false)
    @JvmField
    val showHintDialog: MutableState<Boolean> = mutableStateOf(false)

    // The permissions asked for on opening, and their go-to-settings follow-up
    @JvmField
    val checkPermissionDialog: MutableState<Boolean> = mutableStateOf(false)
    @JvmField
    val openSettingDialog: MutableState<Boolean> = mutableStateOf(false)

    // All-files access for the media page from API 30
    @JvmField
    val open30PermissionDialog: MutableState<Boolean> = mutableStateOf(false)

    // The file and item posted on SHOW_MORE_SETTING_MUSIC
    @JvmField
    val mediaPairState: MutableState<Pair<File, MediaItemInfo>?> = mutableStateOf(null)

    // Asks for what a tool needs before the more tab opens it
    val permissionManager = CommonPermissionManager()

    // Confirms and deletes the more tab's file
    val deletePermissionManager = DeletePermissionManager().also { it.activity = this }

    // The file chosen for rename in the more tab
    @JvmField
    val renameTarget: MutableState<MusicInfo?> = mutableStateOf(null)

    @JvmField
    val permList: ArrayList<String> = PermissionList.getPerm()
    @JvmField
    val storagePerms: ArrayList<String> =
        arrayListOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    @JvmField
    val permissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), resultCallback(0))
    @JvmField
    val storagePermissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), resultCallback(1))
    @JvmField
    val startSettingActivity: ActivityResultLauncher<android.content.Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), resultCallback(2))
    @JvmField
    val start30SettingActivity: ActivityResultLauncher<android.content.Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), resultCallback(3))
    @JvmField
    val startFileSettingActivity: ActivityResultLauncher<android.content.Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), resultCallback(0))

    // One listener class serves every launcher here; its type picks the branch
    @Suppress("UNCHECKED_CAST")
    private fun <T> resultCallback(type: Int) = NewMainActivityListener(this, type) as ActivityResultCallback<T>

    companion object {
        @JvmStatic
        fun getViewModel(activity: NewMainActivity): MainViewModel = activity.viewModel

        @JvmStatic
        fun getSubRedditModel(activity: NewMainActivity): SubRedditViewModel = activity.subRedditModel
    }

    override fun getBindings(): ActivityNewMainBinding = ActivityNewMainBinding.inflate(layoutInflater)

    override fun initViews() {
        permissionManager.register(this)
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.offscreenPageLimit = 4
        binding.viewPager.adapter = MainPagerAdapter(this)
        binding.bottomNavigation.inflateMenu(R.menu.menu_new_main)
        binding.bottomNavigation.setOnItemSelectedListener(NewMainActivityListener(this, 0))
        val initPlayView = NewMainActivityInitPlayView(this)
        binding.composeView.setContent { initPlayView() }

        onBackPressedDispatcher.addCallback(this, NewMainActivityBackCallback(this))
        LiveEventBus.get("SHOW_MORE_SETTING_MUSIC", Any::class.java).observe(this, MainActivityObserver(this, 0))
        LiveEventBus.get("SHOW_INTERSTITIAL_AD", Any::class.java).observe(this, MainActivityObserver(this, 1))

        // Asks on opening for what the pages read
        if (!com.garvovex.edit.music.utils.PermissionUtils.hasPermissions(*permList.toTypedArray())) {
            checkPermissionDialog.value = true
        }
        // Files shared into the app open in the editor once its permissions are granted
        val pathList = intent.getStringArrayListExtra("pathList")
        if (!pathList.isNullOrEmpty()) {
            permissionManager.start(
                // AudioUtils2 returns a raw list of permission names
                @Suppress("UNCHECKED_CAST") (AudioUtils2.getRequiredPermissions("MAIN") as List<String>),
                AudioUtils2.getModeTitle(this, "MAIN"),
                getString(R.string.permission_description_storage),
                RequestBatchEditPermissionAction(this, pathList)
            )
        }
        lifecycleScope.launch {
            CheckEmulatorCoroutine(this@NewMainActivity).run()
        }
        // A config that offers an update opens the update dialog
        subRedditModel.update.observe(this, NewMainActivityUpdateDialog(this)::invoke)
        lifecycleScope.launch { CheckUpdateCoroutine(this@NewMainActivity).run() }
        // The mini player follows the shared player, and reloads its item on each resume
        MusicPlayerManager.addListener(hashCode().toString(), this)
        lifecycleScope.launch { observePlayMusicOnResume() }
        // The NTP request blocks on the network, so it runs off the main thread
        lifecycleScope.launch(Dispatchers.IO) {
            initNtp(applicationContext)
        }
    }

    /**
     * Shows the item the player is on, else the latest one kept in the play list; play also starts it.
     */
    fun loadPlayMusicItem(play: Boolean) {
        val item = MusicPlayerManager.currentMediaItem?.mediaMetadata?.extras?.getParcelable<MediaItemInfo>("data")
            ?: MusicPlayerManager.musicDao.findOrdByList().firstOrNull()
        viewModel.playMusicItem.value = item
        if (play && item != null) MusicPlayerManager.setListPlay(item)
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        viewModel.playStatus.value = isPlaying
        progressJob?.cancel()
        if (isPlaying) progressJob = lifecycleScope.launch(Dispatchers.IO) { startProgressJobLoop() }
    }

    override fun setCurrentPlay(data: MediaItemInfo) {
        viewModel.playMusicItem.value = data
    }

    override fun onDestroy() {
        super.onDestroy()
        MusicPlayerManager.listeners.remove(hashCode().toString())
        progressJob?.cancel()
    }

    /**
     * Pages in bottom-navigation order: home, mine, media, personal center.
     */
    private class MainPagerAdapter(activity: NewMainActivity) : FragmentStateAdapter(activity) {
        override fun getItemCount(): Int = 4

        // Home (the tool grid), Me (account and settings), the media files and the ringtone library
        override fun createFragment(position: Int): Fragment = when (position) {
            0 -> MainFragment()
            1 -> com.garvovex.edit.music.ui.fragment.MineFragment()
            2 -> com.garvovex.edit.music.ui.fragment.MediaFragment()
            3 -> com.garvovex.edit.music.ui.fragment.MusicListFragment()
            else -> Fragment()
        }
    }

    /**
     * The mini player: the item the shared player is on, with play/pause, its progress ring and
     * the button that opens the play list.
     */
    @Composable
    fun MusicPlayControl() {
        MusicPlayItem(viewModel.playMusicItem.value, viewModel = viewModel, onClick = MusicPlayControlOpenList(this))
    }

    /**
     * The more tab of the file posted on SHOW_MORE_SETTING_MUSIC: the tools, share, rename, delete.
     */
    @Composable
    fun ShowMusicMoreTabDialog() {
        val pair = mediaPairState.value ?: return
        val info = remember(pair) { MusicInfo().apply { covertMusicInfo(pair.first.path) } }
        LocalMusicMoreTabView(
            info = info,
            shareInvoke = ShowMusicMoreTabShare(this),
            renameInvoke = { ShowMusicMoreTabRename(this)(info) },
            deleteInvoke = { ShowMusicMoreTabDeleteFile(this)(info) },
            editInvoke = { tools, music -> ShowMusicMoreTabRequest(this)(music, tools) },
            dismiss = ShowMusicMoreTabDismiss(this)
        )
    }

    @Composable
    fun ShowRenameDialog() {
        val value = renameTarget.value ?: return
        EditDialogView(
            text = com.blankj.utilcode.util.FileUtils.getFileNameNoExtension(value.filename),
            dismissListener = ShowRenameDialogDismissOne(this),
            directSaveClick = ShowRenameDialogDismissTwo(this),
            confirmClick = ShowRenameDialogConfirm(this, value)
        )
    }

    @Composable
    fun emulator() {
        if (!checkEmulator.value) return
        // Back and outside taps do not close it; its only button ends the activity
        AlertDialog(
            onDismissRequest = NewMainActivityEmulatorReset(this),
            properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false),
            confirmButton = {
                TextButton(onClick = NewMainActivityEmulatorFinish(this)) {
                    Text(getString(R.string.emulator_exit))
                }
            },
            title = { Text(getString(R.string.tips)) },
            text = { Text(getString(R.string.emulator_tip)) },
        )
    }

    @Composable
    fun permissionDialog() {
        if (!openDialog.value) return
        AgainPermissionDialog(
            title = getString(R.string.tips),
            text = getString(R.string.permission_description_storage),
            onDismissRequest = NewMainActivityPermissionReset(this),
            onGoSetting = { storagePermissionLauncher.launch(storagePerms.toTypedArray()) }
        )
    }

    @Composable
    fun showHintPermissionDialog() {
        if (!showHintDialog.value) return
        AgainPermissionDialog(
            title = getString(R.string.setting),
            text = getString(R.string.go_to_setting_title),
            onDismissRequest = NewMainActivityHintReset(this),
            onGoSetting = NewMainActivityAppSettings(this)
        )
    }

    @Composable
    fun RequestPermissionDialog() {
        if (!checkPermissionDialog.value) return
        AgainPermissionDialog(
            title = getString(R.string.tips),
            text = getString(R.string.permissionDescription),
            onDismissRequest = RequestPermissionDismiss(this),
            onGoSetting = RequestPermissionLaunch(this)
        )
    }

    @Composable
    fun PermissionDialog() {
        if (!openSettingDialog.value) return
        AgainPermissionDialog(
            title = getString(R.string.setting),
            text = getString(R.string.go_to_setting_title),
            onDismissRequest = PermissionDialogDismiss(this),
            onGoSetting = PermissionDialogOpenSettings(this)
        )
    }

    @Composable
    fun ExternalStoragePermissionDialog() {
        if (!open30PermissionDialog.value) return
        AgainPermissionDialog(
            title = getString(R.string.setting),
            text = getString(R.string.manage_storage_description),
            onDismissRequest = Open30DialogDismiss(this),
            onGoSetting = OpenAppPermissionSettings(this)
        )
    }
}
