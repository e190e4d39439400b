/*
 * Shows one bar chart inside a RecyclerView, built from a map of label keys to values in one of
 * four ChartMode kinds: time, distance, steps or calories. updateData replaces the map, mode, axis
 * labels, timestamps, selected x value and detail labels, then calls notifyDataSetChanged, which
 * makes RecyclerView run onBindViewHolder on the single item. The bind styles the chart and turns
 * the map into BarEntry objects at x = 0, 1, 2 and so on, in map order, raising the left axis
 * maximum to fit. It then hands the entries to ChartHolder.showBars, which builds new BarData or,
 * once the chart already holds data, swaps the entries into its first dataset. ChartHolder also
 * listens for bar taps and stores the tapped x in the adapter's selectedValue, which is
 * highlighted again after each rebuild.
 */
package app.speedometer.history

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import axis.ChartAxisFormatter
import axis.ChartAxisRenderer
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import formatter.DistanceValueFormatter
import graph.ChartMarkerView
import app.speedometer.utils.ChartMode
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.R

/**
 * Takes the first map and mode, a color list applied to every dataset built in showBars, and a
 * Context used for resources, preferences and the marker view.
 */
class StepGraphAdapter(
    val barColorList: ArrayList<Int>,
    var valueMap: MutableMap<String, Double>,
    var graphType: ChartMode,
    val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Keys of valueMap in iteration order, rebuilt on every bind; position i names the bar at x =
     * i and goes to ChartAxisFormatter.
     */
    private var labels = ArrayList<String>()
    /**
     * Set only by updateData and passed, with detailLabels, to the ChartMarkerView built in
     * showBars; unlike labels it is not derived from valueMap.
     */
    private var xLabels = ArrayList<String>()
    private var detailLabels = ArrayList<String>()

    /**
     * Running x index shared by the bind loops; each loop must set it back to 0, or the next
     * bind's labels.add(entryIndex, key) would insert past the end of a fresh empty list and
     * throw.
     */
    private var entryIndex = 0
    /**
     * One entry list per mode; each bind replaces only the list for the current mode.
     */
    private var timeEntries: MutableList<BarEntry> = ArrayList()
    private var distanceEntries: MutableList<BarEntry> = ArrayList()
    private var stepEntries: MutableList<BarEntry> = ArrayList()
    private var calorieEntries: MutableList<BarEntry> = ArrayList()
    /**
     * getFont returns null when the font can't be loaded, and a null typeface is then passed on to
     * the axes and the limit line.
     */
    private val typeface: Typeface? = ResourcesCompat.getFont(context.applicationContext, R.font.poppins_semibold)
    /**
     * Same file name that PreferenceManager uses for the default shared preferences.
     */
    private val preferences = context.getSharedPreferences(
        context.packageName + "_preferences",
        Context.MODE_PRIVATE
    )
    /**
     * Read once when the adapter is built, so this instance does not see a goal changed later; -1
     * means no goal is stored.
     */
    private val stepGoal = preferences.getInt("step_goal_key", -1)
    /**
     * Kept across updates when updateData receives null, and passed to every ChartAxisFormatter.
     */
    private var timestamps: List<Long> = ArrayList()
    /**
     * X value of the bar to highlight; written by updateData and by ChartHolder.onValueSelected,
     * and read whenever a highlight is restored.
     */
    private var selectedValue = 0f

    /**
     * Replaces the adapter state; nothing is drawn until RecyclerView rebinds after
     * notifyDataSetChanged.
     */
    fun updateData(
        valueMap: MutableMap<String, Double>,
        graphType: ChartMode,
        xValues: ArrayList<String>,
        timestamps: List<Long>?,
        selectedValue: Float,
        detailLabels: ArrayList<String>?
    ) {
        this.valueMap.clear()
        this.valueMap = valueMap
        this.graphType = graphType
        this.xLabels = xValues
        // A null detailLabels or timestamps leaves the previous list in place instead of clearing
        // it.
        if (detailLabels != null) {
            this.detailLabels = detailLabels
        }

        this.selectedValue = selectedValue
        if (timestamps != null) {
            this.timestamps = timestamps
        }
        // With one item, this rebinds the single chart and rebuilds its entries from valueMap.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return 1
    }

    /**
     * Restyles the chart on every bind, then builds entries for graphType and calls showBars; the
     * chart view is looked up again each time instead of being kept from creation.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val chartHolder = viewHolder as ChartHolder
        chartHolder.chart = chartHolder.rootView.findViewById(R.id.bar_chart)

        // styling bar chart
        if (chartHolder.chart != null) {
            chartHolder.chart?.description?.isEnabled = false
            chartHolder.chart?.setDrawGridBackground(false)
            chartHolder.chart?.xAxis?.position = XAxis.XAxisPosition.BOTTOM
            chartHolder.chart?.xAxis?.setDrawGridLines(false)
            chartHolder.chart?.xAxis?.setDrawAxisLine(true)
            chartHolder.chart?.axisLeft?.setDrawLabels(true)
            chartHolder.chart?.xAxis?.setDrawLabels(true)
            chartHolder.chart?.xAxis?.setTextSize(12f)
            chartHolder.chart?.axisLeft?.setDrawGridLines(false)
            chartHolder.chart?.axisRight?.setDrawGridLines(false)
            chartHolder.chart?.axisLeft?.isEnabled = true
            chartHolder.chart?.axisRight?.isEnabled = false
            chartHolder.chart?.legend?.isEnabled = false
            // Clears any maximum left from an earlier bind; each mode branch below then sets its
            // own starting maximum.
            chartHolder.chart?.axisLeft?.resetAxisMaximum()
            chartHolder.chart?.axisRight?.resetAxisMaximum()
            chartHolder.chart?.setScaleEnabled(false)
            // ChartHolder receives tap callbacks, so a selection updates the adapter's
            // selectedValue.
            chartHolder.chart?.setOnChartValueSelectedListener(chartHolder)
            chartHolder.chart?.axisLeft?.textColor = context.resources.getColor(R.color.white)
            chartHolder.chart?.axisLeft?.axisLineColor = context.resources.getColor(R.color.white)
            chartHolder.chart?.xAxis?.textColor = context.resources.getColor(R.color.black)
            chartHolder.chart?.xAxis?.axisLineColor = context.resources.getColor(R.color.indigo_lite)
            // Turns left-axis labels back off after the earlier setDrawLabels(true), so the left
            // axis shows its line but no labels.
            chartHolder.chart?.axisLeft?.setDrawLabels(false)
            chartHolder.chart?.setExtraBottomOffset(15f)
            chartHolder.chart?.xAxis?.typeface = typeface
            chartHolder.chart?.axisLeft?.typeface = typeface
            chartHolder.chart?.axisLeft?.setLabelCount(3)
            // fitScreen resets any zoom or pan, so each bind starts from the full view.
            chartHolder.chart?.fitScreen()
        }

        // Any other ChartMode value leaves the chart styled but gives it no new data.
        when (graphType) {
            ChartMode.TIME -> {
                // Starting maximum for TIME; because the threshold follows the current maximum,
                // each value is tested against any raised value, e.g. 12 gives 18, then 20 passes
                // 8 and gives 30.
                chartHolder.chart!!.axisLeft.axisMaximum = 20f
                chartHolder.chart?.resetZoom()

                labels = ArrayList()
                timeEntries = ArrayList()
                for ((key, value) in valueMap) {
                    // Since entryIndex starts at 0 and rises by one per key, this appends, keeping
                    // labels[i] aligned with the entry at x = i.
                    labels.add(entryIndex, key)
                    value?.let {
                        // The threshold sits 10 below axisMaximum; e.g. with it at 20, a value of 18
                        // qualifies and the maximum becomes 18 / 2 + 18 = 27.
                        if (value >= (chartHolder.chart!!.axisLeft.axisMaximum - 10)) {
                            chartHolder.chart!!.axisLeft.axisMaximum = (value.toFloat() / 2) + value.toFloat()
                        }
                        // Bars sit at x = 0, 1, 2 in the map's iteration order, not at a value
                        // taken from the key.
                        timeEntries.add(BarEntry(entryIndex.toFloat(), value.toFloat()))
                    }
                    entryIndex++
                }
                entryIndex = 0
                chartHolder.chart!!.xAxis.valueFormatter =
                    ChartAxisFormatter(labels, timestamps, context)
                // showBars decides whether to rebuild the dataset or reuse it.
                chartHolder.showBars(timeEntries, graphType)
            }

            ChartMode.DISTANCE -> {
                // DISTANCE tests each value against the maximum itself: starting at 10, a value of
                // 12 raises it to 18, and 9 leaves it at 10.
                chartHolder.chart!!.axisLeft.axisMaximum = 10f
                chartHolder.chart?.resetZoom()

                labels = ArrayList()
                distanceEntries = ArrayList()
                for ((key, value) in valueMap) {
                    labels.add(entryIndex, key)
                    value?.let {
                        // dynamically adjust y axis label view to fit data
                        if (value >= chartHolder.chart!!.axisLeft.axisMaximum) {
                            chartHolder.chart!!.axisLeft.axisMaximum = (value.toFloat() / 2) + value.toFloat()
                        }
                        distanceEntries.add(BarEntry(entryIndex.toFloat(), value.toFloat()))
                    }
                    entryIndex++
                }
                entryIndex = 0
                chartHolder.chart!!.xAxis.valueFormatter =
                    ChartAxisFormatter(labels, timestamps, context)
                chartHolder.showBars(distanceEntries, graphType)
            }

            ChartMode.STEP -> {
                chartHolder.chart!!.axisLeft.axisMaximum = 10000f
                chartHolder.chart?.resetZoom()

                labels = ArrayList()
                stepEntries = ArrayList()
                for ((key, value) in valueMap) {
                    labels.add(entryIndex, key)
                    value?.let {
                        // With axisMaximum at 10000, any value from 7000 up qualifies; 8000 gives 8000 / 2
                        // + 8000 = 12000.
                        if (value >= (chartHolder.chart!!.axisLeft.axisMaximum - 3000)) {
                            chartHolder.chart!!.axisLeft.axisMaximum = (value.toFloat() / 2) + value.toFloat()
                        } else if (stepGoal >= chartHolder.chart!!.axisLeft.axisMaximum) {
                            chartHolder.chart!!.axisLeft.axisMaximum = (value.toFloat() / 2) + stepGoal
                        }
                        stepEntries.add(BarEntry(entryIndex.toFloat(), value.toFloat()))
                    }
                    entryIndex++
                }
                // Here the formatter is set before entryIndex is reset; the order makes no
                // difference, as the formatter gets labels, not the index.
                chartHolder.chart!!.xAxis.valueFormatter =
                    ChartAxisFormatter(labels, timestamps, context)
                entryIndex = 0
                chartHolder.showBars(stepEntries, graphType)
            }

            ChartMode.CALORIE -> {
                chartHolder.chart!!.axisLeft.axisMaximum = 500f
                chartHolder.chart?.resetZoom()

                labels = ArrayList()
                calorieEntries = ArrayList()
                for ((key, value) in valueMap) {
                    labels.add(entryIndex, key)
                    value?.let {
                        // With axisMaximum at 500, values from 300 up qualify; 400 gives 400 / 2 + 400 =
                        // 600.
                        if (value >= (chartHolder.chart!!.axisLeft.axisMaximum - 200)) {
                            chartHolder.chart!!.axisLeft.axisMaximum = (value.toFloat() / 2) + value.toFloat()
                        }
                        calorieEntries.add(BarEntry(entryIndex.toFloat(), value.toFloat()))
                    }
                    entryIndex++
                }
                chartHolder.chart!!.xAxis.valueFormatter =
                    ChartAxisFormatter(labels, timestamps, context)
                entryIndex = 0
                chartHolder.showBars(calorieEntries, graphType)
            }

            else -> {}
        }
    }

    /**
     * Inflates item_graph without attaching it to the parent; the chart inside is found later in
     * onBindViewHolder.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val itemView: View = LayoutInflater.from(parent.context).inflate(
            R.layout.item_graph,
            parent,
            false
        )
        return ChartHolder(itemView)
    }

    /**
     * Holds the inflated row and its chart, draws the bars and handles selection callbacks; as an
     * inner class it reads and writes the adapter's fields directly.
     */
    inner class ChartHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        OnChartValueSelectedListener {
        val rootView: View
        /**
         * Null until the first bind looks it up by id; later code uses !! and so needs the layout
         * to contain bar_chart.
         */
        var chart: BarChart? = null

        init {
            rootView = itemView
        }

        /**
         * Installs a new marker and x-axis renderer on each call, then loads data: either the new
         * entries replace those of dataset 0, or a BarDataSet is built with mode-specific
         * formatting, wrapped in BarData with bar width 0.5, and the stored selection is
         * highlighted.
         */
        fun showBars(
            data: List<BarEntry>,
            graphType: ChartMode
        ) {
            // The marker gets the current xLabels and detailLabels, so it reflects the latest
            // updateData on each bind.
            val chartMarkerView = ChartMarkerView(
                context,
                graphType,
                xLabels,
                detailLabels
            )
            chartMarkerView.setChartView(chart)
            chart!!.marker = chartMarkerView

            val viewPortHandler = chart?.viewPortHandler
            val xAxis = chart?.xAxis
            val trans = chart?.getTransformer(YAxis.AxisDependency.LEFT)

            val colors = listOf(
                ContextCompat.getColor(
                    context,
                    R.color.colorSecondary
                ), ContextCompat.getColor(
                    context,
                    R.color.pink
                )
            )
            // The renderer is replaced on every bind, not only when the dataset is first built.
            chart!!.setXAxisRenderer(
                ChartAxisRenderer(
                    viewPortHandler,
                    xAxis,
                    trans,
                    colors,
                    context,
                    32
                )
            )

            when (graphType) {
                ChartMode.TIME -> {
                    // When data with a positive dataSetCount already exists, only dataset 0 gets the new
                    // entries; the formatter, colors and other settings from the first build stay
                    // as they were.
                    if (chart!!.data != null &&
                        chart!!.data!!.dataSetCount > 0
                    ) {
                        val set1 =
                            chart!!.data!!.getDataSetByIndex(0)
                        set1.values = data
                        chart!!.data!!.notifyDataChanged()
                        chart!!.notifyDataSetChanged()
                    } else {
                        // On this path only the TIME rebuild clears limit lines, which drops a
                        // step-goal line left on the same chart by STEP.
                        chart?.axisLeft?.removeAllLimitLines()

                        val dataSet = BarDataSet(data)
                        dataSet.setDrawValues(false)
                        // Only TIME turns the drawn values off on its dataset; the other modes turn
                        // them on.
                        dataSet.valueFormatter = TypeDispatcher(0)
                        // MPAndroidChart cycles through barColorList when there are more bars than
                        // colors.
                        dataSet.colors = barColorList
                        dataSet.t = 0
                        dataSet.x = 0

                        val dataSets = ArrayList<BarDataSet>()
                        dataSets.add(dataSet)

                        val barData = BarData(dataSets)
                        chart!!.data = barData
                        chart!!.data!!.isHighlightEnabled = true
                        // Bar width is in x-axis units, so 0.5 fills half of the 1.0 step between
                        // neighbouring bars.
                        barData.barWidth = 0.5f

                        // Restores the stored selection after new data is set, so the chosen bar
                        // is still highlighted after a rebuild.
                        chart?.highlightValue(selectedValue)
                        barData.calcMinMax()
                    }
                    chart!!.invalidate()
                }

                ChartMode.DISTANCE -> {
                    // DISTANCE and CALORIE follow the same reuse-or-rebuild pattern as TIME, but
                    // they leave existing limit lines alone and draw values on the bars.
                    if (chart!!.data != null && chart!!.data!!.dataSetCount > 0) {
                        val set1 = chart!!.data!!.getDataSetByIndex(0)
                        set1.values = data
                        chart!!.data!!.notifyDataChanged()
                        chart!!.notifyDataSetChanged()
                    } else {
                        val dataSet = BarDataSet(data)
                        dataSet.setDrawValues(true)
                        dataSet.colors = barColorList
                        dataSet.t = 0
                        dataSet.x = 0
                        dataSet.valueFormatter = DistanceValueFormatter(2)

                        val dataSets = ArrayList<BarDataSet>()
                        dataSets.add(dataSet)

                        val barData = BarData(dataSets)
                        chart!!.data = barData
                        chart!!.data!!.isHighlightEnabled = true
                        barData.barWidth = 0.5f
                        chart?.highlightValue(selectedValue)
                        barData.calcMinMax()
                    }
                    chart!!.invalidate()
                }

                ChartMode.CALORIE -> {
                    if (chart!!.data != null &&
                        chart!!.data!!.dataSetCount > 0
                    ) {
                        val set1 = chart!!.data!!.getDataSetByIndex(0)
                        set1.values = data
                        chart!!.data!!.notifyDataChanged()
                        chart!!.notifyDataSetChanged()
                    } else {
                        val dataSet = BarDataSet(data)
                        dataSet.setDrawValues(true)
                        dataSet.colors = barColorList
                        dataSet.valueFormatter = CalorieFormatter(0)
                        dataSet.t = 0
                        dataSet.x = 0

                        val dataSets = ArrayList<BarDataSet>()
                        dataSets.add(dataSet)

                        val barData = BarData(dataSets)
                        chart!!.data = barData
                        chart!!.data!!.isHighlightEnabled = true
                        barData.barWidth = 0.5f
                        chart?.highlightValue(selectedValue)
                        barData.calcMinMax()
                    }
                    chart!!.invalidate()
                }

                ChartMode.STEP -> {
                    // limit for step goal
                    val limitMarking = LimitLine(
                        String.format(
                            "%d",
                            stepGoal
                        ),
                        stepGoal.toFloat()
                    )
                    limitMarking.disableDashedLine()
                    limitMarking.typeface = typeface
                    // Dashes of length 3 with gaps of 2 and no phase offset; this call turns
                    // dashing back on after the disableDashedLine just above.
                    limitMarking.enableDashedLine(3f, 2f, 0f)
                    limitMarking.lineColor = context.resources.getColor(R.color.colorSecondary)
                    limitMarking.labelPosition = LimitLine.LimitLabelPosition.LEFT_TOP
                    limitMarking.setTextSize(8f)
                    // Limit lines are drawn beneath the bars.
                    chart?.axisLeft?.setDrawLimitLinesBehindData(true)

                    limitMarking.textColor = 0
                    // Removing first keeps a single goal line on the axis across repeated binds.
                    chart?.axisLeft?.removeAllLimitLines()
                    chart?.axisLeft?.addLimitLine(limitMarking)

                    // The goal marking above is built and passed to addLimitLine on every bind,
                    // before the data check, so it runs on both the rebuild and the reuse path.
                    if (chart!!.data != null &&
                        chart!!.data!!.dataSetCount > 0
                    ) {
                        val set1 = chart!!.data!!.getDataSetByIndex(0)
                        set1.values = data
                        chart!!.data!!.notifyDataChanged()
                        chart!!.notifyDataSetChanged()
                    } else {
                        val dataSet = BarDataSet(data)
                        dataSet.t = 0
                        dataSet.x = 0
                        dataSet.setDrawValues(true)
                        dataSet.colors = barColorList
                        dataSet.valueFormatter = StepFormatter(0)

                        val dataSets = ArrayList<BarDataSet>()
                        dataSets.add(dataSet)

                        val barData = BarData(dataSets)
                        chart!!.data = barData
                        // Here calcMinMax runs before the highlight and bar width are set, the reverse
                        // of the other modes.
                        barData.calcMinMax()
                        chart!!.data!!.isHighlightEnabled = true
                        barData.barWidth = 0.5f
                        chart?.highlightValue(selectedValue)
                    }
                    chart!!.invalidate()

                }

                else -> {}
            }
        }

        /**
         * MPAndroidChart calls this on a tap; it writes the adapter's selectedValue, which later
         * binds use to restore the highlight.
         */
        override fun onValueSelected(
            e: Entry?,
            h: Highlight?
        ) {
            // A null entry is ignored and changes nothing.
            if (e != null) {
                // Only when e.y is positive does e.x become the stored selection; otherwise the
                // last stored selectedValue is applied again.
                if (e.y > 0) {
                    selectedValue = e.x
                    // Passing false stops the chart from calling this listener again for the
                    // highlight it just set.
                    chart?.highlightValue(
                        h,
                        false
                    )
                } else {
                    chart?.highlightValue(selectedValue)
                }
            }
        }

        /**
         * Tapping where there is no bar keeps the stored selection highlighted instead of leaving
         * the chart without one.
         */
        override fun onNothingSelected() {
            chart?.highlightValue(selectedValue)
        }
    }
}
