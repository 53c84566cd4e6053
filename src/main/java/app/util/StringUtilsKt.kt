package app.util

import java.util.Locale

fun getQueryParameter(query: String, key: String): String? {
    // The greedy .* picks the last key= match, so "a=1&a=2" gives "2".
    val regex = Regex(".*$key=([^&]*)")
    return regex.find(query)?.groupValues?.get(1)
}

fun String?.lowerCaseUs(): String? {
    return this?.lowercase(Locale.US)
}
