/*
 * Shows a disclaimer whose middle passage is a red, non-underlined link, and lets the user file a
 * complaint from that link or from a separate button. Both paths open one ComplaintDialog, which
 * is created on first use and then reused. Its submit callback sends the text with the current
 * user's id to OtherShareVM. The result arrives through complaintFlow, where only the value "1"
 * produces a confirmation toast. Errors passed to onError are also shown as toasts, and the dialog
 * is dismissed and released in onDestroy.
 */
package com.dorvofen.xytx.film.me.activity

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.dorvofen.xytx.film.R
import com.dorvofen.xytx.film.databinding.ActivityDisclaimerBinding
import com.dorvofen.xytx.film.me.vm.OtherShareVM
import com.dorvofen.xytx.film.widget.dialog.ComplaintDialog
import app.core.FilmUtils
import app.network3.UiState
import dagger.hilt.android.AndroidEntryPoint
import org.dradanix.ioliya.base.ext.showToast
import org.dradanix.ioliya.base.ext.setDebouncedClickListener
import org.dradanix.ioliya.base.ext.collectWithLifecycle

@AndroidEntryPoint
class DisclaimerActivity : Hilt_DisclaimerActivity<OtherShareVM, ActivityDisclaimerBinding>() {
    @get:JvmName("vmDelegate")
    private val viewModel: OtherShareVM by viewModels()
    private var dialog: ComplaintDialog? = null

    fun initListeners() {

    }

    override fun initData() {
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true

    }

    override fun getViewModel(): OtherShareVM = viewModel

    override fun onContextReady() {
        super.onContextReady()
        setNeedTitleBar(true)
    }

    override fun initView( savedInstanceState: Bundle?) {
        setTitleBarText("免责声明")

        // 动态设置中间部分文本的颜色和点击事件
        val tvContent = binding.tvContent
        // The text is built as start + center + end, and the center range is recorded so the spans
        // cover only that part.
        val spannableBuilder = SpannableStringBuilder()

        // 添加第一部分文本
        spannableBuilder.append(resources.getString(R.string.disclaimer_content_start))

        // 添加带颜色和点击事件的中间部分文本
        val redColor = ContextCompat.getColor(mContext, R.color.red_checked_color)
        val colorSpan = ForegroundColorSpan(redColor)

        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // 点击内容处的逻辑
                showComplaintDialog()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // The default ClickableSpan drawing underlines the text, and turning that off
                // leaves the link marked only by its color.
                ds.isUnderlineText = false
            }
        }

        // start and end bracket the center string, so if the start text has 40 characters and the
        // center has 6, both spans cover offsets 40 up to 46.
        val start = spannableBuilder.length
        spannableBuilder.append(resources.getString(R.string.disclaimer_content_center))
        val end = spannableBuilder.length

        // 设置颜色和点击事件
        spannableBuilder.setSpan(clickableSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableBuilder.setSpan(colorSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        // 添加最后一部分文本
        spannableBuilder.append(resources.getString(R.string.disclaimer_content_end))

        // 设置文本
        tvContent.text = SpannedString(spannableBuilder)
        // A transparent highlight hides the press background, and LinkMovementMethod is what makes
        // the ClickableSpan react to taps.
        binding.tvContent.highlightColor = Color.TRANSPARENT
        binding.tvContent.movementMethod = LinkMovementMethod.getInstance()

        // 投诉按钮点击事件
        binding.tvComplaint.setDebouncedClickListener { view ->
            showComplaintDialog()
        }
        // Any value other than "1" is ignored here.
        viewModel.complaintFlow.collectWithLifecycle(lifecycle) { sucId ->
            when (sucId) {
                "1" -> showToast(
                    context = this@DisclaimerActivity,
                    msg = "已经收到投诉"

                )
            }
        }
    }

    override fun onError(error: UiState.Error) {
        super.onError(error)
        showToast(context = this@DisclaimerActivity, msg = error.message.toString())
    }
    /**
     * The complaint is submitted only when userInfo is non-null; otherwise the call does nothing.
     */
    private fun submitComplaint(content: String) {
        FilmUtils.getInstance().userInfo?.let {
            viewModel.submitComplaint(it.userId,content)
        }
    }

    private fun showComplaintDialog() {
        if (dialog == null) {
            // 第一次点击，创建Dialog
            dialog = ComplaintDialog(mContext,
                onSubmit = { content ->
                    // 处理投诉提交
                    submitComplaint(content)
                },
                onCancel = {
                    // Dialog关闭回调
                }
            )
        }

        // 显示 Dialog
        if (dialog?.isShowing == false) {
            // The dialog is shown only when it is not already visible, so repeated taps do not
            // call show twice.
            dialog?.show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The dialog is dismissed before its reference is dropped so its window is not left
        // attached to the finishing activity.
        dialog?.dismiss()
        dialog = null
    }


}
