/*
 * Runs after initialization: it signals the lifecycle that post-init has started, runs the
 * initializer's post-initialize step with the stored context, and logs.
 */
package init

import android.content.Context
import core.CoreComponent
import ir.dorravo.internal.init.Initializer
import logging.Logging

internal class PostInitializeAction(
    private val core: CoreComponent,
    private val initializer: Initializer,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        core.lifecycle().onPostInitStarted()
        val logger = Logging.logger
        logger.trace("Initialization", "Starting post initialization")
        initializer.postInitializeComponents(context)
        logger.info("Initialization", "Metrix initialization complete")
        // Reached only if postInitializeComponents returns without throwing.
        core.lifecycle().onInitComplete()
    }
}
