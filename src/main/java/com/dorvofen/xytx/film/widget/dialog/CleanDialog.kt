/*
 * Shows a small centered dialog whose view creation starts the clearing run, so callers chain
 * setFragmentManager and an optional setOnFinished before calling showIfNotAdded. Memory-side
 * clears run on the main thread and disk and network caches on an IO coroutine. After a fixed
 * wait, control returns to the main thread to run the callback, toast and dismiss.
 */
package com.dorvofen.xytx.film.widget.dialog

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebStorage
import android.webkit.WebView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.dorvofen.xytx.film.databinding.DialogLoadingBinding
import com.dorvofen.xytx.film.player.VideoCacheManager
import com.dorvofen.xytx.film.widget.CacheUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.core.FilmUtils
import app.network2.ApiClient
import okhttp3.OkHttpClient
import org.dradanix.ioliya.base.ext.showToast

/**
 * Non-cancelable loading dialog that clears every cache as soon as its view exists, then runs
 * onFinished, shows a toast and dismisses itself if it is still added.
 */
class CleanDialog(private val context: Context) : DialogFragment() {
    // The system recreates the dialog through this constructor; it clears with the app's context.
    constructor() : this(FilmUtils.app)
    /**
     * Read only by showIfNotAdded, which throws IllegalStateException through error while this is
     * still null.
     */
    private var fragmentManager: FragmentManager? = null
    private var onFinished: ((CleanDialog) -> Unit)? = null
    fun setFragmentManager(manager: FragmentManager): CleanDialog = apply {
        this.fragmentManager = manager
    }
    fun setOnFinished(function: (CleanDialog) -> Unit): CleanDialog = apply {
        this.onFinished = function
    }

    fun showIfNotAdded() {
        val fm = fragmentManager ?: error("CleanDialog: FragmentManager 未设置")
        // Does nothing if the dialog is already added, which prevents a second add, or once the
        // manager has saved its state, where show would otherwise throw.
        if (!isAdded && !fm.isStateSaved) {
            show(fm, "CleanDialog")
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps cannot close it, so closing is left to finishClear.
        isCancelable = false
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogLoadingBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    private var _binding: DialogLoadingBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws
     * NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            decorView.setPadding(0, 0, 0, 0)
            val lp = attributes
            // 100 dp is converted with the system display metrics, so density 3.0 gives a 300 px
            // square window.
            lp.width =
                (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100f, Resources.getSystem().displayMetrics)).toInt()
            lp.height =
                (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100f, Resources.getSystem().displayMetrics)).toInt()
            lp.gravity = Gravity.CENTER
            attributes = lp
            setDimAmount(0.4f)
        }
        // Clearing starts each time a view is created. No WebView is passed, so only WebStorage is
        // wiped on the web side.
        clearAllCaches(
            context,
            ApiClient.getInstance().httpClient,
            webView = null
        ) {
            finishClear(this)
        }
    }

    private fun finishClear(dialog: CleanDialog) {
        // The listener runs before the toast and dismissal, while the dialog is still shown.
        dialog.onFinished?.invoke(dialog)
        showToast(context, "清理完毕!")
        // The clear may end after the screen saved its state or let the dialog go.
        if (isAdded) dismissAllowingStateLoss()
    }

    private fun clearAllCaches(
        context: Context,
        httpClient: OkHttpClient?,
        webView: WebView?,
        onComplete: (() -> Unit)?,
    ) {
        // WebView 缓存
        webView?.clearCache(true)
        WebStorage.getInstance().deleteAllData()
        // Glide 主线程清理内存
        Glide.get(context).clearMemory()
        // 协程清理磁盘和其他缓存
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Glide requires disk clearing off the main thread, hence the IO dispatcher. Each
                // clear has its own try, so a failure is logged and the next clear still runs.
                Glide.get(context).clearDiskCache() // 清理 Glide 磁盘缓存
            } catch (e: Exception) { e.printStackTrace() }
            try {
                httpClient?.cache?.evictAll() // 清理 OkHttp 缓存
            } catch (e: Exception) { e.printStackTrace() }
            try {
                VideoCacheManager.INSTANCE.clearCache(context) // 清理视频缓存
            } catch (e: Exception) { e.printStackTrace() }
            CacheUtils.clearAppCache(context) // 清理应用内部缓存

            // Keeps the dialog on screen for at least two seconds after the clears finish.
            delay(2000)

            // Switches back to the main thread because the callback shows a toast and dismisses
            // the fragment.
            withContext(Dispatchers.Main) {
                onComplete?.invoke()
            }
        }
    }


}
