/*
 * Fills a lazy list with the bean recharge screen's rows in a fixed order: balance, header, then
 * either the option list or a fallback row, then tips and footer. Each row is one item, so the
 * list always holds five entries.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyListScope

import com.lanbevik.pindou.success.ui.BeanRechargeUiViewModel

class BeanRechargeListBuilder(
    private val beanBalance: Long,
    private val selectedOptionId: Long,
    private val viewModel: BeanRechargeUiViewModel,
    private val contentPadding: String,
    private val options: List<*>,
    private val tips: List<String>,
    private val isRemotePriceFallback: Boolean
) : (LazyListScope) -> Unit {
    override fun invoke(listScope: LazyListScope) {
        listScope.item(content = BeanRechargeContent(beanBalance, 0))
        listScope.item(content = RechargeNoticeLambdas.headerItem)
        // When the fallback flag is set, options and selectedOptionId are not used.
        if (isRemotePriceFallback) {
            listScope.item(content = RechargeNoticeLambdas.fallbackItem)
        } else {
            listScope.item(content = ComposeContentLambda4(options, selectedOptionId, viewModel, 0))
        }
        listScope.item(content = ScreenContentLambda15(tips, contentPadding, viewModel, 1))
        listScope.item(content = RechargeNoticeLambdas.footerItem)
    }
}
