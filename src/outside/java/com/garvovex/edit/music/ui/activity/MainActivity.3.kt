/*
 * Runs the app's main Compose screen: a bottom-navigation scaffold whose home tab shows a tool
 * grid, a drafts list and draft dialogs, and whose second tab shows a paged media list. Tapping a
 * tool stores its bizType in sourceType, then requestStoragePermissions rebuilds
 * requiredPermissions for that type. If those permissions are already granted, openToolActivity
 * starts the matching activity at once. Otherwise needsPermission is set, RequestPermissionsEffect
 * launches the system request, and a denial shows a dialog that can open the app settings screen,
 * whose return re-checks the grant. Drafts are read from HAEUIManager in onResume and again after
 * a rename or confirm. Each dialog is driven by a mutable state read during composition, mostly a
 * Pair of visibility and target draft.
 */
package com.garvovex.edit.music.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.material.AlertDialog
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.Dialog
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import base.BaseActivity
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.Utils
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.huawei.hms.audioeditor.ui.api.DraftInfo
import com.huawei.hms.audioeditor.ui.api.HAEUIManager
import com.garvovex.edit.music.bean.MediaItemInfo
import com.garvovex.edit.music.bean.MusicTools
import com.garvovex.edit.music.R
import components.HomeScreen
import components.InputDialog
import components.MediaList
import components.MineScreen
import components.Screen
import kotlinx.coroutines.flow.Flow
import media.MediaViewModel
import player.AudioPlayer
import selection.MediaSelection
import theme.AppColors
import theme.Dimens
import viewmodel.AudioViewModel

class MainActivity : BaseActivity() {

    private val selectedDraftState = mutableStateOf<DraftInfo?>(null)

    /**
     * Built on first access through ViewModelProvider, so it is scoped to this activity; its first
     * use is when MediaListScreen passes it to MediaList.
     */
    private val draftViewModel: AudioViewModel by lazy {
        ViewModelProvider(this).get(AudioViewModel::class.java)
    }

    /**
     * Lazy delegate: the view model is created on the first read, which happens in onCreate when
     * loadMedia is called.
     */
    private val mediaViewModel: MediaViewModel by viewModels { MediaViewModelFactory(this) }
    /**
     * Stays null until onCreate assigns it; MediaListScreen returns without drawing anything while
     * it is null.
     */
    private var mediaPagingFlow: Flow<PagingData<MediaItemInfo>>? = null

    /**
     * Set to true by requestStoragePermissions and read by RequestPermissionsEffect during
     * composition; the permission result callback sets it back to false.
     */
    private val needsPermission = mutableStateOf(false)
    /**
     * Shows the denied-permission dialog in PermissionDialogs; set by the permission callback and
     * cleared by either dialog button or by dismissal.
     */
    private val showPermissionDialog = mutableStateOf(false)
    /**
     * Null until the first onResume; DraftList treats null the same as an empty list.
     */
    private var draftList = mutableStateOf<List<DraftInfo>?>(null)

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the activity is started. Every value in the result map must be true. For example,
     * RECORD_AUDIO granted but READ_MEDIA_AUDIO denied gives false, and the settings dialog is
     * shown.
     */
    private val permissionLauncher: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        if (result.values.all { it }) {
            openToolActivity()
        } else {
            showPermissionDialog.value = true
        }
        // Clearing the flag ends the request cycle that requestStoragePermissions began. This runs
        // whether the request was granted or denied.
        needsPermission.value = false
    }

    /**
     * first is whether the draft menu is visible; second is the draft it acts on. DraftPanel sets
     * it and the rename confirm clears it.
     */
    private val draftMenuState = mutableStateOf(Pair(false, null as DraftInfo?))
    /**
     * Drives DraftRenameDialog: first shows the dialog and second is the draft being renamed. The
     * menu's rename button sets it.
     */
    private val importDialogState = mutableStateOf(Pair(false, null as DraftInfo?))

    // Coming back from the app settings screen: continue if the permissions are granted now
    private val settingsLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // requiredPermissions holds the list built by the last requestStoragePermissions call, so
        // the check matches the tool that was tapped. The spread operator passes it as varargs.
        if (PermissionUtils.isGranted(*requiredPermissions.toTypedArray())) {
            openToolActivity()
        }
    }

    /**
     * Initial list, used only until the first requestStoragePermissions call replaces it for the
     * current sourceType.
     */
    private var requiredPermissions: ArrayList<String> = arrayListOf(
        "android.permission.WRITE_EXTERNAL_STORAGE",
        "android.permission.READ_EXTERNAL_STORAGE",
        "android.permission.RECORD_AUDIO"
    )

    /**
     * Visibility and draft for DraftActionDialog; both of its buttons and dismissal reset it to
     * (false, null).
     */
    private val draftActionState = mutableStateOf(Pair(false, null as DraftInfo?))

    /**
     * Each entry carries a title, the bizType key that openToolActivity and
     * requestStoragePermissions switch on, an icon resource and a longer text. The strings are
     * resolved through the application context when the activity instance is built.
     */
    private var musicTools: ArrayList<MusicTools> = arrayListOf(
        MusicTools(
            Utils.getApp().getString(R.string.lj_ai_voiceover),
            "AI_VOICE",
            R.drawable.ic_text_transform_voice,
            Utils.getApp().getString(R.string.lj_ai_voiceover_all)
        ),
        MusicTools(
            Utils.getApp().getString(R.string.lj_voice_modulation),
            "WHINE",
            R.drawable.ic_whine,
            Utils.getApp().getString(R.string.lj_voice_modulation_all)
        ),
        MusicTools(
            Utils.getApp().getString(R.string.lj_audio_format),
            "CHANGE_MUSIC",
            R.drawable.ic_format_change,
            Utils.getApp().getString(R.string.lj_audio_format_all)
        ),
        MusicTools(
            Utils.getApp().getString(R.string.lj_audio_noise_reduction),
            "NOISE_REDUCTION_MUSIC",
            R.drawable.ic_volume_noise_reduction,
            Utils.getApp().getString(R.string.lj_audio_noise_reduction_all)
        ),
        MusicTools(
            Utils.getApp().getString(R.string.lj_volume_adjustment),
            "VOLUME_MUSIC",
            R.drawable.ic_modulation,
            Utils.getApp().getString(R.string.lj_volume_adjustment_all)
        ),
        MusicTools(
            Utils.getApp().getString(R.string.lj_fade_in_and_fade_out),
            "FADE_IN_MUSIC",
            R.drawable.ic_fade_in_fade_out,
            Utils.getApp().getString(R.string.lj_fade_in_and_fade_out_all)
        )
    )

    /**
     * Starts as "MAIN"; a tool tap sets it to that tool's bizType, and the empty-state tap sets it
     * back to "MAIN".
     */
    private var sourceType: String? = "MAIN"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content lambda runs during composition, not inline, so the assignment of
        // mediaPagingFlow below this call still takes place inside onCreate.
        setContent {
            // Sets the status bar color to the screen background and asks for light status bar
            // icons.
            rememberSystemUiController().setStatusBarColor(AppColors.background, darkIcons = false)
            MainScaffold()
            // RequestPermissionsEffect, PermissionDialogs and DraftActionDialog sit outside the
            // scaffold, so they are composed on either tab.
            RequestPermissionsEffect()
            PermissionDialogs()
            DraftActionDialog()
        }
        // Builds the paged media flow once per activity instance; MediaListScreen collects it.
        mediaPagingFlow = mediaViewModel.repository.loadMedia("", "")
    }

    override fun onResume() {
        super.onResume()
        // Reloading on each resume makes the list reflect changes made while another activity was
        // in front, for example a tool activity opened from this screen.
        draftList.value = HAEUIManager.getInstance().draftList
    }

    private fun openToolActivity() {
        // Routing depends only on sourceType. Any value not matched below, including "MAIN" and
        // most tool keys, falls through to SelectAudioActivity. For example, "VOLUME_MUSIC" starts
        // SelectAudioActivity with from = "VOLUME_MUSIC".
        when (sourceType) {
            "AI_VOICE" -> {
                // Shared playback is stopped before leaving for the voiceover screen, and the same
                // is done for the WHINE branch.
                AudioPlayer.apply {
                    if (isPlaying()) stop()
                }
                startActivity(Intent(this, AIVoiceActivity::class.java))
                return
            }
            "WHINE" -> {
                // Inside this branch sourceType already reads "WHINE", so the extra sent to
                // WhineActivity is "WHINE".
                val source = sourceType ?: "WHINE"
                AudioPlayer.apply {
                    if (isPlaying()) stop()
                }
                startActivity(Intent(this, WhineActivity::class.java).apply {
                    putExtra("from", source)
                })
                return
            }
            "EXTRACT_MUSIC" -> {
                // Video extraction opens SelectVideoActivity with no "from" extra; the early
                // return skips the audio fallback below.
                startActivity(Intent().apply { setClass(this@MainActivity, SelectVideoActivity::class.java) })
                return
            }
        }
        startActivity(Intent().apply {
            setClass(this@MainActivity, SelectAudioActivity::class.java)
            putExtra("from", sourceType)
        })
    }

    @Composable
    private fun MainScaffold() {
        val navController = rememberNavController()
        // Observing the back stack as state recomposes the scaffold after each navigation, so the
        // highlighted tab follows the current route.
        val backStackEntry by navController.currentBackStackEntryAsState()
        val currentRoute = backStackEntry?.destination?.route
        val tabs = listOf<Screen>(HomeScreen, MineScreen)
        // If there is no route yet, or the route matches neither tab, Home is highlighted.
        val selectedTab = tabs.firstOrNull { it.route == currentRoute } ?: HomeScreen

        Scaffold(
            bottomBar = {
                BottomNavigation {
                    tabs.forEach { screen ->
                        BottomNavigationItem(
                            selected = screen == selectedTab,
                            onClick = { navController.navigate(screen.route) },
                            icon = {}
                        )
                    }
                }
            }
        ) { innerPadding ->
            NavHost(
                navController = navController,
                startDestination = HomeScreen.route,
                modifier = Modifier.padding(innerPadding)
            ) {
                // The route string picks the content: Home shows the tools and drafts, and the
                // Mine route shows the paged media list.
                composable(HomeScreen.route) { HomeContent() }
                composable(MineScreen.route) { MediaListScreen() }
            }
        }
    }

    @Composable
    private fun HomeContent() {
        // The children are composed top to bottom. The two dialogs are composed only on the home
        // tab, so they are not shown while the other tab is open, even if their state is still
        // set.
        Column(
            modifier = Modifier
                .background(AppColors.background)
                .fillMaxWidth()
                .fillMaxHeight()
        ) {
            HeaderSection()
            MusicToolGrid()
            DraftsSection()
            DraftList()
            DraftMenuDialog()
            DraftRenameDialog()
        }
    }

    @Composable
    private fun HeaderSection() {
        ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
            val titleRef = createRef()
            Text(
                text = getString(R.string.app_name),
                modifier = Modifier.constrainAs(titleRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                },
                color = Color.White,
                fontSize = Dimens.titleTextSize
            )
        }
        // This layout has no children, so on screen it only adds the top spacing given by its
        // padding.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = Dimens.headerSpacing)
        ) {
        }
    }

    @Composable
    private fun DraftsSection() {
        val title = getString(R.string.music_drafts)
        Text(
            text = title,
            modifier = Modifier.padding(start = Dimens.horizontalPadding, top = Dimens.sectionTopPadding),
            color = Color.White,
            fontSize = Dimens.titleTextSize,
            fontWeight = FontWeight.Bold
        )
    }

    @Composable
    private fun DraftList() {
        LazyColumn(
            modifier = Modifier
                .padding(top = Dimens.listTopPadding, bottom = Dimens.spacingSmall)
                .fillMaxWidth()
        ) {
            val drafts = draftList.value
            // A null list and an empty list both produce a single empty-state row; a list of three
            // drafts produces three DraftPanel rows.
            if (drafts.isNullOrEmpty()) {
                items(1) { MusicEmptyState() }
            } else {
                items(drafts) { draft ->
                    DraftPanel(item = draft)
                }
            }
        }
    }

    @Composable
    private fun MusicToolGrid() {
        // Six fixed columns for the six entries in musicTools, so the tools fill a single row.
        LazyVerticalGrid(
            columns = GridCells.Fixed(6),
            modifier = Modifier.padding(top = Dimens.gridTopPadding),
            contentPadding = PaddingValues(start = Dimens.horizontalPadding, end = Dimens.horizontalPadding)
        ) {
            items(musicTools) { item ->
                MusicToolItem(item = item)
            }
        }
    }

    @Composable
    private fun MusicToolItem(item: MusicTools) {
        Column(
            modifier = Modifier.clickable {
                // sourceType must be set before the request, because requestStoragePermissions
                // builds the permission list from it and openToolActivity routes by it.
                sourceType = item.bizType
                requestStoragePermissions()
            },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = item.icon ?: R.drawable.ic_modulation),
                contentDescription = null,
                modifier = Modifier.size(Dimens.spacingLarge),
                contentScale = ContentScale.FillBounds
            )
            Text(
                text = item.title.toString(),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = Dimens.spacingSmall),
                color = Color.White,
                fontSize = Dimens.bodyTextSize,
                textAlign = TextAlign.Center
            )
        }
    }

    @Composable
    private fun MusicEmptyState() {
        val emptyText = getString(R.string.music_empty_hint)
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .clickable {
                    // The empty-state tap uses "MAIN". After permissions, this leads to
                    // SelectAudioActivity with from = "MAIN", and on Android 13 and later only
                    // READ_MEDIA_AUDIO is requested.
                    sourceType = "MAIN"
                    requestStoragePermissions()
                }
        ) {
            Image(
                painter = painterResource(id = R.drawable.icon_edit_music_empty),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = Dimens.spacingLarge)
                    .size(Dimens.emptyImageWidth, Dimens.emptyImageHeight)
                    .align(Alignment.CenterHorizontally)
            )
            Text(
                text = emptyText,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = AppColors.hintTextColor,
                fontSize = Dimens.bodyTextSize,
                textAlign = TextAlign.Center
            )
        }
    }

    @Composable
    private fun DraftPanel(item: DraftInfo) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { draftMenuState.value = Pair(true, item) }
        ) {
            val nameRef = createRef()
            Text(
                text = item.draftName ?: "",
                modifier = Modifier.constrainAs(nameRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                },
                color = Color.White,
                fontSize = Dimens.bodyTextSize
            )
        }
    }

    @Composable
    private fun DraftActionDialog() {
        // Reading the state here subscribes this composable, so any change to the Pair recomposes
        // it and shows or hides the dialog.
        val state = draftActionState.value
        val item = state.second
        if (state.first) {
            AlertDialog(
                onDismissRequest = { draftActionState.value = Pair(false, null) },
                confirmButton = {
                    TextButton(onClick = {
                        draftActionState.value = Pair(false, null)
                        refreshDrafts()
                    }) {
                        Text(getString(R.string.lj_confirm))
                    }
                },
                dismissButton = {
                    TextButton(onClick = { draftActionState.value = Pair(false, null) }) {
                        Text(getString(R.string.lj_audio_import_cancel))
                    }
                },
                title = { Text(item?.draftName ?: "") },
                backgroundColor = AppColors.dialogBackground
            )
        }
    }

    @Composable
    private fun DraftMenuDialog() {
        val state = draftMenuState.value
        val item = state.second
        if (state.first) {
            // Dismissing hides the menu but keeps the draft in the Pair; the next tap on a draft
            // replaces it.
            Dialog(onDismissRequest = { draftMenuState.value = Pair(false, item) }) {
                Column(modifier = Modifier.background(AppColors.dialogBackground)) {
                    // Opens the rename dialog on top of the menu without closing the menu. Only a
                    // confirmed rename clears both states; a cancel closes just the rename dialog.
                    TextButton(onClick = { importDialogState.value = Pair(true, item) }) {
                        Text(getString(R.string.lj_rename))
                    }
                }
            }
        }
    }

    @Composable
    private fun DraftRenameDialog() {
        val state = importDialogState.value
        val item = state.second
        if (state.first) {
            val cancelText = getString(R.string.lj_audio_import_cancel)
            val confirmText = getString(R.string.lj_confirm)
            val titleText = getString(R.string.lj_rename)
            InputDialog(
                cancelText = cancelText,
                confirmText = confirmText,
                titleText = titleText,
                defaultText = item?.draftName ?: "",
                onDismiss = { importDialogState.value = Pair(false, null) },
                onCancel = { importDialogState.value = Pair(false, null) },
                onConfirm = { name ->
                    HAEUIManager.getInstance().updateProjectName(item?.draftId, name) { }
                    refreshDrafts()
                    draftMenuState.value = Pair(false, null)
                    importDialogState.value = Pair(false, null)
                }
            )
        }
    }

    @Composable
    private fun RequestPermissionsEffect() {
        // This runs during composition, so the launch happens while the flag is true. The
        // permission result callback resets the flag to false.
        if (needsPermission.value) {
            permissionLauncher.launch(requiredPermissions.toTypedArray())
        }
    }

    @Composable
    private fun PermissionDialogs() {
        // Confirm closes the dialog and opens this app's system details page through
        // settingsLauncher. Its callback checks requiredPermissions again and opens the tool if
        // they are now granted.
        if (showPermissionDialog.value) {
            AlertDialog(
                onDismissRequest = { showPermissionDialog.value = false },
                confirmButton = {
                    TextButton(onClick = {
                        showPermissionDialog.value = false
                        settingsLauncher.launch(
                            Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", packageName, null)
                            )
                        )
                    }) {
                        Text(getString(R.string.lj_confirm))
                    }
                },
                dismissButton = {
                    TextButton(onClick = { showPermissionDialog.value = false }) {
                        Text(getString(R.string.lj_audio_import_cancel))
                    }
                },
                title = { Text(getString(R.string.no_permission_toast)) },
                text = { Text(getString(R.string.request_permission)) }
            )
        }
    }

    private fun refreshDrafts() {
        // Same reload as onResume; writing the state recomposes DraftList.
        draftList.value = HAEUIManager.getInstance().draftList
    }

    @Composable
    private fun MediaListScreen() {
        // collectAsLazyPagingItems turns the flow into items that MediaList can read. If the flow
        // is still null, the screen draws nothing.
        val mediaItems = mediaPagingFlow?.collectAsLazyPagingItems() ?: return
        val mediaSelection = MediaSelection()
        var selectedMedia: MediaItemInfo? = null
        MediaList(
            items = mediaItems,
            viewModel = draftViewModel,
            onItemClick = { item: MediaItemInfo -> selectedMedia = item }
        )
    }

    /**
     * Builds the permission list for the current sourceType. On Android 13 (TIRAMISU) and later,
     * READ_MEDIA_AUDIO (READ_MEDIA_VIDEO for video extraction) takes the place of the external
     * storage pair. If everything
     * is already granted the tool opens at once. Otherwise only a flag is set, and
     * RequestPermissionsEffect launches the system request on the next composition.
     */
    private fun requestStoragePermissions() {
        // The list depends on sourceType and the SDK level. For "WHINE" on Android 13, the result
        // is [RECORD_AUDIO, READ_MEDIA_AUDIO]. On Android 11, the result is [RECORD_AUDIO,
        // WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE]. "MAIN" on Android 13 gives only
        // [READ_MEDIA_AUDIO].
        requiredPermissions = when (sourceType) {
            "MAIN", "AI_VOICE" -> {
                arrayListOf<String>().apply {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        add("android.permission.READ_MEDIA_AUDIO")
                    } else {
                        add("android.permission.WRITE_EXTERNAL_STORAGE")
                        add("android.permission.READ_EXTERNAL_STORAGE")
                    }
                }
            }
            "EXTRACT_MUSIC" -> {
                arrayListOf<String>().apply {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        add("android.permission.READ_MEDIA_VIDEO")
                    } else {
                        add("android.permission.WRITE_EXTERNAL_STORAGE")
                        add("android.permission.READ_EXTERNAL_STORAGE")
                    }
                }
            }
            else -> {
                // Every tool key other than "AI_VOICE" lands here, so those tools also need
                // RECORD_AUDIO.
                arrayListOf(
                    "android.permission.RECORD_AUDIO"
                ).apply {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        add("android.permission.READ_MEDIA_AUDIO")
                    } else {
                        add("android.permission.WRITE_EXTERNAL_STORAGE")
                        add("android.permission.READ_EXTERNAL_STORAGE")
                    }
                }
            }
        }
        // The checked array is the same list that the launcher requests and that the settings
        // callback re-checks.
        val requireArray = requiredPermissions.toTypedArray()
        if (PermissionUtils.isGranted(*requireArray)) {
            openToolActivity()
        } else {
            // Only the flag is set here; the system request is launched from
            // RequestPermissionsEffect when this state change recomposes it.
            needsPermission.value = true
        }
    }
}
