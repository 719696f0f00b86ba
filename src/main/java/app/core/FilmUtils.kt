package app.core

import app.core.formatDuration as formatSeconds
import com.dorvofen.xytx.film.app.XYFilmApp
import java.util.Locale
import kotlin.properties.Delegates

/**
 * Process-wide access to the running application, which XYFilmApp.onCreate sets. Reading app
 * before then throws UninitializedPropertyAccessException. Java sees getApp() and setApp().
 */
object FilmUtils {
    @JvmStatic
    var app: XYFilmApp
        get() = mApp
        set(value) {
            mApp = value
        }

    @JvmStatic
    fun getInstance(): XYFilmApp = mApp

    @JvmStatic
    fun formatDuration(duration: Long): String = formatSeconds(duration)
}

fun formatDuration(duration: Long): String {
    // Negative input clamps to zero; hours never wrap, so 90000 seconds prints 25:00:00.
    val seconds = duration.coerceAtLeast(0)
    return "%02d:%02d:%02d".format(
        Locale.US,
        seconds / 3600,
        (seconds % 3600) / 60,
        seconds % 60
    )
}





var username: String by Delegates.observable(
    ""
) { property, oldValue, newValue ->
    setUsername(oldValue, newValue)
}


lateinit var mApp:XYFilmApp
fun setUsername(old:String,new:String){



}
