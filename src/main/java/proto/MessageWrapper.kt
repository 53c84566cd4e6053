/*
 * Wraps an AdResponseMapping protobuf builder in a class whose setters pass each value straight to
 * the builder, and whose build returns the finished message. Instances come only from
 * Factory.wrap, since the constructor is private. The wrapper and the caller share one builder, so
 * setters called through either show up in build. Each setter returns Unit rather than the
 * builder, so calls cannot be chained.
 */
package proto

import app.telemetry.AdStatus
import app.telemetry.BannerInfo
import app.telemetry.Metadata
import app.telemetry.RequestInfo
import app.telemetry.SessionToken
import app.telemetry.Timestamps
import app.telemetry.Timing
import com.google.protobuf.i_2

class MessageWrapper {

    private val builder: AdResponseMapping.Builder

    private constructor(builder: AdResponseMapping.Builder) {
        this.builder = builder
    }

    companion object Factory {
        /**
         * The given builder is stored by reference, not copied, so changes made through the
         * wrapper alter that same builder.
         */
        fun wrap(builder: AdResponseMapping.Builder): MessageWrapper {
            return MessageWrapper(builder)
        }
    }

    /**
     * Constructs the [AdResponseMapping] using the [AdResponseMapping.Builder].
     *
     * @see AdResponseMapping.Builder.build
     */
    fun build(): AdResponseMapping {
        // Each call builds from the builder's current fields, so calling it again after more
        // setters gives a message with those changes.
        return builder.build()
    }

    /** @see AdResponseMapping.Builder.setStatus */
    fun setStatus(value: AdStatus) {
        builder.setStatus(value)
    }

    /** @see AdResponseMapping.Builder.setBannerInfo */
    fun setBannerInfo(value: BannerInfo) {
        builder.setBannerInfo(value)
    }

    /** @see AdResponseMapping.Builder.setRequest */
    fun setRequest(value: RequestInfo) {
        builder.setRequest(value)
    }

    /** @see AdResponseMapping.Builder.setError */
    fun setError(value: Timestamps) {
        builder.setError(value)
    }

    /** @see AdResponseMapping.Builder.setTiming */
    fun setTiming(value: Timing) {
        builder.setTiming(value)
    }

    /** @see AdResponseMapping.Builder.setExtras */
    fun setExtras(value: i_2) {
        builder.setExtras(value)
    }

    /** @see AdResponseMapping.Builder.setMetadata */
    fun setMetadata(value: Metadata) {
        builder.setMetadata(value)
    }

    /** @see AdResponseMapping.Builder.setPlacement */
    fun setPlacement(value: SessionToken) {
        builder.setPlacement(value)
    }

    /** @see AdResponseMapping.Builder.setPayload */
    fun setPayload(value: i_2) {
        builder.setPayload(value)
    }

    /** @see AdResponseMapping.Builder.setCount */
    fun setCount(value: Int) {
        builder.setCount(value)
    }
}
