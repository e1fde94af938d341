/*
 * Checks the ToolKit rounding, weekday and calendar-start helpers, HTML escaping and date
 * arithmetic. Tests that read the clock compare against values computed from the same clock.
 */
package com.fennolin.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

public class ToolKitTest {

	private static String format(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
	}

	@Test
	public void roundsHalfUpToTwoPlacesAndMainPrintsIt() {
		// Both overloads round half up to two places: 2.016 becomes 2.02 and 2.014f becomes 2.01f,
		// and main is expected to print 2.02.
		assertEquals(2.02, ToolKit.return2bit(2.016), 0);
		assertEquals(2.01f, ToolKit.return2bit(2.014f), 0);
		// System.out is swapped for a buffer and restored in finally, so a throw in main still
		// puts it back.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			ToolKit.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		assertEquals("2.02", printed.toString().trim());
	}

	@Test
	public void weekdayOfAnyDateAndToday() {
		assertEquals("星期五", ToolKit.getWeek(2026, 12, 18));
		assertEquals("星期一", ToolKit.getWeek(2026, 1, 5));
		assertEquals("星期四", ToolKit.getWeek(2024, 2, 29));
		String[] names = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };
		// DAY_OF_WEEK runs from 1 for Sunday, so minus one indexes the name array. The date parts
		// must be zero-padded to match yyyy-MM-dd.
		assertEquals(names[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1], ToolKit.getWeek());
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()),
				ToolKit.getYear() + "-" + ToolKit.getMonth() + "-" + ToolKit.getDay());
	}

	@Test
	public void weekBeginOfThisWeekAndMonthBegin() {
		Date now = new Date();
		Date monday = ToolKit.getWeekBegin();
		assertTrue(format(monday).endsWith(" 00:00:00"));
		Calendar cal = Calendar.getInstance();
		cal.setTime(monday);
		assertEquals(Calendar.MONDAY, cal.get(Calendar.DAY_OF_WEEK));
		// The week begins on a Monday at midnight, not in the future and under seven days back.
		assertTrue(!monday.after(now) && ToolKit.daysBetween(monday, now) < 7);
		assertEquals(new SimpleDateFormat("yyyy-MM").format(now) + "-01 00:00:00", format(ToolKit.getMonthBegin()));
	}

	@Test
	public void weekBeginCountsBackFromTheGivenDate() {
		// A Sunday maps to the Monday six days before, and a date early in January can map into
		// the previous year.
		assertEquals("2026-11-30 00:00:00", format(ToolKit.getWeekBegin(2026, 12, 6)));
		assertEquals("2025-12-29 00:00:00", format(ToolKit.getWeekBegin(2026, 1, 1)));
	}

	@Test
	public void htmlEncoding() {
		assertEquals("&lt;a href=&quot;x&quot;&gt;&amp;&lt;/a&gt;", ToolKit.htmEncode("<a href=\"x\">&</a>"));
		// CRLF becomes <br> while a lone LF is kept, and in a run of spaces every second one
		// becomes &nbsp;.
		assertEquals("a<br>b\nc", ToolKit.htmEncode("a\r\nb\nc"));
		assertEquals("a &nbsp;b &nbsp; c", ToolKit.htmEncode("a  b   c"));
		// replaceBR drops CRLF and turns a tab into a space.
		assertEquals("ab c", ToolKit.replaceBR("a\r\nb\tc"));
	}

	@Test
	public void dateSpansAndMonthNames() {
		ToolKit toolKit = new ToolKit();
		// calcDate counts whole minutes and drops leftover seconds: 10:00:00 to 11:30:59 is 90
		// minutes 59 seconds, giving 90. Unparsable input gives 0.
		assertEquals(90, toolKit.calcDate("2026-12-18 10:00:00", "2026-12-18 11:30:59"));
		assertEquals(0, toolKit.calcDate("not a date", "2026-12-18 11:30:59"));
		Calendar cal = Calendar.getInstance();
		cal.set(2026, Calendar.DECEMBER, 18, 12, 0);
		Date begin = cal.getTime();
		cal.add(Calendar.DATE, 3);
		assertEquals(3, ToolKit.daysBetween(begin, cal.getTime()));
		// A single-digit month string becomes its Chinese name; "03" comes back unchanged.
		assertEquals("三月", toolKit.getMonth("3"));
		assertEquals("03", toolKit.getMonth("03"));
	}
}
