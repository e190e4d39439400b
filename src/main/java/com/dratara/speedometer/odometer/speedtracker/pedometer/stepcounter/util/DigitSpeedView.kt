/*
 * Shows a speed as text in the platform monospace typeface, set once at construction so every
 * digit takes the same width.
 */
package com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.util

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The digital page's speed: whole numbers in fixed-width digits, at least two ("05"). */
class DigitSpeedView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    init {
        typeface = Typeface.MONOSPACE
    }

    fun setSpeed(speed: Int) {
        // %02d only sets a minimum width of two: 7 gives "07", 123 stays "123" and -3 gives "-3".
        text = String.format("%02d", speed)
    }
}
