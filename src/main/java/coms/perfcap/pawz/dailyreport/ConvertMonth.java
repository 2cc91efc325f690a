package coms.perfcap.pawz.dailyreport;

/**
 * Turns a month number, 1 to 12, into its three-letter name, "Jan" to "Dec".
 */
public class ConvertMonth {

	public static String createMonth(int Month)
	{
		String[] monthNames = { "Jan", "Feb", "Mar", "Apr", "May", "Jun",
				"Jul", "Aug", "Sep", "Oct", "Nov", "Dec" };
		return monthNames[Month - 1];
	}

}
