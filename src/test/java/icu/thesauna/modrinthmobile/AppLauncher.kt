package icu.thesauna.modrinthmobile

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.core.view.drawToBitmap
import androidx.test.core.app.ActivityScenario
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration
import kotlin.system.exitProcess

/**
 * Starts the app under Robolectric's host against the API stand-in and writes what the screen shows
 * to the PNG named by -Dmodrinth.screenshot; -Dmodrinth.token stores a session first. Run by
 * scripts/start.sh; not a test (surefire does not pick up this name).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class AppLauncher {
    companion object {
        @JvmStatic
        @BeforeClass
        fun prepare() = TestApp.prepare()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun launch() {
        System.getProperty("modrinth.token")?.takeIf { it.isNotBlank() }?.let { TestApp.signIn(it) }
        ActivityScenario.launch(MainActivity::class.java)
        // Lets the stand-in's answers arrive and the screen settle before it is drawn.
        repeat(30) {
            Thread.sleep(100)
            compose.mainClock.advanceTimeBy(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        compose.waitForIdle()
        val screen = compose.onAllNodes(isRoot()).onFirst().captureToImage().asAndroidBitmap()
            .copy(Bitmap.Config.ARGB_8888, true)
        // A dialog (the first-run wizard) is a window of its own: drawn over a scrim, centred.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { dialog ->
            Canvas(screen).apply {
                drawColor(0x99000000.toInt())
                drawBitmap(dialog.drawToBitmap(), (screen.width - dialog.width) / 2f, (screen.height - dialog.height) / 2f, null)
            }
        }
        val out = File(System.getProperty("modrinth.screenshot", "target/app.png"))
        out.absoluteFile.parentFile.mkdirs()
        out.outputStream().use { screen.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Wrote ${out.path}")
    }
}

fun main() {
    val result = JUnitCore.runClasses(AppLauncher::class.java)
    result.failures.forEach { println(it.trace) }
    exitProcess(if (result.wasSuccessful()) 0 else 1)
}
