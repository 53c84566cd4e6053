package provider

/**
 * Gives attributes of the SDK's state for the periodic state report.
 */
interface AttributeProvider {
    fun getAttributes(): Map<String, Any>
}
