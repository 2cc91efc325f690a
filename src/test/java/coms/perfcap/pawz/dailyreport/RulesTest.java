/*
 * Checks three small helpers on their own, with no database: the working-day list, rot13 and month
 * names.
 */
package coms.perfcap.pawz.dailyreport;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

public class RulesTest {

	@Test
	void workingDaysSkipTheWeekend()
	{
		// 2026-12-17 is a Thursday, so the fifth date skips the 12th and 13th.
		assertArrayEquals(new String[] { "2026-12-17", "2026-12-16", "2026-12-15", "2026-12-14", "2026-12-11" },
				CreateWeekDates.getLast4Days(2026, 12, 17));
		// A Sunday start date is kept, while the Saturday after it is skipped.
		assertArrayEquals(new String[] { "2026-12-20", "2026-12-18", "2026-12-17", "2026-12-16", "2026-12-15" },
				CreateWeekDates.getLast4Days(2026, 12, 20));
		assertEquals("Thu", CreateWeekDates.getDayfromDate("2026-12-17"));
	}

	@Test
	void rot13TurnsLettersOnly()
	{
		assertEquals("secret", SendEmailProcess.rot13("frperg"));
		// Digits, spaces and punctuation pass unchanged, and case is kept.
		assertEquals("Abc-123 xyZ", SendEmailProcess.rot13("Nop-123 klM"));
		assertNull(SendEmailProcess.rot13(null));
	}

	@Test
	void monthNamesRunFromJanuaryToDecember()
	{
		assertEquals("Jan", ConvertMonth.createMonth(1));
		assertEquals("Dec", ConvertMonth.createMonth(12));
	}

}
