package ir.tapsell.mediation.core

/** The core's utils log tag under the short name the billboard's image downloader reads: a_2.a.e(). */
object a_2 {
    object a {
        fun e(): String = LogTags.utilsTag
    }
}
