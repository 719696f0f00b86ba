/*
 * Wraps a bottom sheet for choosing a screen-casting device. Construction inflates the layout,
 * removes the container's padding once the sheet is shown, lets the window extend past the screen
 * limits, and starts a 20-second timer. When the timer ends, it hides the progress bar and shows a
 * connection-failure message. The close button dismisses the sheet. Callers construct the object
 * and then call show.
 */
package com.dorvofen.xytx.film.player.dialog

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dorvofen.xytx.film.StyleRes
import com.dorvofen.xytx.film.databinding.DialogPlayerScreenCastingMoreBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.dradanix.ioliya.base.ext.setDebouncedClickListener
import com.dorvofen.xytx.film.ViewIds

class PlayerScreenCastingSheet(
    private val activity: FragmentActivity,
    private val onCastingSelected: (Any) -> Unit
) {

    private val dialog: BottomSheetDialog=BottomSheetDialog(activity,StyleRes.Theme_BottomSheetDialog_NoEdgePadding)
    private val binding= DialogPlayerScreenCastingMoreBinding.inflate(LayoutInflater.from(activity))

    init {
        dialog.setContentView(binding.root)
        dialog.setOnShowListener { di ->
            this@PlayerScreenCastingSheet.removeSheetPadding(di)
        }
        dialog.window?.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        // The timer runs in the activity's lifecycleScope, so it is cancelled with the activity
        // rather than when the sheet is dismissed. It fires even if the sheet was never shown.
        activity.lifecycleScope.launch(Dispatchers.IO)  {
            delay(20000)
            // The view updates must run on the main thread.
            withContext(Dispatchers.Main) {
                binding.progressBar.visibility = View.GONE
                binding.tvSearchResult.text = "搜索设备:设备无法正常链接"
            }
        }
        binding.ivCacheClose.setDebouncedClickListener {
            this.onCloseClick(it)
        }
    }


    private fun onCloseClick(view: View) {
        dialog.dismiss()
    }



    private fun removeSheetPadding(di: DialogInterface?) {
        val bottomSheet = dialog.findViewById<View>(ViewIds.container)
        if (bottomSheet != null) {
            bottomSheet.setPadding(0, 0, 0, 0)
        }
    }


    fun show() {
        dialog.show()
    }
}
