/*
 * Builds, for each user row from UserGroupMapp, one HTML report per requested report type, then
 * passes the finished files and the SMTP settings to SendEmailProcess. performTask drives the run:
 * it takes the report date and output folder from ReportsMain's static fields, opens one
 * Statement, and reuses it for every settings lookup, query and report. createReport counts, for
 * each metric and each listed day, the nodes of the user's groups above the first threshold.
 * getSetting reads single values from pawzsettings, and reportTypeName maps short codes to the
 * type names used in file names and headings.
 */
package coms.perfcap.pawz.dailyreport;

import java.io.FileWriter;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Writes each user's daily report files from the performance samples of the user's groups, one
 * file per report type, then hands them to SendEmailProcess to be mailed and deleted.
 */
public class GetDetail {

	/**
	 * The order must match the aggregate columns in createReport's select, because metric m is
	 * read from result column m + 2, after nodename.
	 */
	static final String[] METRICS = { "CPU", "MEMORY", "DISK", "NETWORK" };

	public static void performTask() throws Exception
	{
		// ReportsMain must already hold the report date and output folder before this runs.
		int Year = ReportsMain.Year, Month = ReportsMain.Month, Date = ReportsMain.Date;
		String ReportPath = ReportsMain.ReportPath;

		Statement st = new ConnectToDB().connectToPawzServer();

		String SMTP_HOST_NAME = getSetting(st, "SMTP Server");
		// Mail is decided only by whether an 'SMTP Server' row exists; the flag is passed to
		// sendEmail twice.
		ReportsMain.isSMTPFound = (SMTP_HOST_NAME != null);
		if (!ReportsMain.isSMTPFound)
			DebugPrintSwitch.Debug(" No SMTP information Found: reports will not be mailed.");
		String SMTP_AUTH_USER = getSetting(st, "User Email");
		// The stored password is kept in rot13 form; a missing row gives null, which rot13 passes
		// through.
		String SMTP_AUTH_PWD = SendEmailProcess.rot13(getSetting(st, "User Password"));
		String emailFromAddress = getSetting(st, "Sender");
		String SMTP_PORT = getSetting(st, "SMTP Port");

		String MONTH = ConvertMonth.createMonth(Month);
		// Despite the name, five dates come back, newest first, skipping weekends before the
		// first: for 2026-12-17 they are the 17th, 16th, 15th, 14th and 11th.
		String[] days = CreateWeekDates.getLast4Days(Year, Month, Date);

		Vector vect = UserGroupMapp.getUserGroupMapping(st);
		// Each user takes four consecutive entries: the name at offset 0, the comma-separated
		// group ids at 2 and the report codes at 3.
		for (int groupIndex = 0; groupIndex < vect.size(); groupIndex += 4)
		{
			String _username = vect.get(groupIndex).toString();
			String _userReportGroup = vect.get(groupIndex + 2).toString();
			// One file is written per code, so "DayMax,PeakAv" gives two reports for that user.
			StringTokenizer stkk = new StringTokenizer(vect.get(groupIndex + 3).toString(), ",");
			while (stkk.hasMoreTokens())
			{
				String reportType = reportTypeName(stkk.nextToken());
				// For example, alice's Day-Maximum report for 2026-12-17 is named
				// DailyReportSummary_alice_Day-Maximum2026Dec17.htm, joined to the folder with a
				// backslash.
				String FileName = ReportPath + "\\DailyReportSummary_" + _username + "_" + reportType + Year + MONTH + Date + ".htm";
				FileWriter fw = new FileWriter(FileName);
				fw.write(createReport(st, reportType, _userReportGroup, days));
				fw.close();
				DebugPrintSwitch.Debug(" Report written : " + FileName);
			}
		}

		// Mailing starts only after every user's files have been written.
		SendEmailProcess.sendEmail(ReportsMain.isSMTPFound, ReportPath, vect, st, MONTH, Date, Year,
				ReportsMain.isSMTPFound, SMTP_HOST_NAME, SMTP_AUTH_USER, emailFromAddress, SMTP_AUTH_PWD, SMTP_PORT);
	}

	// the report type that SendEmailProcess names the file after; anything unknown is Day-Maximum
	static String reportTypeName(String token)
	{
		// Matching ignores case, so "DayMax" falls through to the default.
		if (token.equalsIgnoreCase("DayAv"))
			return "Day-Average";
		else if (token.equalsIgnoreCase("PeakMax"))
			return "Peak-Maximum";
		else if (token.equalsIgnoreCase("PeakAv"))
			return "Peak-Average";
		return "Day-Maximum";
	}

	static String getSetting(Statement st, String label) throws SQLException
	{
		PreparedStatement ps = st.getConnection().prepareStatement("select value from pawzsettings where label = ?");
		ps.setString(1, label);
		ResultSet rs = ps.executeQuery();
		// Only the first matching row is read; no row gives null.
		String value = rs.next() ? rs.getString(1) : null;
		rs.close();
		ps.close();
		return value;
	}

	static String createReport(Statement st, String reportType, String reportGroups, String[] days) throws SQLException
	{
		// For example, "Peak-Average" gives isPeak true and avg, while "Day-Maximum" gives false
		// and max.
		boolean isPeak = reportType.startsWith("Peak");
		String function = reportType.endsWith("Maximum") ? "max" : "avg";
		double[] threshold1 = new double[METRICS.length], threshold2 = new double[METRICS.length];
		for (int m = 0; m < METRICS.length; m++)
		{
			// A missing or non-numeric threshold row makes parsing throw, which stops the whole
			// report.
			threshold1[m] = Double.parseDouble(getSetting(st, METRICS[m] + " Threshold 1"));
			threshold2[m] = Double.parseDouble(getSetting(st, METRICS[m] + " Threshold 2"));
		}

		String sql = "select nodename, " + function + "(cpu), " + function + "(memory), " + function + "(disk), "
				+ function + "(network) from perfdata where trackitid = ? and cast(sampletime as date) = ?";
		// The peak window includes its start hour and excludes its end hour, so 9 and 17 cover
		// 09:00 to 16:59.
		if (isPeak)
			sql += " and extract(hour from sampletime) >= ? and extract(hour from sampletime) < ?";
		sql += " group by nodename";
		PreparedStatement ps = st.getConnection().prepareStatement(sql);
		// Parameters 3 and 4 are set once and stay bound through every later execution; only the
		// group id and date change in the loop.
		if (isPeak)
		{
			ps.setInt(3, Integer.parseInt(getSetting(st, "Peak Start")));
			ps.setInt(4, Integer.parseInt(getSetting(st, "Peak End")));
		}

		double[][] count = new double[METRICS.length][days.length];
		double[][] highest = new double[METRICS.length][days.length];
		for (int d = 0; d < days.length; d++)
		{
			for (int m = 0; m < METRICS.length; m++)
				highest[m][d] = Double.NEGATIVE_INFINITY;
			StringTokenizer stk = new StringTokenizer(reportGroups, ",");
			while (stk.hasMoreTokens())
			{
				// Each group runs its own query, so a node in two listed groups is counted twice.
				ps.setInt(1, Integer.parseInt(stk.nextToken().trim()));
				ps.setDate(2, java.sql.Date.valueOf(days[d]));
				ResultSet rs = ps.executeQuery();
				while (rs.next())
				{
					for (int m = 0; m < METRICS.length; m++)
					{
						double value = rs.getDouble(m + 2);
						// Comparisons are strict, so a value equal to a threshold does not count.
						if (value > threshold1[m])
							count[m][d]++;
						if (value > highest[m][d])
							highest[m][d] = value;
					}
				}
				rs.close();
			}
		}
		ps.close();

		int Year = ReportsMain.Year, Month = ReportsMain.Month, Date = ReportsMain.Date;
		String website = "http://" + PawzWebPort.getLocalHostIP() + ":" + PawzWebPort.getPawzWebsitePort(st) + "/";
		String html = "<html><body><table width=100% border=0 cellspacing=0 cellpadding=0><tr><td>";
		html += "<p align=center><strong>PAWZ Daily Report (" + reportType + ") for group "
				+ UserGroupMapp.getGroupNames(reportGroups, st) + "</strong></p>";
		html += "<p align=center>Report Date : " + new GenerateDate().createDate(Year, Month, Date) + "</p>";
		html += "<p align=center>PAWZ Server : " + PawzWebPort.getPawzServerName(st)
				+ " <a href=" + website + ">" + website + "</a></p>";
		// The figure shown comes from SortAndGetMax.Sort over the whole count matrix and is cast
		// to int.
		html += "<p align=center>Highest number of nodes exceeding Threshold 1 : " + (int) SortAndGetMax.Sort(count) + "</p>";
		html += "<table width=60% border=1 cellspacing=0 cellpadding=2><tr><td>&nbsp;</td>";
		for (int d = 0; d < days.length; d++)
			html += "<td align=center><strong>" + CreateWeekDates.getDayfromDate(days[d]) + " " + days[d] + "</strong></td>";
		html += "</tr>";
		for (int m = 0; m < METRICS.length; m++)
		{
			html += "<tr><td><strong>" + METRICS[m] + "</strong></td>";
			for (int d = 0; d < days.length; d++)
			{
				String colour = "#008000";
				// A nonzero count implies the highest value passed threshold 1, so counted cells
				// are never green. For example, group 1 and 2 day maxima of 95, 80, 99 and 99 give
				// count 4 and red.
				if (highest[m][d] > threshold2[m])
					colour = "#FF0000";
				else if (highest[m][d] > threshold1[m])
					colour = "#ffa500";
				html += "<td align=center bgcolor=" + colour + ">" + (int) count[m][d] + "</td>";
			}
			html += "</tr>";
		}
		return html + new FooterString().footerString();
	}

}
