package common

/**
 * Passed to RuntimeJsonAdapterFactory.withFallback: a value with an unknown label is read as null.
 */
class JsonFallback private constructor() {
    companion object {
        val instance = JsonFallback()
    }
}
