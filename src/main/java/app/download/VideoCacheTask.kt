package app.download

import android.net.Uri
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.CacheWriter
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Caches one play URL through the player's own data sources (VideoPlayer.createDataSourceFactory:
 * VideoCacheManager's cache over the same upstream), under the same key (the URL). Its progress is the percent cached: 100 once every byte is in, -1 when the
 * run fails or is stopped.
 */
class VideoCacheTask(private val dataSources: CacheDataSource.Factory, private val url: String) : DownloadTask() {

    private val progress = MutableStateFlow(0)
    private var writer: CacheWriter? = null

    override fun start() {
        val writer = CacheWriter(dataSources.createDataSource(), DataSpec(Uri.parse(url)), null) { length, cached, _ ->
            if (cached < length) progress.value = (cached * 100 / length).toInt()
        }
        this.writer = writer
        CoroutineScope(Dispatchers.IO).launch {
            progress.value = try {
                writer.cache()
                100
            } catch (e: IOException) {
                -1
            }
        }
    }

    override fun stop() {
        writer?.cancel()
    }

    /** This task's progress; it caches one URL, so the film and episode named make no difference. */
    override fun observeProgress(videoName: String, episode: String): Flow<Int> = progress
}
