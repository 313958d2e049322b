// Stand-in for the maker's DateCompare (utils.date.compare.DateCompare): whether two timestamps in seconds fall on the same local day.
package utils.date.compare

import common.time.format.TimeUtils

object DateCompare {
    fun isSameDay(first: Long, second: Long): Boolean =
        TimeUtils.parseTimestampToDate(first) == TimeUtils.parseTimestampToDate(second)
}
