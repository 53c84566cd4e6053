package app.color

/** The billboard color under this package's name. */
typealias Color2 = color.Color
