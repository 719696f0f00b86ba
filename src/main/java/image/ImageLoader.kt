package image

import android.content.Context
import android.content.res.Resources
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * Loads pictures from URLs into ImageViews with Glide. The placeholder shows while a picture loads
 * and stays when it cannot be loaded.
 */
class ImageLoader {

    fun load(context: Context, url: String, imageView: ImageView, placeholder: Int) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView)
    }

    fun loadImage(context: Context, url: String, imageView: ImageView, placeholder: Int) {
        load(context, url, imageView, placeholder)
    }

    /**
     * Like load, cropped to the view and with rounded corners.
     */
    fun loadImageRound(context: Context, url: String, imageView: ImageView, placeholder: Int) {
        val radius = (ROUND_RADIUS_DP * Resources.getSystem().displayMetrics.density).toInt()
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder)
            .transform(CenterCrop(), RoundedCorners(radius)).into(imageView)
    }

    companion object {
        private const val ROUND_RADIUS_DP = 6

        private val shared by lazy { ImageLoader() }

        fun instance(): ImageLoader = shared

        fun getInstance(): ImageLoader = shared

        fun newInstance(): ImageLoader = ImageLoader()
    }
}
