package coms.perfcap.pawz.dailyreport;

import java.io.FileInputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Properties;

/**
 * Opens a connection to the monitoring server's database, located by the settings file
 * pawzdb.properties (url, user, password) in the working directory.
 */
public class ConnectToDB {

	public Statement connectToPawzServer() throws Exception
	{
		Properties settings = new Properties();
		FileInputStream fis = new FileInputStream("pawzdb.properties");
		try
		{
			settings.load(fis);
		}
		finally
		{
			fis.close();
		}
		Connection con = DriverManager.getConnection(settings.getProperty("url"),
				settings.getProperty("user"), settings.getProperty("password"));
		DebugPrintSwitch.Debug(" Connected to Pawz Server database : " + settings.getProperty("url"));
		return con.createStatement();
	}

}
