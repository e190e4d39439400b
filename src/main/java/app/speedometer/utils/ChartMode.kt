package app.speedometer.utils

/**
 * What a step chart shows: step counts, calories, walking time or distance. The pedometer chips
 * and the report tabs each pick one.
 */
enum class ChartMode { STEP, CALORIE, TIME, DISTANCE }
