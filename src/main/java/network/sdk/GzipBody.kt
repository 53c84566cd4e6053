package network.sdk

/**
 * Marks an API call whose body goes gzipped; the SDK's client gzips every request body
 * ([AdResponseMapping]), so the mark only documents it.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class GzipBody
