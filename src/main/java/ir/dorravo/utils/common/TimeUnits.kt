package ir.dorravo.utils.common

/** The JSON number of a duration is in milliseconds. */
@Retention(AnnotationRetention.RUNTIME)
annotation class Millis

/** The JSON number of a duration is in seconds. */
@Retention(AnnotationRetention.RUNTIME)
annotation class Seconds

/** The JSON number of a duration is in minutes. */
@Retention(AnnotationRetention.RUNTIME)
annotation class Minutes

/** The JSON number of a duration is in hours. */
@Retention(AnnotationRetention.RUNTIME)
annotation class Hours

/** The JSON number of a duration is in days. */
@Retention(AnnotationRetention.RUNTIME)
annotation class Days
