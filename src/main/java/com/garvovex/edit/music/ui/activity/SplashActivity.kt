/*
 * Runs the launch screen: it shows a privacy-consent dialog until the user agrees, then sets up
 * the app's media, recorder and ad libraries and moves on to NewMainActivity. On first launch
 * initContent only raises the showPrivacy flag, and the dialog's agree button stores the consent
 * level and calls setupApp; later launches call setupApp directly. setupApp configures AdManager
 * per channel and starts adControl, whose start and fail callbacks either load the splash ad into
 * the view made in InitViews or call launchMain. The startActivity and stopped flags are shared by
 * the ad callbacks, onResume and launchMain so that the main screen is reached after an ad or
 * after the user returns to this screen.
 */
package com.garvovex.edit.music.ui.activity

import android.content.Intent
import android.os.Environment
import android.util.Log
import android.widget.FrameLayout
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.Utils
import com.huawei.hms.audioeditor.common.agc.HAEApplication
import com.garvovex.ad.AdManager
import com.garvovex.ad.SplashADView
import com.garvovex.edit.music.R
import com.garvovex.edit.music.ad.AdConfig
import com.garvovex.edit.music.ad.AdControl
import com.garvovex.edit.music.ad.GdtEngine
import com.garvovex.edit.music.base.BaseActivity
import com.garvovex.edit.music.ui.theme.c_01EE9B
import com.garvovex.edit.music.ui.theme.c_99000000
import com.garvovex.edit.music.ui.theme.c_TRANSFORM
import com.garvovex.edit.music.ui.theme.dp_120
import com.garvovex.edit.music.ui.theme.dp_15
import com.garvovex.edit.music.ui.theme.dp_24
import com.garvovex.edit.music.ui.theme.dp_30
import com.garvovex.edit.music.ui.theme.dp_32
import com.garvovex.edit.music.ui.theme.sp_12
import com.garvovex.edit.music.ui.theme.sp_16
import com.garvovex.edit.music.utils.AdDeviceState
import com.garvovex.edit.music.utils.AppConfig
import com.garvovex.edit.music.utils.MediaUtils
import com.garvovex.edit.music.utils.PrefsStore
import com.garvovex.edit.music.widget.ConfirmView
import com.umeng.commonsdk.UMConfigure
import com.zlw.main.recorderlib.RecordManager
import com.zlw.main.recorderlib.recorder.RecordConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.Pair

/**
 * 启动
 * 1.广告
 */
class SplashActivity : BaseActivity() {
    /**
     * Its start call in setupApp decides, through the adStart or adFail callback, whether a splash
     * ad is tried or the main screen opens.
     */
    val adControl: AdControl = GdtEngine()
    /**
     * Compose state read by InitViews and the dialog, so setting it to false removes the dialog on
     * the next recomposition; onResume also reads it.
     */
    var showPrivacy: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Created only inside the AndroidView factory when AdConfig.loadAd is true; setupApp's adStart
     * path loads the ad into it and loads nothing while it is still null.
     */
    var splashAdView: SplashADView? = null

    //已经过onStop，返回时直接进入主页
    private var stopped = false

    //已启动主页时不再重复启动
    var startActivity = false

    /**
     * The pair goes back to BaseActivity: on non-Huawei devices edge-to-edge is turned on and
     * (false, 0) is returned, on Huawei devices (true, c_000000) is returned.
     */
    override fun getStatusBarColor(): Pair<Boolean, Int> {
        return if (!RomUtils.isHuawei()) {
            enableEdgeToEdge()
            Pair(false, 0)
        } else {
            Pair(true, R.color.c_000000)
        }
    }

    /**
     * Chooses between asking for consent and starting up, based on the level kept under
     * SHOW_PRIVACY_PROTOCOL_1.
     */
    override fun initContent() {
        //启动APP
        val showPrivacyLevel =
            PrefsStore.getValue(1, "SHOW_PRIVACY_PROTOCOL_1") as Int
        // Agreeing in the dialog stores 2, so any stored value of 1 or lower still counts as no
        // consent and shows the dialog again.
        if (showPrivacyLevel <= 1) {
            showPrivacy.value = true
        } else {
            setupApp()
        }
    }

    /**
     * Covers the return after onStop, for example after the splash ad has sent the user to another
     * screen.
     */
    override fun onResume() {
        super.onResume()
        // Each condition must hold: ads are on, onStop has run once, the consent dialog is gone
        // and the activity is not already closing; this check does not read the startActivity
        // flag.
        if (AdConfig.loadAd && stopped && !showPrivacy.value && !isFinishing) {
            launchMain()
        }
    }

    /**
     * Marks that the screen was left, which onResume uses to go straight to the main screen.
     */
    override fun onStop() {
        super.onStop()
        stopped = true
    }

    @Composable
    override fun InitViews() {
        // Full-size launcher icon drawn first, with the view below placed over it in the same
        // layout.
        Image(
            painter = painterResource(id = R.mipmap.ic_launcher_round),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth()
                .fillMaxHeight(),
            contentScale = ContentScale.Crop,
        )

        // The factory runs once to create the native view: a SplashADView that fills its parent
        // when ads are on, otherwise an empty FrameLayout; both are drawn on a black background.
        AndroidView(factory = { context ->
            if (AdConfig.loadAd) {
                splashAdView = SplashADView(context)
                splashAdView?.layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
                // The non-null assertion is valid because the field was set two lines earlier in
                // the same factory call.
                splashAdView!!
            } else {
                FrameLayout(context)
            }
        },
            modifier = Modifier.fillMaxHeight()
                .fillMaxWidth()
                .background(color = Color.Black)
        )

        // Reading showPrivacy.value here subscribes this composable, so the dialog appears and
        // disappears as the flag changes.
        if (showPrivacy.value) {
            PrivacyProtocolDialog()
        }
    }

    /**
     * Must run only after consent: it is called from initContent for a stored level above 1 or
     * from the dialog's agree button.
     */
    fun setupApp() {
        HAEApplication.getInstance().apiKey = "YOUR_HMS_API_KEY"
        // Media helpers are given the external storage root as their base directory.
        MediaUtils.init(this, Environment.getExternalStorageDirectory())
        /*友盟关闭日志*/
        UMConfigure.setLogEnabled(false)
        val deviceState = AdDeviceState
        deviceState.init()
        // The recorder is switched to PCM before init, then pointed at a voice folder inside the
        // app cache.
        val recordManager = RecordManager.getInstance()
        recordManager.changeFormat(RecordConfig.RecordFormat.PCM)
        recordManager.init(Utils.getApp(), false)

        val recordPath = File(cacheDir.path, "voice")
        // mkdirs also creates missing parents; a path that already exists as a directory is left
        // as is.
        if (!recordPath.isDirectory) {
            recordPath.mkdirs()
        }
        recordManager.changeRecordDir(recordPath.path)

        // Ad settings are written to the shared AdManager only when ads are enabled, before
        // adControl.start below can load anything.
        if (AdConfig.loadAd) {
            //按渠道配置穿山甲及聚合广告
            val csjPrivacyChannel = deviceState.isCsjPrivacyChannel()
            val listPrivacyChannel = deviceState.isListPrivacyChannel()
            val csjBlockedChannel = deviceState.isCsjBlockedChannel()
            val isBaidu = deviceState.channel == "baidu"
            // Channels outside both privacy groups: a blocked channel turns off both ad kinds, the
            // baidu channel turns off only the list ads, and all others keep the current AdManager
            // values.
            if (!csjPrivacyChannel && !listPrivacyChannel) {
                if (csjBlockedChannel) {
                    AdManager.loadCSJ = false
                    AdManager.loadList = false
                } else if (isBaidu) {
                    AdManager.loadList = false
                }
            } else {
                // For privacy channels the stored LOAD_CSJ_PRIVACY flag decides instead; a
                // list-privacy channel keeps loadCSJ and copies the flag into loadList, while a
                // csj-privacy-only channel copies the flag into loadCSJ and sets loadList to
                // false. Example: a csj-privacy channel with the flag false ends with both false.
                val csjPrivacy = PrefsStore.getValue(false, AppConfig.LOAD_CSJ_PRIVACY) as Boolean
                AdManager.loadCSJ = if (listPrivacyChannel) AdManager.loadCSJ else csjPrivacy
                AdManager.loadList = if (listPrivacyChannel) csjPrivacy else false
            }
            // Application-wide names, icon and dialog options handed to AdManager for its ad
            // screens.
            val app = Utils.getApp()
            AdManager.appName = app.getString(R.string.app_name)
            AdManager.appDesc = app.getString(R.string.app_desc)
            AdManager.personalizedState = 1
            AdManager.splashBackground = R.mipmap.ic_launcher_round
            AdManager.userCustomDialog = true
        }

        //启动广告
        adControl.start(adStart = {
            lifecycleScope.launch(Dispatchers.IO) {
                // The 200 ms pause happens on the IO dispatcher; all view and activity work then
                // moves to the main thread.
                delay(200L)
                withContext(Dispatchers.Main) {
                    if (!AdConfig.loadAd) {
                        // startActivity keeps the main screen from being opened twice when several
                        // paths finish.
                        if (!startActivity) {
                            launchMain()
                        }
                    } else {
                        // Splash loading is switched on and the wait is 5 seconds on devices
                        // marked isSplashDelayed and 1 second otherwise, passed as
                        // delayLoadSeconds.
                        AdManager.loadSplash = true
                        val delay = if (deviceState.isSplashDelayed) 5 else 1
                        splashAdView?.let {
                            SplashADView.loadAd(
                                splashADView = it,
                                codeId = AdConfig.splashCsjAd,
                                adCallback = { _ ->
                                    if (!startActivity) {
                                        // Whatever the ad callback reports, the app continues to
                                        // the main screen unless it already did.
                                        launchMain()
                                    }
                                },

                                delayLoadSeconds = delay
                            )
                        }
                    }
                }
            }
        }, adFail = {
            runOnUiThread {
                // The failure callback can arrive off the main thread, so the launch is posted
                // with runOnUiThread before the flag check.
                if (!startActivity) {
                    launchMain()
                }
            }
        })
    }

    /**
     * Forwards the pathList string list from the launching intent to NewMainActivity; when the
     * extra is missing the null value is passed on as it is.
     */
    fun launchMain() {
        // 首先获取启动时传递的数据
        val sharedPaths = intent.getStringArrayListExtra("pathList")
        Log.e("yyyyyy", "pathList: $sharedPaths, size: ${sharedPaths?.size}")

// 创建跳转来自 SplashActivity 的 Intent 并传递数据
        val activityIntent = Intent(this, NewMainActivity::class.java).apply {
            putStringArrayListExtra("pathList", sharedPaths)
        }
        // The flag is set before the start call so that any callback arriving later sees the
        // launch as done; finish then removes this screen from the back stack.
        startActivity = true
        startActivity(activityIntent)
        finish()
    }

    /**
     * Shows the consent text with two links and agree/decline buttons; it is drawn only while
     * showPrivacy is true.
     */
    @Composable
    fun PrivacyProtocolDialog() {
        if (!showPrivacy.value) {
            return
        }
        // The empty dismiss handler means a back press or an outside tap leaves the dialog open,
        // so only the two buttons end it.
        Dialog(
            onDismissRequest = {},
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = Color.White,
                        shape = RoundedCornerShape(dp_15)
                    ),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth()
                        .align(Alignment.CenterHorizontally),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top
                ) {
                    Text(
                        text = getString(R.string.privacy_protocol),
                        modifier = Modifier
                            .padding(top = dp_32, bottom = dp_32),
                        color = Color.Black,
                        fontSize = sp_16
                    )

                    // Scroll state for the single-item list below.
                    val scrollableState = LazyListState()

                    // The text sits in a fixed 120 dp box that scrolls, with a 30 dp fade placed
                    // over its bottom edge.
                    ConstraintLayout(
                        modifier = Modifier
                            .padding(
                                start = dp_24,
                                end = dp_24,
                            )
                            .fillMaxWidth()
                            .height(dp_120)
                    ) {
                        // Two references: one for the scrolling text and one for the fade overlay
                        // pinned to the bottom.
                        val (listRef, shadowRef) = createRefs()

                        LazyColumn(
                            modifier = Modifier.fillMaxHeight()
                                .fillMaxWidth()
                                .constrainAs(listRef) {
                                    start.linkTo(parent.start)
                                    end.linkTo(parent.end)
                                    top.linkTo(parent.top)
                                    bottom.linkTo(parent.bottom)
                                },
                            state = scrollableState,
                        ) {
                            // A single item holds the whole consent text, so the list serves only
                            // as a scroll container.
                            items(1) {
                                // Text alternates black plain parts with colored link parts; each
                                // link opens a string annotation whose tag the click handler looks
                                // up.
                                val text = buildAnnotatedString {
                                    withStyle(
                                        style = SpanStyle(
                                            color = Color.Black,
                                        )
                                    ) {
                                        append(getString(R.string.privacy_tip1))
                                    }
                                    withStyle(
                                        style = SpanStyle(
                                            color = c_01EE9B,
                                        )
                                    ) {
                                        // The user_privacy tag marks the start of the first link's
                                        // range.
                                        pushStringAnnotation("onClickUserPrivacy", "user_privacy")
                                        append("《" + getString(R.string.user_privacy) + "》")
                                    }
                                    withStyle(
                                        style = SpanStyle(
                                            color = Color.Black,
                                        )
                                    ) {
                                        append("${getString(R.string.privacy_tip2)}")
                                    }
                                    withStyle(
                                        style = SpanStyle(
                                            color = c_01EE9B,
                                        )
                                    ) {
                                        // The privacy tag marks the start of the second link's
                                        // range.
                                        pushStringAnnotation("onClickPrivacy", "privacy")
                                        append("《" + getString(R.string.privacy) + "》")
                                    }
                                    withStyle(
                                        style = SpanStyle(
                                            color = Color.Black,
                                        )
                                    ) {
                                        append(getString(R.string.privacy_tip3))
                                    }
                                }

                                // On a tap, the character offset is checked against both tags;
                                // each tag found opens WebActivity with a local asset page and a
                                // title.
                                ClickableText(
                                    modifier = Modifier.fillMaxHeight(),
                                    text = text,
                                    style = TextStyle(
                                        color = Color.Black,
                                        fontSize = sp_12
                                    ),
                                    onClick = { offset ->
                                        text.getStringAnnotations(
                                            tag = "onClickUserPrivacy",
                                            start = offset,
                                            end = offset
                                        ).firstOrNull()?.let {
                                            // The user-privacy link shows user_agreement.html
                                            // under the user_privacy title.
                                            val title = getString(R.string.user_privacy)
                                            val webIntent =
                                                Intent(this@SplashActivity, WebActivity::class.java).apply {
                                                    putExtra("url", "file:///android_asset/user_agreement.html")
                                                    putExtra("title", title)
                                                }
                                            startActivity(webIntent)
                                        }
                                        text.getStringAnnotations(
                                            tag = "onClickPrivacy",
                                            start = offset,
                                            end = offset
                                        ).firstOrNull()?.let {
                                            // The privacy link shows user_privacy.html under the
                                            // privacy title.
                                            val title = getString(R.string.privacy)
                                            val webIntent =
                                                Intent(this@SplashActivity, WebActivity::class.java).apply {
                                                    putExtra("url", "file:///android_asset/user_privacy.html")
                                                    putExtra("title", title)
                                                }
                                            startActivity(webIntent)
                                        }
                                    }
                                )
                            }
                        }

                        // The gradient runs from c_TRANSFORM at the top to white at the bottom,
                        // fading out the text under it.
                        Spacer(
                            modifier = Modifier
                                .height(dp_30)
                                .fillMaxWidth()
                                .background(
                                    brush = Brush.verticalGradient(
                                        colors = listOf(
                                            c_TRANSFORM,
                                            Color.White,
                                        )
                                    )
                                )
                                .constrainAs(shadowRef) {
                                    start.linkTo(parent.start)
                                    end.linkTo(parent.end)
                                    bottom.linkTo(parent.bottom)
                                }
                        )
                    }

                    // Agree stores level 2 so the dialog is skipped on later launches, then hides
                    // the dialog and runs setupApp.
                    ConfirmView(
                        text = getString(R.string.privacy_agree),
                        padding = PaddingValues(
                            start = dp_24,
                            top = dp_24,
                            end = dp_24
                        ),
                        textColor = Color.Black,
                        backgroundColor = Color.White,
                    ) {
                        //同意隐私协议
                        PrefsStore.putValue("SHOW_PRIVACY_PROTOCOL_1", 2)
                        showPrivacy.value = false
                        setupApp()
                    }
                    // Decline closes this activity without saving anything, so the dialog shows
                    // again on the next launch.
                    ConfirmView(
                        text = getString(R.string.privacy_naive),
                        padding = PaddingValues(
                            start = dp_24,
                            end = dp_24
                        ),
                        textColor = Color.White,
                        backgroundColor = c_99000000,
                    ) {
                        //不同意退出应用
                        finish()
                    }
                }
            }
        }
    }

    //启动页屏蔽返回键
    override fun onBackPressed() {}
}
