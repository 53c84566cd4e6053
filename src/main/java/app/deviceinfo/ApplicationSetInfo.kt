/*
 * App set id paired with its scope value; both fields are nullable.
 */
package app.deviceinfo

data class ApplicationSetInfo(val id: String?, val scope: Int?)
