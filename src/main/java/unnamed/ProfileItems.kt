package unnamed

import androidx.compose.ui.graphics.Color

/** One question of the contact-support FAQ and its answer. */
data class FaqEntry(
    val question: String,
    val answer: String,
)

/**
 * A work as the profile's saved-work lists (likes, browse history, collections) show it: an emoji
 * tile tinted with [accentColor], the title, the description and "gridSize×gridSize · beadCount".
 */
data class SavedWorkItem(
    val id: String,
    val title: String,
    val description: String,
    val author: String,
    val gridSize: Int,
    val beadCount: Int,
    val colorCode: String,
    val colorName: String,
    val emoji: String,
    val accentColor: Color,
    val coverUrl: String,
)

/**
 * One received like or collection: who ([userName], shown as [avatarLetter] on [avatarColor]),
 * what they did ([actionText]), on which work ([workTitle], [workEmoji]) and when ([timeText]).
 */
data class InteractionCardData(
    val id: String,
    val userName: String,
    val avatarLetter: String,
    val avatarColor: Color,
    val timeText: String,
    val workTitle: String,
    val workEmoji: String,
    val accentColor: Color,
    val actionText: String,
)

/** One of the user's reports as the report records list shows it: what was reported and its state. */
data class ReportRecord(
    val title: String,
    val status: String,
)
