/*
 * Draws a speed gauge with a light grey 270° track and a coloured arc over it whose sweep is
 * progress / maxValue of the track. The centre shows the whole-number progress with the unit text
 * below it, and the two ends are labelled 0 and maxValue. Each setter stores its value and calls
 * invalidate(), so a change shows only on the next onDraw.
 */
package com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** The analog speed gauge: a 270° scale from 0 to maxValue with the speed as a filled arc. */
class SuperGaugeView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    var maxValue = 240f
        private set
    var progress = 0f
        private set
    var gaugeTextUnit = ""
        private set
    /**
     * The stroke is centred on the arc's path, so half of its 24 px falls outside the bounds;
     * onDraw insets the bounds by the stroke width so none of it is clipped at the view's edge.
     */
    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = 24f }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER; color = Color.DKGRAY }
    private val bounds = RectF()

    fun setMaxValue(value: Float) {
        maxValue = value
        invalidate()
    }

    fun setProgress(value: Float) {
        // Clamped against the maxValue in force at this call: with maxValue 240, setProgress(300f)
        // stores 240 and setProgress(-5f) stores 0.
        progress = value.coerceIn(0f, maxValue)
        invalidate()
    }

    fun setGaugeTextUnit(unit: String) {
        gaugeTextUnit = unit
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val inset = arcPaint.strokeWidth
        // Recomputed on every draw from the current width and height, so the gauge follows size
        // changes without any extra bookkeeping.
        bounds.set(inset, inset, width - inset, height - inset)
        arcPaint.color = Color.LTGRAY
        // Starting at 135° (clockwise from three o'clock) and sweeping 270° leaves the 90° opening
        // centred at the bottom.
        canvas.drawArc(bounds, 135f, 270f, false, arcPaint)
        arcPaint.color = Color.rgb(0, 150, 136)
        // The sweep scales linearly: progress 60 of maxValue 240 sweeps 67.5°.
        canvas.drawArc(bounds, 135f, 270f * progress / maxValue, false, arcPaint)
        textPaint.textSize = height / 8f
        // toInt truncates, so 59.9 shows as 59.
        canvas.drawText(progress.toInt().toString(), width / 2f, height / 2f, textPaint)
        textPaint.textSize = height / 14f
        // The unit line sits 1.5 of its own text heights below the centre baseline.
        canvas.drawText(gaugeTextUnit, width / 2f, height / 2f + textPaint.textSize * 1.5f, textPaint)
        canvas.drawText("0", bounds.left + inset, bounds.bottom - inset, textPaint)
        canvas.drawText(maxValue.toInt().toString(), bounds.right - inset, bounds.bottom - inset, textPaint)
    }
}
