/*
 * Advertising id plus its limit-ad-tracking flag; both fields are nullable.
 */
package app.deviceinfo

data class AdvertisingInfo(val id: String?, val isLimitAdTrackingEnabled: Boolean?)
