/*
 * Holds a proxy host and port. Equality and hashing use both fields, and toString renders them as
 * host:port.
 */
package ir.tapsell.mediation.proxy

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ProxyData(
  val host: String,
  val port: Int,
) {
  override fun toString(): String {
    return "$host:$port"
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ProxyData) return false

    if (host != other.host) return false
    if (port != other.port) return false

    return true
  }

  override fun hashCode(): Int {
    var result = host.hashCode()
    // Example: host "a" (hash 97) with port 80 gives 31*97+80 = 3087. Large values wrap on Int
    // overflow.
    result = 31 * result + port
    return result
  }
}
