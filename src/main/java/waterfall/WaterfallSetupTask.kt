package waterfall

/**
 * Schedules the one fetch of the default waterfalls (DefaultWaterfallsRequestTask).
 */
class WaterfallSetupTask(private val setup: WaterfallProvider) : () -> Unit {
    override fun invoke() {
        setup.taskScheduler.schedule(DefaultWaterfallsOptions)
    }
}
