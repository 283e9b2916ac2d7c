package com.lanbevik.pindou.success

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import unnamed.MyApplicationTheme

/**
 * The app's single activity: the theme and, as the screens come into the build, one NavHost
 * holding every route.
 */
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MyApplicationTheme(darkTheme = false) {
            }
        }
    }
}
