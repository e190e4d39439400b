/*
 * Lists six languages in a RecyclerView and marks the one whose code matches the value stored
 * under LANGUAGE_KEY. A tap stores the tapped code and recreates the activity, so the screen is
 * rebuilt under the new choice.
 */
package com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity

import android.os.Bundle
import android.view.View
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chart.BaseActivity
import app.model.LanguageModel
import app.speedometer.history.LanguageAdapter
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.R

/** The language list: a single choice, stored and applied to every screen (BaseActivity). */
class LanguageActivity : BaseActivity(), LanguageAdapter.OnItemClickListener {
    lateinit var adapter: LanguageAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_language)
        // When nothing is stored yet, "en" counts as current, so English shows as chosen on first
        // use.
        val current = PreferenceManager.getDefaultSharedPreferences(this).getString(LANGUAGE_KEY, null) ?: "en"
        val languages = arrayListOf(
            LanguageModel(R.drawable.ic_flag, "English", "EN", "en"),
            LanguageModel(R.drawable.ic_flag, "Español", "ES", "es"),
            LanguageModel(R.drawable.ic_flag, "Français", "FR", "fr"),
            LanguageModel(R.drawable.ic_flag, "Deutsch", "DE", "de"),
            LanguageModel(R.drawable.ic_flag, "Português", "PT", "pt"),
            LanguageModel(R.drawable.ic_flag, "हिन्दी", "HI", "hi")
        )
        // The choice is carried by each model's isSelected. Exactly one item is marked when the
        // stored code is one of the six, and none when it is any other code.
        languages.forEach { it.isSelected = it.code == current }
        adapter = LanguageAdapter()
        adapter.items = languages
        adapter.context = this
        adapter.listener = this
        // The adapter's selectedPosition starts at -1, meaning no position, while the marked
        // language comes from the models' flags.
        adapter.selectedPosition = -1
        val list = findViewById<RecyclerView>(R.id.rvLanguages)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        findViewById<View>(R.id.ivBack).setOnClickListener { onBackPressed() }
    }

    override fun onItemSelected(position: Int, item: LanguageModel) {
        // apply() writes to disk in the background but updates the in-memory preferences at once,
        // so the recreated activity already reads the new code.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString(LANGUAGE_KEY, item.code).apply()
        recreate()
    }
}
