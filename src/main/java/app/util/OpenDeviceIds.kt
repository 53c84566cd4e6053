package app.util

/**
 * The open anonymous device id (OAID) and whether its use is limited; null where no OAID service
 * answered.
 */
data class OpenDeviceIds(val oaid: String?, val limitedOaid: Boolean?)
