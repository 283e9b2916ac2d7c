/*
 * Loads and shows the bean recharge page, and starts a payment from it. A keyed effect fetches the
 * wallet, the packages and the payment methods. It writes the balance to the view model and to
 * UserProfileState, and resets a selection that no longer matches what came back. Package cards
 * and method options write the view model's pendingBeans and couponCode, and the bottom bar reads
 * the selected package back out of the loaded list. The pay button hands the package, the method,
 * the Activity and the balance before paying to startBeanRechargePayment in a coroutine, while
 * isPaying and statusMessage drive the button's spinner and the progress overlay.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lanbevik.pindou.success.R
import com.lanbevik.pindou.success.network.BeanPackageData
import com.lanbevik.pindou.success.network.PindouRepository
import com.lanbevik.pindou.success.ui.BeanRechargeUiViewModel
import kotlinx.coroutines.launch

/** Text colour of the bean recharge page's title and back arrow. */
val darkTextColor = Color(0xFF1E293B)

/** Background of the bean recharge page and its top bar. */
val pageBackgroundColor = Color(0xFFF8FAFC)

/**
 * Ends a payment attempt that will not go on: clears the paying flag and shows [message].
 */
fun showPaymentToast(context: Context, isPaying: MutableState<Boolean>, message: String) {
    // Clearing the flag first takes the spinner off the pay button, enables it again and passes
    // false to the progress overlay, since both read isPaying.
    isPaying.value = false
    // LENGTH_LONG keeps these messages up longer than the short toasts that onConfirm shows.
    Toast.makeText(context, message, Toast.LENGTH_LONG).show()
}

/**
 * 拼豆充值中心: the balance, the bean packages, the payment methods and the notes, with the
 * amount to pay and the pay button at the bottom. The top bar's bean icon opens the ledger.
 * The view model keeps the chosen package's id in pendingBeans and the chosen payment method in
 * couponCode.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BeanRechargeScreen(
    onBack: () -> Unit,
    onOpenLedger: () -> Unit,
    modifier: Modifier,
) {
    // Used for the toasts and, cast to Activity, as the host that payment is started from.
    val context = LocalContext.current
    // Tied to this composition; the payment coroutine runs in it, and the same scope is handed to
    // startBeanRechargePayment.
    val scope = rememberCoroutineScope()
    // The view model outlives recomposition and holds the balance, the loading and error flags and
    // both selections; the two lists below live only in this composition.
    val viewModel: BeanRechargeUiViewModel = viewModel()
    // Filled by each successful load; while it is empty no package is selected and the pay button
    // stays disabled.
    val packages = remember { mutableStateOf<List<BeanPackageData>>(emptyList()) }
    val paymentMethods = remember { mutableStateOf<List<String>>(emptyList()) }
    // Set true by the pay press and cleared by showPaymentToast; the bottom bar and the overlay
    // both read it.
    val isPaying = remember { mutableStateOf(false) }
    // Text for the progress overlay; it starts null, which the overlay receives as an empty
    // string.
    val statusMessage = remember { mutableStateOf<String?>(null) }
    // Bumping this counter restarts the load effect below; the error view's retry is what bumps
    // it.
    val reloadKey = remember { mutableIntStateOf(0) }

    // Runs on first composition and again on each reloadKey change, cancelling a load that is
    // still running.
    LaunchedEffect(reloadKey.intValue) {
        // Raised before the fetch and lowered after it whatever the outcome, so a failed load
        // shows the error view instead of a spinner.
        viewModel.isLoading.value = true
        viewModel.errorMessage.value = null
        // All three requests finish before any state is written, so a failure in any of them
        // leaves the earlier lists, balance and selections untouched.
        runCatching {
            val wallet = PindouRepository.beanWallet()
            val list = PindouRepository.beanPackages()
            // Only enabled wechat and alipay entries are offered, each provider once.
            val methods = PindouRepository.paymentMethods()
                .filter { it.enabled }
                .map { it.provider }
                .filter { it == "wechat" || it == "alipay" }
                .distinct()
            // The balance goes both to the view model, for this page, and to
            // UserProfileState.beanBalance, the shared copy.
            viewModel.beanBalance.longValue = wallet.balance
            UserProfileState.beanBalance.longValue = wallet.balance
            packages.value = list
            paymentMethods.value = methods
            // A choice that is gone falls back to the first package and the first method.
            if (list.none { it.id == viewModel.pendingBeans.longValue }) {
                viewModel.pendingBeans.longValue = list.firstOrNull()?.id ?: 0L
            }
            // Example: methods [alipay] with a stored wechat switch to alipay; an empty method
            // list leaves an empty string.
            if (viewModel.couponCode.value !in methods) {
                viewModel.couponCode.value = methods.firstOrNull().orEmpty()
            }
        }.onFailure {
            // Exceptions that carry no message get a generic retry text.
            viewModel.errorMessage.value = it.message ?: "加载失败，请稍后重试"
        }
        viewModel.isLoading.value = false
    }

    // Recomputed on every recomposition; null while loading, after a failed load, or when
    // pendingBeans matches no loaded package.
    val selectedPackage = packages.value.firstOrNull { it.id == viewModel.pendingBeans.longValue }
    // Built on each recomposition, so it captures the selectedPackage of that moment; with no
    // package selected the press does nothing.
    val onConfirm: () -> Unit = {
        // A blank method shows a message instead of paying; payment also needs an Activity.
        if (selectedPackage != null) {
            val method = viewModel.couponCode.value
            if (method.isBlank()) {
                Toast.makeText(context, "暂无可用支付方式", Toast.LENGTH_SHORT).show()
            } else {
                // LocalContext can be a wrapper rather than the Activity itself; the cast then
                // gives null and only the toast appears.
                val activity = context as? Activity
                if (activity == null) {
                    Toast.makeText(context, "当前环境无法拉起支付", Toast.LENGTH_SHORT).show()
                } else {
                    // Set before the coroutine starts, so the next recomposition already disables
                    // the button and shows its spinner.
                    isPaying.value = true
                    // The first text the overlay shows; statusMessage itself is passed on to
                    // startBeanRechargePayment.
                    statusMessage.value = "正在创建支付订单..."
                    // The balance before paying tells the wallet poll when the beans have arrived.
                    val oldBalance = viewModel.beanBalance.longValue
                    scope.launch {
                        startBeanRechargePayment(
                            selectedPackage, method, context, activity, isPaying, statusMessage, scope, oldBalance, viewModel,
                        )
                    }
                }
            }
        }
    }

    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = {
            CenterAlignedTopAppBar(
                title = { Text("拼豆充值中心", color = darkTextColor, fontSize = 18.sp, fontWeight = FontWeight.Bold) },
                navigationIcon = {
                    IconButton(onClick = onBack, modifier = Modifier.testTag("bean_recharge_back_btn")) {
                        Icon(Icons.Default.ArrowBack, "返回", tint = darkTextColor)
                    }
                },
                actions = {
                    IconButton(onClick = onOpenLedger) {
                        // Opens the ledger through onOpenLedger; the bean drawable is the icon,
                        // with 拼豆明细 as its content description.
                        Image(painterResource(R.drawable.ic_pindou_bg), "拼豆明细", modifier = Modifier.size(28.dp))
                    }
                },
                colors = TopAppBarDefaults.centerAlignedTopAppBarColors(containerColor = pageBackgroundColor),
            )
        },
        bottomBar = {
            BeanRechargeBottomBar(
                selectedPackage = selectedPackage,
                enabled = paymentMethods.value.isNotEmpty(),
                processing = isPaying.value,
                onConfirm = onConfirm,
            )
        },
        containerColor = pageBackgroundColor,
    ) { values ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(values)
                .background(pageBackgroundColor),
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Reads the view model's balance, so any later write to beanBalance redraws this card.
            item { BeanBalanceCard(viewModel.beanBalance.longValue) }
            // The header is a lazy item, so it scrolls away with the packages.
            item { Text("选择拼豆充值套餐", color = darkTextColor, fontSize = 16.sp, fontWeight = FontWeight.Bold) }
            when {
                // Loading takes priority over an error, and an error over the packages and the
                // methods.
                viewModel.isLoading.value -> item {
                    Box(modifier = Modifier.fillMaxWidth().padding(32.dp), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator(color = ThemeColors.primary)
                    }
                }
                // The retry bumps reloadKey, which reruns the load effect; the effect clears the
                // error when it starts.
                viewModel.errorMessage.value != null -> item {
                    BindScreenComposables.ErrorView(
                        text = viewModel.errorMessage.value.orEmpty(),
                        onRetry = { reloadKey.intValue++ },
                    )
                }
                else -> {
                    // Three package cards to a row.
                    val rows = packages.value.chunked(3)
                    // One lazy item per row of up to three cards; for example, seven packages give
                    // rows of 3, 3 and 1.
                    items(rows.size) { index ->
                        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                            // A card counts as selected when its id equals pendingBeans; tapping
                            // it writes that id, which also changes selectedPackage and the price
                            // in the bottom bar.
                            rows[index].forEach { beanPackage ->
                                BeanPackageCard(
                                    beanPackage = beanPackage,
                                    selected = beanPackage.id == viewModel.pendingBeans.longValue,
                                    modifier = Modifier.weight(1f),
                                    onClick = { viewModel.pendingBeans.longValue = beanPackage.id },
                                )
                            }
                            // Spacers fill a short last row so its cards keep a third of the width
                            // each: a row with one card gets two spacers.
                            repeat(3 - rows[index].size) { Spacer(Modifier.weight(1f)) }
                        }
                    }
                    item {
                        // Shown only with loaded content, below the packages; choosing an option
                        // writes couponCode.
                        BeanPaymentMethodSection(
                            methods = paymentMethods.value,
                            selectedMethod = viewModel.couponCode.value,
                            onSelect = { viewModel.couponCode.value = it },
                        )
                    }
                }
            }
            // The notes card sits outside the when, so it shows during loading and after errors
            // too.
            item {
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(12.dp),
                    colors = CardDefaults.cardColors(containerColor = Color.White),
                ) {
                    Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        Text("拼豆说明", color = Color(0xFF334155), fontSize = 13.sp, fontWeight = FontWeight.Bold)
                        // The notes are numbered by hand inside the strings.
                        Text("1. 基础豆与赠送豆可合并使用，权益一致。", color = ThemeColors.textSecondary, fontSize = 11.sp, lineHeight = 16.sp)
                        Text("2. 拼豆可用于制作 Q 版图，后续用途持续更新中。", color = ThemeColors.textSecondary, fontSize = 11.sp, lineHeight = 16.sp)
                        Text("3. 支付完成后如未即时到账，请稍后刷新余额。", color = ThemeColors.textSecondary, fontSize = 11.sp, lineHeight = 16.sp)
                    }
                }
            }
        }
    }

    // Covers the page while the order is made, the payment app runs and the beans are synced.
    RechargeProgressOverlay(isPaying.value, statusMessage.value.orEmpty(), 0f, null)
}

/**
 * The amount to pay (the selected package's price in fen, shown in yuan) and the pay button. The
 * button works only with a package selected, [enabled] and nothing in progress.
 */
@Composable
fun BeanRechargeBottomBar(
    selectedPackage: BeanPackageData?,
    enabled: Boolean,
    processing: Boolean,
    onConfirm: () -> Unit,
) {
    // navigationBarsPadding keeps the price and the button above the system navigation bar.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .navigationBarsPadding()
            .padding(horizontal = 20.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column {
            Text("实付", color = ThemeColors.textSecondary, fontSize = 12.sp)
            // Prices are in fen: 990 shows as ¥9.90 through two-decimal formatting, and with no
            // package the amount reads ¥--.
            Text(
                text = "¥${selectedPackage?.let { "%.2f".format(it.price / 100.0) } ?: "--"}",
                color = darkTextColor,
                fontSize = 22.sp,
                fontWeight = FontWeight.ExtraBold,
            )
        }
        Button(
            onClick = onConfirm,
            modifier = Modifier.testTag("confirm_bean_recharge_button"),
            enabled = selectedPackage != null && enabled && !processing,
            shape = RoundedCornerShape(24.dp),
            colors = ButtonDefaults.buttonColors(containerColor = ThemeColors.primary),
            contentPadding = PaddingValues(horizontal = 24.dp, vertical = 12.dp),
        ) {
            // While a payment is in progress, a small white spinner takes the place of the label
            // on the same button.
            if (processing) {
                CircularProgressIndicator(modifier = Modifier.size(18.dp), color = Color.White, strokeWidth = 2.dp)
            } else {
                Text("立即充值", color = Color.White, fontWeight = FontWeight.Bold)
            }
        }
    }
}

/** The wallet balance at the top of the page. */
@Composable
private fun BeanBalanceCard(balance: Long) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
    ) {
        Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Image(painterResource(R.drawable.ic_dou_bean), null, modifier = Modifier.size(28.dp))
            Spacer(Modifier.width(10.dp))
            Text("拼豆余额", color = darkTextColor, fontSize = 14.sp, modifier = Modifier.weight(1f))
            // Shown as a plain number, without grouping.
            Text(balance.toString(), color = darkTextColor, fontSize = 22.sp, fontWeight = FontWeight.ExtraBold)
        }
    }
}

/**
 * One bean package: its name, total beans, the base and bonus lines, the price and, for a
 * non-blank label, a corner badge. The layout follows the package card of ScreenSlotRenderer.
 */
@Composable
private fun BeanPackageCard(beanPackage: BeanPackageData, selected: Boolean, modifier: Modifier, onClick: () -> Unit) {
    // A selected card shows in three ways: a pink fill, a 2dp primary border instead of a 0.8dp
    // grey one, and its name in the primary colour.
    Card(
        modifier = modifier.clickable(onClick = onClick),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = if (selected) Color(0xFFFFF5F8) else Color.White),
        border = BorderStroke(if (selected) 2.dp else 0.8.dp, if (selected) ThemeColors.primary else Color.Gray.copy(alpha = 0.2f)),
    ) {
        // A Box, so the label badge can sit in the top-right corner over the column.
        Box(modifier = Modifier.fillMaxWidth()) {
            Column(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 6.dp, vertical = 10.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = beanPackage.name,
                    color = if (selected) ThemeColors.primary else Color(0xFF475569),
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                Row(horizontalArrangement = Arrangement.spacedBy(2.dp), verticalAlignment = Alignment.CenterVertically) {
                    Image(painterResource(R.drawable.ic_dou_bean), null, modifier = Modifier.size(15.dp))
                    // totalBeans is shown as it arrives; this card does not add baseBeans and
                    // bonusBeans to get it.
                    Text(beanPackage.totalBeans.toString(), color = darkTextColor, fontSize = 17.sp, fontWeight = FontWeight.Black)
                    Text("豆", color = ThemeColors.textSecondary, fontSize = 10.5.sp, fontWeight = FontWeight.Bold)
                }
                // The base and bonus lines sit on a tinted strip, pinker when the card is
                // selected.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color(if (selected) 0xFFFFE4EC else 0xFFF8FAFC), RoundedCornerShape(6.dp))
                        .padding(horizontal = 5.dp, vertical = 4.dp),
                    verticalArrangement = Arrangement.spacedBy(2.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    BeanPackageLine("基础", beanPackage.baseBeans.toString(), Color(0xFF475569))
                    // A bonus of 50 shows +50 in the primary colour; zero or less shows 无 in grey.
                    BeanPackageLine(
                        "赠送",
                        if (beanPackage.bonusBeans > 0L) "+${beanPackage.bonusBeans}" else "无",
                        if (beanPackage.bonusBeans > 0L) ThemeColors.primary else Color(0xFF94A3B8),
                    )
                }
                Spacer(modifier = Modifier.height(1.dp))
                Row(verticalAlignment = Alignment.Bottom) {
                    Text("¥", color = ThemeColors.primary, fontSize = 11.sp, fontWeight = FontWeight.Bold)
                    Spacer(modifier = Modifier.width(1.dp))
                    // The same fen-to-yuan conversion as the bottom bar, so 1990 becomes 19.90.
                    Text("%.2f".format(beanPackage.price / 100.0), color = ThemeColors.primary, fontSize = 16.sp, fontWeight = FontWeight.ExtraBold)
                }
            }
            // A blank or whitespace-only label draws no badge.
            if (beanPackage.label.isNotBlank()) {
                // Rounded at top-end to follow the card's 12dp corner and at bottom-start, with
                // the other two corners square.
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .background(ThemeColors.primary, RoundedCornerShape(topStart = 0.dp, topEnd = 12.dp, bottomEnd = 0.dp, bottomStart = 8.dp))
                        .padding(horizontal = 5.dp, vertical = 2.dp),
                ) {
                    Text(beanPackage.label, color = Color.White, fontSize = 8.5.sp, fontWeight = FontWeight.Bold, maxLines = 1)
                }
            }
        }
    }
}

/** One "label value" line of a package card. */
@Composable
private fun BeanPackageLine(label: String, value: String, valueColor: Color) {
    Row(horizontalArrangement = Arrangement.spacedBy(3.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(label, color = Color(0xFF94A3B8), fontSize = 9.sp)
        Text(value, color = valueColor, fontSize = 9.sp, fontWeight = FontWeight.Bold)
    }
}

/**
 * "选择支付方式" with a WeChat and an Alipay option, each shown only when offered; an empty list
 * shows "暂无可用支付方式".
 */
@Composable
private fun BeanPaymentMethodSection(methods: List<String>, selectedMethod: String, onSelect: (String) -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 2.dp, vertical = 2.dp)) {
        Text("选择支付方式", modifier = Modifier.padding(bottom = 10.dp), color = darkTextColor, fontSize = 14.sp, fontWeight = FontWeight.Bold)
        // An empty list, as after a load with no enabled wechat or alipay entry, shows only the
        // notice.
        if (methods.isEmpty()) {
            Text("暂无可用支付方式", modifier = Modifier.padding(vertical = 8.dp), color = ThemeColors.textSecondary, fontSize = 13.sp)
        } else {
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.Top) {
                // The options appear in a fixed order, WeChat then Alipay, whatever the order of
                // the list; each has weight 1f, so a lone option fills the row.
                if ("wechat" in methods) {
                    // Selected when selectedMethod equals the same key that onSelect writes back.
                    PaymentMethodOption(
                        selectedMethod == "wechat", R.drawable.pay_wx, "微信支付", Color(0xFF07C160),
                        Modifier.weight(1f).testTag("bean_payment_method_wechat"), { onSelect("wechat") },
                    )
                }
                if ("alipay" in methods) {
                    PaymentMethodOption(
                        selectedMethod == "alipay", R.drawable.pay_al, "支付宝", Color(0xFF108EE9),
                        Modifier.weight(1f).testTag("bean_payment_method_alipay"), { onSelect("alipay") },
                    )
                }
            }
        }
    }
}
