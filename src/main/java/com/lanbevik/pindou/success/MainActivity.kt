/*
 * Hosts the whole app in one Compose NavHost. onCreate restores the brand palette, builds the
 * theme, the navigation controller and the agreement state, registers every route through the
 * add*Routes builders, and decides where splash leads. Leaving splash needs two gates:
 * splashFinished, set when the splash ad ends or times out (or at once when no ad runs), and
 * agreementPending, which must be false. Only when both hold does an effect navigate to main or
 * login, removing splash. onStop and onStart measure how long the app stayed hidden and bump a
 * Compose-observed counter on each return, while the companion holds the static navigation exits
 * the screens call.
 */
package com.lanbevik.pindou.success

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.lanbevik.base.social.QQAuthManager
import com.lanbevik.pindou.success.data.ActiveBrandPalette
import com.lanbevik.pindou.success.data.AppPrivateDirectories
import com.lanbevik.pindou.success.network.AppRuntimeConfig
import com.lanbevik.pindou.success.network.WishData
import unnamed.AboutUsScreen
import unnamed.AccountSecurityScreen
import unnamed.AgreeOrSupportAction
import unnamed.AppMmkvStore
import unnamed.BeadInventoryScreen
import unnamed.BeanLedgerComposables
import unnamed.BeanRechargeScreen
import unnamed.BeanRelaxScreen
import unnamed.BrandColorDetailRouteScreen
import unnamed.BrandColorsScreen
import unnamed.BrowseHistoryScreen
import unnamed.ChibiRecordScreen
import unnamed.CategoryWorkListScreen
import unnamed.CloudSpaceScreen
import unnamed.ColorIdentifierScreen
import unnamed.ContactSupportScreen
import unnamed.ContextLambda
import unnamed.CreatorProfileScreen
import unnamed.CropImageScreen
import unnamed.EditorEntryUsageGate
import unnamed.ExportRecordsScreen
import unnamed.FeedbackScreen
import unnamed.FreeMembershipHome
import unnamed.FreeMembershipMaterialScreen
import unnamed.ImmersionSettingsScreen
import unnamed.LoginScreen
import unnamed.MainScreen
import unnamed.MemberApplicationForm
import unnamed.MemberApplicationRecords
import unnamed.MemberImageLoader
import unnamed.MessageCenterScreen
import unnamed.MyApplicationTheme
import unnamed.MyLikesScreen
import unnamed.MyPublishedWorksScreen
import unnamed.MyWishRecordsScreen
import unnamed.NavRouteAction
import unnamed.NavRouteArgsAction
import unnamed.NavRouteLambda
import unnamed.NavigateAction
import unnamed.PartnerCenterScreen
import unnamed.PartnerDetailScreen
import unnamed.PartnerSettingsScreen
import unnamed.PersonalDetailsScreen
import unnamed.PixelGridAlignScreen
import unnamed.PrivacyAgreementDialogKt
import unnamed.PublishWorkScreen
import unnamed.RealizedWishesScreen
import unnamed.ReportRecordsScreen
import unnamed.ReportWorkScreen
import unnamed.SearchScreen
import unnamed.SlicePatternScreen
import unnamed.SplashAdOverlay
import unnamed.TaskCenterScreen
import unnamed.VipRechargeScreen
import unnamed.WishPoolScreen
import unnamed.WishSubmitScreen
import unnamed.WorkDetailScreen
import unnamed.WorkPreviewScreen
import unnamed.addComposableDestination
import unnamed.beadCraftScreen
import unnamed.navigateToBeanRecharge
import unnamed.navigateToVipRecharge
import unnamed.rememberEditorViewModel
import unnamed.syncAppConfig
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The app's single activity: the theme and one NavHost holding every route. The start runs
 * splash (the splash ad when the config turns it on), the privacy agreement on a first start,
 * then login when no one is logged in, else the main screen.
 */
class MainActivity : ComponentActivity() {
    /** Counts returns to the foreground; read by the foreground splash check. */
    var foregroundReturnSignal by mutableStateOf(0)
        /**
         * Only onStart changes it. Because it is backed by mutableStateOf, any composable that
         * reads it recomposes when the value increments, so the counter acts as a signal rather
         * than a meaningful total.
         */
        private set

    /** How long the app last stayed in the background, in milliseconds. */
    var foregroundBackgroundDurationMs = 0L
        /**
         * Written only in onStart, from the gap between the last stop and this start. It keeps its
         * old value until the next return, so a reader after a later return sees only the newest
         * gap.
         */
        private set

    /**
     * Elapsed-realtime mark of the last onStop. 0 means the activity has never stopped, which lets
     * onStart skip the first start. elapsedRealtime keeps counting through deep sleep and ignores
     * wall-clock changes, so the difference stays a real duration.
     */
    private var backgroundedAt = 0L

    /**
     * ActiveBrandPalette.restore(this) runs before setContent, so whatever it restores is in place
     * before the first composition reads it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These are the same preferences App reads api_base_url from. Here only
        // has_agreed_to_terms is read, and only once, when agreementPending is first remembered.
        val prefs = getSharedPreferences("app_settings", MODE_PRIVATE)
        ActiveBrandPalette.restore(this)
        setContent {
            MyApplicationTheme(darkTheme = false) {
                // rememberNavController keeps one controller across recompositions. Every route
                // builder and every companion exit receives this same instance.
                val navController = rememberNavController()
                // This scope belongs to the composition and is cancelled when the content leaves
                // it. It is handed to the terms check and to the agree action.
                val scope = rememberCoroutineScope()
                // Holds true while the terms still wait for agreement; the agree action stores false.
                val agreementPending = remember { mutableStateOf<Any>(!prefs.getBoolean("has_agreed_to_terms", false)) }
                // agreementPending is typed Any, so both flags are tested with == true or == false
                // rather than read as Booleans. The dialog therefore starts visible only when the
                // stored agreement flag is false. Visibility and the splash gate are separate
                // states because each is changed on its own.
                val agreementVisible = remember { mutableStateOf(agreementPending.value == true) }
                // Held with remember, not saved state, so recreating the activity while on splash
                // starts it at false again.
                var splashFinished by remember { mutableStateOf(false) }
                // The backend's config applies at once and is kept for the next start, whose splash
                // reads it (AppRuntimeConfig.restore).
                LaunchedEffect(Unit) { syncAppConfig(this) }
                // A user who agreed on an earlier start gets the third-party SDKs set up here.
                LaunchedEffect(Unit) { MemberImageLoader().checkTerms(this@MainActivity, scope, agreementVisible, {}, agreementVisible) }

                // splash is the start route, so every cold start passes through it before the
                // effect below picks main or login.
                NavHost(navController = navController, startDestination = "splash") {
                    addComposableDestination("splash", emptyList()) {
                        // On a first start agreementPending is true, so the else branch ends
                        // splash at once. The effect further down then keeps the app on splash
                        // until the user agrees. The ad only shows when the config allows it and
                        // the terms were accepted on an earlier start.
                        if (AppRuntimeConfig.splashAdEnabled && agreementPending.value == false) {
                            // Finish and timeout both just end splash. The ad's outcome never
                            // changes where the app goes next.
                            SplashAdOverlay(
                                activity = this@MainActivity,
                                adSource = "cold_start",
                                onAdFinished = { splashFinished = true },
                                onAdTimeout = { splashFinished = true },
                            )
                        } else {
                            // Keyed on Unit, so it runs once each time this branch enters
                            // composition. The flag is written inside the effect, not from the
                            // composition body.
                            LaunchedEffect(Unit) { splashFinished = true }
                        }
                    }
                    // popUpTo("login") inclusive removes login as main is pushed, so back from
                    // main does not reopen the login screen.
                    addComposableDestination("login", emptyList()) {
                        LoginScreen(
                            onLoginFinished = { navController.navigate("main") { popUpTo("login") { inclusive = true } } },
                            modifier = Modifier,
                        )
                    }
                    addComposableDestination("main", emptyList()) {
                        // The main screen composes first. The check below then moves to login
                        // after that frame when no user is stored.
                        MainRouteContent(navController)
                        // Logged out from the profile tab (退出登录): login takes the main screen's place.
                        if (AppMmkvStore.getCurrentUser() == null) LaunchedEffect(Unit) { openFamilyMembers(navController) }
                    }
                    // The remaining routes are grouped by area. Each builder makes its own back
                    // lambda, which pops the same controller.
                    addProfileRoutes(navController)
                    addWorkRoutes(navController)
                    addMoneyRoutes(navController)
                    addImageRoutes(navController)
                    addWishRoutes(navController)
                    addFreeMembershipRoutes(navController)
                    addPatternRoutes(navController)
                    addTaskRoutes(navController)
                }

                // Keyed on both flags, so it runs again when splash ends and again when the user
                // agrees. Whichever of the two happens last triggers the navigation.
                LaunchedEffect(splashFinished, agreementPending.value) {
                    if (splashFinished && agreementPending.value == false) {
                        // Login state is read at the moment both gates are open, not when the
                        // activity was created.
                        val next = if (AppMmkvStore.isLoggedIn()) "main" else "login"
                        // The block reads splashFinished when it runs, so the run launched before the
                        // flag turned true can navigate as well as the run its change relaunches;
                        // launchSingleTop keeps the second from stacking another copy of the route.
                        navController.navigate(next) { popUpTo("splash") { inclusive = true }; launchSingleTop = true }
                    }
                }

                // Drawn on top of the NavHost while agreementVisible is true. Hiding it is left to
                // the action objects it receives.
                if (agreementVisible.value) {
                    // The arguments are positional: the agree action, the decline action, two more
                    // actions built from the activity, then the current composer and 0 for its
                    // flags. Decline calls finish, so the app cannot be used without agreeing.
                    PrivacyAgreementDialogKt.PrivacyAgreementDialog(
                        AgreeOrSupportAction(this@MainActivity, agreementPending, scope, agreementVisible) { },
                        { finish() },
                        ContextLambda(this@MainActivity, 12) as () -> Unit,
                        ContextLambda(this@MainActivity, 13) as () -> Unit,
                        currentComposer,
                        0,
                    )
                }
            }
        }
    }

    @Deprecated("QQ sign-in answers through the activity result")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every request code reaches QQAuthManager, so it has to ignore codes that are not its
        // own. super runs first, so the base class still handles its own results.
        QQAuthManager.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onStop() {
        super.onStop()
        // Recorded after super.onStop. onStop also fires when another activity of the app fully
        // covers this one, such as BaseWebActivity, so that time counts as background too.
        backgroundedAt = SystemClock.elapsedRealtime()
    }

    override fun onStart() {
        super.onStart()
        // On the very first onStart backgroundedAt is still 0, so no duration or signal is
        // produced. For example, a stop at 100000 ms and a start at 103500 ms yields 3500.
        if (backgroundedAt > 0L) {
            foregroundBackgroundDurationMs = SystemClock.elapsedRealtime() - backgroundedAt
            // The duration is written before the counter changes, so a composable reacting to the
            // new counter value reads the matching duration.
            foregroundReturnSignal++
        }
    }

    /** The main screen with its 34 exits, in the order MainScreen takes them. */
    @androidx.compose.runtime.Composable
    private fun MainRouteContent(navController: NavHostController) {
        // Each exit is wrapped in remember keyed on navController. The same object then survives
        // recomposition instead of MainScreen getting a new instance every frame. Since the
        // arguments are positional, inserting or removing one shifts every later exit.
        MainScreen(
            rememberEditorViewModel(),
            remember(navController) { NavRouteAction(navController, 14) },
            remember(navController) { NavRouteAction(navController, 25) },
            remember(navController) { NavigateAction(navController, 3) },
            remember(navController) { NavigateAction(navController, 6) },
            remember(navController) { NavigateAction(navController, 7) },
            remember(navController) { NavigateAction(navController, 8) },
            remember(navController) { NavigateAction(navController, 9) },
            remember(navController) { NavigateAction(navController, 10) },
            remember(navController) { NavigateAction(navController, 11) },
            remember(navController) { NavigateAction(navController, 12) },
            remember(navController) { NavRouteAction(navController, 15) },
            remember(navController) { NavRouteAction(navController, 16) },
            remember(navController) { NavRouteAction(navController, 17) },
            remember(navController) { NavRouteAction(navController, 18) },
            remember(navController) { NavRouteAction(navController, 19) },
            remember(navController) { NavRouteAction(navController, 20) },
            remember(navController) { NavRouteAction(navController, 21) },
            remember(navController) { NavRouteAction(navController, 22) },
            remember(navController) { NavRouteAction(navController, 23) },
            remember(navController) { NavRouteAction(navController, 24) },
            remember(navController) { NavRouteLambda(navController, 11) },
            remember(navController) { NavRouteArgsAction(navController, 5) },
            remember(navController) { NavRouteAction(navController, 26) },
            remember(navController) { NavRouteAction(navController, 27) },
            remember(navController) { NavRouteAction(navController, 28) },
            remember(navController) { NavRouteAction(navController, 29) },
            remember(navController) { NavigateAction(navController, 0) },
            remember(navController) { NavigateAction(navController, 1) },
            remember(navController) { NavigateAction(navController, 2) },
            remember(navController) { NavRouteLambda(navController, 12) },
            remember(navController) { NavRouteLambda(navController, 13) },
            remember(navController) { NavRouteLambda(navController, 14) },
            remember(navController) { NavigateAction(navController, 4) },
            remember(navController) { NavigateAction(navController, 5) },
            modifier = Modifier.fillMaxSize(),
        )
    }

    /** The profile tab's screens and the account screens. */
    private fun NavGraphBuilder.addProfileRoutes(navController: NavHostController) {
        // Back simply pops the current entry. Each group builds its own copy of this lambda, but
        // all of them do the same thing.
        val back: () -> Unit = { navController.popBackStack() }
        // Logout goes through openFamilyMembers, which clears the whole back stack. Settings
        // pushes account_security on top of this screen.
        addComposableDestination("details", emptyList()) {
            PersonalDetailsScreen(
                onBack = back,
                onLoggedOut = { openFamilyMembers(navController) },
                onOpenSettings = { openFamilyOverview(navController) },
                onAvatarUpdated = {},
                vm = rememberEditorViewModel(),
                modifier = Modifier,
            )
        }
        // These four screens take only a back action.
        addComposableDestination("account_security", emptyList()) { AccountSecurityScreen(onBack = back, modifier = Modifier) }
        addComposableDestination("about_us", emptyList()) { AboutUsScreen(onBack = back, modifier = Modifier) }
        addComposableDestination("contact_support", emptyList()) { ContactSupportScreen(onBack = back, modifier = Modifier) }
        addComposableDestination("feedback", emptyList()) { FeedbackScreen(onBack = back, modifier = Modifier) }
        addComposableDestination("message_center", emptyList()) {
            // A message with a null workId does nothing when tapped, because let skips the
            // navigation.
            MessageCenterScreen(
                onBack = back,
                onMessageClick = { message -> message.workId?.let { navController.navigate("work_detail/$it") } },
                modifier = Modifier,
            )
        }
        addComposableDestination("brand_colors", emptyList()) {
            // The saved key goes through navigateWithKey, which URL-encodes it before it becomes
            // the slug path segment.
            BrandColorsScreen(onBack = back, onSaved = { navigateWithKey(navController, it) }, modifier = Modifier)
        }
        addComposableDestination("report_records", emptyList()) {
            ReportRecordsScreen(vm = rememberEditorViewModel(), onBack = back, modifier = Modifier)
        }
        addComposableDestination("creator_profile", emptyList()) {
            // The edit exit pushes details on top, so back from details returns to this profile.
            CreatorProfileScreen(rememberEditorViewModel(), back, { navController.navigate("details") }, Modifier)
        }
        addComposableDestination("my_likes", emptyList()) {
            // Opening a liked work goes to the editor through openPainting. The VIP exit goes to
            // recharge tagged my_likes.
            MyLikesScreen(rememberEditorViewModel(), back, { openPainting(navController) }, { openFilters(navController) }, Modifier.fillMaxSize())
        }
        addComposableDestination("browse_history", emptyList()) {
            // The VIP exit passes browse_history as the recharge source, so the recharge screen
            // can tell where the user came from.
            BrowseHistoryScreen(rememberEditorViewModel(), back, { openPainting(navController) }, { navigateToVipRecharge(navController, "browse_history") }, Modifier.fillMaxSize())
        }
        addComposableDestination("export_records", emptyList()) { ExportRecordsScreen(back, Modifier.fillMaxSize()) }
        addComposableDestination("bead_inventory", emptyList()) { BeadInventoryScreen(onBack = back, modifier = Modifier) }
        addComposableDestination("my_published_works", emptyList()) {
            // A tapped work opens work_detail with the work's own id.
            MyPublishedWorksScreen(back, { work -> navigateWithEntryId(navController, work.id) }, Modifier.fillMaxSize())
        }
    }

    /** The screens that show works. */
    private fun NavGraphBuilder.addWorkRoutes(navController: NavHostController) {
        val back: () -> Unit = { navController.popBackStack() }
        // The id is LongType, and a missing argument falls back to 0L. Passing the back-stack
        // entry as viewModelStoreOwner scopes the screen's view model to this entry, so two
        // stacked work_detail entries keep separate state.
        addComposableDestination("work_detail/{id}", listOf(navArgument("id") { type = NavType.LongType })) { entry ->
            WorkDetailScreen(
                planId = entry.arguments?.getLong("id") ?: 0L,
                onBack = back,
                onOpenPattern = { id -> navController.navigate("work_preview/$id") },
                onLike = { id -> navController.navigate("bean_relax/$id") },
                onDownload = { id -> navController.navigate("slice_pattern/$id") },
                onShare = { id -> navController.navigate("report_work/$id") },
                onRelax = { navigateToVipRecharge(navController, "work_detail") },
                viewModelStoreOwner = entry,
                modifier = Modifier.fillMaxSize(),
            )
        }
        addComposableDestination("editor", emptyList()) {
            // Back and the two VIP exits use NavRouteAction kinds 9 and 12. onResult hands its
            // source string straight to the VIP recharge route.
            EditorEntryUsageGate(
                viewModel = rememberEditorViewModel(),
                onBackToMain = remember(navController) { NavRouteAction(navController, 9) },
                onPro = remember(navController) { NavRouteAction(navController, 12) },
                onResult = { source -> navigateToVipRecharge(navController, source) },
                onOpenVipCenter = remember(navController) { NavRouteAction(navController, 12) },
                modifier = Modifier.fillMaxSize(),
            )
        }
        addComposableDestination("search", emptyList()) {
            // A search hit opens work_detail through navigateWithRecordId, using the hit's id.
            SearchScreen(rememberEditorViewModel(), back, { work -> navigateWithRecordId(navController, work.id) }, Modifier.fillMaxSize())
        }
        // name is optional and defaults to an empty title. id has no default, so the route must be
        // built with an id segment, as in category_works/7?name=x.
        addComposableDestination(
            "category_works/{id}?name={name}",
            listOf(navArgument("id") { type = NavType.LongType }, navArgument("name") { type = NavType.StringType; defaultValue = "" }),
        ) { entry ->
            CategoryWorkListScreen(
                categoryId = entry.arguments?.getLong("id") ?: 0L,
                title = entry.arguments?.getString("name").orEmpty(),
                onBack = back,
                onOpenWorkDetail = { navigateWithRecordId(navController, it) },
            )
        }
    }

    /** Beans and VIP: the ledger, bean recharge and VIP recharge. */
    private fun NavGraphBuilder.addMoneyRoutes(navController: NavHostController) {
        val back: () -> Unit = { navController.popBackStack() }
        addComposableDestination("bean_ledger", emptyList()) {
            // The ledger and recharge link to each other with plain navigate calls. Reload tags
            // the recharge with bean_ledger.
            BeanLedgerComposables.BeanLedgerScreen(
                onBack = back,
                onReload = { navigateToBeanRecharge(navController, "bean_ledger") },
                modifier = Modifier,
            )
        }
        addComposableDestination("bean_recharge", emptyList()) {
            BeanRechargeScreen(onBack = back, onOpenLedger = { navController.navigate("bean_ledger") }, modifier = Modifier)
        }
        // Opened without the query, source defaults to "unknown". The screen also falls back to
        // "unknown" if the argument is null.
        addComposableDestination(
            "vip_recharge?source={source}",
            listOf(navArgument("source") { type = NavType.StringType; defaultValue = "unknown" }),
        ) { entry ->
            VipRechargeScreen(onBack = back, deviceId = entry.arguments?.getString("source") ?: "unknown", modifier = Modifier)
        }
    }

    /** The image cropper. */
    private fun NavGraphBuilder.addImageRoutes(navController: NavHostController) {
        val back: () -> Unit = { navController.popBackStack() }
        addComposableDestination("crop", emptyList()) {
            val model = rememberEditorViewModel()
            val context = LocalContext.current
            val scope = rememberCoroutineScope()
            CropImageScreen(
                model = model,
                onBack = back,
                onSelectTool = {
                    // The cropper leaves the cropped file in searchQuery; the import mode that the
                    // picker set picks the next step: avatar, 图纸导入, 识色, else the image becomes a
                    // pattern in the editor.
                    val path = model.searchQuery.value
                    when {
                        // The flags are checked in order and the first one set wins. If both
                        // showColorPanel and showPreview were set, the crop screen would just
                        // close.
                        path == null -> Unit
                        model.showColorPanel.value -> back()
                        // navigateWithName URL-encodes the path, so its slashes stay inside the
                        // one query value.
                        model.showLayerPanel.value -> navigateWithName(navController, path)
                        model.showPreview.value -> navigateWithPath(navController, path)
                        else -> scope.launch {
                            // importImage reports success as a Boolean. On true, openCanvas
                            // replaces crop with the editor. On false, the model's own error
                            // message is shown, or a generic one when it has none.
                            if (model.importImage(path)) {
                                openCanvas(navController)
                            } else {
                                Toast.makeText(context, model.currentErrorMessage() ?: "图片转换失败，请重试。", Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                },
                onContinueTransparentBackground = { openCapture(navController) },
                modifier = Modifier.fillMaxSize(),
            )
        }
        // The id is a work id, or a negated local draft id (WorkCache keys draft patterns that way).
        addComposableDestination("bean_relax/{id}", listOf(navArgument("id") { type = NavType.LongType })) { entry ->
            BeanRelaxScreen(
                artworkId = entry.arguments?.getLong("id") ?: 0L,
                onBack = back,
                onUpgrade = { openAchievement(navController) },
                modifier = Modifier.fillMaxSize(),
            )
        }
    }

    /** The wish pool, posting a wish, my wishes, and the brand colour detail. */
    private fun NavGraphBuilder.addWishRoutes(navController: NavHostController) {
        val back: () -> Unit = { navController.popBackStack() }
        // The confirm exit of its dialog goes to VIP recharge tagged wish_pool. realized_wishes is
        // pushed on top of the pool.
        addComposableDestination("wish_pool", emptyList()) {
            WishPoolScreen(
                onBack = back,
                onMyWishes = { openWishes(navController) },
                onPublish = { openCustomPatterns(navController) },
                onConfirmDialog = { navigateToVipRecharge(navController, "wish_pool") },
                modifier = Modifier.fillMaxSize(),
                onRealizedWishes = { navController.navigate("realized_wishes") },
            )
        }
        addComposableDestination("wish_submit", emptyList()) {
            // Each VIP exit in this group passes its own route name as the recharge source.
            WishSubmitScreen(
                onBack = back,
                onSubmit = { wish -> navigateWithWish(navController, wish) },
                onAlertConfirm = { navigateToVipRecharge(navController, "wish_submit") },
                modifier = Modifier.fillMaxSize(),
            )
        }
        addComposableDestination("my_wishes", emptyList()) {
            MyWishRecordsScreen(onBack = back, onConfirm = { navigateToVipRecharge(navController, "my_wishes") }, modifier = Modifier.fillMaxSize())
        }
        addComposableDestination("realized_wishes", emptyList()) {
            // A realized wish opens its work's detail through navigateWithItemId.
            RealizedWishesScreen(onBack = back, openWork = { navigateWithItemId(navController, it) }, modifier = Modifier.fillMaxSize())
        }
        // Navigation decodes the slug that navigateWithKey encoded. orEmpty covers a missing
        // argument.
        addComposableDestination("brand_color_detail/{slug}", listOf(navArgument("slug") { type = NavType.StringType })) { entry ->
            BrandColorDetailRouteScreen(slug = entry.arguments?.getString("slug").orEmpty(), onBack = back, modifier = Modifier.fillMaxSize())
        }
    }

    /** Free membership: the activity home, a case's materials, the application form and the records. */
    private fun NavGraphBuilder.addFreeMembershipRoutes(navController: NavHostController) {
        val back: () -> Unit = { navController.popBackStack() }
        addComposableDestination("free_membership", emptyList()) {
            // Home opens its three sub-screens with plain pushes, so back from each returns here.
            FreeMembershipHome(
                onBack = back,
                onOpenMaterial = { id -> navController.navigate("free_membership_material/$id") },
                onApply = { navController.navigate("free_membership_apply") },
                onOpenRecords = { navController.navigate("free_membership_records") },
                modifier = Modifier.fillMaxSize(),
            )
        }
        addComposableDestination("free_membership_material/{id}", listOf(navArgument("id") { type = NavType.LongType })) { entry ->
            FreeMembershipMaterialScreen(activityId = entry.arguments?.getLong("id") ?: 0L, onBack = back, modifier = Modifier.fillMaxSize())
        }
        addComposableDestination("free_membership_apply", emptyList()) {
            // After the application is sent, its record takes the form's place.
            MemberApplicationForm(
                onBack = back,
                onSubmitted = { navController.navigate("free_membership_records") { popUpTo("free_membership_apply") { inclusive = true } } },
                modifier = Modifier.fillMaxSize(),
            )
        }
        addComposableDestination("free_membership_records", emptyList()) {
            // Reached either from home or in place of the form after submitting. In both cases
            // back pops to the screen beneath.
            MemberApplicationRecords(onBack = back, modifier = Modifier.fillMaxSize())
        }
    }

    /** A work's pattern: preview, slicing into boards, the bead craft plan, reporting; the image tools. */
    private fun NavGraphBuilder.addPatternRoutes(navController: NavHostController) {
        val back: () -> Unit = { navController.popBackStack() }
        addComposableDestination("work_preview/{id}", listOf(navArgument("id") { type = NavType.LongType })) { entry ->
            WorkPreviewScreen(workId = entry.arguments?.getLong("id") ?: 0L, onBack = back, modifier = Modifier.fillMaxSize())
        }
        // The id is a work id, or a negated local draft id (WorkCache keys draft patterns that way).
        // The plan made from the slices replaces the slice screen.
        addComposableDestination("slice_pattern/{id}", listOf(navArgument("id") { type = NavType.LongType })) { entry ->
            SlicePatternScreen(
                workId = entry.arguments?.getLong("id") ?: 0L,
                onBack = back,
                onOpenPlan = { planId ->
                    navController.navigate("bead_craft_plan/$planId") { popUpTo("slice_pattern/{id}") { inclusive = true } }
                },
                onVip = { navigateToVipRecharge(navController, "slice_pattern") },
                modifier = Modifier.fillMaxSize(),
            )
        }
        // This route's id is IntType, while the other id routes use LongType. The plan id fills
        // it, and a missing value becomes 0.
        addComposableDestination("bead_craft_plan/{id}", listOf(navArgument("id") { type = NavType.IntType })) { entry ->
            beadCraftScreen(planId = entry.arguments?.getInt("id") ?: 0, onBack = back, modifier = Modifier.fillMaxSize())
        }
        // The id is LongType. navigateWithTargetId and WorkDetailScreen's share exit build this
        // route.
        addComposableDestination("report_work/{id}", listOf(navArgument("id") { type = NavType.LongType })) { entry ->
            ReportWorkScreen(workId = entry.arguments?.getLong("id") ?: 0L, onBack = back, modifier = Modifier.fillMaxSize())
        }
        // 图纸导入 after the crop: the aligned grid, one pixel per cell, opens in the editor as a
        // new canvas of that many cells, in place of this screen.
        addComposableDestination(
            "pixel_grid_align?path={path}",
            listOf(navArgument("path") { type = NavType.StringType; defaultValue = "" }),
        ) { entry ->
            val model = rememberEditorViewModel()
            val context = LocalContext.current
            val scope = rememberCoroutineScope()
            // With no path query the value is empty, and File("") then yields a file uri with an
            // empty path.
            val path = entry.arguments?.getString("path").orEmpty()
            PixelGridAlignScreen(
                onBack = back,
                modifier = Modifier.fillMaxSize(),
                // The screen opens its image through the content resolver, so the file goes in as a file uri.
                imagePath = Uri.fromFile(File(path)).toString(),
                onGenerated = { bitmap ->
                    scope.launch {
                        // The PNG is written on the IO dispatcher. The timestamp in its name makes
                        // each export a new file in the editor imports directory.
                        val file = withContext(Dispatchers.IO) {
                            // PNG is lossless, so Bitmap.compress ignores the quality value of
                            // 100.
                            File(AppPrivateDirectories.editorImports(context), "pixel_grid_${System.currentTimeMillis()}.png").also { out ->
                                out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                            }
                        }
                        // Only the width is used. For example, a bitmap 52 pixels wide sets a
                        // 52-cell grid before the file is imported.
                        model.setGridSize(bitmap.width)
                        if (model.importImage(file.absolutePath)) {
                            // popUpTo takes the route pattern, not the filled-in path, so it
                            // matches this entry whatever path it was opened with.
                            navController.navigate("editor") { popUpTo("pixel_grid_align?path={path}") { inclusive = true } }
                        } else {
                            Toast.makeText(context, model.currentErrorMessage() ?: "图片转换失败，请重试。", Toast.LENGTH_SHORT).show()
                        }
                    }
                },
                // The screen has no save button; nothing calls this.
                onSave = {},
            )
        }
        // The path arrives decoded from navigateWithPath's encoding. An empty string means none
        // was given.
        addComposableDestination(
            "color_identifier?path={path}",
            listOf(navArgument("path") { type = NavType.StringType; defaultValue = "" }),
        ) { entry ->
            ColorIdentifierScreen(onBack = back, modifier = Modifier.fillMaxSize(), path = entry.arguments?.getString("path").orEmpty())
        }
    }

    /** The task center, the partners and the immersive sound settings. */
    private fun NavGraphBuilder.addTaskRoutes(navController: NavHostController) {
        val back: () -> Unit = { navController.popBackStack() }
        // A normal task that is not yet claimable asks for its detail page; no such screen is in the tree.
        addComposableDestination("task_center", emptyList()) { TaskCenterScreen(onBack = back, onNavigateDetail = {}, modifier = Modifier.fillMaxSize()) }
        // Saving pushes partner_settings. A selected partner's id is widened to Long for the
        // partner_detail route.
        addComposableDestination("partner_center", emptyList()) {
            PartnerCenterScreen(
                onBack = back,
                onSave = { navController.navigate("partner_settings") },
                onSelect = { id -> navigateWithId(navController, id.toLong()) },
                modifier = Modifier.fillMaxSize(),
            )
        }
        addComposableDestination("partner_settings", emptyList()) { PartnerSettingsScreen(onBack = back, modifier = Modifier.fillMaxSize()) }
        addComposableDestination("partner_detail/{id}", listOf(navArgument("id") { type = NavType.LongType })) { entry ->
            PartnerDetailScreen(
                partnerId = entry.arguments?.getLong("id") ?: 0L,
                onBack = back,
                onRecharge = { openFamily(navController) },
                modifier = Modifier.fillMaxSize(),
            )
        }
        addComposableDestination("cloud_space", emptyList()) { CloudSpaceScreen(rememberEditorViewModel(), back, Modifier.fillMaxSize()) }
        addComposableDestination("immersion_settings", emptyList()) {
            // Unlocking goes to VIP recharge through openLibrary, tagged immersion_settings.
            ImmersionSettingsScreen(onBack = back, onUnlockClick = { openLibrary(navController) }, modifier = Modifier.fillMaxSize())
        }
        // Once the work is published, my_published_works replaces this screen, so back does not
        // reopen the publish form.
        addComposableDestination("publish_work", emptyList()) {
            PublishWorkScreen(
                viewModel = rememberEditorViewModel(),
                onBack = back,
                onOpenVip = { navigateToVipRecharge(navController, "publish_work") },
                onPublished = { navController.navigate("my_published_works") { popUpTo("publish_work") { inclusive = true } } },
                modifier = Modifier.fillMaxSize(),
            )
        }
        addComposableDestination("chibi_record", emptyList()) { ChibiRecordScreen(onBack = back, modifier = Modifier.fillMaxSize()) }
    }

    companion object {
        // Navigation exits of the screens this activity registers. NavRouteAction kinds 0-12 and
        // NavRouteLambda kinds 0-9 call them; the comment on each names the screen callback it
        // serves.

        /** WishPoolScreen's onMyWishes (我的愿望). */
        @JvmStatic
        fun openWishes(navController: NavHostController) {
            navController.navigate("my_wishes")
        }

        /** PartnerDetailScreen's onRecharge, the 去充值 of its 拼豆余额不足 dialog. */
        @JvmStatic
        fun openFamily(navController: NavHostController) {
            // Opens bean recharge tagged partner_detail, on top of the partner screen.
            navigateToBeanRecharge(navController, "partner_detail")
        }

        /** CropImageScreen's onSelectTool: the cropped image opens in the editor, in place of the crop screen. */
        @JvmStatic
        fun openCanvas(navController: NavHostController) {
            // The crop entry is popped, so back from the editor skips the crop screen.
            navController.navigate("editor") { popUpTo("crop") { inclusive = true } }
        }

        /** PersonalDetailsScreen's onLoggedOut: login, with nothing left under it. */
        @JvmStatic
        fun openFamilyMembers(navController: NavHostController) {
            // popUpTo the graph's own id, inclusive, clears every entry, main or splash included,
            // leaving login as the only one. Back from login then leaves the activity.
            navController.navigate("login") { popUpTo(navController.graph.id) { inclusive = true } }
        }

        /** WishPoolScreen's onPublish (post a wish for a pattern). */
        @JvmStatic
        fun openCustomPatterns(navController: NavHostController) {
            navController.navigate("wish_submit")
        }

        /** MyLikesScreen's and BrowseHistoryScreen's onAction: the work imported into the canvas opens in the editor. */
        @JvmStatic
        fun openPainting(navController: NavHostController) {
            // A plain push: the editor sits above the likes or history list, and back returns
            // there.
            navController.navigate("editor")
        }

        /** PersonalDetailsScreen's onOpenSettings: AccountSecurityScreen. */
        @JvmStatic
        fun openFamilyOverview(navController: NavHostController) {
            // A plain push onto the details screen.
            navController.navigate("account_security")
        }

        /** CropImageScreen's onContinueTransparentBackground, the 去充值 of its 拼豆不足 dialog. */
        @JvmStatic
        fun openCapture(navController: NavHostController) {
            navigateToBeanRecharge(navController, "crop")
        }

        /** BeanRelaxScreen's onUpgrade. */
        @JvmStatic
        fun openAchievement(navController: NavHostController) {
            navigateToVipRecharge(navController, "bean_relax")
        }

        /** EditorEntryUsageGate's onBackToMain: back to the main screen. */
        @JvmStatic
        fun openHome(navController: NavHostController) {
            // Pops down to main and keeps it, since inclusive is false. If main is not on the
            // stack, popBackStack returns false and nothing moves.
            navController.popBackStack("main", false)
        }

        /** MyLikesScreen's onVip. */
        @JvmStatic
        fun openFilters(navController: NavHostController) {
            navigateToVipRecharge(navController, "my_likes")
        }

        /** ImmersionSettingsScreen's onUnlockClick (the sound library). */
        @JvmStatic
        fun openLibrary(navController: NavHostController) {
            navigateToVipRecharge(navController, "immersion_settings")
        }

        /** EditorEntryUsageGate's onPro and onOpenVipCenter. */
        @JvmStatic
        fun openVipPurchase(navController: NavHostController) {
            // Tags the recharge with editor, whichever of the two exits called it.
            navigateToVipRecharge(navController, "editor")
        }

        /** PartnerCenterScreen's onSelect: PartnerDetailScreen for the partner id. */
        @JvmStatic
        fun navigateWithId(navController: NavHostController, id: Long) {
            // The id is already a Long here, matching partner_detail's LongType argument.
            navController.navigate("partner_detail/$id")
        }

        /** BrandColorsScreen's onSaved: BrandColorDetailRouteScreen for the brand id (its slug). */
        @JvmStatic
        fun navigateWithKey(navController: NavHostController, key: String) {
            // Uri.encode escapes slashes and spaces, so a key such as "a/b c" becomes "a%2Fb%20c"
            // and stays one path segment.
            navController.navigate("brand_color_detail/${Uri.encode(key)}")
        }

        /** WishSubmitScreen after the wish is created: back to the wish pool, which lists it first. */
        @JvmStatic
        fun navigateWithWish(navController: NavHostController, wish: WishData) {
            navController.popBackStack()
        }

        /** RealizedWishesScreen's openWork. */
        @JvmStatic
        fun navigateWithItemId(navController: NavHostController, id: Long) {
            // The same target as navigateWithRecordId and navigateWithEntryId: a new work_detail
            // entry pushed on top.
            navController.navigate("work_detail/$id")
        }

        /** PixelGridAlignScreen for the cropped image path (图纸导入 after the crop). */
        @JvmStatic
        fun navigateWithName(navController: NavHostController, path: String) {
            // Encoding keeps the path's '/' and any '&' or '=' inside the one query value. For
            // example, /data/x.png becomes %2Fdata%2Fx.png.
            navController.navigate("pixel_grid_align?path=${Uri.encode(path)}")
        }

        /** ColorIdentifierScreen for the cropped image path (识色 after the crop). */
        @JvmStatic
        fun navigateWithPath(navController: NavHostController, path: String) {
            // Encoded the same way as navigateWithName, so the path reaches ColorIdentifierScreen
            // whole.
            navController.navigate("color_identifier?path=${Uri.encode(path)}")
        }

        /** CategoryWorkListScreen's onOpenWorkDetail. */
        @JvmStatic
        fun navigateWithRecordId(navController: NavHostController, id: Long) {
            // Pushes a new entry even when a work_detail is already on top, because
            // launchSingleTop is not set.
            navController.navigate("work_detail/$id")
        }

        /** MyPublishedWorksScreen's onItemClick, with the work's id. */
        @JvmStatic
        fun navigateWithEntryId(navController: NavHostController, id: Long) {
            // The id comes from the tapped published work.
            navController.navigate("work_detail/$id")
        }

        /** ReportWorkScreen for the reported work. */
        @JvmStatic
        fun navigateWithTargetId(navController: NavHostController, id: Long) {
            // The id must be a Long to match report_work's LongType argument.
            navController.navigate("report_work/$id")
        }

        /** No screen exit is left for this one; it opens the work like its siblings. */
        @JvmStatic
        fun navigateWithSourceId(navController: NavHostController, id: Long) {
            // A plain push onto work_detail, like navigateWithItemId.
            navController.navigate("work_detail/$id")
        }
    }
}
