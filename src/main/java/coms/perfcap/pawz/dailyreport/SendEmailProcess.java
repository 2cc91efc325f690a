/*
 * Mails each user the generated daily report files that match their report preferences, and sends
 * a plain notice to users with no group access. sendEmail walks a flat Vector four slots at a time
 * (name, email list, group ids, report types). For each user it builds a subject from the group
 * names, splits the addresses, then picks, posts and deletes one HTML file per listed report type.
 * When a user's groups resolve to no names, it calls sendMailWhenNoGroupAccessFound. That method
 * reloads SMTP settings into the static fields, copies the date fields from ReportsMain, and mails
 * every mapped user whose groups are empty. rot13 reverses the letter rotation of the stored
 * password.
 */
package coms.perfcap.pawz.dailyreport;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.StringTokenizer;
import java.util.Vector;

public class SendEmailProcess
{
	public static String SMTP_HOST_NAME;				// Pawz SMTP HOSTNAME for Emailing
	public static String SMTP_AUTH_USER; 				// username has to be used for Validating Sender
	public static String SMTP_AUTH_PWD;  				// password  has to be used for authenticating Sender
	public static String SMTP_PORT;		 			// SMTP PORT 
	public static String emailFromAddress; 	    	// Sender for Emailing
	/**
	 * Year, Month, Date and ReportPath are filled from ReportsMain only by
	 * sendMailWhenNoGroupAccessFound; sendEmail uses its own parameters of the same names.
	 */
	public static int Year = 0;
	public static int Month = 0;
	public static int Date = 0;
	public static String ReportPath = null;
	
	/**
	 * Each user takes four consecutive slots in vect. If the size is not a multiple of four, the
	 * last get throws and the outer catch ends the run for all users. isSMTPFound only gates
	 * posting; report files are deleted either way.
	 */
	public static void sendEmail(boolean isSMTPFound, String ReportPath, Vector vect, Statement st, String MONTH, int Date, int Year, boolean sMTPFound, String SMTP_HOST_NAME,String SMTP_AUTH_USER, String emailFromAddress, String SMTP_AUTH_PWD, String SMTP_PORT)
	{
		// Sending a Mail for Different kind of Report /////////

		String emailSubjectTxt = " PAWZ Daily Report"; // Subject for SEnding a Mail 
		
		// One try around both loops means any exception stops mail for every remaining user and is
		// logged once.
		try   
		{
			for (int groupIndex=0; groupIndex<vect.size();groupIndex+=4)
			{
				boolean checkGroupFound = true;
				// The subject is reset per user so the previous user's group names don't carry
				// over.
				emailSubjectTxt = " PAWZ Daily Report";
				
				Object _name                           = vect.get(groupIndex+0);
				Object _email                          = vect.get(groupIndex+1);
				Object _reportGroups                   = vect.get(groupIndex+2);
				String _userReportGroup 				= _reportGroups.toString();
				String _username                         = _name.toString();
				Object _reportType 						= vect.get(groupIndex+3);
				String _userReportTypes                  = _reportType.toString();
				
				
				
				// Group ids resolve to a comma-separated list of names; null or blank marks a user
				// with no group access.
				String groupNameForEmailSubject = UserGroupMapp.getGroupNames(_userReportGroup, st);
				//////////////////////////////////////////////
				if( (groupNameForEmailSubject != null)
						&& ( ! groupNameForEmailSubject.trim().equalsIgnoreCase("")))
				{
					String[] tempGroupNames = groupNameForEmailSubject.split(",");
					// More than two names are cut to the first two plus an ellipsis, e.g. "A,B,C"
					// gives " for group A,B..."; two or fewer are used whole.
					if(tempGroupNames.length > 2)
					{
						String tempGroupNameForEmailSubject = null;
						for(int ctr = 0; ctr < 2; ctr++)
						{
							if(tempGroupNameForEmailSubject == null)
							{
								tempGroupNameForEmailSubject = tempGroupNames[ctr];
							}
							else
							{
								tempGroupNameForEmailSubject += "," + tempGroupNames[ctr];
							}
						}
						tempGroupNameForEmailSubject += "...";
						emailSubjectTxt += " for group " + tempGroupNameForEmailSubject;
					}
					else
					{
						emailSubjectTxt += " for group " + groupNameForEmailSubject;
					}
				}
				else
				{
					checkGroupFound = false;
				}
				
				//////////////////////////////////////////////
				String stk_email = _email.toString(); 
				// Commas and semicolons both work as separators, e.g. "p, q;r" becomes three
				// trimmed addresses; a blank field gives an empty array.
				stk_email = stk_email.trim().replaceAll(",", ";");
				StringTokenizer stk = new StringTokenizer( stk_email, ";"); // fetch User Email ID 
				int count_tokens = stk.countTokens();
				String emailList[] = new String[count_tokens];
				int i =0;
				
				while (stk.hasMoreTokens())
				{
					emailList[i]= stk.nextToken().trim();
					i++;
				}
				stk = null; // clear reference StringTokenizer* stk
				/////////////////////////////////////////////////////////
				String FileNametoSent = null;
				
				// break the User's Report group Type
				StringTokenizer stkk = new StringTokenizer(_userReportTypes, ",");
				// The base subject is kept so each report type appends its own suffix to the same
				// text instead of stacking suffixes.
				String tempEmailSubjectTxt = emailSubjectTxt;
				while (stkk.hasMoreTokens())
				{
					String _userReportType= stkk.nextToken();
					emailSubjectTxt = tempEmailSubjectTxt;
					
					/////////// Getting Correct File to attach with Mail ///////////
					// We will only attach a  report with User's report Preference //
					if(_userReportType.equalsIgnoreCase("DayMax"))
					{
						// The name joins path, user, type label, Year, MONTH and Date without
						// separators, e.g. user u, Year 2020, MONTH m, Date 5 gives
						// DailyReportSummary_u_Day-Maximum2020m5.htm under a backslash.
						FileNametoSent = ReportPath + "\\DailyReportSummary_" + _username + "_Day-Maximum" + Year + MONTH + Date + ".htm";
						emailSubjectTxt = emailSubjectTxt + "(Day-Maximum)";
					}
					else if(_userReportType.equalsIgnoreCase("DayAv"))
					{
						FileNametoSent = ReportPath + "\\DailyReportSummary_" + _username + "_Day-Average" + Year + MONTH + Date + ".htm";
						emailSubjectTxt = emailSubjectTxt + "(Day-Average)";
					}
					else if(_userReportType.equalsIgnoreCase("PeakMax"))
					{
						FileNametoSent = ReportPath + "\\DailyReportSummary_" + _username + "_Peak-Maximum" + Year + MONTH + Date + ".htm";
						emailSubjectTxt = emailSubjectTxt + "(Peak-Maximum)";
					}
					else if(_userReportType.equalsIgnoreCase("PeakAv"))
					{
						FileNametoSent = ReportPath + "\\DailyReportSummary_" + _username + "_Peak-Average" + Year + MONTH + Date + ".htm";
						emailSubjectTxt = emailSubjectTxt + "(Peak-Average)";
					}
					else
					{
						// Any unrecognised type falls back to the Day-Maximum file and suffix.
						FileNametoSent = ReportPath + "\\DailyReportSummary_" + _username + "_Day-Maximum" + Year + MONTH + Date + ".htm";
						emailSubjectTxt = emailSubjectTxt +	"(Day-Maximum)";
					}

					// Every attachment gets this same name whatever the report type.
					String AttachName = "DailyReport.html"; 	
					/////////////////////////////////////////////////////////////////////////////////////
			
					///// Create an Object of EmailReports // passing Parameters /////
				
					EmailReports email_report = new EmailReports( SMTP_HOST_NAME,SMTP_AUTH_USER,SMTP_AUTH_PWD,emailSubjectTxt,emailFromAddress,FileNametoSent,emailList);
					// The file is read before the SMTP check, so the read happens even when
					// nothing will be sent.
					String BodyFile = email_report.readFromFile(FileNametoSent);     // contains the report which we have to send via E-mail
					
			        		// When this is false nothing is posted, but the file is still deleted
			        		// below.
			        		if(isSMTPFound )  // if no SMTP Information found then Mail will not be send ////
			        		{
			        			if(!checkGroupFound)
				        		{
				        			// Runs once per report type of each user without groups, and
				        			// every run mails all users in the mapping whose groups are
				        			// empty.
				        			sendMailWhenNoGroupAccessFound(st);
				        		}
			        			else
				        		{
			        				// The sent subject gets a Date-MONTH-Year prefix, e.g.
			        				// "5-m-2020  " before the group and type text.
			        				email_report.postMail(emailList, Date+"-"+MONTH+"-"+Year+"  "+emailSubjectTxt, BodyFile,emailFromAddress,AttachName,SMTP_PORT); //calling Function postMail() for Sending the Mail
				        		} 		
			        		}//if(isSMTPFound )
			        		
					try
					{
						// Deletion has its own try, so a failure is logged and the next report
						// type is still processed.
						EmailReports.deleteFileAfterMail(FileNametoSent); //calling Function deleteFileAfterMail() for Deleting an attachment file after sending mail
				
						 
					}
					catch (Exception e)
					{
						DebugPrintSwitch.Debug(" Error ... delete file.."+e.toString());  
					}
				
			}// inner_looop
			stkk = null;
		}// outer_looop

		}
		catch (Exception e)
		{
			DebugPrintSwitch.Debug(" Exception in Emailing Part after report generation : " +e.toString());
		}
 }// sendEmailProcess()
	
	
	// send email when there found no group which is present for user //
	
	public static void sendMailWhenNoGroupAccessFound(Statement st) 
	{
		// Dates and path come from ReportsMain, not from parameters, and are stored in the shared
		// static fields.
		Date 		= 	ReportsMain.Date;
		Year 		=	 ReportsMain.Year;
		Month 		=	 ReportsMain.Month;
		ReportPath 		= ReportsMain.ReportPath;
		
		DebugPrintSwitch.Debug(" Reports can't be generated; no group is Present.");
		ResultSet result_getSMTPInfo;
		
		// Each setting is a separate query on the same Statement, and each result is closed before
		// the next query.
		try {
				result_getSMTPInfo = st.executeQuery("select value from pawzsettings where label = 'SMTP Server'");
				if (result_getSMTPInfo.next())
		  		{ 
		   			SMTP_HOST_NAME = result_getSMTPInfo.getString(1);
		  		}
				else
		   		{
					DebugPrintSwitch.Debug(" No SMTP information Found: please check SMTP Information");
					DebugPrintSwitch.Debug(" Email Can't be send. Exiting System...");
		   			// A missing SMTP Server row ends the whole process with status 0.
		   			System.exit(0);
		   		}
				result_getSMTPInfo.close();
			
				// Missing user, password, sender or port rows only log a message and leave the
				// static field with its earlier value.
				result_getSMTPInfo = st.executeQuery("select value from pawzsettings where label = 'User Email'");
		    	if (result_getSMTPInfo.next())
		    	{
		    		SMTP_AUTH_USER = result_getSMTPInfo.getString(1);
		    	}
		    	else
		    	{
		    		DebugPrintSwitch.Debug(" no username found, email will be send without authentication.");
		    	}
		    	result_getSMTPInfo.close();
		    	
		    	result_getSMTPInfo = st.executeQuery("select value from pawzsettings where label = 'User Password'");
		    	if (result_getSMTPInfo.next()){
		    	// The stored password goes through rot13 before use.
		    	SMTP_AUTH_PWD = rot13(result_getSMTPInfo.getString(1));
		    	}
		    	else
		    	{
		    		DebugPrintSwitch.Debug(" ");
		    	}
		    	result_getSMTPInfo.close();
		    	
		    	result_getSMTPInfo = st.executeQuery("select value from pawzsettings where label = 'Sender'");
		    	if (result_getSMTPInfo.next()){
		    	emailFromAddress = result_getSMTPInfo.getString(1);
		    	}
		    	else
		    	{
		    		DebugPrintSwitch.Debug(" no Sender Name Found, will be masked to Pawz_Daily_Report. ");
		    	} 
		    	result_getSMTPInfo.close();
		    	
		    	result_getSMTPInfo = st.executeQuery("select value from pawzsettings where label = 'SMTP Port'");
		    	if (result_getSMTPInfo.next()){
		    	SMTP_PORT = result_getSMTPInfo.getString(1);
		    	}
		    	else
		    	{
		    		DebugPrintSwitch.Debug(" SMTP Port number is not Found, will be masked to 25. ");
		    	}
		    	result_getSMTPInfo.close();
			}
		catch(SQLException sql)  //sql information not found
			{
				// An SQL failure skips the remaining settings, but the notice loop below still
				// runs with whatever fields are set.
				DebugPrintSwitch.Debug(" Exception in SMTP Information : Please Check SMTP Information. " +sql.toString());
			}
			String MONTH = ConvertMonth.createMonth(Month);
			// One subject is built here and reused for every notice.
			final String emailSubjectTxt = Date+"-"+MONTH+"-"+Year+" PAWZ Reports are not Generated.";
			try {
				Vector vec = UserGroupMapp.getUserGroupMapping(st);
				DebugPrintSwitch.Debug("Element: " + vec );
				
				// Same four-slot stride as sendEmail; only the email list (slot 1) and group ids
				// (slot 2) are read.
				for (int gr=0; gr<vec.size();gr+=4)
				{
					Object _email                          = vec.get(gr+1);
					Object _group                          = vec.get(gr+2);
					String stk_email = _email.toString();
					stk_email = stk_email.trim().replaceAll(",", ";");
					StringTokenizer stk = new StringTokenizer(stk_email, ";");
					int count_tokens = stk.countTokens();
					String emailList[] = new String[count_tokens];
					int i =0;
					while (stk.hasMoreTokens()){
						 emailList[i]= stk.nextToken().trim();
						i++;
					}
					stk = null;
					String stkid_group = _group.toString();
					String stk_group = UserGroupMapp.getGroupNames(stkid_group, st);
					// Only users whose groups resolve to no names get the notice; the rest are
					// skipped.
					if(stk_group == null || stk_group.trim().equalsIgnoreCase(""))
					{
						
						String messageToEmail ="Dear Customer, \nReports are not generated because you do not have access to any group";
						messageToEmail += "\n"+"Acme Monitoring Ltd";
						
						// Uses the EmailReports constructor and postMail overload that take no
						// attachment file.
						EmailReports emailReports = new EmailReports(SMTP_HOST_NAME, SMTP_AUTH_USER, SMTP_AUTH_PWD, emailSubjectTxt, emailFromAddress, emailList); 
						//Calling Postmail Method for Sending the alert mails to User
						emailReports.postMail(emailList, emailSubjectTxt, messageToEmail, emailFromAddress,SMTP_PORT);
						DebugPrintSwitch.Debug(messageToEmail);
					}
										
				}//for (int gr=0; gr<vec.size();gr+=4)
				
				// The caller's Statement is closed here, so it can't run further queries after
				// this method returns.
				st.close();
				
			} catch (Exception e) {
				DebugPrintSwitch.Debug(" Exception in sendMailWhenNoGroupAccessFound() of EmailSendProcess:"+e.toString());
			}
		
		
	}// sendMailWhenNoGroupAccessFound()




	/**decodes the rot13-obscured stored password**/
	public static String rot13(final String rot13text) 
	{
		// Only ASCII letters rotate by 13 within their own case; other characters pass through,
		// and null gives null. Rotating twice returns the input, e.g. "Ab1" becomes "No1" and
		// back.
		String rot13text_rotated = "";
		if (rot13text != null){
            for(int i=0;i<rot13text.length();i++)
            {
                  char letter = rot13text.charAt(i);
                  int charCode = letter;
                  // Letters a to m move forward 13 and n to z move back 13, so the result stays
                  // within the 26 letters; the upper-case ranges work the same way.
                  if(charCode >= 'a'&& charCode <= 'm')
                  {
                        charCode=charCode+13;
                  }
                  else if(charCode >= 'n'&& charCode <= 'z')
                  {
                        charCode=charCode-13;
                  }
                  else if(charCode >= 'A'&& charCode <= 'M')
                  {
                        charCode=charCode+13;
                  }
                  else if(charCode >= 'N'&& charCode <= 'Z')
                  {
                        charCode=charCode-13;
                  }
                  char dest = (char) charCode;
                  rot13text_rotated +=dest;

            }
            
            
		}
		else
		{
			rot13text_rotated = null;
		}
		return rot13text_rotated;
	}


}
