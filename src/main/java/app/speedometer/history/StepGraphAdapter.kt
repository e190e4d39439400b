package app.speedometer.history

import B1.d_2
import android.content.Context
import android.graphics.DashPathEffect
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
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import formatter.DistanceValueFormatter
import graph.ChartMarkerView
import app.speedometer.utils.ChartMode
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.R
import v1.a_2
import v1.b_2

class StepGraphAdapter(
    val barColorList: ArrayList<Int>,
    var valueMap: MutableMap<String, Double>,
    var graphType: ChartMode,
    val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var labels = ArrayList<String>()
    private var xLabels = ArrayList<String>()
    private var detailLabels = ArrayList<String>()

    /**
     * Shared by all chart modes and reset to 0 after each loop; labels.add(entryIndex, key) needs
     * it to equal labels.size, so starting from any other value throws IndexOutOfBoundsException.
     */
    private var entryIndex = 0
    private var timeEntries: MutableList<BarEntry> = ArrayList()
    private var distanceEntries: MutableList<BarEntry> = ArrayList()
    private var stepEntries: MutableList<BarEntry> = ArrayList()
    private var calorieEntries: MutableList<BarEntry> = ArrayList()
    private val typeface: Typeface? = ResourcesCompat.getFont(context.applicationContext, R.font.poppins_semibold)
    private val preferences = context.getSharedPreferences(
        context.packageName + "_preferences",
        Context.MODE_PRIVATE
    )
    /**
     * Read once when the adapter is built; -1 when no goal has been saved, so a later change to
     * the goal is not picked up by this instance.
     */
    private val stepGoal = preferences.getInt("step_goal_key", -1)
    private var timestamps: List<Long> = ArrayList()
    private var selectedValue = 0f

    fun updateData(
        valueMap: MutableMap<String, Double>,
        graphType: ChartMode,
        Xvalues: ArrayList<String>,
        timestamps: List<Long>?,
        selectedValue: Float,
        detailLabels: ArrayList<String>?
    ) {
        // Clearing acts on the map held so far, so the new valueMap must be a different instance;
        // passing the same map would empty it before it is stored.
        this.valueMap.clear()
        this.valueMap = valueMap
        this.graphType = graphType
        this.xLabels = Xvalues
        // A null detailLabels or timestamps keeps the previous list rather than clearing it.
        if (detailLabels != null) {
            this.detailLabels = detailLabels
        }

        this.selectedValue = selectedValue
        if (timestamps != null) {
            this.timestamps = timestamps
        }
        notifyDataSetChanged()
    }

    /**
     * The adapter always shows exactly one item: the single bar chart.
     */
    override fun getItemCount(): Int {
        return 1
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns a ChartHolder.
        val chartHolder = viewHolder as ChartHolder
        chartHolder.chart = chartHolder.rootView.findViewById(R.id.bar_chart)

        // styling bar chart
        if (chartHolder.chart != null) {
            chartHolder.chart?.description?.a = false
            chartHolder.chart?.setDrawGridBackground(false)
            chartHolder.chart?.xAxis?.H = u1.i_2.a_2.BOTTOM
            chartHolder.chart?.xAxis?.r = false
            chartHolder.chart?.xAxis?.q = true
            chartHolder.chart?.axisLeft?.s = true
            chartHolder.chart?.xAxis?.s = true
            chartHolder.chart?.xAxis?.a(12f)
            chartHolder.chart?.axisLeft?.r = false
            chartHolder.chart?.axisRight?.r = false
            chartHolder.chart?.axisLeft?.a = true
            chartHolder.chart?.axisRight?.a = false
            chartHolder.chart?.legend?.a = false
            chartHolder.chart?.axisLeft?.h()
            chartHolder.chart?.axisRight?.h()
            chartHolder.chart?.setScaleEnabled(false)
            chartHolder.chart?.setOnChartValueSelectedListener(chartHolder)
            chartHolder.chart?.axisLeft?.f = context.resources.getColor(R.color.white)
            chartHolder.chart?.axisLeft?.j = context.resources.getColor(R.color.white)
            chartHolder.chart?.xAxis?.f = context.resources.getColor(R.color.black)
            chartHolder.chart?.xAxis?.j = context.resources.getColor(R.color.indigo_lite)
            chartHolder.chart?.axisLeft?.s = false
            chartHolder.chart?.setExtraBottomOffset(15f)
            chartHolder.chart?.xAxis?.d = typeface
            chartHolder.chart?.axisLeft?.d = typeface
            chartHolder.chart?.axisLeft?.i(3)
            chartHolder.chart?.e()
        }

        when (graphType) {
            ChartMode.TIME -> {
                chartHolder.chart!!.axisLeft.g(20f)
                chartHolder.chart?.g()

                labels = ArrayList()
                timeEntries = ArrayList()
                // Each key's position becomes the bar's x value, so labels and bars stay aligned
                // by index in the map's insertion order.
                for ((key, value) in valueMap) {
                    labels.add(entryIndex, key)
                    value?.let {
                        // The threshold sits 10 below axisLeft.B; e.g. with B at 20, a value of 18
                        // qualifies and g receives 18 / 2 + 18 = 27.
                        if (value >= (chartHolder.chart!!.axisLeft.B - 10)) {
                            chartHolder.chart!!.axisLeft.g((value.toFloat() / 2) + value.toFloat())
                        }
                        timeEntries.add(BarEntry(entryIndex.toFloat(), value.toFloat()))
                    }
                    // Incremented for every key, even one whose value produces no entry, so x
                    // positions always match label positions.
                    entryIndex++
                }
                entryIndex = 0
                chartHolder.chart!!.xAxis.g =
                    ChartAxisFormatter(labels, timestamps, context)
                chartHolder.showBars(timeEntries, graphType)
            }

            ChartMode.DISTANCE -> {
                chartHolder.chart!!.axisLeft.g(10f)
                chartHolder.chart?.g()

                labels = ArrayList()
                distanceEntries = ArrayList()
                for ((key, value) in valueMap) {
                    labels.add(entryIndex, key)
                    value?.let {
                        // dynamically adjust y axis label view to fit data
                        if (value >= chartHolder.chart!!.axisLeft.B) {
                            chartHolder.chart!!.axisLeft.g((value.toFloat() / 2) + value.toFloat())
                        }
                        distanceEntries.add(BarEntry(entryIndex.toFloat(), value.toFloat()))
                    }
                    entryIndex++
                }
                entryIndex = 0
                chartHolder.chart!!.xAxis.g =
                    ChartAxisFormatter(labels, timestamps, context)
                chartHolder.showBars(distanceEntries, graphType)
            }

            ChartMode.STEP -> {
                chartHolder.chart!!.axisLeft.g(10000f)
                chartHolder.chart?.g()

                labels = ArrayList()
                stepEntries = ArrayList()
                for ((key, value) in valueMap) {
                    labels.add(entryIndex, key)
                    value?.let {
                        // With B at 10000, any value from 7000 up qualifies; 8000 gives g(8000 / 2
                        // + 8000) = 12000.
                        if (value >= (chartHolder.chart!!.axisLeft.B - 3000)) {
                            chartHolder.chart!!.axisLeft.g((value.toFloat() / 2) + value.toFloat())
                        } else if (stepGoal >= chartHolder.chart!!.axisLeft.B) {
                            chartHolder.chart!!.axisLeft.g((value.toFloat() / 2) + stepGoal)
                        }
                        stepEntries.add(BarEntry(entryIndex.toFloat(), value.toFloat()))
                    }
                    entryIndex++
                }
                chartHolder.chart!!.xAxis.g =
                    ChartAxisFormatter(labels, timestamps, context)
                // Reset after the formatter is built here; the formatter receives labels, not
                // entryIndex, so only the reset before the next bind matters.
                entryIndex = 0
                chartHolder.showBars(stepEntries, graphType)
            }

            ChartMode.CALORIE -> {
                chartHolder.chart!!.axisLeft.g(500f)
                chartHolder.chart?.g()

                labels = ArrayList()
                calorieEntries = ArrayList()
                for ((key, value) in valueMap) {
                    labels.add(entryIndex, key)
                    value?.let {
                        // With B at 500, values from 300 up qualify; 400 gives g(400 / 2 + 400) =
                        // 600.
                        if (value >= (chartHolder.chart!!.axisLeft.B - 200)) {
                            chartHolder.chart!!.axisLeft.g((value.toFloat() / 2) + value.toFloat())
                        }
                        calorieEntries.add(BarEntry(entryIndex.toFloat(), value.toFloat()))
                    }
                    entryIndex++
                }
                chartHolder.chart!!.xAxis.g =
                    ChartAxisFormatter(labels, timestamps, context)
                entryIndex = 0
                chartHolder.showBars(calorieEntries, graphType)
            }

            else -> {}
        }
    }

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

    inner class ChartHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        d_2 {
        val rootView: View
        var chart: BarChart? = null

        init {
            rootView = itemView
        }

        fun showBars(
            data: List<BarEntry>,
            graphType: ChartMode
        ) {
            // The marker takes the xLabels and detailLabels held at bind time, so updateData must
            // run before the bind it should affect.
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
            val trans = chart?.a(u1.j_2.a_2.LEFT)

            val colors = listOf(
                ContextCompat.getColor(
                    context,
                    R.color.colorSecondary
                ), ContextCompat.getColor(
                    context,
                    R.color.pink
                )
            )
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
                    // When data with a positive c() already exists, only dataset 0 gets the new
                    // entries; the formatter, colors and other settings from the first build stay
                    // as they were.
                    if (chart!!.data != null &&
                        (chart!!.data as a_2?)!!.c() > 0
                    ) {
                        val set1 =
                            (chart!!.data as a_2?)!!
                                .b(0) as b_2
                        set1.O(data)
                        (chart!!.data as a_2?)!!.a()
                        chart!!.l()
                    } else {
                        chart?.axisLeft?.f()

                        val dataSet = b_2(data)
                        dataSet.j = false
                        // Only TIME sets j to false on its dataset; the other modes set it to
                        // true.
                        dataSet.f = TypeDispatcher(0)
                        dataSet.a = barColorList
                        dataSet.t = 0
                        dataSet.x = 0

                        val dataSets = ArrayList<b_2>()
                        dataSets.add(dataSet)

                        val barData = a_2(dataSets)
                        chart!!.data = barData
                        (chart!!.data as a_2?)!!.h(true)
                        barData.j = 0.5f

                        // The stored selectedValue is re-applied after new data is attached, so a
                        // selection survives a rebuild.
                        chart?.i(selectedValue)
                        barData.g()
                    }
                    chart!!.invalidate()
                }

                ChartMode.DISTANCE -> {
                    if (chart!!.data != null && (chart!!.data as a_2?)!!.c() > 0) {
                        val set1 = (chart!!.data as a_2?)!!
                            .b(0) as b_2
                        set1.O(data)
                        (chart!!.data as a_2?)!!.a()
                        chart!!.l()
                    } else {
                        val dataSet = b_2(data)
                        dataSet.j = true
                        dataSet.a = barColorList
                        dataSet.t = 0
                        dataSet.x = 0
                        dataSet.f = DistanceValueFormatter(2)

                        val dataSets = ArrayList<b_2>()
                        dataSets.add(dataSet)

                        val barData = a_2(dataSets)
                        chart!!.data = barData
                        (chart!!.data as a_2?)!!.h(true)
                        barData.j = 0.5f
                        chart?.i(selectedValue)
                        barData.g()
                    }
                    chart!!.invalidate()
                }

                ChartMode.CALORIE -> {
                    if (chart!!.data != null &&
                        (chart!!.data as a_2?)!!.c() > 0
                    ) {
                        val set1 = (chart!!.data as a_2?)!!
                            .b(0) as b_2
                        set1.O(data)
                        (chart!!.data as a_2?)!!.a()
                        chart!!.l()
                    } else {
                        val dataSet = b_2(data)
                        dataSet.j = true
                        dataSet.a = barColorList
                        dataSet.f = CalorieFormatter(0)
                        dataSet.t = 0
                        dataSet.x = 0

                        val dataSets = ArrayList<b_2>()
                        dataSets.add(dataSet)

                        val barData = a_2(dataSets)
                        chart!!.data = barData
                        (chart!!.data as a_2?)!!.h(true)
                        barData.j = 0.5f
                        chart?.i(selectedValue)
                        barData.g()
                    }
                    chart!!.invalidate()
                }

                ChartMode.STEP -> {
                    // limit for step goal
                    val limitMarking = u1.g(
                        String.format(
                            "%d",
                            stepGoal
                        ),
                        stepGoal.toFloat()
                    )
                    limitMarking.b()
                    limitMarking.d = typeface
                    limitMarking.l = DashPathEffect(floatArrayOf(3f, 2f), 0f)
                    limitMarking.i = context.resources.getColor(R.color.colorSecondary)
                    limitMarking.m = u1.g.a_2.LEFT_TOP
                    limitMarking.a(8f)
                    chart?.axisLeft?.v = true

                    limitMarking.f = 0
                    chart?.axisLeft?.f()
                    chart?.axisLeft?.b(limitMarking)

                    // The goal marking above is built and passed to axisLeft.b on every bind,
                    // before the data check, so it runs on both the rebuild and the reuse path.
                    if (chart!!.data != null &&
                        (chart!!.data as a_2?)!!.c() > 0
                    ) {
                        val set1 = (chart!!.data as a_2?)!!
                            .b(0) as b_2
                        set1.O(data)
                        (chart!!.data as a_2?)!!.a()
                        chart!!.l()
                    } else {
                        val dataSet = b_2(data)
                        dataSet.t = 0
                        dataSet.x = 0
                        dataSet.j = true
                        dataSet.a = barColorList
                        dataSet.f = StepFormatter(0)

                        val dataSets = ArrayList<b_2>()
                        dataSets.add(dataSet)

                        val barData = a_2(dataSets)
                        chart!!.data = barData
                        // Here g runs before h(true) and j are set, the reverse of the other
                        // modes.
                        barData.g()
                        (chart!!.data as a_2?)!!.h(true)
                        barData.j = 0.5f
                        chart?.i(selectedValue)
                    }
                    chart!!.invalidate()

                }

                else -> {}
            }
        }

        override fun f(
            e: Entry?,
            h: x1.c_2?
        ) {
            // A null entry changes nothing.
            if (e != null) {
                // Only when e.c() is positive does e.e become the stored selection; otherwise the
                // last stored selectedValue is applied again.
                if (e.c() > 0) {
                    selectedValue = e.e
                    chart?.j(
                        h,
                        false
                    )
                } else {
                    chart?.i(selectedValue)
                }
            }
        }

        /**
         * Re-applies the stored selection instead of leaving the chart with nothing selected.
         */
        override fun g() {
            chart?.i(selectedValue)
        }
    }
}
