package config

object ModeHolder {
    /**
     * The current mediation mode, [DevPlatformType.Unknown] until it is set
     */
    var currentMode: DevPlatformType = DevPlatformType.Unknown
        /**
         * Only setModeFromName can change the mode.
         */
        private set

    /**
     * Picks the mode whose name matches [value] ignoring case; names that match no mode give [DevPlatformType.Invalid]
     */
    fun setModeFromName(value: String) {
        currentMode = DevPlatformType.values().firstOrNull { it.name.equals(value, ignoreCase = true) } ?: DevPlatformType.Invalid
    }
}
