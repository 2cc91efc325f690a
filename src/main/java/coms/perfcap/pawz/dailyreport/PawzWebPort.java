/*
 * Static helpers that tell where the local report server can be reached. The web port is read from
 * the settings table through a caller's Statement. The address and upper-cased host name come from
 * the local network lookup.
 */
package coms.perfcap.pawz.dailyreport;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class PawzWebPort
{

    public static String getPawzWebsitePort(Statement stmt)
    {
	// Port 80 is returned when the query or the read throws an SQLException, which is logged and
	// not rethrown.
	String port = "80";
	try
	{
	ResultSet rs = stmt.executeQuery("select value from PawzSettings where label = 'Server Web Port' ");
	rs.next();
	port = rs.getString(1);
        rs.close();
	}
        catch(SQLException sql)
        {
    		DebugPrintSwitch.Debug("Error while getting Pawz Website Port"
						+ sql.toString());  
			
        }
	return port;
    }

	public static String getLocalHostIP() {
		
		// Stays null if the local host name can't be resolved.
		String LocalHostIP=null;
		InetAddress localHost;
		try {
			localHost = InetAddress.getLocalHost();
			LocalHostIP=localHost.getHostAddress();
						
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}
		
		return LocalHostIP;   
	}

	public static String getPawzServerName(Statement st) {
		// Stays null if the host lookup throws.
		String pawzName = null;

		try {

		 pawzName = InetAddress.getLocalHost().getHostName().toUpperCase();
		
		} catch (Exception e) {
		e.printStackTrace();
		}

		return pawzName;

	}
    
}
