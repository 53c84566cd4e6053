package graphics

/** The billboard color under this package's name. */
typealias Color = color.Color
