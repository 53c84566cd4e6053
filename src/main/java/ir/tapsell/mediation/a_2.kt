package ir.tapsell.mediation

/** The mediation's show log tag under the short name the billboard's impression tracker reads: a_2.a.f(). */
object a_2 {
    object a {
        fun f(): String = MediationTags.showTag
    }
}
