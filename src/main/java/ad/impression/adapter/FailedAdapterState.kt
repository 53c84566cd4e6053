/*
 * An adapter state whose label includes the initialization failure message.
 */
package ad.impression.adapter

class FailedAdapterState(message: String) :
    AdapterState(state = "Adapter initialization has failed with message: $message")
