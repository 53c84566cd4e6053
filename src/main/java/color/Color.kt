package color

/**
 * A color of the billboard's JSON, one ARGB Int; `app.billboard.ColorJsonAdapter` reads and writes it
 * as "#RRGGBB" or "#AARRGGBB".
 */
data class Color(val value: Int) {
    val argb: Int get() = value
}

typealias Color2 = Color
