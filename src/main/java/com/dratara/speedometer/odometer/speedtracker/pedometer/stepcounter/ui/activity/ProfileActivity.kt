/*
 * Shows a two-way gender choice. onCreate finds the two labels and icons, loads a bold and a
 * regular font, and selects male, so the screen always opens with male chosen. Male taps are
 * handled here by selectMale. Female taps go to PedometerClickListener2 built with 1. The
 * @JvmField members are plain fields to Java callers.
 */
package com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.chart.BaseActivity
import app.chart.PedometerClickListener2
import app.common.Gender
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.R

/** The profile's gender choice. Nothing in the app opens this screen. */
class ProfileActivity : BaseActivity() {
    /**
     * Held only in memory: it starts as MALE and is never written to storage in this class.
     */
    @JvmField var selectedGender: Gender = Gender.MALE
    lateinit var tvMale: TextView
    lateinit var tvFemale: TextView
    lateinit var ivMale: ImageView
    lateinit var ivFemale: ImageView
    /**
     * The bold face goes on the chosen label and the regular face on the other.
     */
    @JvmField var selectedTypeface: Typeface? = null
    @JvmField var normalTypeface: Typeface? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)
        tvMale = findViewById(R.id.tvMale)
        tvFemale = findViewById(R.id.tvFemale)
        ivMale = findViewById(R.id.ivMale)
        ivFemale = findViewById(R.id.ivFemale)
        selectedTypeface = ResourcesCompat.getFont(this, R.font.bold)
        normalTypeface = ResourcesCompat.getFont(this, R.font.regular)
        findViewById<View>(R.id.layoutFemale).setOnClickListener(PedometerClickListener2(this, 1))
        findViewById<View>(R.id.layoutMale).setOnClickListener { selectMale() }
        // Draws the starting state, so colours, icons and fonts match selectedGender before any
        // tap.
        selectMale()
    }

    /** The twin of PedometerClickListener2's female choice. */
    fun selectMale() {
        selectedGender = Gender.MALE
        // Every view is set for both genders on each call, so the result never depends on what was
        // shown before.
        tvMale.setTextColor(ContextCompat.getColor(this, R.color.gender_selected))
        tvFemale.setTextColor(ContextCompat.getColor(this, R.color.gender_unselected))
        ivMale.setImageResource(R.drawable.ic_male_selected)
        ivFemale.setImageResource(R.drawable.ic_female_unselected)
        tvMale.typeface = selectedTypeface
        tvFemale.typeface = normalTypeface
    }
}
