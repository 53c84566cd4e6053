/*
 * Builds a runtime instance of the NoStandardHeaders annotation, so code can pass one where no
 * declaration carries it; equality, hash and text are based solely on the only array.
 */
package ir.tapsell.mediation.billboard.imageloader

import ir.tapsell.mediation.core.network.NoStandardHeaders

class NoStandardHeadersImpl(override val only: Array<NoStandardHeaders.HeaderKind> = arrayOf()) : NoStandardHeaders {
	override fun annotationType(): Class<out Annotation> = NoStandardHeaders::class.java
	
	/**
	 * Matches any NoStandardHeaders implementation, not just this class, when the two arrays are
	 * equal element by element.
	 */
	override fun equals(other: Any?): Boolean {
		if (other !is NoStandardHeaders) return false
		
		if (!only.contentEquals(other.only)) return false
		
		return true
	}
	
	// Annotation contract: (127 * member name hash) xor member value hash
	override fun hashCode(): Int {
		var result = 0
		result += (127 * "only".hashCode()) xor java.util.Arrays.hashCode(only)
		
		return result
	}
	
	override fun toString(): String {
		var result = "@ir.tapsell.mediation.core.network.NoStandardHeaders("
		result += "only="
		result += java.util.Arrays.toString(only)
		result += ")"
		return result
	}
}
