/*
 * Builds the VIP purchase screen: a rotating banner with scrolling review bubbles, rotating
 * notices of recent purchases, selectable packages priced in cents, a payment-provider choice, and
 * a pay button that hands the order to IaaPaymentHelper. Page content comes from
 * VipRechargeUiViewModel, and built-in packages and reviews are used whenever the server sends
 * none. Payment progress, the risk notice, the success dialog and the two lifecycle observers all
 * read and write the same remembered states, so a payment's flags can be cleared from outside the
 * button's callbacks. formatPrice turns cent amounts into display text, and VipReviewDanmaku
 * splits reviews into rows that VipDanmakuRow scrolls endlessly.
 */
package unnamed

import android.app.Activity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.WorkspacePremium
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel

import coil.compose.AsyncImage

import com.lanbevik.pindou.success.ui.VipRechargePendingDisposable
import com.lanbevik.pindou.success.ui.VipRechargeUiViewModel

import java.util.Locale

import kotlin.math.roundToInt

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * VIP会员充值界面，包含顶部横幅与评论弹幕、套餐选择和支付方式选择。
 */
@Composable
fun VipRechargeScreen(
    onBack: () -> Unit,
    deviceId: String,
    modifier: Modifier,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // viewModel() returns the instance scoped to the current owner, so the page data and payment
    // methods survive recomposition and are shared with anything else using the same owner.
    val vipViewModel: VipRechargeUiViewModel = viewModel()
    val vipPage = vipViewModel.pageData.value
    val latestPaymentMethods = vipViewModel.paymentMethods.value
    // Only enabled "wechat" and "alipay" entries survive, each at most once, so [alipay(on),
    // wechat(off), alipay(on)] yields just ["alipay"].
    val allowedProviders = (latestPaymentMethods ?: emptyList())
        .filter { it.enabled }
        .map { it.provider }
        .filter { it == "wechat" || it == "alipay" }
        .distinct()
    // A null page is the only loading signal, so the spinner and the reserved banner area stay up
    // until the view model publishes a page.
    val isLoadingVip = vipPage == null
    val isVipPurchaseAvailable = vipViewModel.isVipPurchaseAvailable()

    // Keyed on Unit, so the page loads once per entry into composition, not on each recomposition.
    LaunchedEffect(Unit) { vipViewModel.loadVipPage() }

    val pageBackground = Color(0xFFFCF8F2)
    // Nothing below this branch is composed while purchase is unavailable, so the states
    // remembered further down are dropped and start fresh if the flag later turns true.
    if (!isVipPurchaseAvailable) {
        Box(
            modifier = modifier.fillMaxSize().background(pageBackground),
        ) {
            IconButton(
                onClick = onBack,
                modifier = Modifier.align(Alignment.TopStart).statusBarsPadding().padding(start = 4.dp, top = 4.dp),
                content = {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = "\u8fd4\u56de",
                        tint = Color(0xFF111111),
                    )
                },
            )
        }
        return
    }

    // 价格以分为单位
    val rechargeItemsDefault = listOf(
        VipPackageOption(1200, 1800, "month", "\u6708\u5ea6\u4f1a\u5458", "\u5408 0.4 \u5143/\u5929", "\u9650\u65f6\u7279\u60e0"),
        VipPackageOption(3000, 4800, "quarter", "\u5b63\u5ea6\u4f1a\u5458", "\u5408 0.33 \u5143/\u5929", "\u8d85\u503c\u63a8\u8350"),
        VipPackageOption(9800, 16800, "year", "\u5e74\u5ea6\u4f1a\u5458", "\u4eab\u4e13\u5c5e\u5c0a\u4eab\u5927\u793c\u5305", "\u6700\u7701\u5305\u5e74"),
    )
    val packages = vipPage?.packages
    // Server packages with blank names are dropped; if none remain, or the page is not loaded yet,
    // the built-in list is used instead.
    val rechargeItems = packages
        ?.filter { it.name.isNotBlank() }
        ?.map {
            VipPackageOption(
                id = it.id.toString(),
                name = it.name,
                price = it.currentPrice,
                originalPrice = it.originalPrice,
                priceUnit = "",
                tag = it.label,
            )
        }
        ?.takeIf { it.isNotEmpty() }
        ?: rechargeItemsDefault
    // Starts on the first built-in package so the button is usable before the page loads.
    var selectedRecharge by remember { mutableStateOf(rechargeItemsDefault.firstOrNull()) }
    // Keeps the user's pick while its id is still offered; when server packages replace the
    // defaults and no id matches, the first server package becomes selected.
    LaunchedEffect(rechargeItems) {
        if (selectedRecharge == null || rechargeItems.none { it.id == selectedRecharge?.id }) {
            selectedRecharge = rechargeItems.firstOrNull()
        }
    }
    // Only banners with an image URL are kept; titles serve as the image's content description.
    val bannerUrls = vipPage?.banners
        ?.filter { it.imageUrl.isNotBlank() }
        ?.map { FeatureBanner(it.imageUrl, it.title) }
        .orEmpty()
    // True while loading even with no URLs, so the dark hero area (and light back arrow) is shown
    // until the page says there are no banners.
    val showBanners = isLoadingVip || bannerUrls.isNotEmpty()

    var currentBannerIndex by remember { mutableIntStateOf(0) }
    // Keyed on the count, so a new banner count restarts at index 0; with three banners the index
    // goes 0, 1, 2, 0 every 3 seconds, and one banner never rotates.
    LaunchedEffect(bannerUrls.size) {
        currentBannerIndex = 0
        if (bannerUrls.size > 1) {
            while (true) {
                delay(3000)
                currentBannerIndex = (currentBannerIndex + 1) % bannerUrls.size
            }
        }
    }

    // Built-in reviews, used only when the server sends no usable review.
    val danmu = listOf(
        DanmakuItem("晴天小鹿", "\uD83D\uDC31", "5分钟前", "104x104画布太给力了！拼了个超大幅无脸男，导出来完美！", ""),
        DanmakuItem("画格达人", "\uD83D\uDC74", "20分钟前", "图层太好用了，和Photoshop一样操作。以前画到最后特别容易画错，现在彻底解决，果断包年！", ""),
        DanmakuItem("彩珠收藏家", "\uD83C\uDFA8", "1小时前", "品牌色卡色彩太饱满了，都是高级的设计师配色，拼出来的效果比自带色好看不止一个等级！", ""),
        DanmakuItem("GridCrafter", "\uD83D\uDE80", "2小时前", "没有开屏感觉干净了很多，用微信支付秒完成，立马可以用了，五星好评！", ""),
        DanmakuItem("星河漫步", "\uD83E\uDDF8", "昨天", "比其他的拼豆软件速度都要快，图层很流畅。给赞一个，确实是匠心之作。", ""),
    )
    val danmakuFromVip = vipPage?.reviews
        ?.filter { it.nickname.isNotBlank() && it.content.isNotBlank() }
        ?.map {
            // The bubble label is the nickname's first character, or "V" when that character is
            // whitespace, as for a nickname starting with a space.
            DanmakuItem(
                user = it.nickname,
                avatar = it.nickname.take(1).ifBlank { "V" },
                time = "",
                content = it.content,
                coverUrl = it.avatarUrl,
            )
        }
        ?.takeIf { it.isNotEmpty() }
    // Only each item's content reaches the scrolling bubbles below; the other fields are not
    // displayed on this screen.
    val danmuComments = danmakuFromVip ?: danmu

    // Remembered per showcase list, so the list object stays the same across recompositions and
    // the cycling effect below is not restarted needlessly.
    val purchasePops = remember(vipPage?.purchaseShowcases) {
        (vipPage?.purchaseShowcases ?: emptyList())
            .filter { it.nickname.isNotBlank() && it.packageName.isNotBlank() }
            .map {
                RechargeItem(
                    icon = Icons.Default.WorkspacePremium,
                    text = "${it.nickname} 刚刚购买了【${it.packageName}】",
                    avatarUrl = it.avatarUrl,
                )
            }
    }

    var currentPopIndex by remember { mutableIntStateOf(0) }
    var isPopVisible by remember { mutableStateOf(false) }
    // Each notice shows for 6 seconds, is hidden, and after 500 ms for the exit animation the next
    // one appears; with two notices the index goes 0, 1, 0, 1. An empty list stops the cycle and
    // hides the row.
    LaunchedEffect(purchasePops) {
        if (purchasePops.isNotEmpty()) {
            currentPopIndex = 0
            isPopVisible = true
            while (true) {
                delay(6000)
                isPopVisible = false
                delay(500)
                currentPopIndex = (currentPopIndex + 1) % purchasePops.size
                isPopVisible = true
            }
        } else {
            currentPopIndex = 0
            isPopVisible = false
        }
    }

    var selectedPaymentProvider by remember { mutableStateOf("") }
    // Keeps the current choice while it is still allowed, otherwise prefers "wechat" then
    // "alipay"; when no provider is allowed the old value (initially empty) is kept and the button
    // is disabled instead.
    LaunchedEffect(allowedProviders) {
        selectedPaymentProvider = when {
            allowedProviders.isEmpty() -> selectedPaymentProvider
            selectedPaymentProvider in allowedProviders -> selectedPaymentProvider
            "wechat" in allowedProviders -> "wechat"
            "alipay" in allowedProviders -> "alipay"
            else -> allowedProviders.first()
        }
    }

    // Held as a MutableState rather than only a delegated var so LifecycleStateObserver can switch
    // the progress overlay itself.
    val payProgressState = remember { mutableStateOf(false) }
    var payProgressVisible by payProgressState
    var payProgressTitle by remember { mutableStateOf("正在与支付网关安全握手...") }
    var payResultVisible by remember { mutableStateOf(false) }
    // Set by the payment helper once it starts polling for a result; the resume observer below
    // clears it.
    var paymentPollInFlight by remember { mutableStateOf(false) }
    // Drives VipNoticeDialog; both of its buttons only close it.
    var showPaymentRisk by remember { mutableStateOf(false) }

    val lifecycleOwner = LocalLifecycleOwner.current
    // On every resume while polling is in flight, polling flag, risk notice and progress overlay
    // are cleared. The lambda reads the state through its delegate, so it sees the current value,
    // not the one at registration.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME && paymentPollInFlight) {
                scope.launch {
                    paymentPollInFlight = false
                    showPaymentRisk = false
                    payProgressVisible = false
                }
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    // While WeChat Pay's answer is awaited, leaving the app and coming back without one cancels
    // the payment (LifecycleStateObserver), and the order is offered again.
    val awaitingPayResult = remember { mutableStateOf(false) }
    val leftForPayment = remember { mutableStateOf(false) }
    // Passes the shared flags and the progress state into LifecycleStateObserver so it can act on
    // them across the trip out of the app.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleStateObserver(context, awaitingPayResult, leftForPayment, payProgressState, scope)
        lifecycleOwner.lifecycle.addObserver(observer)
        // The block's last expression is what Compose runs when the owner changes or the screen
        // leaves composition.
        VipRechargePendingDisposable(lifecycleOwner, observer, awaitingPayResult)
    }

    val density = LocalDensity.current
    // Filled by the banner box's measured height; stays 0 until that box has been measured.
    var heroOverlayTopPx by remember { mutableIntStateOf(0) }
    val heroOverlayTop = with(density) { heroOverlayTopPx.toDp() }
    // Content starts 16 dp under the measured hero, e.g. a 240 dp hero gives 256 dp; before any
    // measurement a fixed 160 dp is used.
    val progressTopPadding = if (heroOverlayTop > 0.dp) 16.dp + heroOverlayTop else 160.dp
    val view = LocalView.current
    // Skipped in layout previews, where the view's context is not an Activity and the cast below
    // would fail.
    if (!view.isInEditMode) {
        SideEffect {
            val win = (view.context as Activity).window
            // With banners, light status-bar icons sit on the black hero; without them, dark icons
            // sit on the light page background.
            WindowCompat.getInsetsController(win, view).isAppearanceLightStatusBars = !showBanners
        }
    }

    // Zero insets keep the content under the status bar; the back buttons add status-bar padding
    // themselves.
    Scaffold(
        modifier = modifier,
        contentWindowInsets = WindowInsets(0.dp, 0.dp, 0.dp, 0.dp),
    ) { pv ->
        Box(modifier = Modifier.fillMaxSize().background(pageBackground).padding(pv)) {
            // Drawn first so the scrolling column, padded down by the hero height, and the back
            // button lie on top of it.
            if (showBanners) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.Black)
                        .onSizeChanged { heroOverlayTopPx = it.height },
                ) {
                    // getOrNull guards the moment the list shrinks before the rotation effect
                    // resets the index to 0.
                    bannerUrls.getOrNull(currentBannerIndex)?.let { banner ->
                        AsyncImage(
                            model = banner.imageUrl,
                            contentDescription = banner.title,
                            modifier = Modifier.fillMaxWidth(),
                            contentScale = ContentScale.FillWidth,
                        )
                    }
                    // A fresh ArrayList is built each time, but remember keys compare by equality,
                    // so equal content does not rebuild the rows.
                    VipReviewDanmaku(
                        comments = danmuComments.mapTo(ArrayList()) { it.content },
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .padding(bottom = 16.dp),
                    )
                }
            }

            // Top padding pushes the first item below the hero; the whole column scrolls as one.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(start = 16.dp, end = 16.dp, top = progressTopPadding, bottom = 16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                if (isLoadingVip) {
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.CenterHorizontally))
                }

                if (purchasePops.isNotEmpty()) {
                    // The modulo guards against an index left over from a longer list before the
                    // cycling effect resets it.
                    val pop = purchasePops[currentPopIndex % purchasePops.size]
                    AnimatedVisibility(visible = isPopVisible) {
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(6.dp),
                        ) {
                            Icon(
                                imageVector = pop.icon,
                                contentDescription = null,
                                modifier = Modifier.size(16.dp),
                            )
                            Text(
                                text = pop.text,
                                style = TextStyle(color = Color(0xFF533E16), fontSize = 12.sp),
                                maxLines = 1,
                            )
                        }
                    }
                }

                // Selection is compared by id, so a package rebuilt with the same id after a
                // recomposition stays highlighted.
                rechargeItems.forEach { item ->
                    val isSelected = selectedRecharge?.id == item.id
                    Card(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { selectedRecharge = item },
                        shape = RoundedCornerShape(12.dp),
                        colors = CardDefaults.cardColors(
                            containerColor = if (isSelected) Color(0xFFFFE8CC) else Color.White,
                        ),
                    ) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 14.dp, vertical = 12.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Column(modifier = Modifier.weight(1f)) {
                                Text(
                                    text = item.name,
                                    style = TextStyle(
                                        color = Color(0xFF111111),
                                        fontSize = 15.sp,
                                        fontWeight = FontWeight.SemiBold,
                                    ),
                                )
                                // Server packages are built with an empty unit, so this line shows
                                // only for entries that set one.
                                if (item.priceUnit.isNotEmpty()) {
                                    Text(
                                        text = item.priceUnit,
                                        style = TextStyle(color = Color(0xFF777777), fontSize = 12.sp),
                                    )
                                }
                                // A null or blank tag is skipped rather than drawn as an empty
                                // line.
                                item.tag?.takeIf { it.isNotBlank() }?.let { tag ->
                                    Text(
                                        text = tag,
                                        style = TextStyle(color = Color(0xFF533E16), fontSize = 12.sp),
                                    )
                                }
                            }
                            Text(
                                text = "\u00a5${formatPrice(item.price)}",
                                style = TextStyle(
                                    color = Color(0xFF333333),
                                    fontSize = 20.sp,
                                    fontWeight = FontWeight.W600,
                                ),
                            )
                            Spacer(Modifier.width(6.dp))
                            Text(
                                text = "\u00a5${formatPrice(item.originalPrice)}",
                                style = TextStyle(
                                    color = Color(0xFF999999),
                                    fontSize = 14.sp,
                                    textDecoration = TextDecoration.LineThrough,
                                ),
                            )
                        }
                    }
                }

                Text(
                    text = "\u9009\u62e9\u652f\u4ed8\u65b9\u5f0f",
                    fontWeight = FontWeight.Bold,
                    style = TextStyle(color = Color(0xFF111111), fontSize = 16.sp),
                )
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                    // One option per allowed provider, each taking equal width; any provider that
                    // is not "wechat" gets the other title and blue accent.
                    allowedProviders.forEachIndexed { index, provider ->
                        val isWechat = provider == "wechat"
                        PaymentMethodOption(
                            selected = selectedPaymentProvider == provider,
                            index = index,
                            title = if (isWechat) "\u5fae\u4fe1" else "\u652f\u4ed8\u5b9d",
                            accent = if (isWechat) Color(0xFF07C160) else Color(0xFF1677FF),
                            modifier = Modifier.weight(1f),
                            onClick = { selectedPaymentProvider = provider },
                        )
                    }
                }
                // Explains the empty provider row; the pay button is disabled in the same case.
                if (allowedProviders.isEmpty()) {
                    Text(
                        text = "\u6682\u65e0\u53ef\u7528\u652f\u4ed8\u65b9\u5f0f",
                        style = TextStyle(color = Color(0xFF777777), fontSize = 12.sp),
                    )
                }
                // Nothing happens when no package is selected; otherwise the progress overlay is
                // shown at once, before the helper reports anything.
                Button(
                    onClick = {
                        selectedRecharge?.let { selectedItem ->
                            payProgressTitle = "正在与支付网关安全握手..."
                            payProgressVisible = true
                            // Every outcome the helper reports comes back through these callbacks
                            // and the two shared flags, which is how the overlay, risk notice,
                            // polling flag and success dialog are driven.
                            IaaPaymentHelper.submitPayment(
                                context = context,
                                scope = scope,
                                deviceId = deviceId,
                                paymentChannel = selectedPaymentProvider,
                                packageId = selectedItem.id,
                                packageTitle = selectedItem.name,
                                onProgressVisible = { visible, title ->
                                    payProgressVisible = visible
                                    payProgressTitle = title
                                },
                                onRiskDialog = { showPaymentRisk = true },
                                onPollingStarted = { paymentPollInFlight = true },
                                onPaySuccess = { payResultVisible = true },
                                awaitingResult = awaitingPayResult,
                                sheetVisible = leftForPayment,
                            )
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp),
                    shape = RoundedCornerShape(10.dp),
                    enabled = allowedProviders.isNotEmpty() && selectedRecharge != null,
                ) {
                    // Shows the selected package's price, e.g. 3050 cents appears as 30.5.
                    Text(
                        text = selectedRecharge?.let { "\u652f\u4ed8 \u00a5${formatPrice(it.price)}" } ?: "\u652f\u4ed8",
                        style = TextStyle(color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.SemiBold),
                    )
                }

                // Placed inside the column but shown only while showPaymentRisk is true; both
                // buttons simply close it.
                VipNoticeDialog(
                    visible = showPaymentRisk,
                    cancelText = "重新选择",
                    primaryText = "已完成支付",
                    onCancel = { showPaymentRisk = false },
                    onPrimary = { showPaymentRisk = false },
                )
            }

            // Declared last so it stays on top of the banner and the scrolling content; its tint
            // follows the banner so it stays visible on black or on the light page.
            IconButton(
                onClick = onBack,
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .statusBarsPadding()
                    .padding(start = 4.dp, top = 4.dp),
                content = {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = "\u8fd4\u56de",
                        tint = if (showBanners) Color.White else Color(0xFF111111),
                    )
                },
            )
        }
    }

    // Placed outside the Scaffold so the overlay covers the whole screen, including the back
    // button.
    RechargeProgressOverlay(payProgressVisible, payProgressTitle, 0f, null)

    if (payResultVisible) {
        // Closing the success dialog in any way also leaves the screen through onBack.
        val dismissPayResult = {
            payResultVisible = false
            onBack()
        }
        Dialog(
            onDismissRequest = dismissPayResult,
            properties = DialogProperties(usePlatformDefaultWidth = false),
        ) {
            VipPaySuccessDialog(onDismiss = dismissPayResult)
        }
    }
}

/** Sets [state], the VIP page's flag that the app was left while a payment's answer is awaited. */
fun setSheetVisible(state: MutableState<Boolean>, visible: Boolean) {
    // Writing the value lets any observer reading the same state react on its next check.
    state.value = visible
}

/**
 * Selected options get an 8% accent fill and a thicker accent border; unselected ones get a white
 * fill and a faint gray border.
 */
@Composable
/**
 * 支付方式选项组件，选中时背景变浅色，带粗体描边
 */
fun PaymentMethodOption(
    selected: Boolean,
    index: Int,
    title: String,
    accent: Color,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    Card(
        modifier = modifier.clickable(onClick = onClick),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = if (selected) accent.copy(alpha = 0.08f) else Color.White,
        ),
        border = BorderStroke(
            width = if (selected) 1.5.dp else 0.8.dp,
            color = if (selected) accent else Color.Gray.copy(alpha = 0.18f),
        ),
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 14.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            Text(text = title, style = TextStyle(color = Color(0xFF111111), fontSize = 14.sp))
        }
    }
}

/**
 * 将以分为单位的价格格式化为元，去掉多余的零
 */
fun formatPrice(price: Int): String {
    // Integer division and remainder split cents, e.g. 3005 gives yuan 30 and cents 5.
    val yuan = price / 100
    val cents = price % 100
    // 1200 gives "12", 3050 gives "30.5" and 3005 gives "30.05", so trailing zeros are dropped but
    // a lone cent digit keeps its leading zero.
    return if (cents == 0) "$yuan" else if (cents % 10 == 0) "$yuan.${cents / 10}" else String.format(Locale.CHINA, "%d.%02d", yuan, cents)
}

/**
 * Composes nothing when every comment is blank after trimming.
 */
@Composable
/**
 * VIP权益弹幕评论，按顺序轮流分配到最多三行滚动显示
 */
fun VipReviewDanmaku(
    comments: ArrayList<String>,
    modifier: Modifier,
) {
    val texts = remember(comments) { comments.map { it.trim() }.filter { it.isNotEmpty() } }
    if (texts.isEmpty()) return
    // At most three rows, fewer when there are fewer texts, so no row is ever empty.
    val rowCount = minOf(3, texts.size)
    // Texts are dealt round-robin: five texts give row 0 items 0 and 3, row 1 items 1 and 4, and
    // row 2 item 2.
    val rows = remember(texts, rowCount) {
        List(rowCount) { rowIdx ->
            texts.filterIndexed { i, _ -> i % rowCount == rowIdx }
        }
    }
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Each row's loop takes 8 seconds longer than the one above (36, 44, 52 seconds), so rows
        // drift at different speeds.
        rows.forEachIndexed { rowIdx, rowTexts ->
            VipDanmakuRow(
                texts = rowTexts,
                durationMillis = 36000 + rowIdx * 8000,
            )
        }
    }
}

/**
 * 单行弹幕：内容排成两份首尾相接，按第一份的宽度循环平移
 */
@Composable
fun VipDanmakuRow(texts: List<String>, durationMillis: Int) {
    // Fewer than four texts are repeated once, so a short row still fills enough width to scroll.
    val duplicated = remember(texts) { if (texts.size >= 4) texts else texts + texts }
    val itemWidthPx = remember { mutableFloatStateOf(0f) }
    // Must match the 20 dp spacer after each copy, or the restart point would not line up with the
    // second copy.
    val spacingPx = with(LocalDensity.current) { 20.dp.toPx() }
    val infinite = rememberInfiniteTransition(label = "vipDanmakuRow")
    // Runs linearly from 0 to 1 and jumps back to 0, once per durationMillis.
    val progress by infinite.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis, easing = LinearEasing),
            repeatMode = RepeatMode.Restart,
        ),
        label = "vipDanmakuProgress",
    )
    val widthPx = itemWidthPx.floatValue
    // One loop covers exactly one copy plus its trailing spacer, e.g. a 600 px copy at 60 px
    // spacing gives 660 px; over 36 seconds that is about 18 px per second, so wider rows move
    // faster.
    val step = widthPx + spacingPx
    // At progress 1 the second copy sits where the first one started, so the jump back to 0 is
    // invisible.
    val offsetPx = if (step > 0f) -step * progress else 0f

    // Clipping hides the part of the wide inner row that extends beyond the screen.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(28.dp)
            .clipToBounds(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Unbounded width lets the two copies lay out at full length instead of being squeezed to
        // the screen.
        Row(
            modifier = Modifier
                .wrapContentWidth(unbounded = true)
                .offset { IntOffset(offsetPx.roundToInt(), 0) },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Two identical copies placed side by side keep the row covered while the first one
            // slides out.
            repeat(2) { copy ->
                Row(
                    modifier = Modifier.then(
                        if (copy == 0) {
                            // Only the first copy is measured; the second has the same content and
                            // therefore the same width.
                            Modifier.onGloballyPositioned { coordinates ->
                                itemWidthPx.floatValue = coordinates.size.width.toFloat()
                            }
                        } else Modifier,
                    ),
                    horizontalArrangement = Arrangement.spacedBy(20.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    duplicated.forEach { text ->
                        Text(
                            text = text,
                            modifier = Modifier
                                .background(
                                    color = Color(0xFFFFE8CC).copy(alpha = 0.75f),
                                    shape = RoundedCornerShape(14.dp),
                                )
                                .padding(horizontal = 10.dp, vertical = 4.dp),
                            color = Color(0xFF533E16),
                            fontSize = 12.sp,
                            softWrap = false,
                            maxLines = 1,
                        )
                    }
                }
                // Sets the gap after each copy, including the gap between the end of one copy and
                // the start of the next.
                Spacer(modifier = Modifier.width(20.dp))
            }
        }
    }
}
