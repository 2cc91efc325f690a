/*
 * Checks parsing of the jfree Year period, its neighbours, its range limits and its millisecond
 * span.
 */
package org.jfree.data.time;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.jupiter.api.Test;

public class YearTest {

	@Test
	void parsesAndSpansItsYear()
	{
		// Surrounding spaces are trimmed before parsing.
		Year year = Year.parseYear(" 2026 ");
		assertEquals(2026, year.getYear());
		assertEquals(new Year(2025), year.previous());
		assertEquals("2027", year.next().toString());
		// Outside 1900 to 9999 the neighbours are null rather than an exception.
		assertNull(new Year(1900).previous());
		assertNull(new Year(9999).next());
		Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		// In UTC the span runs from midnight on 2026-01-01 to one millisecond before 2027 begins.
		assertEquals(1767225600000L, year.getFirstMillisecond(utc));
		assertEquals(1798761599999L, year.getLastMillisecond(utc));
		assertThrows(IllegalArgumentException.class, () -> new Year(1899));
		// Values outside the range and non-numeric text fail with TimePeriodFormatException.
		assertThrows(TimePeriodFormatException.class, () -> Year.parseYear("10000"));
		assertThrows(TimePeriodFormatException.class, () -> Year.parseYear("two"));
	}

}
