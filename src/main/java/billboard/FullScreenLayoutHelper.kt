package billboard

import android.os.Build
import android.view.View
import android.view.WindowInsets
import androidx.annotation.RequiresApi

/** Lays a full-screen ad out over the system bars, which it hides. */
object FullScreenLayoutHelper {
    @RequiresApi(Build.VERSION_CODES.R)
    fun applyLayout(view: View?) {
        view ?: return
        view.setOnApplyWindowInsetsListener { v, insets ->
            v.windowInsetsController?.hide(WindowInsets.Type.systemBars())
            insets
        }
    }
}
