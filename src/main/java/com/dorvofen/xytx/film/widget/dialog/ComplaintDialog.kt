/*
 * Collects complaint text in a title-less dialog nearly as wide as the screen. Non-empty text goes
 * to onSubmit, and a tap on the cancel button is reported through onCancel. onCreate inflates the
 * binding, then sizes the window, then wires the buttons, which need the binding to exist already.
 */
package com.dorvofen.xytx.film.widget.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import com.dorvofen.xytx.film.databinding.DialogComplaintBinding
import org.dradanix.ioliya.base.ext.showToast

// 投诉 Dialog，使用 ViewBinding，并设置确认/取消监听
class ComplaintDialog(
    context: Context,
    private val onSubmit: ((String) -> Unit)?,
    private val onCancel: (() -> Unit)?
) : Dialog(context) {

    private val context = context

    /**
     * Null until onCreate inflates it.
     */
    var binding:DialogComplaintBinding ? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // 使用 ViewBinding，并用 dialog 的 layoutInflater 膨胀
        binding = DialogComplaintBinding.inflate(layoutInflater)

        setContentView(binding!!.root)

        setupWindow()

        bindClickListeners()
    }

    private fun setupWindow() {
        val window = window ?: return

        // 设置背景透明
        window.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))

        val displayMetrics = getContext().resources.displayMetrics
        val paddingDp = 24
        // 24 dp of side margin, so density 2.75 gives 66 px.
        val paddingPx = (paddingDp * getContext().resources.displayMetrics.density).toInt()

        val layoutParams = WindowManager.LayoutParams().apply {
            // Screen width minus both margins, e.g. 1080 - 2 * 66 = 948 px.
            width = displayMetrics.widthPixels - (paddingPx * 2)
            height = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER
            dimAmount = 0.5f
            // Assigning flags replaces them with this single flag, which is what lets dimAmount
            // take effect.
            flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
        }

        window.attributes = layoutParams
        // A back press or outside tap closes the dialog without calling onCancel, which only the
        // cancel button triggers.
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    private fun bindClickListeners() {
        binding?.apply {
            btnCancel.setOnClickListener {
                onCancel?.invoke()
                dismiss()
            }

            btnConfirm.setOnClickListener {
                val content = etSuggestionContent.text.toString()

                // Only an exactly empty string is rejected; text made of whitespace alone is
                // submitted.
                if (content == ""){
                    showToast(context,"请详细叙述您所要投诉的内容!")
                    return@setOnClickListener
                }

                onSubmit?.invoke(content)
                dismiss()
            }
        }
    }

}
