package icu.thesauna.modrinthmobile

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.core.view.drawToBitmap
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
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

    @Test
    fun launch() {
        System.getProperty("modrinth.token")?.takeIf { it.isNotBlank() }?.let { TestApp.signIn(it) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Lets the stand-in's answers arrive and the screen settle before it is drawn.
        repeat(30) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val out = File(System.getProperty("modrinth.screenshot", "target/app.png"))
        out.absoluteFile.parentFile.mkdirs()
        val screen = activity.window.decorView.drawToBitmap()
        // A dialog (the first-run wizard) is a window of its own: drawn over a scrim, centred.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { dialog ->
            Canvas(screen).apply {
                drawColor(0x99000000.toInt())
                drawBitmap(dialog.drawToBitmap(), (screen.width - dialog.width) / 2f, (screen.height - dialog.height) / 2f, null)
            }
        }
        out.outputStream().use { screen.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Wrote ${out.path}")
    }
}

fun main() {
    val result = JUnitCore.runClasses(AppLauncher::class.java)
    result.failures.forEach { println(it.trace) }
    exitProcess(if (result.wasSuccessful()) 0 else 1)
}
