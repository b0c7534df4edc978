/*
 * Checks the guide-time helpers of Methods against an EpgDatabase filled by SampleData under
 * Robolectric. The first test reads a channel's programme range as a comma-joined "start,stop"
 * pair, narrows it with Methods.splitRange to a window from now up to 12 hours ahead, and fetches
 * the programmes inside it. The second test checks conversion, formatting and comparison of
 * compact yyyyMMddHHmmss strings.
 */
package pe.hf.lnmott.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.ArrayList;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import epg.EpgDatabase;
import model.EpgProgram;
import pe.hf.lnmott.SampleData;

@RunWith(RobolectricTestRunner.class)
public class MethodsTest {

    @Test
    public void guideRangeWindowAndOrder() {
        SampleData.seed();
        Context ctx = RuntimeEnvironment.getApplication();
        // Rounds down to a multiple of SampleData.MINUTE, so the offsets below give guide strings
        // built from the same minute boundary.
        long now = System.currentTimeMillis() / SampleData.MINUTE * SampleData.MINUTE;
        EpgDatabase epg = new EpgDatabase(ctx, 1);
        // A channel with no programmes gives a short range of at most four characters, not a pair
        // of times.
        assertTrue(epg.getProgramRange("none.tv").length() <= 4);
        String range = epg.getProgramRange("news24.tv");
        // getProgramRange joins the earliest start and the latest stop with a comma; for news24.tv
        // that is now - 90 min to now + 90 min.
        assertEquals(SampleData.guideTime(now - 90 * SampleData.MINUTE) + "," + SampleData.guideTime(now + 90 * SampleData.MINUTE), range);

        // The window starts now and ends at the guide's last stop, so the earlier programme drops.
        String[] bounds = Methods.splitRange(12, range);
        assertTrue(bounds[0].compareTo(SampleData.guideTime(now)) >= 0);
        assertEquals(SampleData.guideTime(now + 90 * SampleData.MINUTE), bounds[1]);
        // Programmes inside the window come back in start order; the one that ended before now is
        // left out, which leaves two.
        ArrayList programs = epg.getPrograms(bounds[0], bounds[1], "news24.tv");
        assertEquals(2, programs.size());
        assertEquals("News 24 Now", ((EpgProgram) programs.get(0)).title);
        assertEquals("News 24 Next", ((EpgProgram) programs.get(1)).title);

        // A guide reaching past 12 hours is cut at now + 12 h; one starting later starts at its first.
        String late = SampleData.guideTime(now + 13 * 60 * SampleData.MINUTE);
        String later = SampleData.guideTime(now + 14 * 60 * SampleData.MINUTE);
        SampleData.exec("INSERT INTO epg VALUES ('news24.tv', ?, ?, 'Late', '')", late, later);
        bounds = Methods.splitRange(12, epg.getProgramRange("news24.tv"));
        // late is now + 13 h, so an end below it shows the cut; the Late programme falls outside
        // and the count stays 2.
        assertTrue(bounds[1].compareTo(late) < 0);
        assertEquals(2, epg.getPrograms(bounds[0], bounds[1], "news24.tv").size());
        assertEquals(late, Methods.splitRange(12, late + "," + later)[0]);
    }

    @Test
    public void timeFormatsAndComparison() {
        Context ctx = RuntimeEnvironment.getApplication();
        TimeZone zone = TimeZone.getDefault();
        // At GMT+01:00 a time given at +0000 moves one hour forward, so 20:30 becomes 21:30; the
        // finally block restores the starting zone even when the assertion fails.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+01:00"));
        try {
            assertEquals("20240301213000", Methods.convertEpgTime("20240301203000 +0000"));
        } finally {
            TimeZone.setDefault(zone);
        }
        // Input that doesn't parse comes back unchanged; formatTime12 does the same below.
        assertEquals("not a time", Methods.convertEpgTime("not a time"));

        // normalizeTime drops the separators and gives the compact form that the other helpers
        // take.
        assertEquals("20240301203000", Methods.normalizeTime("2024/03/01 20:30:00"));
        assertEquals("20:30", Methods.formatTime24(ctx, "20240301203000", "yyyyMMddHHmmss"));
        assertEquals("08:05", Methods.formatTime24(ctx, "2024/03/01 08:05:00", "yyyy/MM/dd HH:mm:ss"));
        assertEquals("08:30 PM", Methods.formatTime12("20240301203000"));
        assertEquals("No data", Methods.formatTime12("No data"));

        // compareTimes answers with a word; a difference of one second is enough to give "larger".
        assertEquals("larger", Methods.compareTimes("20240301203001", "20240301203000"));
        assertEquals("smaller", Methods.compareTimes("20240301203000", "20240301210000"));
        assertEquals("equal", Methods.compareTimes("20240301203000", "20240301203000"));
        String now = Methods.getCurrentDateTime();
        assertEquals(14, now.length());
        // getCurrentDateTime gives the same 14-digit form, so a normalized time long past compares
        // smaller.
        assertEquals("smaller", Methods.compareTimes(Methods.normalizeTime("2000/01/01 00:00:00"), now));
    }
}
