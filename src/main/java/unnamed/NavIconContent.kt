/*
 * Wraps a kind number and two captured values into one two-argument function, and invoke picks a
 * body by kind. Most kinds cast first and second to what a screen fragment needs, then hand p1 and
 * p2 to renderContent as the Compose composer and change flags and emit UI. Kinds 3 and 12 treat
 * p1 and p2 as plain data and update captured state. Kinds 8 and 9 forward everything to
 * MainActivity route builders, and kind 14 is delegated to buildContent. Each cast is unchecked
 * against the kind, so whoever builds an instance must pair each kind with first and second of the
 * matching types, or invoke throws ClassCastException.
 */
package unnamed

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.lanbevik.pindou.success.MainActivity
import com.lanbevik.pindou.success.data.BeadColor
import com.lanbevik.pindou.success.data.BrandPaletteLoader
import com.lanbevik.pindou.success.data.DraftEntity
import com.lanbevik.pindou.success.network.ChibiTaskData
import com.lanbevik.pindou.success.network.PartnerData
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

// Runs one of several captured composable or callback bodies, chosen by [kind].
@OptIn(ExperimentalMaterial3Api::class)
class NavIconContent(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : (Any?, Any?) -> Any? {

    /**
     * Takes the function first but stores it as second, keeps first, and takes kind last, so
     * NavIconContent(f, x, 4) builds the same object as NavIconContent(4, x, f).
     */
    constructor(function: () -> Any?, first: Any?, kind: Int) : this(kind, first, function)

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        // Any kind outside 0 to 14 falls to the else branch, so an unexpected kind still builds
        // the two-button dialog column and casts both captured values to MutableState<Boolean>.
        when (kind) {
            0 -> {
                // The bundle is cast as nullable, so first may be null; second must be a
                // no-argument callback and becomes the top bar's left action.
                val safeRoute = first as BrandPaletteLoader.PaletteBundle?
                val currentOnBackClick = second as () -> Unit
                return renderContent(p1, p2) {
                    // When no bundle was passed, the elvis operator shows the fixed default title
                    // instead of a bundle name.
                    val displayTitle = safeRoute?.name ?: "品牌色卡详情"
                    HomeStyleTopBar(title = displayTitle, onLeftClick = currentOnBackClick)
                }
            }
            1 -> {
                // This cast is non-nullable, so a null first throws here before anything is drawn.
                val task = first as ChibiTaskData
                val handleShareChibi = second as () -> Unit
                return renderContent(p1, p2) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 32.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The height is clamped between 240 and 420 dp, so the image area stays
                        // within that range whatever the image size; the 18 dp clip rounds its
                        // corners.
                        ZoomableNetworkImage(
                            imageUrl = task.generatedImageUrl,
                            modifier = Modifier
                                .fillMaxWidth()
                                .heightIn(min = 240.dp, max = 420.dp)
                                .clip(RoundedCornerShape(18.dp))
                        )
                        Spacer(Modifier.height(20.dp))
                        // A corner radius of 22 dp is half the 44 dp height, which gives the
                        // button fully round ends; zero content padding leaves the whole button
                        // area to the shared preview content.
                        Button(
                            onClick = handleShareChibi,
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(44.dp),
                            shape = RoundedCornerShape(22.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = Color.White.copy(alpha = 0.92f),
                                contentColor = Color(0xFF333333)
                            ),
                            contentPadding = PaddingValues(0.dp),
                            content = ChibiRecordContent.previewButtonContent
                        )
                    }
                }
            }
            2 -> {
                // The state holder itself, not its current Boolean, is passed on to
                // DraftPreviewContent, together with the draft taken from second.
                val isPreviewMode = first as MutableState<Boolean>
                val target = second as DraftEntity
                return renderContent(p1, p2) {
                    Card(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                        shape = RoundedCornerShape(16.dp),
                        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface)
                    ) {
                        DraftPreviewContent(isPreviewMode, target)
                    }
                }
            }
            3 -> {
                // Stores coroutine context elements in a caller-supplied array. p1 is ignored and
                // p2 must be a CoroutineContext.Element.
                val buffer = first as Array<CoroutineContext?>
                val data = second as Ref.IntRef
                val element = p2 as CoroutineContext.Element
                // The element is written at the counter's current index, and then the counter is
                // advanced. For example, with data.element at 2 the element lands in buffer[2] and
                // the counter becomes 3. The array must have room for every element passed in, or
                // this write throws ArrayIndexOutOfBoundsException.
                buffer[data.element++] = element
                return Unit
            }
            4 -> {
                val onSelectImage = second as () -> Unit
                val hasSelectedImage = first as State<Boolean>
                return renderContent(p1, p2) {
                    // The State object is handed to ToolbarIconLambda, not its value, together
                    // with the fixed selector 1.
                    IconButton(onClick = onSelectImage, content = ToolbarIconLambda(hasSelectedImage, 1))
                }
            }
            5 -> {
                val compatibilityKey = first as String
                val color = second as BeadColor
                return renderContent(p1, p2) {
                    // Builds the heading from the captured key and the color's name inside the
                    // fixed surrounding text. For example, key A and color name B put "A - B"
                    // between the brackets.
                    Text(
                        text = "材质色号【${compatibilityKey} - ${color.name}】精细调整",
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
            6 -> {
                val isVisible = first as MutableState<Boolean>
                val openCount = second as MutableIntState
                return renderContent(p1, p2) {
                    TextButton(
                        onClick = remember {
                            StateSetterAction(isVisible, openCount, 0)
                        } as () -> Unit,
                        content = AppBarIcons.textButtonContent
                    )
                }
            }
            7 -> {
                val context = first as Context
                val syncDialog = second as MutableState<Boolean>
                return renderContent(p1, p2) {
                    TextButton(
                        onClick = remember(context) {
                            FollowAction(context, syncDialog, 3)
                        } as () -> Unit,
                        content = IconContent.textButtonContent
                    )
                }
            }
            8 -> {
                // Here p1 and p2 are cast straight to the Composer and the Int change flags and
                // forwarded along with the captured controller and ScreenState. The route
                // builder's result is returned as is.
                return MainActivity.buildComposerRoute(
                    first as NavHostController,
                    second as ScreenState,
                    p1 as Composer,
                    p2 as Int
                )
            }
            9 -> {
                // The captured pair is in the reverse order to kind 8: first is the String and
                // second is the NavHostController.
                return MainActivity.buildStringRoute(
                    first as String,
                    second as NavHostController,
                    p1 as Composer,
                    p2 as Int
                )
            }
            10 -> {
                val onStart = second as () -> Unit
                val navController = first as NavHostController
                return renderContent(p1, p2) {
                    // Keyed on Unit, the effect runs onStart once when this content enters
                    // composition and not again on recomposition.
                    LaunchedEffect(Unit) { onStart() }
                    val editorVm = rememberEditorViewModel()
                    // Each callback is remembered with navController as its key, so it is rebuilt
                    // only when the controller changes. The arguments are positional, so their
                    // order must stay in step with MainScreen's parameter list, and each wrapper
                    // pairs the controller with its own fixed number.
                    MainScreen(
                        editorVm,
                        remember(navController) { NavRouteAction(navController = navController, 14) },
                        remember(navController) { NavRouteAction(navController = navController, 25) },
                        remember(navController) { NavigateAction(navController = navController, 3) },
                        remember(navController) { NavigateAction(navController = navController, 6) },
                        remember(navController) { NavigateAction(navController = navController, 7) },
                        remember(navController) { NavigateAction(navController = navController, 8) },
                        remember(navController) { NavigateAction(navController = navController, 9) },
                        remember(navController) { NavigateAction(navController = navController, 10) },
                        remember(navController) { NavigateAction(navController = navController, 11) },
                        remember(navController) { NavigateAction(navController = navController, 12) },
                        remember(navController) { NavRouteAction(navController = navController, 15) },
                        remember(navController) { NavRouteAction(navController = navController, 16) },
                        remember(navController) { NavRouteAction(navController = navController, 17) },
                        remember(navController) { NavRouteAction(navController = navController, 18) },
                        remember(navController) { NavRouteAction(navController = navController, 19) },
                        remember(navController) { NavRouteAction(navController = navController, 20) },
                        remember(navController) { NavRouteAction(navController = navController, 21) },
                        remember(navController) { NavRouteAction(navController = navController, 22) },
                        remember(navController) { NavRouteAction(navController = navController, 23) },
                        remember(navController) { NavRouteAction(navController = navController, 24) },
                        remember(navController) { NavRouteLambda(navController, 11) },
                        remember(navController) { NavRouteArgsAction(navController = navController, 5) },
                        remember(navController) { NavRouteAction(navController = navController, 26) },
                        remember(navController) { NavRouteAction(navController = navController, 27) },
                        remember(navController) { NavRouteAction(navController = navController, 28) },
                        remember(navController) { NavRouteAction(navController = navController, 29) },
                        remember(navController) { NavigateAction(navController = navController, 0) },
                        remember(navController) { NavigateAction(navController = navController, 1) },
                        remember(navController) { NavigateAction(navController = navController, 2) },
                        remember(navController) { NavRouteLambda(navController, 12) },
                        remember(navController) { NavRouteLambda(navController, 13) },
                        remember(navController) { NavRouteLambda(navController, 14) },
                        remember(navController) { NavigateAction(navController = navController, 4) },
                        remember(navController) { NavigateAction(navController = navController, 5) },
                        modifier = Modifier.fillMaxSize()
                    )
                }
            }
            11 -> {
                val partner = first as PartnerData?
                val onSharePartnerAvatar = second as () -> Unit
                return renderContent(p1, p2) {
                    // A null partner, or a partner with no name, falls back to the fixed default
                    // title.
                    val safePartner = partner?.name ?: "伙伴详情"
                    HomeStyleTopBar(title = safePartner, onLeftClick = onSharePartnerAvatar)
                }
            }
            12 -> {
                val totalPanX = first as MutableFloatState
                val totalPanY = second as MutableFloatState
                // Both p1 and p2 must be non-null Floats, or the casts throw.
                val zoomChange = p1 as Float
                val panChange = p2 as Float
                // Adds p1 to the X total and p2 to the Y total. For example, totals of 10 and 5
                // with p1 = 3 and p2 = -2 become 13 and 3.
                totalPanX.floatValue = totalPanX.floatValue + zoomChange
                totalPanY.floatValue = totalPanY.floatValue + panChange
                return Unit
            }
            13 -> {
                val filter = first as String
                val canUndo = second as MutableState<Boolean>
                return renderContent(p1, p2) {
                    val colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = MaterialTheme.colorScheme.background
                    )
                    // Zero insets on all four sides stop the app bar from adding system bar
                    // padding of its own.
                    val insets = WindowInsets(0.dp, 0.dp, 0.dp, 0.dp)
                    TopAppBar(
                        title = BatchDialogTextLambda(filter, 5) as @Composable () -> Unit,
                        navigationIcon = BannerStateLambda(13, canUndo as MutableState<Any?>) as @Composable () -> Unit,
                        windowInsets = insets,
                        colors = colors
                    )
                }
            }
            14 -> {
                // Kind 14 is kept in buildContent, which reads first and second itself; p1 and p2
                // are passed through as the composer and flags.
                return buildContent(p1, p2)
            }
            else -> {
                val showClearConfirmDialog = first as MutableState<Boolean>
                val showUpdateDialog = second as MutableState<Boolean>
                return renderContent(p1, p2) {
                    // The background is applied before navigationBarsPadding, so the color also
                    // fills the area behind the navigation bar. The 16 dp and 12 dp padding is
                    // then added inside that inset.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(MaterialTheme.colorScheme.background)
                            .navigationBarsPadding()
                            .padding(horizontal = 16.dp, vertical = 12.dp),
                        verticalArrangement = Arrangement.spacedBy(10.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // A 24 dp radius on a 48 dp button gives fully round ends. The click
                        // handler is remembered without keys and bound to the clear-confirm flag
                        // with selector 10.
                        Button(
                            onClick = remember { DismissClickHandler(10, showClaimOneDialog = showClearConfirmDialog) },
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(48.dp),
                            shape = RoundedCornerShape(24.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = MaterialTheme.colorScheme.surfaceVariant,
                                contentColor = MaterialTheme.colorScheme.onSurfaceVariant
                            ),
                            content = ComposableContents.buttonContent
                        )
                        // The same handler class with selector 11 is bound to the update-dialog
                        // flag instead, and it is also remembered without keys.
                        TextButton(
                            onClick = remember { DismissClickHandler(11, showClaimOneDialog = showUpdateDialog) },
                            modifier = Modifier.align(Alignment.CenterHorizontally),
                            content = ComposableContents.textButtonContent
                        )
                    }
                }
            }
        }
    }

    /**
     * Kind 14 is kept in its own method. first must be a PaletteBundle and second a Context.
     */
    private fun buildContent(composer: Any?, changed: Any?): Any {
        // Both casts are non-nullable, so a null first or second throws before rendering.
        val item = first as BrandPaletteLoader.PaletteBundle
        val context = second as Context
        return renderContent(composer, changed) {
            Column(
                modifier = Modifier.height(350.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The description and its divider are shown only when the description has a
                // non-whitespace character; an empty or all-blank description shows neither.
                if (!item.description.isBlank()) {
                    Text(
                        text = item.description,
                        fontSize = 11.sp,
                        lineHeight = 16.sp,
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                        modifier = Modifier.padding(bottom = 12.dp)
                    )
                    Divider(
                        modifier = Modifier.padding(bottom = 12.dp),
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.08f)
                    )
                }
                // The number of colors in the bundle is passed to countLabel with a fixed prefix
                // and suffix to make the bold heading.
                val count = item.colors.size
                Text(
                    text = countLabel(
                        count,
                        "全部包含色号清单 (共 ",
                        " 款色卡)："
                    ),
                    fontSize = 12.sp,
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.padding(bottom = 8.dp)
                )
                // The grid has three fixed columns. weight(1f) gives it whatever height the header
                // texts leave inside the 350 dp column, so the grid scrolls within that space. Its
                // item content is built by LayerMapper and is remembered on both item and context.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(3),
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    content = remember(item, context) { LayerMapper(20, item, context) }
                )
            }
        }
    }

    // Runs a composable block with the composer and change flags this function was invoked with.
    @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
    private fun renderContent(composer: Any?, changed: Any?, content: @Composable () -> Unit): Any {
        (content as (Composer, Int) -> Unit)(composer as Composer, changed as Int)
        // Unit is returned so that every composable branch of invoke gives the same Any result.
        return Unit
    }
}
