/*
 * Reads daily-report settings from the puserpriv table for users with enable_dailyreport = 1, and
 * maps report group ids to trackit group names and back. Each static method runs its own queries,
 * mostly through the caller's Statement, while getGroupNames opens a separate connection. SQL
 * errors are logged or printed, and the method returns whatever it had built so far.
 */
package coms.perfcap.pawz.dailyreport;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.Vector;

public class UserGroupMapp {
	// Returns a flat vector holding username, email, report groups and report type for each user in turn
	public static Vector getUserGroupMapping(Statement st) {
		// Each user adds four entries in a fixed order, so readers step by four; for example, two
		// users give a size of 8, and the second user's email is at index 5.
		Vector vUserGrp = new Vector();
		try {
			ResultSet vresult = st.executeQuery("select username, email, report_groups, report_type from puserpriv where enable_dailyreport = 1");
			String username, email, groups, reportType;
			while (vresult.next()) {
				username = vresult.getString(1);
				email = vresult.getString(2);
				groups = vresult.getString(3);
				reportType = vresult.getString(4);
				vUserGrp.addElement(username);
				vUserGrp.addElement(email);
				vUserGrp.addElement(groups);
				vUserGrp.addElement(reportType);
			}
			vresult.close();
		} catch (SQLException sql) {
			DebugPrintSwitch.Debug("Exception : UserGrpMapping : " + sql.toString());
		}
		return vUserGrp;
	}

	/**
	 * Counts the enabled users to size the array, then fills it from a second query. If the count
	 * query fails the result is null; if the second query fails, the unfilled slots stay null.
	 */
	public static String[] getUser(Statement st) {
		String[] userNames = null;
		int count = 0;
		try {
			String sql = "select count(*) from puserpriv where enable_dailyreport = 1";
			ResultSet countResult = st.executeQuery(sql);
			// count(*) yields a single row, so this loop runs once.
			while (countResult.next()) {
				count = countResult.getInt(1);
			}
			countResult.close();
			userNames = new String[count];
			int index = 0;
			sql = "select username from puserpriv where enable_dailyreport = 1";
			ResultSet userResult = st.executeQuery(sql);
			while (userResult.next()) {
				userNames[index] = userResult.getString(1);
				index++;
			}
			userResult.close();
			return userNames;
		} catch (SQLException s) {
			DebugPrintSwitch.Debug(" Exception in getUser 2D " + s.toString());
		}
		return userNames;
	}

	/**
	 * Joins the names for a comma-separated id list in token order, so "3,7" gives "name3,name7".
	 * An id with no trackit row adds nothing, and a failed lookup for one id is ignored. A
	 * non-numeric id ends the loop through the outer catch, which returns the names found so far.
	 */
	public static String getGroupNames(String groupIDList, Statement st) {
		String groupNameList = "";
		StringTokenizer stk = new StringTokenizer(groupIDList, ",");
		boolean isEntered = false;
		Statement st1 = null;
		try {
			// Group names are looked up over a separate connection, not the given statement
			ConnectToDB db = new ConnectToDB();
			st1 = db.connectToPawzServer();
			while (stk.hasMoreTokens()) {
				String foundGrpId = stk.nextToken();
				int groupID = Integer.parseInt(foundGrpId);
				try {
					String sqlToGetGroupName = "Select groupname from trackit where trackitid = '" + groupID + "'";
					ResultSet rs = st1.executeQuery(sqlToGetGroupName);
					while (rs.next()) {
						String grp = rs.getString(1);
						// isEntered keeps a comma off the front of the first name.
						if (!isEntered) {
							groupNameList = grp;
						} else {
							groupNameList = groupNameList + "," + grp;
						}
						isEntered = true;
					}
					rs.close();
				} catch (SQLException e) {
				}
			}
			stk = null;
			return groupNameList;
		} catch (Exception e) {
			e.printStackTrace();
			DebugPrintSwitch.Debug(" Exception in getGroupNames: " + e.toString());
		} finally {
			// The lookup connection is closed on every return.
			try {
				if (st1 != null)
					st1.getConnection().close();
			} catch (SQLException e) {
			}
		}
		return groupNameList;
	}

	public static ArrayList getUserNameThroughGroupName(String groupName, Statement st) {
		ArrayList alUserNames = new ArrayList();
		try {
			String sqlQueryToGetTrackitId = "select trackitid from trackit where groupname= ?";
			PreparedStatement psTrackitId = st.getConnection().prepareStatement(sqlQueryToGetTrackitId);
			psTrackitId.setString(1, groupName);
			ResultSet rsTrackitId = psTrackitId.executeQuery();
			String trackitId = null;
			// If several trackit rows share the group name, the last id read is the one used.
			while (rsTrackitId.next()) {
				trackitId = rsTrackitId.getString(1);
			}
			rsTrackitId.close();
			psTrackitId.close();
			String sqlQueryToGetUserNames = "select username,report_groups from puserpriv where enable_dailyreport=1";
			ResultSet rsUserNames = st.executeQuery(sqlQueryToGetUserNames);
			while (rsUserNames.next()) {
				String tempUserName = rsUserNames.getString(1);
				String reportGroup = rsUserNames.getString(2);
				// The id must match a whole entry of the comma-separated list; a user without
				// groups, or a group name that is not found, matches no one.
				if (reportGroup != null && ("," + reportGroup + ",").indexOf("," + trackitId + ",") != -1) {
					// For report_groups "3,12" and id "2", ",3,12," does not contain ",2,", so
					// this user is not added.
					alUserNames.add(tempUserName);
				}
			}
			rsUserNames.close();
			return alUserNames;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return alUserNames;
	}
}
