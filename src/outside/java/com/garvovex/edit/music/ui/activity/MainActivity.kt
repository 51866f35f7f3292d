/*
 * Hosts the app's main screen, a Compose scaffold whose bottom bar switches between an extract
 * page and a horizontal list of created items. Both extract-page tiles request storage permissions
 * through XXPermissions and open MediaFileMainActivity only when every requested permission is
 * granted; a denial leads to an alert that can open PermissionActivity. An import result goes
 * through importLauncher to doWhenAudioImported, which starts VideoEditingActivity, and the
 * editor's OK result posts a list-refresh event chosen by sourceType. In the list, a tapped row
 * goes to the view model, whose action stream feeds a handler that drives the shared Player and
 * selectedDraftState. Both launchers, player and repository are set up in onCreate before
 * setContent, because the UI callbacks use them.
 */
package com.garvovex.edit.music.ui.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Environment
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.items
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.garvovex.edit.music.R
import com.garvovex.edit.music.bean.MediaItemInfo
import components.MainBottomBar
import components.MainNavHost
import components.MainTab
import kotlinx.coroutines.CoroutineScope
import player.Player
import theme.iconSize
import theme.importTextColor
import theme.importTextSize
import theme.spacing
import theme.subtitleTextSize
import theme.titleTextSize

class MainActivity : ComponentActivity() {

    private val viewModel: MainActivityViewModel by viewModels()

    /**
     * Read in two places: the editor result callback posts the video list refresh event only for
     * "VIDEO_EXTRACTOR" and the audio one for any other value, and requestStoragePermissions opens
     * the video selector only for "EXTRACT_VOICE_MUSIC".
     */
    private var sourceType = "EXTRACT_VOICE_MUSIC"

    /**
     * Passed to VideoEditingActivity.startVideoEditing, so the editor's result comes back to the
     * refresh callback registered in onCreate.
     */
    private lateinit var videoEditActivityStartForResult: ActivityResultLauncher<Intent?>

    /**
     * Opens MediaFileMainActivity for import; an OK result is handed to doWhenAudioImported.
     */
    private lateinit var importLauncher: ActivityResultLauncher<Intent?>

    /**
     * One instance is shared by every row of the creation list, so starting a new item goes
     * through the same player that may already be playing another.
     */
    private lateinit var player: Player

    private lateinit var creationItemRepository: CreationItemRepository

    /**
     * Kept on the activity rather than inside a composable, so the highlighted row persists across
     * recomposition; rows match it by id, so null highlights nothing.
     */
    private val selectedDraftState = mutableStateOf<MediaItemInfo?>(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be assigned before setContent, since CreationItemsContent reads player and
        // creationItemRepository during the first composition and a lateinit read before
        // assignment throws.
        player = Player(this)
        // The in-memory cache callback is a no-op.
        creationItemRepository =
            CreationItemRepository(
                onCacheInmemory = {}
            )
        // Registered in onCreate because the Activity Result API requires registration before the
        // activity is started; a cancelled or failed import is ignored.
        importLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == RESULT_OK) {
                    doWhenAudioImported(result.data)
                }
            }
        // Only an OK result that carries data posts an event, and the event depends on sourceType
        // when the result arrives, not when the editor was launched.
        videoEditActivityStartForResult =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == RESULT_OK && result.data != null) {
                    EventBusUtil.post(if (sourceType == "VIDEO_EXTRACTOR") Constants.EVENT_VideoMain_List_Refresh else Constants.EVENT_AudioMain_List_Refresh)
                }
            }

        setContent {
            MainScreen()
        }
    }

    @Composable
    private fun MainScreen() {
        val navController = rememberNavController()
        val tabs = MainTab.values().toList()
        val backStackEntry by navController.currentBackStackEntryAsState()
        // Before the nav graph has a destination, or for a route that no tab owns, the first tab
        // is treated as current.
        val currentTab = tabs.firstOrNull { it.route == backStackEntry?.destination?.route } ?: tabs[0]
        // Tab taps navigate with default options, so each tap pushes a back stack entry.
        // MainNavHost receives the pages positionally: ExtractPage first, then the creation list
        // bound to player.
        Scaffold(topBar = {
            CustomTopAppBar(
                title = getString(R.string.lj_extract_operation),
                leadingIcon = R.drawable.ic_arrow_left,
            ) {
                // Reserves a 48 dp trailing space with no content.
                Box(modifier = Modifier.size(48.dp))
            }
        }, bottomBar = {
            MainBottomBar(tabs, { tab -> navController.navigate(tab.route) }, currentTab)
        }, content = { innerPadding ->
            MainNavHost(
                navController,
                Modifier.padding(innerPadding),
                { ExtractPage() },
                { CreationItemsContent(player) }
            )
        })
    }

    @Composable
    private fun ExtractPage() {
        // One scope is shared by both tiles and passed to clickableSingle.
        val scope = rememberCoroutineScope()
        ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
            val (extractRef, importRef) = createRefs()
            // The extract tile runs from the start margin to the import tile's start, and the
            // import tile runs from the extract tile's end to the parent end, so the two split the
            // row. Its action resets sourceType to "EXTRACT_VOICE_MUSIC" before requesting
            // permissions, because the granted callback reads it.
            ExtractOptionsContent(
                scope = scope,
                modifier = Modifier.constrainAs(extractRef) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start, margin = spacing)
                    end.linkTo(importRef.start)
                },
                onAction = {
                    sourceType = "EXTRACT_VOICE_MUSIC"
                    requestStoragePermissions()
                }
            )
            // Import always passes Environment.DIRECTORY_DCIM, which is the only directory
            // requestDownloadPermissions acts on.
            ImportAudioContent(
                scope = scope,
                modifier = Modifier.constrainAs(importRef) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                    start.linkTo(extractRef.end)
                },
                onImport = {
                    requestDownloadPermissions(Environment.DIRECTORY_DCIM)
                })
        }
    }

    @Composable
    private fun CreationItemsContent(player: Player) {
        // A plain local captured by the handler closure and updated after each selection; it is
        // not remembered state.
        var lastSelectedItem: MediaItemInfo? = null
        // Selecting the same item again toggles playback; another item starts it.
        val onCreationItemSelected: (MediaItemInfo?) -> Unit = { info ->
            if (lastSelectedItem == info) {
                // Only re-selecting the same item while it is playing stops the player. Every
                // other path plays the item's path. A null info passes a null path to playPath.
                if (player.mediaPlayer.isPlaying()) {
                    player.stopPlayer()
                } else {
                    player.playPath(info?.newUrl)
                }
            } else {
                player.playPath(info?.newUrl)
            }
            lastSelectedItem = info
            selectedDraftState.value = info
        }
        // Paged creation items are collected so the row updates as pages load.
        val creationItems = creationItemRepository.creationItemsFlow().collectAsLazyPagingItems()
        // Keyed on viewModel, so the collector starts once and restarts only if the view model
        // instance changes. A tap reaches onCreationItemSelected only by way of this stream.
        LaunchedEffect(viewModel) {
            viewModel.onCreationItemActionState.collect {
                when (it) {
                    is CreationItemAction.CreationItemSelected -> {
                        onCreationItemSelected(it.item)
                    }

                    // A cancelled edit leaves playback and selection unchanged.
                    CreationItemAction.EditingItemCanceled -> {
                    }
                }
            }
        }
        LazyRow {
            // Null placeholders from paging render nothing. A row is highlighted when its id
            // equals the selected item's id, for example item 7 while selectedDraftState holds id
            // 7.
            items(creationItems) { item ->
                if (item != null) {
                    // The row's tap goes to the view model rather than straight to the local
                    // handler, so selection flows back through onCreationItemActionState.
                    CreationItemListItem(
                        item,
                        selectedDraftState.value?.id == item.id,
                        onCreationItemSelected = { mediaInfo ->
                            viewModel.onNewCreationItemSelected(mediaInfo)
                        }
                    )
                }
            }
        }
    }

    /**
     * On a full grant, only Environment.DIRECTORY_DCIM launches MediaFileMainActivity through
     * importLauncher; any other directory, including null, does nothing after the grant.
     */
    private fun requestDownloadPermissions(
        directory: String?
    ) {
        // Captured outside the callback, because inside the anonymous object this refers to the
        // callback.
        val context = this@MainActivity
        XXPermissions.with(this@MainActivity)
            .permission(downloadStoragePermissions)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String?>, all: Boolean) {
                    // A partial grant, where all is false, does nothing here.
                    if (all) {
                        when (directory) {
                            Environment.DIRECTORY_DCIM -> {
                                importLauncher.launch(
                                    Intent(
                                        context,
                                        MediaFileMainActivity::class.java
                                    )
                                )
                            }
                        }
                    }
                }

                // The never flag is not consulted; each denial goes to the same alert handling.
                override fun onDenied(permissions: MutableList<String?>, never: Boolean) {
                    doOnPermissionsDenied(permissions)
                }

            })
    }

    /**
     * Asks only for READ_EXTERNAL_STORAGE. On a full grant the "EXTRACT_VOICE_MUSIC" source opens
     * the video selector, and any other sourceType does nothing.
     */
    private fun requestStoragePermissions() {
        XXPermissions.with(this@MainActivity)
            .permission(requiredStoragePermissions)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String?>, all: Boolean) {
                    if (all) {
                        when (sourceType) {
                            "EXTRACT_VOICE_MUSIC" -> {
                                MediaFileMainActivity.startVideoSelector(this@MainActivity)
                            }
                        }
                    }
                }

                override fun onDenied(permissions: MutableList<String?>, never: Boolean) {
                    doOnPermissionsDenied(permissions)
                }

            })
    }

    @Composable
    private fun ExtractOptionsContent(scope: CoroutineScope, modifier: Modifier, onAction: () -> Unit) {
        // Taps go through clickableSingle with the shared scope before onAction runs.
        ConstraintLayout(
            modifier = modifier
                .clickableSingle(scope) {
                    onAction()
                }
        ) {
            // Image and text columns are chained to each other, image end to text start and text
            // start to image end, each centred vertically in the tile.
            val (imageRef, textRef) = createRefs()
            Image(
                painter = painterResource(id = R.drawable.ic_main_video_extract),
                contentDescription = null,
                modifier = Modifier.constrainAs(imageRef) {
                    centerVerticallyTo(parent)
                    end.linkTo(textRef.start)
                },
            )
            Column(
                modifier = Modifier.constrainAs(textRef) {
                    centerVerticallyTo(parent)
                    start.linkTo(imageRef.end)
                }
            ) {
                // Strings come from getString on the activity rather than stringResource, so they
                // are read from the activity's resources at composition.
                Text(
                    text = getString(R.string.lj_extract_audio),
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    color = Color.Black,
                    fontSize = titleTextSize
                )
                Text(
                    text = getString(R.string.lj_video_to_music),
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    color = Color.Black,
                    fontSize = subtitleTextSize
                )
            }
        }
    }

    @Composable
    private fun ImportAudioContent(scope: CoroutineScope, modifier: Modifier, onImport: () -> Unit) {
        ConstraintLayout(
            modifier = modifier
                .clickableSingle(scope) {
                    onImport()
                }
        ) {
            val (importRef) = createRefs()
            // The outer Column fills the tile and centres its content both ways; the inner Column
            // keeps the icon and label centred on each other.
            Column(
                modifier = Modifier
                    .constrainAs(importRef) {
                        centerTo(parent)
                    }
                    .fillMaxWidth()
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Column {
                    Image(
                        painter = painterResource(id = R.drawable.icon_start_edit_video_plus),
                        contentDescription = "",
                        modifier = Modifier
                            .size(iconSize, iconSize)
                            .align(Alignment.CenterHorizontally),
                    )
                    Text(
                        text = getString(R.string.lj_import_audio),
                        modifier = Modifier
                            .padding(top = spacing)
                            .align(Alignment.CenterHorizontally),
                        color = importTextColor,
                        fontSize = importTextSize,
                        fontWeight = FontWeight.SemiBold
                    )
                }
            }
        }
    }

    companion object {

        private val requiredStoragePermissions =
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)

        /**
         * Evaluated once when the companion initialises. On API 33 (TIRAMISU) and above it asks
         * for granular image and video read permissions, since READ_EXTERNAL_STORAGE no longer
         * grants media access there; older versions ask for external storage read and write.
         */
        private val downloadStoragePermissions =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arrayOf(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO
                )
            } else {
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }

        /**
         * Start main activity
         *
         * @param context
         */
        fun startMainActivity(context: Context) {
            // With CLEAR_TOP and SINGLE_TOP, if a MainActivity is already in the task, the
            // activities above it are finished and that instance receives the intent through
            // onNewIntent instead of being recreated.
            val intent = Intent(context, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
            context.startActivity(intent)
        }
    }

    /**
     * Opens the video editor for the media picked in the import screen.
     *
     * @param data
     */
    private fun doWhenAudioImported(data: Intent?) {

        // Nothing happens when data is null or lacks a "mediaPath" extra. The run block executes
        // only for a non-null extra, so the second read of the same key gives the non-null value
        // that videoInfo!! relies on.
        data?.getParcelableExtra<MediaPathInfo>("mediaPath")?.run {
            val videoInfo = data.getParcelableExtra<MediaPathInfo>("mediaPath")
            val videoPath = videoInfo!!.getEncodeStr()
            VideoEditingActivity.startVideoEditing(
                this@MainActivity,
                videoPath,
                -1,
                videoEditActivityStartForResult
            )
        }
    }

    /**
     * Explains a denied permission and offers to open the permission screen.
     *
     * @param deniedPermissions
     */
    private fun doOnPermissionsDenied(deniedPermissions: List<String?>) {
        // Branches are checked in order, write before read before record audio, so one alert is
        // shown even when several permissions are denied. A denial of only READ_MEDIA_IMAGES or
        // READ_MEDIA_VIDEO, as requested on API 33 and above, matches no branch and shows nothing.
        when {
            // The positive action opens PermissionActivity for just the write permission, reusing
            // the alert's title and message plus the settings label.
            Manifest.permission.WRITE_EXTERNAL_STORAGE in deniedPermissions -> {
                alert(
                    title = R.string.permissions_req,
                    message = R.string.permissions_export_desc,
                    positiveFunction = {
                        runActivity<PermissionActivity>(
                            PARAM_PERMISSIONS to arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                            PARAM_TITLE to getString(R.string.permissions_req),
                            PARAM_MESSAGE to getString(R.string.permissions_export_desc),
                            PARAM_PERMISSIONS_SETTING to getString(R.string.permissions_apply)
                        )
                    }
                )
            }

            // Same shape as the write branch, with the read permission and the general permissions
            // description.
            Manifest.permission.READ_EXTERNAL_STORAGE in deniedPermissions -> {
                alert(
                    title = R.string.permissions_req,
                    message = R.string.permissions_desc,
                    positiveFunction = {
                        runActivity<PermissionActivity>(
                            PARAM_PERMISSIONS to arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                            PARAM_TITLE to getString(R.string.permissions_req),
                            PARAM_MESSAGE to getString(R.string.permissions_desc),
                            PARAM_PERMISSIONS_SETTING to getString(R.string.permissions_apply)
                        )
                    }
                )
            }

            // Same shape again, with the microphone permission and its description.
            Manifest.permission.RECORD_AUDIO in deniedPermissions -> {
                alert(
                    title = R.string.permissions_req,
                    message = R.string.permissions_microphone_desc,
                    positiveFunction = {
                        runActivity<PermissionActivity>(
                            PARAM_PERMISSIONS to arrayOf(Manifest.permission.RECORD_AUDIO),
                            PARAM_TITLE to getString(R.string.permissions_req),
                            PARAM_MESSAGE to getString(R.string.permissions_microphone_desc),
                            PARAM_PERMISSIONS_SETTING to getString(R.string.permissions_apply)
                        )
                    }
                )
            }
        }
    }
}
