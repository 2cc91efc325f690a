/*
 * Reseeds the settings, users, groups and samples before every test, then runs the full report for
 * 2026-12-17 and inspects what GreenMail received. It also checks the UserGroupMapp lookups
 * directly, including that they return their connections. All tests share one static Statement,
 * opened once with the mail server.
 */
package coms.perfcap.pawz.dailyreport;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Arrays;

import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

/**
 * Runs the daily report through ReportsMain against the database that stubs/start-db.sh starts,
 * replacing its rows with the test's own, and a GreenMail SMTP server inside the test. The
 * settings hold no SMTP login: with one, the program's JVM-wide default mail session would carry
 * an authenticator, and GreenMail, which asks for the default session without one, would be
 * refused it.
 */
public class DailyReportTest {

	/**
	 * The port and loopback address match the 'SMTP Port' and 'SMTP Server' rows seeded before
	 * each test.
	 */
	static GreenMail greenMail = new GreenMail(new ServerSetup(3125, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
	static Statement st;

	@TempDir
	Path folder;

	@BeforeAll
	static void start() throws Exception
	{
		greenMail.start();
		st = new ConnectToDB().connectToPawzServer();
	}

	@AfterAll
	static void stop()
	{
		greenMail.stop();
	}

	@BeforeEach
	void writeData() throws Exception
	{
		// Mail left over from an earlier test would break the exact message counts.
		greenMail.purgeEmailFromAllMailboxes();
		// Every table the report reads is emptied, so each test starts from exactly the rows
		// below.
		st.executeUpdate("delete from pawzsettings; delete from puserpriv; delete from trackit; delete from perfdata");
		// Leaving out 'User Email' and 'User Password' makes getSetting return null for both. Peak
		// hours 9 to 17 cover samples from 09:00 to 16:59.
		st.executeUpdate("insert into pawzsettings values ('SMTP Server', '127.0.0.1'), ('SMTP Port', '3125'),"
				+ " ('Sender', 'reports@localhost'),"
				+ " ('Server Web Port', '8088'), ('Peak Start', '9'), ('Peak End', '17')");
		for (String metric : GetDetail.METRICS)
			st.executeUpdate("insert into pawzsettings values ('" + metric + " Threshold 1', '70'), ('" + metric + " Threshold 2', '90')");
		// Group ids 1, 2 and 3 map to the names the subjects and lookups expect.
		st.executeUpdate("insert into trackit values (1, 'Web Servers'), (2, 'Databases'), (3, 'Mail Servers')");
		// alice gets two report types for two addresses, four mails in all. bob's only group, 13,
		// does not exist, so he gets the notice. carol's row ends in 0, and the five expected
		// mails include none for her.
		st.executeUpdate("insert into puserpriv values ('alice', 'alice@example.com; ops@example.com', '1,2', 'DayMax,PeakAv', 1),"
				+ " ('bob', 'bob@example.com', '13', 'DayAv', 1), ('carol', 'carol@example.com', '3', 'DayMax', 0)");
		// The 20:00, 22:00 and 17:00 samples fall outside the peak window. The 2026-12-12 sample
		// is a Saturday and outside the five report days, and mail1 belongs only to group 3.
		st.executeUpdate("insert into perfdata values"
				+ " ('web1', 1, '2026-12-17 10:00', 95, 0, 0, 0), ('web1', 1, '2026-12-17 11:00', 75, 0, 0, 0),"
				+ " ('web1', 1, '2026-12-17 20:00', 50, 0, 0, 0), ('web2', 1, '2026-12-17 09:00', 80, 0, 0, 0),"
				+ " ('db1', 2, '2026-12-17 12:00', 10, 0, 0, 0), ('db1', 2, '2026-12-17 22:00', 99, 0, 0, 0),"
				+ " ('mail1', 3, '2026-12-17 10:00', 99, 99, 99, 99), ('web1', 1, '2026-12-11 10:00', 75, 0, 0, 0),"
				+ " ('web1', 1, '2026-12-12 10:00', 99, 0, 0, 0), ('web3', 1, '2026-12-17 17:00', 99, 0, 0, 0)");
	}

	/**
	 * Reproduces the cell markup createReport writes for one metric and day.
	 */
	static String cell(String colour, int count)
	{
		return "<td align=center bgcolor=" + colour + ">" + count + "</td>";
	}

	/**
	 * The three middle days have no samples, so they show a green zero. The Friday cell comes from
	 * web1's 75 on 2026-12-11: one node, orange.
	 */
	static String cpuRow(String today, String friday)
	{
		String green = cell("#008000", 0);
		return "<tr><td><strong>CPU</strong></td>" + today + green + green + green + friday + "</tr>";
	}

	void runReport() throws Exception
	{
		ReportsMain.main(new String[] { folder.resolve("reports").toString(), "2026", "12", "17" });
		// Mailing must delete every report file, so the temporary folder must end up empty.
		assertEquals(0, folder.toFile().list().length, "report files left: " + Arrays.toString(folder.toFile().list()));
	}

	@Test
	void mailsEachUserTheirReportsAndTheNoticeToUsersWithoutGroup() throws Exception
	{
		runReport();
		MimeMessage[] mails = greenMail.getReceivedMessages();
		// Two report types times alice's two addresses, plus bob's notice.
		assertEquals(5, mails.length);
		String subject = "17-Dec-2026   PAWZ Daily Report for group Web Servers,Databases";
		// Peak-Average today averages web1's 95 and 75 into 85, next to web2's 80 and db1's 10:
		// two nodes above 70, highest 85, so orange. Day-Maximum sees 95, 80, 99 and 99: four
		// nodes, red.
		String[][] expected = {
				{ "alice@example.com", subject + "(Day-Maximum)", cpuRow(cell("#FF0000", 4), cell("#ffa500", 1)) },
				{ "ops@example.com", subject + "(Day-Maximum)", "Highest number of nodes exceeding Threshold 1 : 4" },
				{ "alice@example.com", subject + "(Peak-Average)", cpuRow(cell("#ffa500", 2), cell("#ffa500", 1)) },
				{ "ops@example.com", subject + "(Peak-Average)", "<strong>Fri 2026-12-11</strong>" } };
		for (String[] mail : expected)
		{
			MimeMessage received = find(mails, mail[0], mail[1]);
			MimeMultipart parts = (MimeMultipart) received.getContent();
			String body = (String) parts.getBodyPart(0).getContent();
			assertTrue(body.contains(mail[2]), body);
			// The HTML body must also go out unchanged as an attachment named DailyReport.html.
			assertEquals(body, parts.getBodyPart(1).getContent());
			assertEquals("DailyReport.html", parts.getBodyPart(1).getFileName());
		}
		MimeMessage notice = find(mails, "bob@example.com", "17-Dec-2026 PAWZ Reports are not Generated.");
		assertTrue(((String) notice.getContent()).contains("you do not have access to any group"));
	}

	/**
	 * Matches only the first recipient and the exact subject. The AssertionError names the missing
	 * mail.
	 */
	static MimeMessage find(MimeMessage[] mails, String recipient, String subject) throws Exception
	{
		for (MimeMessage mail : mails)
			if (mail.getAllRecipients()[0].toString().equals(recipient) && mail.getSubject().equals(subject))
				return mail;
		throw new AssertionError("no mail to " + recipient + ": " + subject);
	}

	@Test
	void malformedAddressLosesOnlyItsOwnMail() throws Exception
	{
		// The malformed entries sit between valid ones, and the total stays at five.
		st.executeUpdate("update puserpriv set email = 'alice@example.com; bob@@example.com; ops@example.com' where username = 'alice'");
		st.executeUpdate("update puserpriv set email = 'bob@; bob@example.com' where username = 'bob'");
		runReport();
		assertEquals(5, greenMail.getReceivedMessages().length);
		find(greenMail.getReceivedMessages(), "ops@example.com", "17-Dec-2026   PAWZ Daily Report for group Web Servers,Databases(Peak-Average)");
		find(greenMail.getReceivedMessages(), "bob@example.com", "17-Dec-2026 PAWZ Reports are not Generated.");
	}

	@Test
	void runWithoutSmtpServerMailsNothing() throws Exception
	{
		// Without this row no mail is sent, yet runReport still requires every report file to be
		// gone.
		st.executeUpdate("delete from pawzsettings where label = 'SMTP Server'");
		runReport();
		assertEquals(0, greenMail.getReceivedMessages().length);
	}

	@Test
	void groupNamesJoinTheKnownIdsInOrder() throws Exception
	{
		// The baseline lets the check allow sessions that existed before the lookups.
		int connections = connections();
		assertEquals("Web Servers,Databases", UserGroupMapp.getGroupNames("1,2", st));
		// The unknown id 9 is dropped, and an empty id list gives an empty string.
		assertEquals("Mail Servers", UserGroupMapp.getGroupNames("9,3", st));
		assertEquals("", UserGroupMapp.getGroupNames("", st));
		// Waits up to five seconds for sessions closed by the lookups to leave the count.
		for (int wait = 0; wait < 50 && connections() > connections; wait++)
			Thread.sleep(100);
		assertTrue(connections() <= connections, "lookup connections left open");
		// bob's group 13 holds the digits of group 1 and 3, but is neither
		assertEquals(Arrays.asList("alice"), UserGroupMapp.getUserNameThroughGroupName("Web Servers", st));
		// carol's groups are "3", yet no user is expected for Mail Servers.
		assertEquals(Arrays.asList(), UserGroupMapp.getUserNameThroughGroupName("Mail Servers", st));
	}

	static int connections() throws Exception
	{
		// Counts the sessions open on the pawz database, including this test's own.
		ResultSet rs = st.executeQuery("select count(*) from pg_stat_activity where datname = 'pawz'");
		rs.next();
		return rs.getInt(1);
	}

}
