/*
 * Reads the device's Settings.Secure ANDROID_ID and returns it after passing it through faToEn.
 */
package app.deviceinfo

import android.content.Context
import android.provider.Settings
import app.util.faToEn

class AndroidIdProvider(private val context: Context) {

    fun getAndroidId(): String = Settings.Secure.getString(
        context.contentResolver,
        Settings.Secure.ANDROID_ID
    ).faToEn()
}
