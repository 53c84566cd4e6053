/*
 * Describes what a click on an ad element does. The sealed type has two variants, External with a
 * URL and Internal with an InternalAction. Each variant is tagged with a fixed OnClickKind.
 * Equality and hashing compare only the payload field, so two External values with the same url
 * are equal.
 */
package ir.tapsell.mediation.billboard.ad.element

import com.squareup.moshi.JsonClass

/**
 * kind is set by each subclass's constructor rather than read from JSON. The generated adapters
 * neither read nor write it.
 */
sealed class OnClick(val kind: OnClickKind) {
    @JsonClass(generateAdapter = true)
    class External(val url: String) : OnClick(OnClickKind.EXTERNAL) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is External) return false

            if (url != other.url) return false

            return true
        }

        override fun hashCode(): Int {
            return url.hashCode()
        }

        override fun toString(): String {
            return "External(url=$url)"
        }
    }

    @JsonClass(generateAdapter = true)
    class Internal(val action: InternalAction) : OnClick(OnClickKind.INTERNAL) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Internal) return false

            if (action != other.action) return false

            return true
        }

        override fun hashCode(): Int {
            return action.hashCode()
        }

        override fun toString(): String {
            return "Internal(action=$action)"
        }

        /**
         * NO_ACTION lets a click be recorded in state without any further effect.
         */
        enum class InternalAction {
            DISMISS, MUTE, NO_ACTION
        }
    }

    enum class OnClickKind {
        INTERNAL,
        EXTERNAL,
    }
}
