package network.sdk

import java.io.IOException
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.buffer
import okio.gzip

/**
 * Gzips the delegate's body while writing it; the compressed length is unknown upfront.
 */
internal class BufferedRequestBody(private val delegate: RequestBody) : RequestBody() {

    /**
     * A length of -1 means unknown, so OkHttp streams the gzipped body chunked.
     */
    override fun contentLength(): Long = -1L

    override fun contentType(): MediaType? = delegate.contentType()

    override fun isOneShot(): Boolean = delegate.isOneShot()

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        // Closing the gzip sink writes its trailer. Without the close, the compressed body is
        // truncated.
        sink.gzip().buffer().use {
            delegate.writeTo(it)
        }
    }
}
