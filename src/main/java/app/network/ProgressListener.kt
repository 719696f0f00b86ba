/*
 * Callback reporting per-URL image download progress, completion, and any Glide load failure.
 */
package app.network

import com.bumptech.glide.load.engine.GlideException

interface ProgressListener {
    fun onProgress(
        imageUrl: String,
        bytesRead: Long,
        totalBytes: Long,
        isDone: Boolean,
        exception: GlideException?
    )
}
