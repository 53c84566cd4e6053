/*
 * A nano-protobuf message with one repeated bytes field. Size, write and merge all handle the same
 * field 1 and keep its items in order. Other fields are skipped when read.
 */
package io.appmetrica.analytics.remotepermissions.impl

import io.appmetrica.analytics.protobuf.nano.CodedInputByteBufferNano
import io.appmetrica.analytics.protobuf.nano.CodedOutputByteBufferNano
import io.appmetrica.analytics.protobuf.nano.MessageNano

/** The protobuf form of [StringSetModel]: field 1, repeated bytes. */
class StringSetProto : MessageNano() {
    /**
     * Null and empty both mean no items. Each entry becomes one occurrence of field 1.
     */
    var items: Array<ByteArray>? = null

    /**
     * Each item costs its tag, its length prefix and its bytes. This must agree with writeTo, or
     * the framing breaks.
     */
    override fun computeSerializedSize(): Int =
        super.computeSerializedSize() + (items ?: emptyArray()).sumOf { CodedOutputByteBufferNano.computeBytesSize(1, it) }

    override fun writeTo(output: CodedOutputByteBufferNano) {
        items?.forEach { output.writeBytes(1, it) }
        super.writeTo(output)
    }

    /**
     * Tag 10 is field 1 with the length-delimited wire type (1 shl 3 or 2). Tag 0 means the input
     * ended. Items merged onto an existing message are appended after the present ones.
     */
    override fun mergeFrom(input: CodedInputByteBufferNano): StringSetProto {
        while (true) {
            when (val tag = input.readTag()) {
                0 -> return this
                10 -> items = (items ?: emptyArray()) + input.readBytes()
                else -> if (!input.skipField(tag)) return this
            }
        }
    }
}
