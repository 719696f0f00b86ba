/*
 * Plays one film from its web page. initData asks the view model to load the page using the extras
 * read in initView, and showFilm then fills in the title, labels, lines (sources) and episodes.
 * Choosing an episode asks the view model for that episode's play page. The resolved URL comes
 * back through playUrlState and is loaded into VideoPlayer. The activity is the callback for the
 * player controller, the VideoPlayer and the GestureController, so every input path changes the
 * same state: sourceIndex, episodeIndex, episodes, fullscreen and speed. A timeout runnable on the
 * main looper is posted on each load and removed on ready, error or destroy. When watch time
 * expires, the companion hooks pause playback and show an overlay.
 */
package com.dorvofen.xytx.film.player

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.PlaybackException
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.command.AdEvent
import app.command.CommandHub
import app.core.FilmUtils
import app.download.VideoCacheTask
import app.network3.Logger
import com.dorvofen.xytx.film.ViewIds
import com.dorvofen.xytx.film.bean.CategoryFilmEntity
import com.dorvofen.xytx.film.bean.CloudSourceNameEntity
import com.dorvofen.xytx.film.bean.FilmDetailsEntity
import com.dorvofen.xytx.film.bean.PlayerSpeedEntity
import com.dorvofen.xytx.film.bean.VideoEpisodeEntity
import com.dorvofen.xytx.film.bean.VideoQuality
import com.dorvofen.xytx.film.databinding.ActivityPlayerVideoBinding
import com.dorvofen.xytx.film.player.dialog.EpisodeRightDialog
import com.dorvofen.xytx.film.player.dialog.EpisodeSelectDialog
import com.dorvofen.xytx.film.player.dialog.PlayerCacheDialog
import com.dorvofen.xytx.film.player.dialog.PlayerScreenCastingSheet
import com.dorvofen.xytx.film.player.dialog.SpeedSelectDialog
import com.dorvofen.xytx.film.player.dialog.VideoIntroduceDialog
import com.dorvofen.xytx.film.player.vm.PlayerVideoVM
import com.dorvofen.xytx.film.search.SearchActivity
import com.dorvofen.xytx.film.widget.ClickThrottle
import com.dorvofen.xytx.film.widget.watch.WatchTimeManager
import dagger.hilt.android.AndroidEntryPoint
import film.player.adapter.CloudSourceAdapter
import film.player.adapter.PlayerSelectEpisodeAdapter
import film.player.adapter.RecommendAdapter
import kotlinx.coroutines.launch
import org.dradanix.ioliya.base.ext.collectLastWithLifecycle
import org.dradanix.ioliya.base.ext.showToast
import unnamed.VideoPlayer

/**
 * 播放页：影片网页 → 简介、线路、剧集；剧集 → 播放地址 → VideoPlayer。
 *
 * Extras: film_html_link (the film page on its site), film_name, film_site_id and, from search,
 * film_id.
 */
@AndroidEntryPoint
class PlayerVideoActivity : Hilt_PlayerVideoActivity<PlayerVideoVM, ActivityPlayerVideoBinding>(),
    PlayerControllerView.Callback, VideoPlayer.PlaybackCallback, GestureController.GestureListener {

    /** Set by PlayerVideoFieldSetter; a watched reward ad is sent through its rewardCommand. */
    lateinit var appEventHubs: CommandHub

    /**
     * JvmName renames the property getter so it does not clash on the JVM with the getViewModel
     * override below, which returns this same lazily created instance.
     */
    @get:JvmName("vmDelegate")
    private val viewModel: PlayerVideoVM by ViewModelLazy(
        PlayerVideoVM::class,
        ViewModelStoreProvider(this),
        DefaultViewModelFactoryProvider(this),
        CreationExtrasProvider(null, this)
    )

    override fun getViewModel(): PlayerVideoVM = viewModel

    private lateinit var videoPlayer: VideoPlayer
    private lateinit var gestureController: GestureController

    /**
     * The adapters are created on first access, from within initView.
     */
    private val cloudSourceAdapter by lazy { CloudSourceAdapter(this) }
    private val episodeAdapter by lazy { PlayerSelectEpisodeAdapter(this) }
    private val recommendAdapter by lazy { RecommendAdapter(this) }

    /**
     * These fields hold the extras, or an empty string when an extra is missing, because orEmpty
     * is applied to each.
     */
    private var filmHtmlLink = ""
    private var filmName = ""
    private var filmSiteId = ""
    private var filmId = ""

    private var filmDetails: FilmDetailsEntity? = null
    private var episodes: List<VideoEpisodeEntity> = emptyList()
    /**
     * sourceIndex indexes filmDetails.sources. An episodeIndex of -1 means nothing has been picked
     * yet, so cache and retry do nothing.
     */
    private var sourceIndex = 0
    private var episodeIndex = -1
    /**
     * Set from the loaded details and then from each collection result.
     */
    private var collected = false
    private var fullscreen = false
    /**
     * Stays 0 until the first setFullscreen call, which records the container's portrait height so
     * it can be restored later.
     */
    private var portraitVideoHeight = 0
    private var speed = 1.0f

    /**
     * The labels here feed speedText and are offered by both speed dialogs, so a speed outside
     * this list is shown with a generated label.
     */
    private val speeds = listOf(
        PlayerSpeedEntity(0.5f, "0.5X"),
        PlayerSpeedEntity(0.75f, "0.75X"),
        PlayerSpeedEntity(1.0f, "1.0X"),
        PlayerSpeedEntity(1.25f, "1.25X"),
        PlayerSpeedEntity(1.5f, "1.5X"),
        PlayerSpeedEntity(2.0f, "2.0X"),
    )

    /** Shows the timeout panel when a play URL has not become ready in time. */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Shows the timeout panel, whose retry and switch-line buttons let the user recover.
     */
    private val loadTimeout = Runnable {
        binding.loadingView.isVisible = false
        binding.timeoutLayout.isVisible = true
    }

    /**
     * Reads the extras, wires up the player, controller, gestures, lists, buttons and back
     * handling, then starts collecting the view model's state.
     */
    override fun initView(savedInstanceState: Bundle?) {
        filmHtmlLink = intent.getStringExtra("film_html_link").orEmpty()
        filmName = intent.getStringExtra("film_name").orEmpty()
        filmSiteId = intent.getStringExtra("film_site_id").orEmpty()
        filmId = intent.getStringExtra("film_id").orEmpty()

        binding.tvVideoName.text = filmName
        // Setting callback to this routes onReady, onError, onProgress and the other playback
        // events to the overrides below.
        videoPlayer = VideoPlayer(this)
        videoPlayer.setPlayerView(binding.playerView)
        videoPlayer.callback = this

        binding.controllerRoot.callback = this
        binding.controllerRoot.setTitle(filmName)
        binding.controllerRoot.setFullscreen(false)

        // Touches on gestureView go to the GestureController, which drives the brightness, volume
        // and seek overlays. It reports taps back through listener.
        gestureController = GestureController(
            this, videoPlayer,
            binding.brightnessLayout, binding.brightnessTxt,
            binding.volumeLayout, binding.volumeTxt,
            binding.seekLayout, binding.seekTxt, binding.seekTargetTxt
        )
        gestureController.listener = this
        binding.gestureView.setOnTouchListener(gestureController)

        binding.rvPlayerCloudSource.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvPlayerCloudSource.adapter = cloudSourceAdapter
        // Clicks are throttled per view id, and tapping the line that is already selected does
        // nothing.
        cloudSourceAdapter.setOnItemClickListener { _, view, position ->
            if (ClickThrottle.shouldProcess(view.id) && position != sourceIndex) selectSource(position)
        }

        // With 6 columns, the 12 cells of EPISODE_CELLS fill two rows.
        binding.rvEpisode.layoutManager = GridLayoutManager(this, EPISODE_COLUMNS)
        binding.rvEpisode.adapter = episodeAdapter
        episodeAdapter.setOnItemClickListener { _, view, position ->
            if (!ClickThrottle.shouldProcess(view.id)) return@setOnItemClickListener
            // With more than 10 episodes the adapter shows the last cell as "···"; it opens them all.
            if (episodes.size > 10 && position == episodeAdapter.itemCount - 1) {
                showEpisodeSheet()
            } else {
                playEpisode(position)
            }
        }

        binding.rvRecommend.layoutManager = GridLayoutManager(this, 3)
        binding.rvRecommend.adapter = recommendAdapter
        recommendAdapter.setOnItemClickListener { _, view, position ->
            if (!ClickThrottle.shouldProcess(view.id)) return@setOnItemClickListener
            // A recommended film is not played here. It opens SearchActivity with its name as the
            // keywords, plus its id.
            val film = recommendAdapter.getItem(position) as CategoryFilmEntity
            startActivity(
                Intent(this, SearchActivity::class.java).putExtras(
                    bundleOf("search_keywords" to film.name, "film_id" to film.id)
                )
            )
        }

        binding.tvIntroduce.setOnClickListener {
            // Does nothing until details have loaded. The dialog title falls back to the name from
            // the extras.
            filmDetails?.let {
                VideoIntroduceDialog(it.name.ifEmpty { filmName }, it.filmInfo)
                    .show(supportFragmentManager, "VideoIntroduceDialog")
            }
        }
        binding.tvEpisodeSelect.setOnClickListener { showEpisodeSheet() }
        binding.tvCollection.setOnClickListener { toggleCollection() }
        binding.tvCacheVideo.setOnClickListener {
            // getOrNull returns null while episodeIndex is -1, so caching only works once an
            // episode is picked. It uses the player's current URL and data source factory.
            episodes.getOrNull(episodeIndex)?.let {
                PlayerCacheDialog(this, binding.tvVideoName.text.toString(), it.episode, VideoCacheTask(videoPlayer.createDataSourceFactory(), videoPlayer.url))
                    .show()
            }
        }
        binding.tvShareVideo.setOnClickListener {
            // Runs in lifecycleScope, so the coroutine is cancelled when the activity is
            // destroyed.
            lifecycleScope.launch { shareApkFromVideo(this@PlayerVideoActivity) }
        }
        binding.tvTouPing.setOnClickListener { PlayerScreenCastingSheet(this) {}.show() }
        binding.tvFullScreen.setOnClickListener { setFullscreen(true) }
        // Requests the current episode's play page again. It does nothing while episodeIndex is
        // -1.
        binding.btnRetry.setOnClickListener { playEpisode(episodeIndex) }
        binding.btnSwitchLine.setOnClickListener {
            val lines = cloudSourceAdapter.itemCount
            if (lines > 1) selectSource((sourceIndex + 1) % lines)
        }
        // When the reward is earned, an AddLookVideoTime event carrying the placement id is sent
        // through appEventHubs. Failures are only logged.
        binding.btnWatchAdForTime.setOnClickListener {
            showRewardAd(1, "3", {}, { info ->
                appEventHubs.rewardCommand.send(AdEvent.AddLookVideoTime("reward", info.networkPlacementId))
            }, {}, { code, msg -> Logger.logError("PlayerVideoActivity", "reward ad: $code $msg") })
        }

        // Outside fullscreen, the callback disables itself before re-dispatching back. Otherwise
        // the same callback would catch the press again and the default back action would never
        // run.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (fullscreen) {
                    setFullscreen(false)
                } else {
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        })

        // Collection is bound to the lifecycle. An empty play URL is ignored, so only a resolved
        // URL starts playback.
        viewModel.filmDetailsState.collectLastWithLifecycle(lifecycle) { it?.let { showFilm(it) } }
        viewModel.playUrlState.collectLastWithLifecycle(lifecycle) {
            if (it.playingUrl.isNotEmpty()) play(it.playingUrl)
        }
        viewModel.collectionResultState.collectLastWithLifecycle(lifecycle) {
            it ?: return@collectLastWithLifecycle
            // The entity carries the flag that was sent: 1 added, 0 removed.
            collected = it.refreshTime == 1L
            showCollected()
        }
        viewModel.recommendFilmsState.collectLastWithLifecycle(lifecycle) {
            // The recommendation payload is untyped. A value that is not a list is ignored, and
            // only CategoryFilmEntity items are kept.
            val films = it?.data as? List<*> ?: return@collectLastWithLifecycle
            recommendAdapter.submitList(films.filterIsInstance<CategoryFilmEntity>())
        }

        // Watches for watch-time expiry for as long as the lifecycle scope is alive.
        lifecycleScope.launch { observeWatchTimeExpired(this@PlayerVideoActivity) }
    }

    /**
     * Depends on the extras that initView stored in the fields.
     */
    override fun initData() {
        viewModel.visitWebpage(filmHtmlLink, filmName, filmSiteId)
        viewModel.getRecommendFilm()
        showNativeAd(binding.nativeAdView2, "11", {}, { _, _ -> })
    }

    private fun showFilm(details: FilmDetailsEntity) {
        filmDetails = details
        val name = details.name.ifEmpty { filmName }
        binding.tvVideoName.text = name
        binding.controllerRoot.setTitle(name)
        val info = details.filmInfo
        // Empty parts are dropped. For example, year "2020", area "" and type "Drama" give "2020 /
        // Drama".
        binding.tvLabel.text = listOf(info.year, info.area, info.type).filter { it.isNotEmpty() }
            .joinToString(" / ")
        collected = details.collect
        showCollected()
        cloudSourceAdapter.submitList(details.sources.map { CloudSourceNameEntity(it.name) })
        if (details.sources.isNotEmpty()) selectSource(0)
    }

    /**
     * Switching lines keeps the episode number when the new line has it. For example, episode
     * index 5 on a line with only 3 episodes falls back to 0.
     */
    private fun selectSource(position: Int) {
        val sources = filmDetails?.sources ?: return
        if (position !in sources.indices) return
        sourceIndex = position
        cloudSourceAdapter.selectPosition(position)
        episodes = sources[position].episodes
        // Clears checked flags left over from earlier selections before the grid is filled.
        episodes.forEach { it.checked = false }
        // Only the first 12 episodes go into the grid. When there are more than 10, the full list
        // is reached through the last cell or showEpisodeSheet.
        episodeAdapter.submitList(episodes.take(EPISODE_CELLS))
        binding.tvEpisodeText.text = if (episodes.size > 1) "选集(${episodes.size})" else "选集"
        playEpisode(if (episodeIndex in episodes.indices) episodeIndex else 0)
    }

    /**
     * Marks the chosen episode, pauses the current video and shows loading. Playback itself only
     * starts when playUrlState delivers the new URL to play.
     */
    private fun playEpisode(index: Int) {
        if (index !in episodes.indices) return
        episodes.forEachIndexed { i, episode -> episode.checked = i == index }
        // Refreshes every visible cell with a payload, which RecyclerView passes on to the
        // adapter's partial bind.
        episodeAdapter.notifyItemRangeChanged(0, episodeAdapter.itemCount, 2)
        episodeIndex = index
        videoPlayer.pause()
        binding.timeoutLayout.isVisible = false
        binding.loadingView.isVisible = true
        viewModel.visitPlayPage(episodes[index].url, filmSiteId)
    }

    /**
     * Offers the URL as the only quality. Playback starts automatically only while watch time has
     * not stopped, and each load restarts the 15-second timeout.
     */
    private fun play(url: String) {
        videoPlayer.setQualities(listOf(VideoQuality(url)), 0)
        videoPlayer.loadUrl(url, !WatchTimeManager.isStopped())
        handler.removeCallbacks(loadTimeout)
        handler.postDelayed(loadTimeout, LOAD_TIMEOUT_MS)
    }

    private fun showEpisodeSheet() {
        if (episodes.isEmpty()) return
        EpisodeSelectDialog(ViewIds.fl_video_container, episodes, episodeIndex) {
            playEpisode(it)
        }.show(supportFragmentManager, "EpisodeSelectDialog")
    }

    /**
     * Needs both loaded details and a signed-in user. It sends 1 to add or 0 to remove, and the
     * label only changes once collectionResultState answers.
     */
    private fun toggleCollection() {
        val details = filmDetails ?: return
        val user = FilmUtils.app.userInfo ?: return
        viewModel.collectionFilm(
            user.userId, if (collected) 0 else 1, filmSiteId,
            details.name.ifEmpty { filmName }, details.imgUrl, filmHtmlLink
        )
    }

    private fun showCollected() {
        binding.tvCollection.text = if (collected) "已收藏" else "收藏"
    }

    private fun setSpeed(value: Float) {
        speed = value
        videoPlayer.setSpeed(value)
        binding.controllerRoot.setSpeedText(speedText(value))
    }

    /**
     * Uses the list label when one matches, otherwise formats the value, so 1.1f becomes "1.1X".
     */
    private fun speedText(value: Float) = speeds.firstOrNull { it.speed == value }?.speedText ?: "${value}X"

    /**
     * Switches orientation, system bars, container height, the visibility of the details panel and
     * the controller mode together, so these always agree.
     */
    private fun setFullscreen(full: Boolean) {
        fullscreen = full
        requestedOrientation = if (full) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        val insets = WindowCompat.getInsetsController(window, window.decorView)
        if (full) insets.hide(WindowInsetsCompat.Type.systemBars()) else insets.show(WindowInsetsCompat.Type.systemBars())
        val params = binding.flVideoContainer.layoutParams
        if (portraitVideoHeight == 0) portraitVideoHeight = params.height
        params.height = if (full) ViewGroup.LayoutParams.MATCH_PARENT else portraitVideoHeight
        binding.flVideoContainer.layoutParams = params
        binding.videoDetails.isVisible = !full
        binding.controllerRoot.setFullscreen(full)
    }

    /**
     * showTimeExpired and hideTimeExpired are reached through the companion hooks. Hiding resumes
     * playback only if a URL has been loaded.
     */
    private fun showTimeExpired() {
        videoPlayer.pause()
        binding.layoutTimeExpired.isVisible = true
    }

    private fun hideTimeExpired() {
        binding.layoutTimeExpired.isVisible = false
        if (videoPlayer.url.isNotEmpty()) videoPlayer.play()
    }

    // ---------------------------------------------------------------- controller

    override fun onEpisode() {
        // Does nothing when the current line has no episodes.
        if (episodes.isEmpty()) return
        EpisodeRightDialog(this, episodes, episodeIndex) { playEpisode(it) }.show()
    }

    /**
     * Resuming is blocked while watch time is stopped, but pausing always works.
     */
    override fun onPlayPause() {
        if (videoPlayer.isPlaying) {
            videoPlayer.pause()
        } else if (!WatchTimeManager.isStopped()) {
            videoPlayer.play()
        }
    }

    /**
     * On the last episode this does nothing, which also ends onEnded's automatic advance.
     */
    override fun onNext() {
        if (episodeIndex + 1 in episodes.indices) playEpisode(episodeIndex + 1)
    }

    override fun onSeekComplete(progressPerMille: Int, canceled: Boolean) {
        // The controller reports per-mille progress, or -1 for a cancelled scrub.
        if (canceled) return
        // A duration of 0 or less means it is not known yet, so no seek happens. For example, 250‰
        // of 120000 ms seeks to 30000 ms.
        val duration = videoPlayer.duration
        if (duration > 0) videoPlayer.seekTo(progressPerMille * duration / 1000)
    }

    override fun onSeeking(progress: Int) {
        binding.controllerRoot.updateCurrentTime(progress, videoPlayer.duration.coerceAtLeast(0))
    }

    override fun onScrubStart() {
        binding.controllerRoot.show()
    }

    override fun onBack() {
        if (fullscreen) setFullscreen(false) else finish()
    }

    override fun onFullscreen() {
        setFullscreen(!fullscreen)
    }

    /**
     * Steps to the next quality and wraps around. If the current quality is not in the list,
     * indexOf gives -1 and the first entry is chosen.
     */
    override fun onQuality() {
        val qualities = videoPlayer.qualities
        if (qualities.size < 2) return
        val next = qualities[(qualities.indexOf(videoPlayer.currentQuality) + 1) % qualities.size]
        videoPlayer.switchQuality(next)
    }

    /**
     * The speed callback's value is cast to Float. The second callback only shows a toast with the
     * chosen report label.
     */
    override fun onMore() {
        PlayerSpeedDialog(this, speed, speeds, videoPlayer, { value ->
            setSpeed(value as Float)
        }, { label ->
            showToast("已举报：$label")
        }).show()
    }

    override fun onSpeed() {
        SpeedSelectDialog(this, speeds, speed) { setSpeed(it) }.show()
    }

    // ---------------------------------------------------------------- gestures

    override fun onSingleTap() {
        // A single tap toggles the controller, and a double tap toggles play and pause.
        if (binding.controllerRoot.isShowing()) {
            binding.controllerRoot.hideController()
        } else {
            binding.controllerRoot.show()
        }
    }

    override fun onDoubleTap() {
        onPlayPause()
    }

    // ---------------------------------------------------------------- playback

    override fun onReady(url: String) {
        // Cancels the pending timeout so the panel cannot appear after the video has become ready.
        handler.removeCallbacks(loadTimeout)
        binding.loadingView.isVisible = false
        binding.timeoutLayout.isVisible = false
    }

    override fun onStateEnded() {}

    override fun onEnded() {
        onNext()
    }

    /**
     * Shows the same timeout panel as a load timeout, so retry and switch line also recover from
     * errors.
     */
    override fun onError(e: PlaybackException) {
        Logger.logError("PlayerVideoActivity", "play error: ${e.errorCodeName}")
        handler.removeCallbacks(loadTimeout)
        binding.loadingView.isVisible = false
        binding.timeoutLayout.isVisible = true
    }

    override fun onProgress(currentMs: Long, totalMs: Long) {
        binding.controllerRoot.updateProgress(currentMs, totalMs)
        binding.controllerRoot.updateBuffered(videoPlayer.bufferedPosition)
    }

    override fun onPlayingChanged(isPlaying: Boolean) {
        binding.controllerRoot.setPlaying(isPlaying)
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        // Loading stays hidden while the timeout panel is showing, so the two never overlap.
        binding.loadingView.isVisible = isLoading && !binding.timeoutLayout.isVisible
    }

    // ---------------------------------------------------------------- lifecycle

    override fun onPause() {
        // Each pause pauses the video and saves watch history with its position.
        super.onPause()
        videoPlayer.pause()
        reportWatchHistory()
    }

    /** Reports the film page with the current position, once its details have loaded. */
    private fun reportWatchHistory() {
        val details = filmDetails ?: return
        val user = FilmUtils.app.userInfo ?: return
        // Position and duration are clamped at 0, so negative values are never sent.
        viewModel.reportWatchHistory(
            user.userId, filmSiteId, details.name.ifEmpty { filmName }, details.imgUrl, filmHtmlLink,
            videoPlayer.currentPosition.coerceAtLeast(0), videoPlayer.duration.coerceAtLeast(0)
        )
    }

    override fun onDestroy() {
        // The timeout is removed before the player is released, so the runnable cannot touch views
        // after the activity is destroyed.
        handler.removeCallbacks(loadTimeout)
        videoPlayer.release()
        super.onDestroy()
    }

    companion object {
        private const val EPISODE_COLUMNS = 6

        /** Cells in the page's episode grid; past 10 episodes its last cell is "···". */
        private const val EPISODE_CELLS = 12

        private const val LOAD_TIMEOUT_MS = 15_000L

        /**
         * Static entry points that take the activity explicitly, so callers outside this class can
         * reach the private overlay methods and the context.
         */
        @JvmStatic
        fun onShowTimeExpired(activity: PlayerVideoActivity) = activity.showTimeExpired()

        @JvmStatic
        fun onTimeExpiredHide(activity: PlayerVideoActivity) = activity.hideTimeExpired()

        @JvmStatic
        fun getActivityContext(activity: PlayerVideoActivity): Context = activity
    }
}
