package app.core

import com.dorvofen.xytx.film.app.XYFilmApp
import java.util.Locale
import kotlin.properties.Delegates

fun formatDuration(duration: Long): String {
    // Negative input clamps to zero; hours never wrap, so 90000 seconds prints 25:00:00.
    val l = duration.coerceAtLeast(0)
    return "%02d:%02d:%02d".format(
        Locale.US,
        l / 3600,
        (l % 3600) / 60,
        l % 60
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
