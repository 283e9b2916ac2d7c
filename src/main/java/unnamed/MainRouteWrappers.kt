/*
 * MainRoute and PersistentWorkDetailRoute, moved here from MainRoutes.kt: they name a
 * MainScreenWrapper, a work-detail view-model factory and repository, and navigation helpers
 * that the first commit doesn't hold, so this file stays out of the build while the rest of
 * MainRoutes.kt compiles.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.lanbevik.pindou.success.ui.EditorViewModel
import com.umeng.analytics.MobclickAgent
import kotlinx.coroutines.flow.first

/**
 * Wraps the main screen in a tracked screen named "MainScreen" and turns each of its callbacks
 * into a navigate call. The three detail callbacks put the value they receive into the path
 * unchanged, while the pattern callbacks encode the text slices first.
 */
@Composable
fun MainRoute(
    mainNavController: NavHostController,
    onExit : () -> Unit,
    modifier : Modifier
){
    Box(modifier = modifier.fillMaxSize()) {

        ListFactory.TrackedScreen(name = "MainScreen"){
            MainScreenWrapper(
                modifier = Modifier,
                onExit = onExit,
                onNavigateToChibiDetail ={encodedJsonSlices ->
                    mainNavController.navigate(route = "persistent_chibi_detail/$encodedJsonSlices")
                },
                onNavigateToChibiHistoryDetail={encodedJsonSlices ->
                    mainNavController.navigate(route = "chibi_history_detail/$encodedJsonSlices")
                },
                onNavigateToEditorWindowC={encodedJsonSlices ->
                    mainNavController.navigate(route = "card_history_detail/$encodedJsonSlices")
                },
                onNavigateToEditorWindowD={textSlices ->
                    val encodedText = jsonString(textSlices)
                    mainNavController.navigate("generate_pattern/$encodedText")
                },
                onNavigateToGeneratePattern = {textSlices, sliceId ->
                    val encodedText = jsonString(textSlices)
                    val safeSliceId = sliceId

                    if (safeSliceId.isNotBlank()){
                        // A non-blank id such as "42" gives
                        // generate_pattern/<encoded>?fromWorkId=42, with the id inserted as is. A
                        // blank id leaves out the query entirely.
                        mainNavController.navigate("generate_pattern/$encodedText?fromWorkId=$safeSliceId")
                    }else {
                        mainNavController.navigate("generate_pattern/$encodedText")
                    }
                },
                onNavigateToBeanRecharge = { source -> navigateToBeanRecharge(mainNavController, source = source) },
                onNavigateToVipRechargePage = { source -> navigateToVipRecharge(mainNavController, source = source) },
            )
        }
    }
}

/**
 * afterApp is passed to the view-model factory as the persistent work id.
 */
@Composable
fun PersistentWorkDetailRoute(
    afterApp: Long,
    mainNavController: NavHostController,
    owner: androidx.lifecycle.ViewModelStoreOwner,
    modifier: Modifier
) {
    Box(modifier = modifier.fillMaxSize()) {
        ListFactory.TrackedScreen(
            name = "WorkDetailScreen",
            clickModuleKey = "enter_work_detail"
        ){
            ViewModelProvider(
                owner = owner,
                factory = PersistentWorkDetailViewModelFactory(
                    repository = provideWorkDetailRepository(),
                    persistentWorkId = afterApp
                )
            )

            // Text slices and the three discount fields go through jsonString. workId and
            // resourceId are inserted into the query unchanged.
            WorkDetailScreen(
                onBack = {mainNavController.safePopBack()},
                onNavigateToEditorD = ::requireNavigationTargets,
                onNavigateToGenerateDrawing = { textSlices, currentBeansMutableState, resourceId,
                                                availableBeansState, sliceId, discountDrawData,
                                                onNavigateToBeanExchange ->
                    val encodedJsonSlices = jsonString(textSlices)
                    val encodedJsonSliceId = sliceId
                    val encodedJsonResourceId = resourceId
                    val encodedDiscountDrawTitle = jsonString(discountDrawData.title)
                    val encodedDiscountDrawBeans = jsonString(discountDrawData.discountDrawBeans)
                    val encodedDiscountDrawBeanMax = jsonString(discountDrawData.discountDrawBeanMax)
                    mainNavController.navigate(
                        "generate_drawing/$encodedJsonSlices?workId=$encodedJsonSliceId&resourceId=$encodedJsonResourceId&discountDrawTitle=$encodedDiscountDrawTitle&discountDrawBeans=$encodedDiscountDrawBeans&discountDrawBeanMax=$encodedDiscountDrawBeanMax"
                    )
                }
            )
        }
    }
}




