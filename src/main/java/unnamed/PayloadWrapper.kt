/*
 * A thin wrapper over a Payload builder: add sets the builder's value and build produces the
 * Payload. Instances come only from wrap.
 */
package unnamed

import com.google.protobuf.i_2

class PayloadWrapper private constructor(private val _builder: Payload.Builder) {

    fun build(): Payload = _builder.build()

    fun add(value: i_2) {
        _builder.setValue(value)
    }

    companion object {
        fun wrap(builder: Payload.Builder): PayloadWrapper {
            return PayloadWrapper(builder)
        }
    }
}
