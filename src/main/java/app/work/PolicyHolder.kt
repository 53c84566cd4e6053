package app.work

import androidx.work.ExistingWorkPolicy

/**
 * The policy for unique work; null means keep the work already there.
 */
class PolicyHolder(val policy: ExistingWorkPolicy?)
