package app.util.android;

import static org.junit.Assert.*;

import android.content.Context;
import app.util.hash.HashUtil;
import app.util.time.TimeUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Checks hashing, date and duration formatting, dp conversion and the global context holder under
 * Robolectric.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilTest {
    @Test public void hashesAndFormats() {
        // The known MD5 and SHA-1 digests of "abc" pin the output to lowercase hex with no
        // separators.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", new HashUtil().md5("abc"));
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", new HashUtil().sha1("abc"));
        // Timestamps are in seconds, not milliseconds. Adding 3600 stays on the same day, while
        // adding 86400 lands on the next day.
        long noon = 1599998400L; // 2020-09-13 12:00 UTC
        assertEquals("2020", DateUtil.formatYear(noon));
        assertEquals("2020年09月13日", DateUtil.formatChineseDate(noon));
        assertTrue(DateUtil.isSameDay(noon, noon + 3600));
        assertFalse(DateUtil.isSameDay(noon, noon + 86400));
        assertEquals("20200913", TimeUtil.INSTANCE.formatDateKey(noon));
        // 125 s is 2 min 5 s, and 3725 s is 1 h 2 min 5 s, so the hour part appears only when it
        // is non-zero.
        assertEquals("2分5秒", TimeUtil.INSTANCE.formatDuration(125L));
        assertEquals("1小时2分5秒", TimeUtil.INSTANCE.formatDuration(3725L));
    }

    @Test @Config(qualifiers = "xhdpi") public void densityAndContextHandedAtStart() {
        Context app = RuntimeEnvironment.getApplication();
        // The xhdpi qualifier means a density of 2, so 10 dp gives 20 px.
        assertEquals(20, DensityUtil.dpToPx(app, 10f));
        assertSame(app, ContextHolder.getContext());
        // Nulling the field shows that getContext throws IllegalStateException rather than
        // returning null.
        ContextHolder.appContext = null;
        assertThrows(IllegalStateException.class, ContextHolder::getContext);
    }
}
