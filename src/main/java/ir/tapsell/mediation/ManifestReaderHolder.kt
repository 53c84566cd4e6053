/*
 * Holds a single AppKeyReader, exposed as the read-only manifestReader property.
 */
package ir.tapsell.mediation

import system.info.AppKeyReader

class ManifestReaderHolder(val manifestReader: AppKeyReader)
