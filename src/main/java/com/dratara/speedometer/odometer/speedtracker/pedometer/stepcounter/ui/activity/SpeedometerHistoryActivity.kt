/*
 * Lists trips from HistoryDao in a RecyclerView with section headers and a selection mode. The
 * activity owns one ArrayList, trips, which the adapter and HistorySectionProvider both hold, so
 * it is changed in place and never replaced. onResume refills it from the DAO. The adapter reports
 * selection through onSelectionChanged, which swaps the toolbar for the selection bar and keeps
 * the ids. Delete removes those ids from the DAO and from trips, then ends selection.
 */
package com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chart.BaseActivity
import app.chart.HistorySectionProvider
import app.chart.PedometerClickListener2
import app.speedometer.history.HistoryDeleteListener
import app.speedometer.history.SectionHeaderDecoration
import app.speedometer.history.SpeedometerHistoryAdapter
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.R
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.database.entity.SpeedometerEntity
import dao.HistoryDao
import org.koin.android.ext.android.inject

/** The recorded trips, newest first, with selection and delete. */
class SpeedometerHistoryActivity : BaseActivity(), HistoryDeleteListener {
    private val historyDao: HistoryDao by inject()
    @JvmField
    var historyAdapter: SpeedometerHistoryAdapter? = null
    lateinit var rlSelection: View
    lateinit var rlToolbar: View
    private lateinit var list: RecyclerView
    private lateinit var tvSelectedCount: TextView
    /**
     * The same instance backs the adapter and the header decoration. clear and addAll keep both in
     * step, which a newly assigned list would not.
     */
    private val trips = ArrayList<SpeedometerEntity>()
    /**
     * Ids of the selected trips as last reported; an empty list means the normal toolbar is
     * showing.
     */
    private var selectedIds: List<Int> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_speedometer_history)
        rlSelection = findViewById(R.id.rlSelection)
        rlToolbar = findViewById(R.id.rlToolbar)
        tvSelectedCount = findViewById(R.id.tvSelectedCount)
        list = findViewById(R.id.rvHistory)
        list.layoutManager = LinearLayoutManager(this)
        historyAdapter = SpeedometerHistoryAdapter(this, trips, this)
        list.adapter = historyAdapter
        list.addItemDecoration(
            SectionHeaderDecoration(this, resources.getDimensionPixelSize(R.dimen.section_header_height), HistorySectionProvider(trips))
        )
        findViewById<View>(R.id.ivBack).setOnClickListener { onBackPressed() }
        findViewById<View>(R.id.btnSelect).setOnClickListener(PedometerClickListener2(this, 2))
        findViewById<View>(R.id.btnSelectAll).setOnClickListener { historyAdapter?.setSelectAll(true) }
        findViewById<View>(R.id.btnCancelSelection).setOnClickListener { endSelection() }
        findViewById<View>(R.id.btnDelete).setOnClickListener { deleteSelected() }
    }

    override fun onResume() {
        super.onResume()
        trips.clear()
        // Reloaded on the main thread at every resume, so coming back from a trip's detail screen
        // reflects a delete made there.
        trips.addAll(historyDao.getAll())
        // The whole list is refreshed because its contents were replaced.
        historyAdapter?.notifyDataSetChanged()
        // The empty message shows only when no trips remain.
        findViewById<View>(R.id.tvEmpty).visibility = if (trips.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onSelectionChanged(selectedIds: ArrayList<Int>) {
        // Copied, so later changes to the adapter's list do not change what delete removes.
        this.selectedIds = ArrayList(selectedIds)
        tvSelectedCount.text = getString(R.string.selected_count, selectedIds.size)
        // Any selected id shows the selection bar instead of the toolbar. Zero selected brings the
        // toolbar back, for example after a delete or cancel.
        if (selectedIds.isNotEmpty()) {
            rlSelection.visibility = View.VISIBLE
            rlToolbar.visibility = View.GONE
        } else {
            rlSelection.visibility = View.GONE
            rlToolbar.visibility = View.VISIBLE
        }
    }

    private fun endSelection() {
        // Turns selection off in the adapter, then resets the bars and the count as if nothing
        // were selected.
        historyAdapter?.setSelectionEnabled(false)
        onSelectionChanged(ArrayList())
    }

    private fun deleteSelected() {
        // With nothing selected, the DAO is not called at all.
        if (selectedIds.isEmpty()) return
        historyDao.deleteByIds(selectedIds)
        // trip.id is nullable and converted to Int before the check. A null id gives null, which
        // is never in the list, so such trips stay.
        trips.removeAll { trip -> trip.id?.toInt() in selectedIds }
        // This also clears selectedIds through onSelectionChanged, so a second delete tap does
        // nothing.
        endSelection()
        findViewById<View>(R.id.tvEmpty).visibility = if (trips.isEmpty()) View.VISIBLE else View.GONE
    }
}
