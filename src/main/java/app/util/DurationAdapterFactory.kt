/*
 * Lets Moshi read and write Duration values as plain JSON numbers whose unit comes from a Millis,
 * Seconds, Minutes, Hours or Days annotation on the field. create passes the first such annotation
 * class it finds to DurationJsonAdapter, which maps it to a TimeUnit in both directions; with no
 * unit annotation, milliseconds are assumed.
 */
package app.util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ir.dorravo.utils.common.Days
import ir.dorravo.utils.common.Hours
import ir.dorravo.utils.common.Millis
import ir.dorravo.utils.common.Minutes
import ir.dorravo.utils.common.Seconds
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

object DurationAdapterFactory : JsonAdapter.Factory {

    private val unitAnnotationTypes = setOf(
        Millis::class.java,
        Seconds::class.java,
        Minutes::class.java,
        Hours::class.java,
        Days::class.java,
    )

    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // Returning null tells Moshi this factory does not handle the type, so it asks the next
        // factory.
        if (type != Duration::class.java) {
            return null
        }

        annotations.forEach { annotation ->
            unitAnnotationTypes.forEach { unitAnnotationType ->
                if (annotation.annotationClass.java == unitAnnotationType) {
                    return DurationJsonAdapter(unitAnnotationType)
                }
            }
        }

        return DurationJsonAdapter(Millis::class.java)
    }

    class DurationJsonAdapter(private val timeUnitAnnotation: Any) : JsonAdapter<Duration>() {
        override fun fromJson(reader: JsonReader): Duration? {
            // The number is taken as a count of the annotated unit, e.g. 5 under Minutes becomes
            // Duration(5, MINUTES).
            val value = reader.nextLong()
            val unit = when (timeUnitAnnotation) {
                Millis::class.java -> TimeUnit.MILLISECONDS
                Seconds::class.java -> TimeUnit.SECONDS
                Minutes::class.java -> TimeUnit.MINUTES
                Hours::class.java -> TimeUnit.HOURS
                Days::class.java -> TimeUnit.DAYS
                else -> throw IllegalArgumentException("Invalid time unit annotation $timeUnitAnnotation")
            }

            return Duration(value, unit)
        }

        /**
         * Conversion into the annotated unit truncates, so 90 seconds written under Minutes
         * becomes 1; a null Duration gives a null unitValue, which Moshi's writer emits as JSON
         * null.
         */
        override fun toJson(writer: JsonWriter, value: Duration?) {
            val unitValue: Long? = when (timeUnitAnnotation) {
                Millis::class.java -> value?.toMillis()
                Seconds::class.java -> value?.toSeconds()
                Minutes::class.java -> value?.toMinutes()
                Hours::class.java -> value?.toHours()
                Days::class.java -> value?.toDays()
                else -> throw IllegalArgumentException("Invalid time unit annotation $timeUnitAnnotation")
            }
            writer.value(unitValue)
        }
    }
}
