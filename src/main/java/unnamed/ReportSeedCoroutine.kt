package unnamed

import com.lanbevik.pindou.success.data.ReportEntity
import com.lanbevik.pindou.success.ui.EditorViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * One coroutine body serves two jobs chosen by variant. Variant 0 seeds sample reports and variant
 * 1 applies value to the board.
 */
class ReportSeedCoroutine private constructor(
    private val variant: Int,
    private val viewModel: EditorViewModel,
    private val value: Int,
) : suspend (CoroutineScope) -> Any? {

    /**
     * Variant 1 returns whatever board.update returns.
     */
    constructor(viewModel: EditorViewModel, value: Int) : this(1, viewModel, value)

    /**
     * Variant 0 ignores value.
     */
    constructor(viewModel: EditorViewModel) : this(0, viewModel, 0)

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return if (variant == 0) {
            seedReports()
            Unit
        } else {
            viewModel.board.update(value)
        }
    }

    // Inserts sample reports only while the repository holds none.
    private suspend fun seedReports() {
        val repository = viewModel.repository
        try {
            // Samples are inserted only when the repository currently holds no reports.
            val reports = GeneratorSupport.collect(repository.getReports())
            if (reports.isEmpty()) {
                // The three samples are dated 2, 4 and 24 hours before now. Only the last has
                // isBlack set.
                repository.insertReport(
                    ReportEntity(
                        reporterUsername = "宫崎骏系列 龙猫摆件",
                        targetName = "千寻酱_D",
                        reason = "侵权与剽窃他人作品图纸",
                        isBlack = false,
                        timestamp = System.currentTimeMillis() - 2 * 3600 * 1000L,
                    ),
                )
                repository.insertReport(
                    ReportEntity(
                        reporterUsername = "立体拼豆 高达模型第一期",
                        targetName = "高达战士A",
                        reason = "垃圾广告或恶意推广链接",
                        isBlack = false,
                        timestamp = System.currentTimeMillis() - 4 * 3600 * 1000L,
                    ),
                )
                repository.insertReport(
                    ReportEntity(
                        reporterUsername = "擦边不安全像素画",
                        targetName = "涉嫌违规的小明",
                        reason = "色情、低俗与不良违规违禁内容",
                        isBlack = true,
                        timestamp = System.currentTimeMillis() - 24 * 3600 * 1000L,
                    ),
                )
            }
        } catch (e: Exception) {
            // Errors are only printed. Inserts that finished before a failure stay in place.
            e.printStackTrace()
        }
    }
}
