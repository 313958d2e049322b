// Stand-in for the maker's TimeUtils (common.time.format.TimeUtils): a timestamp in seconds as a yyyy-MM-dd date.
package common.time.format

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeUtils {
    fun parseTimestampToDate(seconds: Long): String =
        SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date(seconds * 1000))
}
