/*
 * Turns epoch-second timestamps and second counts into display strings. The shared formatters are
 * set once to the JVM default time zone when the object initializes.
 */
package app.util.time

import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

object TimeUtil {
    private var dayFormat = SimpleDateFormat("yyyy-MM-dd")
    private var hourFormat = SimpleDateFormat("yyyy-MM-dd HH")
    private var dateTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    private val hourMinuteFormat = SimpleDateFormat("HH:mm")
    private val clockFormat = SimpleDateFormat("hh:mm")
    private val monthDayFormat = SimpleDateFormat("MM.dd")

    private var timeZone: TimeZone = TimeZone.getDefault()

    /**
     * Runs once, on first access to the object, so the time zone is read only at that point.
     */
    init {
        timeZone = TimeZone.getDefault()
        dayFormat.timeZone = timeZone
        hourFormat.timeZone = timeZone
        dateTimeFormat.timeZone = timeZone
        hourMinuteFormat.timeZone = timeZone
        clockFormat.timeZone = timeZone
        monthDayFormat.timeZone = timeZone
    }

    fun formatDateKey(timeStamp:Long): String {
        // Input is in seconds and is scaled to milliseconds for Date. For example, 86400 gives
        // 19700102 under UTC.
        return SimpleDateFormat("yyyyMMdd").format(Date(timeStamp * 1000))
    }

    fun formatDuration(duration: Long?) : String{
        // A null duration throws NullPointerException here. For example, 3725 splits into 1, 2 and
        // 5, giving 1小时2分5秒, while 125 gives 2分5秒.
        val hours = duration!!.div(3600)
        val minutes = duration.rem(3600).div(60)
        val seconds = duration.rem(3600).rem(60)
        // durations under an hour leave out the hours part
        if (hours.toInt() == 0) {
            return minutes.toString() + "分" + seconds + "秒"
        }
        return hours.toString() + "小时" + minutes.toString() + "分" + seconds.toString() + "秒"
    }
}
