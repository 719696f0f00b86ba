/*
 * Shows a centered dialog that cannot be cancelled and asks the user to accept the user agreement
 * and privacy policy before entering the app. The caller sets the enter and exit callbacks and the
 * FragmentManager through chained setters, then calls showDialog(), which shows the dialog only
 * when it is not already added and the manager's state is not saved. Once the view exists,
 * onViewCreated sizes the window and wires the two debounced buttons to the callbacks. It also
 * fills the tips text from buildPrivacyText(), where the first pair of links opens
 * WebAgreementActivity. The view binding exists only between onCreateView and onDestroyView.
 */
package com.dorvofen.xytx.film.widget.dialog

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.button.MaterialButton
import com.dorvofen.xytx.film.R
import com.dorvofen.xytx.film.databinding.DialogFirstLauncherBinding
import com.dorvofen.xytx.film.me.activity.WebAgreementActivity
import org.dradanix.ioliya.base.ext.screenDisplayMetrics
import org.dradanix.ioliya.base.ext.setDebouncedClickListener

/**
 * 首次启动隐私/用户协议弹窗
 * <p>
 *     描述：首次启动展示，提示用户需要同意用户协议、隐私政策后才能进入应用 <br/>
 *     功能包含：<br/>
 *     1.用户协议、隐私政策链接展示 <br/>
 *     2.不同意退出 <br/>
 *     3.同意使用 <br/>
 */
class FirstLauncherDialog  : DialogFragment() {
    /**
     * Non-null only while the view exists: set in onCreateView and cleared in onDestroyView, so
     * the destroyed view hierarchy is not held.
     */
    private var binding: DialogFirstLauncherBinding? = null
    /**
     * Must be set before showDialog(); without it nothing is shown and only a message is printed.
     */
    private var fragmentManager: FragmentManager? = null
    /**
     * Receives the dialog and the pressed enter button; the dialog does not dismiss itself on
     * enter, so closing it is left to this callback.
     */
    private var enterCallback: ((FirstLauncherDialog, MaterialButton) -> Unit)? = null
    /**
     * Runs after the dismiss calls on exit; when unset, exit only closes the dialog.
     */
    private var exitCallback: (() -> Unit )? = null
    /**
     * Each setter returns this so configuration can be chained before showDialog().
     */
    fun setEnterCallback(callback :(FirstLauncherDialog, MaterialButton) -> Unit) :FirstLauncherDialog{
        this.enterCallback = callback
        return this
    }

    fun setExitCallback(callback :() -> Unit) :FirstLauncherDialog{
        this.exitCallback = callback
        return this
    }
    fun setFragmentManager(fm: FragmentManager): FirstLauncherDialog {
        fragmentManager = fm
        return this
    }

    /**
     * Throws NullPointerException when called before onCreateView or after onDestroyView, because
     * the binding is null outside the view's lifetime.
     */
    fun requireBinding(): DialogFirstLauncherBinding = binding!!

    /**
     * 显示弹窗
     * 使用前需先调用 setFragmentManager(fm)
     */
    fun showDialog() {
        fragmentManager?.let { fm ->
            // 防止重复添加导致IllegalStateException
            if (!isAdded && !fm.isStateSaved) {
                // When the dialog is already added or the state is saved, nothing happens and the
                // call is not retried later.
                show(fm, "FirstLauncherDialog")
            }
        } ?: run {
            // 未设置FragmentManager时给出明确提示
            println("FirstLauncherDialog: FragmentManager 未设置")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and touches outside do not dismiss the dialog, so the user must pick one of
        // the two buttons.
        isCancelable = false
        // 无标题样式
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the final width comes from the window attributes set in
        // onViewCreated.
        binding = DialogFirstLauncherBinding.inflate(inflater)
        return requireBinding().root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // DialogFragment creates its dialog before the view, so the window is normally available
        // here; if it is null only the styling is skipped and the buttons are still wired.
        dialog?.window?.apply {
            // 透明背景并清除装饰视图的内边距
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            decorView.setPadding(0, 0, 0, 0)
            // 尺寸与遮罩控制：宽度80%，高度自适应，居中，遮罩40%
            attributes = attributes.apply {
                // For example, a screen 1080 px wide gives a dialog 864 px wide.
                width = (screenDisplayMetrics().widthPixels * 0.8f).toInt()
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                gravity = Gravity.CENTER // 居中
            }
            setDimAmount(0.4f)
        }
        // 防抖点击
        requireBinding().btnExit.setDebouncedClickListener {
            handleExitClick()
        }
        requireBinding().btnEnter.setDebouncedClickListener {
            // The clicked view is passed on to the enter callback as a MaterialButton.
            handleEnterClick(it as MaterialButton)
        }
        // Rebuilt each time the view is created, since the spans hold click handlers tied to this
        // fragment.
        requireBinding().tvPrivacyTips.text = buildPrivacyText()
        // 去掉点击高亮色
        requireBinding().tvPrivacyTips.highlightColor = Color.TRANSPARENT
        // 使 ClickableSpan 可点击
        requireBinding().tvPrivacyTips.movementMethod = LinkMovementMethod.getInstance()
    }


    // 退出：关闭弹窗并回调
    private fun handleExitClick() {
        dismissAllowingStateLoss()
        dismiss()
        // The callback runs after the dismiss calls, so the caller sees the dialog already
        // closing.
        exitCallback?.invoke()
    }

    // 进入：回调调用方
    private fun handleEnterClick(button: MaterialButton) {
        // With no enter callback set, the click does nothing and the dialog stays open.
        enterCallback?.invoke(this, button)
    }

    /**
     * Appends, in order, the start texts, a clickable user agreement, 和, a clickable privacy
     * policy, the start2 and content1Start texts, both names again with separate spans,
     * content1End and finally the tip text. Each coloured run gets its own ForegroundColorSpan,
     * because one span object can mark only one range and setting it again would move it.
     */
    fun buildPrivacyText(): SpannedString {
        val builder = SpannableStringBuilder()
        val tipText = getString(R.string.agreement_content_tip)
        val userAgreementText = getString(R.string.agreement_tips_user)
        val privacyPolicyText = getString(R.string.agreement_tips_privacy)
        val startText = getString(R.string.start)
        builder.append(startText)
        val content = getString(R.string.start1)
        builder.append(content)
        val linkColor  = ContextCompat.getColor(requireContext(), R.color.color_3399ff)
        val userLinkColorSpan = ForegroundColorSpan(linkColor)
        // --- 用户协议链接
        val startUserIndex = builder.length
        // Opens WebAgreementActivity with app_agreement set to 2; the privacy link below passes 1.
        val userSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                startActivity(Intent(context, WebAgreementActivity::class.java).putExtras(bundleOf("app_agreement" to 2)))
            }
        }
        val userLinkStart = builder.length
        builder.append(userAgreementText)
        // INCLUSIVE_EXCLUSIVE keeps later appends, such as the following 和, out of the span, since
        // text added at an exclusive end does not extend it.
        builder.setSpan(userSpan, userLinkStart, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // startUserIndex equals userLinkStart because nothing is appended between them, so colour
        // and click cover the same characters.
        builder.setSpan(userLinkColorSpan, startUserIndex, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.append("和")
        // --- 隐私政策链接
        val linkColor1  = ContextCompat.getColor(requireContext(), R.color.color_3399ff)
        val privacyLinkColorSpan = ForegroundColorSpan(linkColor1)
        val start1 = builder.length
        val privacySpan = object : ClickableSpan(){
            override fun onClick(widget: View) {
                startActivity(Intent(context,WebAgreementActivity::class.java).putExtras(bundleOf("app_agreement" to 1)))
            }

        }
        val privacyLinkStart = builder.length
        builder.append(privacyPolicyText)
        builder.setSpan(privacySpan,privacyLinkStart ,builder.length,Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.setSpan(privacyLinkColorSpan,start1 , builder.length,Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        val start2Text = getString(R.string.start2)
        builder.append(start2Text)
        val content1start = getString(R.string.content1Start)
        builder.append(content1start)
        val linkColor2  = ContextCompat.getColor(requireContext(), R.color.color_3399ff)
        val userTextColorSpan = ForegroundColorSpan(linkColor2)
        val start3 = builder.length
        // A separate span class is used here instead of the activity-launching one above, so this
        // second mention does not open WebAgreementActivity.
        val linkUser1 = UserAgreementSpan()
        val start4 = builder.length
        builder.append(userAgreementText)
        builder.setSpan(linkUser1,start4 , builder.length,Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.setSpan(userTextColorSpan,start3 , builder.length,Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.append("和")
        // 隐私政策
        val linkColor3 = ContextCompat.getColor(requireContext(), R.color.color_3399ff)
        val privacyTextColorSpan = ForegroundColorSpan(linkColor3)
        val start5 = builder.length
        val linkPrivicy1 = PrivacyPolicySpan()
        val start6 = builder.length
        builder.append(privacyPolicyText)
        builder.setSpan(linkPrivicy1,start6 , builder.length,Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.setSpan(privacyTextColorSpan,start5 , builder.length,Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        val contentEndText = getString(R.string.content1End)
        builder.append(contentEndText)
        builder.append(tipText)
        // --- 主显示文本
        return SpannedString(builder)
    }
    // 第二处用户协议文字的点击区域，点击无操作
    class UserAgreementSpan : ClickableSpan() {
        override fun onClick(widget: android.view.View) {

        }
    }

    // 第二处隐私政策文字的点击区域，点击无操作
    class PrivacyPolicySpan : ClickableSpan() {
        override fun onClick(widget: android.view.View) {

        }
    }

}
