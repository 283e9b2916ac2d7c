/*
 * Wraps one of two view-model jobs as a suspend function taking a CoroutineScope; the constructor
 * used decides which job runs. The one-argument constructor sets variant 0, which seeds sample
 * reports into the repository and yields Unit. The two-argument constructor sets variant 1, which
 * runs board.simplifyColors with the given value. The return type is Any? so both jobs share one
 * signature.
 */
package unnamed

import com.lanbevik.pindou.success.data.ReportEntity
import com.lanbevik.pindou.success.ui.EditorViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * Only variant 0 is treated specially; any other variant runs simplifyColors.
 */
class ReportSeedCoroutine private constructor(
    private val variant: Int,
    private val viewModel: EditorViewModel,
    private val value: Int,
) : suspend (CoroutineScope) -> Any? {

    /**
     * Variant 1 returns whatever board.simplifyColors returns.
     */
    constructor(viewModel: EditorViewModel, value: Int) : this(1, viewModel, value)

    /**
     * Chooses the seeding job.
     */
    constructor(viewModel: EditorViewModel) : this(0, viewModel, 0)

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return if (variant == 0) {
            seedReports()
            Unit
        } else {
            viewModel.board.simplifyColors(value)
        }
    }

    // Inserts sample reports only while the repository holds none.
    private suspend fun seedReports() {
        val repository = viewModel.repository
        try {
            // first() suspends until the reports flow emits, then takes that single snapshot to
            // decide whether to seed.
            val reports = repository.reports.first()
            if (reports.isEmpty()) {
                // The three samples are dated 2, 4 and 24 hours before now. Only the last has
                // isProcessed set.
                repository.insertReport(
                    ReportEntity(
                        targetTitle = "宫崎骏系列 龙猫摆件",
                        targetAuthor = "千寻酱_D",
                        reportReason = "侵权与剽窃他人作品图纸",
                        isProcessed = false,
                        timestamp = System.currentTimeMillis() - 2 * 3600 * 1000L,
                    ),
                )
                // Each timestamp reads the clock separately, so the offsets are relative to the
                // moment of each insert.
                repository.insertReport(
                    ReportEntity(
                        targetTitle = "立体拼豆 高达模型第一期",
                        targetAuthor = "高达战士A",
                        reportReason = "垃圾广告或恶意推广链接",
                        isProcessed = false,
                        timestamp = System.currentTimeMillis() - 4 * 3600 * 1000L,
                    ),
                )
                repository.insertReport(
                    ReportEntity(
                        targetTitle = "擦边不安全像素画",
                        targetAuthor = "涉嫌违规的小明",
                        reportReason = "色情、低俗与不良违规违禁内容",
                        isProcessed = true,
                        timestamp = System.currentTimeMillis() - 24 * 3600 * 1000L,
                    ),
                )
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so cancelling the scope still stops the coroutine. Any
            // other failure is printed and swallowed, and the job returns normally.
            if (e is CancellationException) throw e
            e.printStackTrace()
        }
    }
}
