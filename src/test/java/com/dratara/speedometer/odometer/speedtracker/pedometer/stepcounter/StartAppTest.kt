/*
 * Opens the dashboard on a fixed 360×640 dp xhdpi screen with native graphics, so its views are
 * laid out and drawn for real. It then prints the text of every TextView and saves the rendered
 * window as a PNG.
 */
package com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity.DashboardActivity
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/** The README's start command: opens the dashboard, prints its texts and saves target/dashboard.png. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartAppTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun start() {
        val activity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        texts(root).forEach { println("SCREEN TEXT: $it") }
        // The decor view has a non-zero size only because the configured screen qualifiers and the
        // idle above let layout finish.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory, and the target directory must already
        // exist or the stream throws FileNotFoundException.
        val file = File("target/dashboard.png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("SCREENSHOT: ${file.absolutePath}")
    }

    /**
     * Walks the tree depth first. TextView subclasses such as buttons match the first branch, and
     * any other leaf view adds nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
