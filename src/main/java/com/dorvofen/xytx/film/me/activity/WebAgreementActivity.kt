/*
 * Shows one of two agreement pages in a WebView, chosen by the int extra "app_agreement": 1 for
 * the privacy page and 2 for the user agreement. setupWebView runs before either load, so the
 * settings, the progress-bar handling and both clients are in place for the first request. A
 * main-frame load failure swaps in a local HTML page whose button retries the failed URL. Links
 * that do not start with http are handed to outside apps. Back presses step through the WebView's
 * history before leaving the screen.
 */
package com.dorvofen.xytx.film.me.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import com.dorvofen.xytx.film.databinding.ActivityWebAgreementBinding
import com.dorvofen.xytx.film.me.vm.OtherShareVM
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class WebAgreementActivity : BaseAppActivity<OtherShareVM, ActivityWebAgreementBinding>() {

    @get:JvmName("vmDelegate")
    private val viewModel by viewModels<OtherShareVM>()


    override fun initData() {
    }

    override fun onContextReady() {
        super.onContextReady()
        setNeedTitleBar(true)
    }
    override fun initView(savedInstanceState: Bundle?) {
        setupWebView()

        // The default of 0 matches neither branch, so a missing or unknown extra leaves the title
        // unset and the WebView blank.
        when(intent.getIntExtra("app_agreement",0)) {
            1 -> {
                setTitleBarText("隐私协议")
                binding.webView.loadUrl("https://www.agreement.example/privacy/policy.html")
            }
            2 -> {
                setTitleBarText("用户协议")
                binding.webView.loadUrl("https://www.agreement.example/privacy/service.html")
            }
        }

        // The callback is bound to this activity's lifecycle. When there is no history left, it
        // disables itself before re-dispatching; otherwise the dispatcher would call it again
        // instead of reaching the default back handling.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack()
                } else {
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        })
    }

    override fun getViewModel(): OtherShareVM {
        return viewModel
    }

    @SuppressLint("SetJavaScriptEnabled", "JavaScriptInterface")
    private fun setupWebView() {
        val webSettings: WebSettings = binding.webView.settings

        binding.webView.isHorizontalScrollBarEnabled = false
        binding.webView.isVerticalScrollBarEnabled = false
        binding.webView.requestFocus()
        webSettings.javaScriptEnabled = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        webSettings.allowFileAccess = false
        webSettings.builtInZoomControls = true
        webSettings.setSupportZoom(true)
        // Wide viewport together with overview mode fits a page built for a wider screen to the
        // view's width.
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.domStorageEnabled = false
        webSettings.loadsImagesAutomatically = true
        webSettings.defaultTextEncodingName = "utf-8"
        webSettings.mediaPlaybackRequiresUserGesture = false

        // 进度条：加载中显示，加载完成后淡出隐藏
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // 更新进度值
                binding.progressBar.setProgressCompat(newProgress, true)
                // 加载完成后，进度条自然完成动画并消失
                if (newProgress >= 100) {
                    // At 100 the bar fades out over 300 ms, then becomes GONE. Its alpha is reset
                    // to 1 so that the next time it is shown it is not transparent.
                    binding.progressBar.animate()
                        .alpha(0.0f)
                        .setDuration(300)
                        .withEndAction {
                            binding.progressBar.visibility = View.GONE
                            binding.progressBar.alpha = 1.0f
                        }
                        .start()
                } else {
                    // 加载过程中显示进度条
                    if (binding.progressBar.visibility != View.VISIBLE) {
                        binding.progressBar.visibility = View.VISIBLE
                        binding.progressBar.alpha = 1.0f
                    }
                }
            }
        }

        @Suppress("DEPRECATION")
        binding.webView.webViewClient = object : WebViewClient() {
            // This older overload only calls super; the error page comes from the request-based
            // overload below.
            @Suppress("DEPRECATION")
            override fun onReceivedError(
                view: WebView,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                super.onReceivedError(view, errorCode, description, failingUrl)
            }

            // 主框架加载失败时显示错误页
            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                super.onReceivedError(view, request, error)
                // Only a failure of the page itself swaps in the error page; failed images or
                // scripts leave the loaded page alone.
                if (request.isForMainFrame) {
                    val errorCode = error.errorCode
                    loadErrorPage(view, request.url.toString(), errorCode)
                }
            }

            // 非 http 链接交给外部应用打开
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                val url = request.url.toString()
                // The prefix check lets both http and https through, and returning false lets the
                // WebView load them itself.
                if (url.startsWith("http")) {
                    // HTTP 协议正常加载
                    return false
                }

                // 拦截非 HTTP 协议，尝试用外部应用打开
                try {
                    // For example, a mailto: link becomes an ACTION_VIEW intent. If no app handles
                    // it, the exception is swallowed, and returning true still keeps the WebView
                    // from loading it.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    startActivity(intent)
                } catch (e: Exception) {
                    // 捕获异常，防止应用崩溃
                }
                return true
            }

        }
        try {
            // An https page will not load http subresources.
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        } catch (e: Throwable) {
            e.printStackTrace()
        }

    }

    /**
     * Builds an inline error page and loads it into the same WebView in place of the failed page.
     */
    private fun loadErrorPage(webView: WebView, failingUrl: String, errorCode: Int) {
        // 链接写入 JS 字符串与 HTML 属性前先转义
        val safeUrl = TextUtils.htmlEncode(failingUrl.replace("\\", "\\\\").replace("'", "\\'"))
        val errorHtml = """
        <!DOCTYPE html>
        <html>
        <head>
            <meta charset="utf-8">
            <meta name="viewport" content="width=device-width, initial-scale=1.0">
            <style>
                body {
                    margin: 0;
                    height: 100vh;
                    display: flex;
                    flex-direction: column;
                    align-items: center;
                    justify-content: center;
                    font-family: sans-serif;
                    color: #666;
                    background: #f5f5f5;
                }
                .icon { font-size: 64px; margin-bottom: 16px; }
                .msg  { font-size: 16px; margin-bottom: 24px; }
                button {
                    padding: 10px 32px;
                    font-size: 16px;
                    color: #fff;
                    background: #3399ff;
                    border: none;
                    border-radius: 4px;
                }
            </style>
        </head>
        <body>
            <div class="icon">😕</div>
            <div class="msg">页面加载失败，请检查网络后重试</div>
            <button onclick="location.href='$safeUrl'">重新加载</button>
        </body>
        </html>
    """.trimIndent()

        // Its button sets location.href to the escaped failing URL, which retries the load through
        // the same clients.
        webView.loadDataWithBaseURL(null, errorHtml, "text/html", "UTF-8", null)
    }

    override fun onDestroy() {
        // The WebView is destroyed while the binding is still reachable, before the base class
        // finishes tearing down.
        binding.webView.destroy()
        super.onDestroy()
    }
}
