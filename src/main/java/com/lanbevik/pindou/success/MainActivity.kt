package com.lanbevik.pindou.success

import android.os.Bundle
import android.os.SystemClock
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.lanbevik.pindou.success.network.AppRuntimeConfig
import unnamed.AgreeOrSupportAction
import unnamed.AppMmkvStore
import unnamed.ContextLambda
import unnamed.LoginScreen
import unnamed.MyApplicationTheme
import unnamed.PrivacyAgreementDialogKt
import unnamed.SplashAdOverlay
import unnamed.addComposableDestination

/**
 * The app's single activity: the theme and one NavHost holding every route. The start runs
 * splash (the splash ad when the config turns it on), the privacy agreement on a first start,
 * then login when no one is logged in, else the main screen.
 */
class MainActivity : ComponentActivity() {
    /** Counts returns to the foreground; read by the foreground splash check. */
    var foregroundReturnSignal by mutableStateOf(0)
        private set

    /** How long the app last stayed in the background, in milliseconds. */
    var foregroundBackgroundDurationMs = 0L
        private set

    private var backgroundedAt = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val prefs = getSharedPreferences("app_settings", MODE_PRIVATE)
        setContent {
            MyApplicationTheme(darkTheme = false) {
                val navController = rememberNavController()
                val scope = rememberCoroutineScope()
                // Holds true while the terms still wait for agreement; the agree action stores false.
                val agreementPending = remember { mutableStateOf<Any>(!prefs.getBoolean("has_agreed_to_terms", false)) }
                val agreementVisible = remember { mutableStateOf(agreementPending.value == true) }
                var splashFinished by remember { mutableStateOf(false) }

                NavHost(navController = navController, startDestination = "splash") {
                    addComposableDestination("splash", emptyList()) {
                        if (AppRuntimeConfig.splashAdEnabled && agreementPending.value == false) {
                            SplashAdOverlay(
                                activity = this@MainActivity,
                                adSource = "cold_start",
                                onAdFinished = { splashFinished = true },
                                onAdTimeout = { splashFinished = true },
                            )
                        } else {
                            LaunchedEffect(Unit) { splashFinished = true }
                        }
                    }
                    addComposableDestination("login", emptyList()) {
                        LoginScreen(onLoginFinished = { openMain(navController, "login") }, modifier = Modifier)
                    }
                }

                LaunchedEffect(splashFinished, agreementPending.value) {
                    if (splashFinished && agreementPending.value == false) {
                        if (AppMmkvStore.isLoggedIn()) openMain(navController, "splash") else openLogin(navController)
                    }
                }

                if (agreementVisible.value) {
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

    override fun onStop() {
        super.onStop()
        backgroundedAt = SystemClock.elapsedRealtime()
    }

    override fun onStart() {
        super.onStart()
        if (backgroundedAt > 0L) {
            foregroundBackgroundDurationMs = SystemClock.elapsedRealtime() - backgroundedAt
            foregroundReturnSignal++
        }
    }

    private fun openLogin(navController: NavHostController) {
        navController.navigate("login") { popUpTo("splash") { inclusive = true } }
    }

    private fun openMain(navController: NavHostController, from: String) {
        navController.navigate("main") { popUpTo(from) { inclusive = true } }
    }
}
