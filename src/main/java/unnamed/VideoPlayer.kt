/*
 * Wraps a single ExoPlayer that plays one URL at a time, choosing HLS or progressive loading and
 * reading media through a shared disk cache. Each load, whether from loadUrl, switchQuality or
 * reload, goes through load, which rebuilds the data source chain and reapplies the stored speed.
 * Player events and a progress poll on the main looper are forwarded to one optional
 * PlaybackCallback. Polling starts at construction, and release stops it and frees the player,
 * which should not be used afterwards.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.util.Util
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.BaseMediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.ui.PlayerView
import com.dorvofen.xytx.film.bean.VideoQuality
import com.dorvofen.xytx.film.player.VideoCacheManager
import java.util.Locale
import kotlin.math.max

class VideoPlayer(context: Context) {

    private val appContext = context.applicationContext
    private val mainHandler = Handler(Looper.getMainLooper())

    val player: ExoPlayer
    private var playerView: PlayerView? = null

    var callback: PlaybackCallback? = null

    /**
     * Replaced only through setQualities; switchQuality changes currentQuality and url but leaves
     * this list as it is.
     */
    var qualities: List<VideoQuality> = emptyList()
        private set

    var currentQuality: VideoQuality? = null
        private set

    var url: String = ""
        private set

    /**
     * Kept so that every load can reapply the rate, because the new source would otherwise play at
     * normal speed.
     */
    private var speed = 1.0f
    private var released = false

    // Set once the current source first reaches STATE_READY; reset on each load.
    private var readyNotified = false

    val currentPosition: Long get() = player.currentPosition
    val duration: Long get() = player.duration
    val bufferedPosition: Long get() = player.bufferedPosition
    val isPlaying: Boolean get() = player.isPlaying

    // Reports playback progress every 500 ms until the player is released.
    private val progressTask = object : Runnable {
        override fun run() {
            if (released) return
            // Before the duration is known the player reports a negative unset value, so callbacks
            // receive 0 instead.
            val duration = max(player.duration, 0L)
            callback?.onProgress(player.currentPosition, duration)
            mainHandler.postDelayed(this, 500L)
        }
    }

    init {
        // Arguments in order: buffer at least 30 s and at most 300 s, start after 2.5 s is
        // buffered, and resume after a rebuffer once 5 s is buffered.
        val loadControl = DefaultLoadControl.Builder()
            .setBufferDurationsMs(30_000, 300_000, 2_500, 5_000)
            .build()

        player = ExoPlayer.Builder(context)
            .setLoadControl(loadControl)
            .build()
            .also { exo ->
                exo.setHandleAudioBecomingNoisy(true)
                exo.addListener(object : Player.Listener {
                    override fun onPlaybackStateChanged(playbackState: Int) {
                        when (playbackState) {
                            Player.STATE_READY -> {
                                if (!readyNotified) {
                                    readyNotified = true
                                    callback?.onReady(url)
                                }
                            }
                            // Both end callbacks fire, onEnded first.
                            Player.STATE_ENDED -> {
                                callback?.onEnded()
                                callback?.onStateEnded()
                            }
                        }
                    }

                    override fun onPlayerError(error: PlaybackException) {
                        callback?.onError(error)
                    }

                    override fun onIsPlayingChanged(isPlaying: Boolean) {
                        callback?.onPlayingChanged(isPlaying)
                    }

                    override fun onIsLoadingChanged(isLoading: Boolean) {
                        callback?.onLoadingChanged(isLoading)
                    }
                })
            }

        // Polling begins before any source is loaded, so the first reports give position 0 and
        // duration 0.
        mainHandler.post(progressTask)
    }

    fun setPlayerView(view: PlayerView) {
        playerView = view
        view.player = player
        // The view shows no built-in controls, so the caller's UI must drive playback through this
        // class.
        view.useController = false
    }

    /**
     * Reads go to the cache first, then to DefaultDataSource, which serves local URIs itself and
     * sends network URIs to the HTTP factory with 5 s timeouts. After a cache error, reads skip
     * the cache. A new factory is built for every load.
     */
    fun createDataSourceFactory(): CacheDataSource.Factory {
        val httpFactory = DefaultHttpDataSource.Factory()
            .setUserAgent(Util.getUserAgent(appContext, "FilmApp"))
            .setConnectTimeoutMs(5_000)
            .setReadTimeoutMs(5_000)
            .setAllowCrossProtocolRedirects(true)

        val upstreamFactory = DefaultDataSource.Factory(appContext, httpFactory)

        return CacheDataSource.Factory()
            .setCache(VideoCacheManager.INSTANCE.getCache(appContext))
            .setUpstreamDataSourceFactory(upstreamFactory)
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
    }

    fun loadUrl(url: String, autoPlay: Boolean = true) {
        this.url = url
        load(url, autoPlay, 0L)
    }

    fun switchQuality(quality: VideoQuality) {
        // Position and playing state are captured before load replaces the source. For example,
        // playing at 42,000 ms resumes at 42,000 ms and keeps playing, while a paused player stays
        // paused.
        val resumePosition = player.currentPosition
        val wasPlaying = player.isPlaying
        currentQuality = quality
        url = quality.url
        load(quality.url, wasPlaying, resumePosition)
    }

    fun setSpeed(value: Float) {
        speed = value
        player.playbackParameters = PlaybackParameters(value)
    }

    fun seekTo(positionMs: Long) {
        player.seekTo(positionMs)
    }

    fun pause() {
        player.pause()
    }

    fun play() {
        player.play()
    }

    fun reload() {
        if (url.isBlank()) return
        // Always resumes playing, even if the player was paused before.
        val pos = max(player.currentPosition, 0L)
        load(url, true, pos)
    }

    fun setQualities(list: List<VideoQuality>, index: Int) {
        qualities = list
        // An out-of-range index or an empty list replaces the list but keeps the previous
        // currentQuality.
        if (list.isNotEmpty() && index in list.indices) {
            currentQuality = list[index]
        }
    }

    fun release() {
        released = true
        mainHandler.removeCallbacks(progressTask)
        // Passing null clears every pending post on this handler, not only the progress task.
        mainHandler.removeCallbacksAndMessages(null)
        // The view is detached before the player is released, so it does not keep a released
        // player.
        playerView?.player = null
        player.release()
    }

    fun load(url: String, autoPlay: Boolean, startPositionMs: Long) {
        readyNotified = false

        val dataSourceFactory = createDataSourceFactory()
        val mediaItem = MediaItem.fromUri(Uri.parse(url))
        // The test ignores case and matches anywhere in the URL, so a path ending in Index.M3U8
        // followed by a query string still loads as HLS.
        val mediaSource: BaseMediaSource = if (url.lowercase(Locale.ROOT).contains(".m3u8")) {
            HlsMediaSource.Factory(dataSourceFactory)
                .createMediaSource(mediaItem)
        } else {
            ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(mediaItem)
        }

        player.setMediaSource(mediaSource)
        player.prepare()
        // A start of 0 or less skips the seek and keeps the source's default start position.
        if (startPositionMs > 0) {
            player.seekTo(startPositionMs)
        }
        player.playbackParameters = PlaybackParameters(speed)
        player.playWhenReady = autoPlay
    }

    interface PlaybackCallback {
        fun onReady(url: String)
        fun onStateEnded()
        fun onEnded()
        fun onError(e: PlaybackException)
        fun onProgress(currentMs: Long, totalMs: Long)
        fun onPlayingChanged(isPlaying: Boolean)
        fun onLoadingChanged(isLoading: Boolean)
    }
}
