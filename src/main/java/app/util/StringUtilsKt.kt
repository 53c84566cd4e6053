@file:JvmName("StringUtilsKt")

package app.util

import java.util.Locale

fun getQueryParameter(query: String, key: String): String? {
    // The greedy .* picks the last key= match, so "a=1&a=2" gives "2".
    val regex = Regex(".*(?:^|&)${Regex.escape(key)}=([^&]*)")
    return regex.find(query)?.groupValues?.get(1)
}

fun String?.lowerCaseUs(): String? {
    return this?.lowercase(Locale.US)
}

/**
 * Replaces Persian and Arabic-Indic digits with ASCII digits; a missing value gives "".
 */
fun String?.faToEn(): String = orEmpty().map { c ->
    when (c) {
        in '\u06F0'..'\u06F9' -> '0' + (c - '\u06F0')
        in '\u0660'..'\u0669' -> '0' + (c - '\u0660')
        else -> c
    }
}.joinToString("")
