package app.billboard

internal class VolumeRestoreAction(private val owner: BillboardTimingController) : ((Unit) -> Unit) {
    override fun invoke(it: Unit) {
        owner.currentController()?.run {
            // A saved volume means the player is muted: restore it, then clear it.
            volume?.let { savedVolume ->
                val volume = savedVolume.toFloat()
                player.setVolume(volume)
                this.volume = null
            } ?: run {
                volume = if (playerOnline(PlayerCommand.GET_VOLUME)) {
                    player.getVolume()
                } else 0.5f
                player.setVolume(0.0f)
            }
        }
    }

}
