package unnamed

/**
 * One immersion sound as the settings screen lists it. id is "remote_<remoteId>" for a sound
 * from the server; icon is an emoji chosen from the sound's tags.
 */
data class SoundItem(
    val id: String,
    val remoteId: Long,
    val title: String,
    val description: String,
    val coverUrl: String,
    val audioUrl: String,
    val icon: String,
    val price: Int,
    val requiresVip: Boolean,
    val purchaseCount: Long,
    val usingCount: Long,
    val tags: String
)
