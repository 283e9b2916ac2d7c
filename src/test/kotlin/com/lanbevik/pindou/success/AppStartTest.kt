package com.lanbevik.pindou.success

import android.os.Looper
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The README's start: launches MainActivity as a first start would, lets the start run, saves
 * target/app-start.png and prints the texts on screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    @Test
    fun firstStartShowsTheFirstScreen() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        val png = Screens.savePng(controller.get(), File("target/app-start.png"))
        val texts = Screens.texts()
        println("Screen saved to ${png.absolutePath}")
        println("Texts on screen: $texts")
        assertTrue("the agreement dialog shows on a first start", texts.contains("用户协议及隐私政策"))
        controller.pause().stop().destroy()
    }
}
