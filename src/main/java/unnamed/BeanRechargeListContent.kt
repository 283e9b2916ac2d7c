/*
 * Builds the bean recharge page as a lazy list. The stored composable remembers a
 * BeanRechargeListBuilder made from the constructor values and passes it to LazyColumn as the item
 * builder. invoke runs that composable with the caller's PaddingValues, composer and change flags.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanbevik.pindou.success.ui.BeanRechargeUiViewModel

class BeanRechargeListContent(
    private val beanAmount: Long,
    private val bonusAmount: Long,
    private val viewModel: BeanRechargeUiViewModel,
    private val title: String,
    private val rewards: List<BeanRechargeReward>,
    private val packages: List<BeanRechargePackage>,
    private val showBanner: Boolean,
) : Function3<PaddingValues, Composer, Int, Unit> {

    /**
     * remember is keyed on all seven constructor values, so the builder is reused across
     * recompositions and rebuilt once any of them differs, for example when a new instance with
     * another package list takes this place. In the LazyColumn below, the caller's paddingValues
     * is applied before background, so the page colour starts inside that padding. contentPadding
     * then adds 16dp at the sides and 12dp at the top and bottom, with 16dp between items.
     */
    private val content: @Composable (PaddingValues) -> Unit = { paddingValues ->
        val builder = remember(
            beanAmount,
            bonusAmount,
            viewModel,
            title,
            rewards,
            packages,
            showBanner,
        ) {
            BeanRechargeListBuilder(
                beanAmount = beanAmount,
                bonusAmount = bonusAmount,
                viewModel = viewModel,
                title = title,
                rewards = rewards,
                packages = packages,
                showBanner = showBanner,
            )
        }
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .background(pageBackgroundColor),
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            content = builder,
        )
    }

    // A composable lambda runs as a function taking the composer and change flags as extra arguments.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(paddingValues: PaddingValues, composer: Composer, changed: Int) {
        (content as (PaddingValues, Composer, Int) -> Unit)(paddingValues, composer, changed)
    }
}
