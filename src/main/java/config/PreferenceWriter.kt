package config

import android.content.SharedPreferences

/**
 * A stored value that writes its pending changes into a preferences editor.
 */
interface PreferenceWriter {
    fun writeTo(editor: SharedPreferences.Editor)
}
