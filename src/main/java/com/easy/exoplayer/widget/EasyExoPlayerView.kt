/*
 * Hosts a media3 player view with custom controls and turns an ExoPlayInfo into playable media.
 * setUrl builds a MediaItem and passes it through an Intent and back via IntentMediaItems. It then
 * swaps in a stored download request when one exists and checks cleartext, storage permission and
 * DRM support before giving the items to the player. The player is built on first access and
 * shares a cache-backed data source factory kept in DownloadUtil. It reports errors and the first
 * rendered frame back to this view, which then hides the loading indicator. setUrl1 instead plays
 * an RTSP stream over TCP.
 */
package com.easy.exoplayer.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.MimeTypes
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.Assertions
import androidx.media3.common.util.UnstableApi
import androidx.media3.common.util.Util
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.RenderersFactory
import androidx.media3.exoplayer.drm.FrameworkMediaDrm
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.rtsp.RtspMediaSource
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.util.EventLogger
import androidx.media3.ui.PlayerControlView
import androidx.media3.ui.R
import anim.LoadingAnimation
import com.easy.exoplayer.databinding.ViewEasyExoplayerBinding
import com.easy.exoplayer.info.ExoPlayInfo
import kotlin.jvm.internal.Ref
import download.DownloadUtil
import media.IntentMediaItems

@UnstableApi
class EasyExoPlayerView : FrameLayout, Player.Listener {

    /**
     * Assigned only as a side effect of the player's lazy initializer, so this stays null until
     * player is first accessed; the same holds for the next two fields.
     */
    var trackSelector: DefaultTrackSelector? = null
    var trackSelectionParameters: DefaultTrackSelector.Parameters? = null
    var dataSourceFactory: DataSource.Factory? = null
    /**
     * Set by setUrl to the list that passed every check, which may be empty; reading it before
     * setUrl runs throws UninitializedPropertyAccessException.
     */
    lateinit var mediaItems: List<MediaItem>

    /**
     * Built on first access, which happens in setUrl only after the media list passes its checks,
     * or in setUrl1 or SpeedChangeAction. Extension renderers are turned off, so only the built-in
     * decoders are used.
     */
    val player: ExoPlayer by lazy {
        val context = context.applicationContext

        val renderersFactory: RenderersFactory =
            DefaultRenderersFactory(context).setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF)

        trackSelector = DefaultTrackSelector(this.context)
        // Shared cache-backed data source factory, created on first use
        dataSourceFactory = synchronized(DownloadUtil::class.java) {
            if (DownloadUtil.dataSourceFactory == null) {
                val appContext = this.context.applicationContext
                val upstreamFactory = DefaultDataSource.Factory(appContext, DownloadUtil.getHttpDataSourceFactory())
                DownloadUtil.dataSourceFactory = CacheDataSource.Factory()
                    .setCache(DownloadUtil.getDownloadCache(appContext))
                    .setUpstreamDataSourceFactory(upstreamFactory)
                    .setCacheWriteDataSinkFactory(null)
                    .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
            }
            DownloadUtil.dataSourceFactory
        }
        trackSelectionParameters = DefaultTrackSelector.ParametersBuilder(this.context).build()
        // Every media source the player builds reads through the shared cache factory above.
        val mediaSourceFactory = DefaultMediaSourceFactory(dataSourceFactory!!)
        ExoPlayer.Builder(this.context)
            .setRenderersFactory(renderersFactory)
            .setMediaSourceFactory(mediaSourceFactory)
            .setTrackSelector(trackSelector!!)
            .build()
            .also { exoPlayer ->
                exoPlayer.trackSelectionParameters = trackSelectionParameters!!
                // Registers this view so that its onPlayerError, onPlayerErrorChanged and
                // onRenderedFirstFrame hide the loading indicator.
                exoPlayer.addListener(this)
                exoPlayer.addAnalyticsListener(EventLogger(trackSelector))
                // true lets the player manage audio focus using the default attributes.
                exoPlayer.setAudioAttributes(AudioAttributes.DEFAULT, true)
                // Playback begins by itself once the player is ready after prepare() in setUrl or
                // setUrl1.
                exoPlayer.playWhenReady = true

            }

    }

    lateinit var binding: ViewEasyExoplayerBinding

    constructor(context: Context) : super(context, null)

    var controllerVisibilityListener: PlayerControlView.VisibilityListener? = null
    var mBackClickListener: View.OnClickListener? = null

    /**
     * Current playback rate, where 1 is normal; SpeedChangeAction writes it and applies it to the
     * player.
     */
    var speed: Float = 1f

    /**
     * Shows the speed with the trailing " x" drawn at a smaller fixed size. For value 1.5 the text
     * is "1.5 x", and the span runs from index 3 (the length of "1.5") to 5, covering " x". At
     * density 2.0 the size is (10 * 2.0 + 0.5).toInt() = 20 px, i.e. 10 dp rounded.
     */
    internal fun setSpeedText(value: Float) {
        val nonFloatSpeedStr = value.toString()
        val context = context
        val scale = context.resources.displayMetrics.density
        val speedUnitSize = (10 * scale + 0.5f).toInt()
        val speedStr = "$value x"
        val spannableString = SpannableString(speedStr)
        spannableString.setSpan(
            AbsoluteSizeSpan(speedUnitSize),
            nonFloatSpeedStr.length,
            speedStr.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        mTVSpeed?.text = spannableString
    }

    /**
     * The controller inside playerView; requireViewById throws if the layout lacks it. The custom
     * views below are all searched inside this controller, so they must live in its layout.
     */
    val controlView: PlayerControlView by lazy {
        ViewCompat.requireViewById<PlayerControlView>(
            binding.playerView,
            R.id.exo_controller
        )
    }

    val mIVBack: ImageView by lazy {
        ViewCompat.requireViewById<ImageView>(
            controlView,
            com.garvovex.edit.music.R.id.iv_back
        )
    }

    val mIVTitle: TextView by lazy {
        ViewCompat.requireViewById<TextView>(
            controlView,
            com.garvovex.edit.music.R.id.iv_title
        )
    }

    val mExoDash: TextView by lazy {
        ViewCompat.requireViewById<TextView>(
            controlView,
            com.garvovex.edit.music.R.id.exo_dash
        )
    }

    val mIVLoading: ImageView by lazy {
        ViewCompat.requireViewById<ImageView>(
            controlView,
            com.garvovex.edit.music.R.id.iv_loading
        )
    }

    val mExoAudioTracker: TextView by lazy {
        ViewCompat.requireViewById<TextView>(
            controlView,
            com.garvovex.edit.music.R.id.exo_audio_tracker
        )
    }


    val mTVSpeed: TextView by lazy {
        ViewCompat.requireViewById<TextView>(
            controlView,
            com.garvovex.edit.music.R.id.tv_speed
        )
    }

    /**
     * binding must be assigned first: every lazy view above reads binding.playerView, so touching
     * one earlier would throw UninitializedPropertyAccessException.
     */
    init {
        binding = ViewEasyExoplayerBinding.inflate(LayoutInflater.from(context), this, true)
        // Resolves controlView and the loading image at construction, so a missing id fails here
        // rather than later.
        mIVLoading.animation = LoadingAnimation.create()
        binding.playerView.setControllerVisibilityListener(ControllerVisibilityForwarder(this))

        // Each control gets its own Ref.LongRef, so the value held in it is not shared between the
        // four buttons.
        mIVBack.setOnClickListener(ExoControlClickListener(Ref.LongRef(), this, 1))
        mTVSpeed.setOnClickListener(ExoControlClickListener(Ref.LongRef(), this, 0))
        mExoDash.setOnClickListener(ExoControlClickListener(Ref.LongRef(), this, 2))
        mExoAudioTracker.setOnClickListener(ExoControlClickListener(Ref.LongRef(), this, 3))
    }

    /**
     * Any playback error stops the loading animation and removes the indicator from layout.
     */
    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        mIVLoading?.animate()?.cancel()
        mIVLoading?.visibility = View.GONE
    }

    /**
     * Also called with null when an error clears; the indicator is hidden in both cases.
     */
    override fun onPlayerErrorChanged(error: PlaybackException?) {
        super.onPlayerErrorChanged(error)
        mIVLoading?.animate()?.cancel()
        mIVLoading?.visibility = View.GONE
    }

    /**
     * The first video frame on screen marks the end of loading, so the indicator is cancelled and
     * hidden.
     */
    override fun onRenderedFirstFrame() {
        super.onRenderedFirstFrame()
        mIVLoading?.animation?.cancel()
        mIVLoading?.visibility = View.GONE
    }

    /**
     * Builds one MediaItem from the info, encodes it into an Intent and rebuilds it with
     * IntentMediaItems, so DRM and clipping extras take the same path as an Intent-started player.
     * It then substitutes download requests and validates, and only after that attaches and
     * prepares the player. If validation empties the list, the title is not set and the player is
     * not attached.
     */
    fun setUrl(data: ExoPlayInfo) {
        val uris = arrayOf<Uri>(
            if (TextUtils.isEmpty(data.mediaUri)) Uri.parse(data.mediaUri ?: "")
            else if (data.mediaUri?.startsWith("http") == true)
                Uri.parse(data.mediaUri)
            else Uri.fromFile(java.io.File(data.mediaUri))
        )
        val mediaItems: MutableList<MediaItem> = ArrayList()
        for (uri in uris) {
            val mediaItemBuilder = MediaItem.Builder()
            val contentType = Util.inferContentType(uri)
            // RTSP needs an explicit MIME type. For other types the adaptive lookup gives the
            // DASH, HLS or SmoothStreaming type, or null for progressive media, which lets the
            // factory infer it.
            val mimeType = if (contentType == C.CONTENT_TYPE_RTSP) MimeTypes.APPLICATION_RTSP
            else Util.getAdaptiveMimeTypeForContentType(contentType)
            mediaItemBuilder
                .setUri(uri)
                .setMediaMetadata(
                    MediaMetadata.Builder()
                        .setTitle(data.title)
                        .build()
                )
                .setMimeType(mimeType)
            val mediaItem = mediaItemBuilder.build()
            mediaItems.add(mediaItem)
        }
        val intent = Intent()
        // Throws IllegalArgumentException on an empty list. With the single URI built above the
        // list holds one item, so the single-item VIEW branch is taken.
        Assertions.checkArgument(!mediaItems.isEmpty())
        if (mediaItems.size == 1) {
            val mediaItem = mediaItems[0]
            // Throws NullPointerException if the item has no local configuration.
            val localConfiguration =
                Assertions.checkNotNull(mediaItem.localConfiguration)
            intent
                .setAction("com.google.android.exoplayer.demo.action.VIEW")
                .setData(mediaItem.localConfiguration!!.uri)
            val title = mediaItem.mediaMetadata.title
            if (title != null) {
                intent.putExtra(
                    "title",
                    title
                )
            }
            IntentMediaItems.putDrmExtras(
                localConfiguration,
                intent, ""
            )
            // Extras without a suffix form the single-item layout that buildMediaItem reads back
            // with the empty suffix below.
            IntentMediaItems.putClippingExtras(mediaItem.clippingConfiguration!!, intent, "")
        } else {
            // List layout: each item's extras carry a "_i" suffix, e.g. uri_0 and title_0 for the
            // first item.
            intent.setAction("com.google.android.exoplayer.demo.action.VIEW_LIST")
            for (i in mediaItems.indices) {
                val mediaItem = mediaItems[i]
                val localConfiguration =
                    Assertions.checkNotNull(mediaItem.localConfiguration)
                intent.putExtra(
                    "uri_$i",
                    localConfiguration.uri.toString()
                )
                IntentMediaItems.putDrmExtras(
                    localConfiguration,
                    intent, "_$i"
                )
                IntentMediaItems.putClippingExtras(
                    mediaItem.clippingConfiguration!!,
                    intent, "_$i"
                )

                if (mediaItem.mediaMetadata.title != null) {
                    intent.putExtra(
                        "title_$i",
                        mediaItem.mediaMetadata.title
                    )
                }
            }
        }


        // Download manager setup and tracker access are serialized on the same class lock as the
        // shared data source factory.
        val downloadTracker = synchronized(DownloadUtil::class.java) {
            DownloadUtil.ensureDownloadManagerInitialized(context)
            DownloadUtil.downloadTracker
        }
        val downloadedMediaItems = ArrayList<MediaItem>()
        // Aliases downloadedMediaItems, so it sees the items added below unless a failed check
        // replaces it with an empty list.
        var playerMediaItems: List<MediaItem> = downloadedMediaItems
        val intent2 = intent
        val playerIntentMediaItems = java.util.ArrayList<MediaItem>()
        if ("com.google.android.exoplayer.demo.action.VIEW_LIST" == intent2.action) {
            var uriIndex = 0
            // Reads uri_0, uri_1, ... and stops at the first missing index, matching the indices
            // written above.
            while (intent2.hasExtra("uri_$uriIndex")) {
                val tempPlayerIntentMediaItem = IntentMediaItems.buildMediaItem(
                    Uri.parse(intent2.getStringExtra("uri_$uriIndex")),
                    intent2, "_$uriIndex"
                )!!
                playerIntentMediaItems.add(tempPlayerIntentMediaItem)
                uriIndex++
            }
        } else {
            val tempPlayerIntentMediaItem =
                IntentMediaItems.buildMediaItem(intent2.data, intent2, "")!!
            playerIntentMediaItems.add(tempPlayerIntentMediaItem)
        }

        // Use the stored download request for items that have a usable download
        for (item in playerIntentMediaItems) {
            // Downloads are keyed by content URI. An absent entry or a failed download leaves the
            // item as it was rebuilt from the Intent.
            val download = downloadTracker.downloads[item.localConfiguration?.uri]
            val request = download?.let {
                if (download.state != Download.STATE_FAILED) {
                    download.request
                } else {
                    null
                }
            }
            if (request != null) {
                // Copies the request's id, URI, cache key, MIME type and stream keys, so the item
                // matches what was downloaded.
                val builder = item.buildUpon()
                builder.setMediaId(request.id)
                    .setUri(request.uri)
                    .setCustomCacheKey(request.customCacheKey)
                    .setMimeType(request.mimeType)
                    .setStreamKeys(request.streamKeys)

                val drmConfiguration = item.localConfiguration?.drmConfiguration
                if (drmConfiguration != null) {
                    val drmConfigurationBuilder = drmConfiguration.buildUpon()
                    // The stored key set id lets the DRM session reuse the license saved with the
                    // download.
                    drmConfigurationBuilder.setKeySetId(request.keySetId)
                    builder.setDrmConfiguration(drmConfigurationBuilder.build())
                }
                downloadedMediaItems.add(builder.build())
            } else {
                downloadedMediaItems.add(item)
            }
        }
        // Any item that cannot be played drops the whole list
        for (item in downloadedMediaItems) {
            // Cleartext http is rejected when the app's network security config forbids it.
            if (!Util.checkCleartextTrafficPermitted(item)) {
                playerMediaItems = emptyList()
                break
            }
            // Below API 33 this may request storage permission for a local file and returns true
            // if it did. The cast requires the view's context to be an Activity, otherwise it
            // throws ClassCastException.
            val cancel =
                if (Build.VERSION.SDK_INT < 33) Util.maybeRequestReadExternalStoragePermission(
                    context as Activity, item
                ) else false
            if (cancel) {
                playerMediaItems = emptyList()
                break
            }
            if (item.localConfiguration!!.drmConfiguration != null) {
                // DRM playback needs API 18 or later and a crypto scheme supported by the device's
                // MediaDrm.
                if (Util.SDK_INT < 18) {
                    playerMediaItems = emptyList()
                    break
                } else if (!FrameworkMediaDrm.isCryptoSchemeSupported(item.localConfiguration!!.drmConfiguration!!.scheme)) {
                    playerMediaItems = emptyList()
                    break
                }
            }
        }
        this.mediaItems = playerMediaItems
        // Nothing playable: return before the player is attached or, unless it was touched
        // elsewhere, created.
        if (this.mediaItems.isEmpty()) {
            return
        }
        mIVTitle.text = data.title
        // The first access here builds the player if it does not exist yet.
        binding.playerView.setPlayer(player)

        // true starts from the first item's default position instead of keeping the player's
        // current item index and position.
        player.setMediaItems(this.mediaItems, /* resetPosition= */true)
        player.prepare()
    }


    /**
     * Plays the info's mediaUri as an RTSP stream, skipping setUrl's Intent round-trip, download
     * lookup and checks; mediaUri must be non-null or !! throws.
     */
    fun setUrl1(data: ExoPlayInfo) {
        // A temporary WebView supplies the platform's default browser user agent for the RTSP
        // requests and is then destroyed.
        val webView = WebView(context)
        val userAgent = webView.settings.userAgentString
        webView.destroy()
        EventLogger()

        // Sends RTP over the RTSP TCP connection instead of UDP, with a 10000 ms (10 s) timeout
        // and debug logging.
        val rtspMediaSource = RtspMediaSource.Factory()
            .setForceUseRtpTcp(true)
            .setUserAgent(userAgent)
            .setTimeoutMs(10000)
            .setDebugLoggingEnabled(true)
            .createMediaSource(MediaItem.fromUri(data.mediaUri!!))

        binding.playerView.setPlayer(player)

        // Replaces any current playlist with this single source.
        player.setMediaSource(rtspMediaSource)
        player.playWhenReady = true //自动播放
        player.prepare()
    }

    companion object {

        const val DEFAULT_INDEX = 0
    }
}
