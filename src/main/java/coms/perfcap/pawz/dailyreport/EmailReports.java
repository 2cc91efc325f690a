/*
 * Sends report emails over SMTP using settings fixed at construction. Each postMail call builds a
 * JavaMail Session from the host, port, sender and optional login, then creates one message per
 * recipient so that a failure hits only that copy. One variant sends an HTML body with the file
 * named by PerfCap_FileName as a related part; the other sends plain text. readFromFile loads a
 * file's text, deleteFileAfterMail removes a file, and SMTPAuthenticator hands the stored login to
 * JavaMail when the server asks.
 */
package coms.perfcap.pawz.dailyreport;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.activation.FileDataSource;
import javax.mail.Authenticator;
import javax.mail.BodyPart;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.internet.MimeUtility;

public class EmailReports
{
  /**
   * Only the seven-argument constructor sets this, and the attachment form of postMail uses it as
   * the file to attach.
   */
  String PerfCap_FileName=null;
  String PerfCap_User=null;
	String PerfCap_Password=null;
	String PerfCap_emailSubjectText=null;
	String PerfCap_emailFromAddress=null;
	String[] PerfCap_EmailList=null;
	String PerfCap_host=null;

	public EmailReports(String SMTP_HOST_NAME,String SMTP_AUTH_USER,String SMTP_AUTH_PWD, String emailSubjectTxt,String emailFromAddress, String FileName,String[] emailList)
	{
		
		this.PerfCap_host=SMTP_HOST_NAME;
		this.PerfCap_User=SMTP_AUTH_USER;
		this.PerfCap_Password=SMTP_AUTH_PWD;
		this.PerfCap_emailSubjectText=emailSubjectTxt;
		this.PerfCap_emailFromAddress=emailFromAddress;
	  this.PerfCap_FileName=FileName;
		this.PerfCap_EmailList=emailList;
	}
	
	/**
	 * Leaves PerfCap_FileName null, so objects built this way suit the plain-text postMail.
	 */
	public EmailReports(String SMTP_HOST_NAME,String SMTP_AUTH_USER,String SMTP_AUTH_PWD, String emailSubjectTxt,String emailFromAddress,String[] emailList)
	{
		
		this.PerfCap_host=SMTP_HOST_NAME;
		this.PerfCap_User=SMTP_AUTH_USER;
		this.PerfCap_Password=SMTP_AUTH_PWD;
		this.PerfCap_emailSubjectText=emailSubjectTxt;
		this.PerfCap_emailFromAddress=emailFromAddress;
		this.PerfCap_EmailList=emailList;
	}
	
	public String readFromFile(String PerfCap_File)	
	{
		String eMailBodyContent=""; 
		
		try (FileInputStream fis = new FileInputStream(PerfCap_File))
		{
			// available() on a FileInputStream is the count of unread bytes, so one read takes the
			// whole file. The bytes are decoded with the platform default charset, and an empty
			// file gives an empty string.
			int x = fis.available();
			byte b[] = new byte[x];
			fis.read(b);
			eMailBodyContent = new String(b);
	  } 
	  catch (FileNotFoundException ex)
	  {
	  	// Returning null rather than an empty string tells the caller that the file was missing or
	  	// unreadable.
	  	return null;
	  } 
	  catch (IOException ex)
	  {
	  		return null;
	  }
	  return eMailBodyContent;
	}
	
	public void postMail(String recipients[ ], String subject, String message , String from, String AttachName, String Port) throws MessagingException
	
	{
		// An empty list is only logged; the message loops below then run zero times, so nothing is
		// sent.
		if(recipients.length== 0) DebugPrintSwitch.Debug(" Can Not send Email because no recipient found");
		
		// The flag from ReportsMain turns on JavaMail's protocol trace for this session.
		boolean debug = ReportsMain.debug_flag;
		Properties props=new Properties();
		try{
			 
			 // A null host reaches the catch below through length(), so both a null and an empty
			 // host end the process with status 1.
			 if((PerfCap_host.length() != 0) && (PerfCap_host != null) )  			 
			 			props.put("mail.smtp.host",PerfCap_host);
			 else {DebugPrintSwitch.Debug(" Can Not send Email with INVALID SMTP Server Address, Exiting System."); System.exit(1);}
			
		}catch(NullPointerException e)
		{
			DebugPrintSwitch.Debug(" Can Not send Email with INVALID SMTP Server Address, Exiting System."); 
			System.exit(1);
			 
		}
		
		props.put("mail.smtp.starttls.enable","true");
		
		try{

			// An empty port falls back to 25. A null port throws into the empty catch, which
			// leaves no port property, so JavaMail uses its own default.
			if((Port.length() != 0) && (Port != null) )
				props.put("mail.smtp.port",Port);	
				else{	props.put("mail.smtp.port","25");}
			
		}catch(NullPointerException e){}
		
		try{
			
			// A null or an empty sender is replaced by the fixed fallback name; the null case gets
			// there through the catch.
			if((from.length() != 0) && (from != null) )
			
					DebugPrintSwitch.Debug(" Valid Sender Name : "+from); 
			else {		DebugPrintSwitch.DebugNoNewline(" Invalid Sender Name"); 
									from="Perfcap_Support_Account";
									DebugPrintSwitch.Debug("; Sender Name Changed to ::"+from);  
				   }
			}
		catch(NullPointerException e)
		{
					 DebugPrintSwitch.Debug(" Caught : Invalid From Name");	from="Perfcap_Support_Account";
		}
							
		
			Session session=null;

		try{
					// Authentication is switched on only when both user and password are
					// non-empty. Session.getDefaultInstance returns the JVM-wide default session,
					// so the properties and authenticator of the first call stay in effect for
					// later calls, even when those calls use a different host or login.
					if(PerfCap_User!=null && (PerfCap_User.length()!=0) && PerfCap_Password!=null && (PerfCap_Password.length()!=0))
					{
						props.put("mail.smtp.auth","true");   
						Authenticator auth = new SMTPAuthenticator(this);
						session = Session.getDefaultInstance(props, auth);
					}
					else
					{
						session = Session.getDefaultInstance(props);
						DebugPrintSwitch.Debug(" Email Send Process : Without Authentication : May fail send process."); 
					}
		}
		catch(NullPointerException e)
		{ 
			}
		
		session.setDebug(debug);

		// msg[i] belongs to recipients[i], and the loops below rely on that index match.
		Message[] msg = new Message[recipients.length];
		// The sender is parsed once and shared as From and Reply-To on every message. An
		// AddressException here leaves postMail before anything is sent.
		InternetAddress addressFrom = new InternetAddress(from);
						
		for (int ctr = 0; ctr < msg.length; ctr++){
			msg[ctr] = new MimeMessage(session);
			msg[ctr].setFrom(addressFrom);
		}
		InternetAddress[] replyToAddresses = {addressFrom};
		for (int ctr = 0; ctr < msg.length; ctr++){
			msg[ctr].setReplyTo(replyToAddresses);
		}

		InternetAddress[] addressTo = new InternetAddress[recipients.length];
		for (int i = 0; i < recipients.length; i++)
		{
			// A malformed address leaves only its own message without a recipient.
			try
			{
				addressTo[i] = new InternetAddress(recipients[i]);
				msg[i].setRecipient(Message.RecipientType.TO, addressTo[i]);
			}
			catch(AddressException e)
			{
				DebugPrintSwitch.Debug(" Invalid recipient address: "+e.getMessage());
			}
		}

		for (int ctr = 0; ctr < msg.length; ctr++){
			msg[ctr].setSubject(subject);
		}

		try
		{
			// 1) create the message part
		  BodyPart messageBodyPart = new MimeBodyPart();
		  // The HTML goes first in a multipart/related, and the file part carries a Content-ID, so
		  // the HTML can show the file inline by referring to it through cid.
		  messageBodyPart.setContent(message , "text/html");
		  // create the multipart and add the part to it
		  MimeMultipart multipart = new MimeMultipart("related");
		  multipart.addBodyPart(messageBodyPart);
		  messageBodyPart = new MimeBodyPart();
		  DataSource fds = new FileDataSource(PerfCap_FileName);
		  messageBodyPart.setDataHandler(new DataHandler(fds));
		  messageBodyPart.setHeader("Content-ID", "<Perfcap>");
		  // encodeText turns a non-ASCII attachment name into an RFC 2047 encoded word, and plain
		  // ASCII passes through unchanged.
		  messageBodyPart.setFileName(MimeUtility.encodeText(AttachName));
		  multipart.addBodyPart(messageBodyPart);
		  for (int ctr = 0; ctr < msg.length; ctr++){
			  // Every message shares this one multipart object. Any exception while building it is
			  // printed, and the messages still go on to sending without that body.
			  msg[ctr].setContent(multipart);
		  }
		}catch(Exception e)
			{
				e.printStackTrace();
			}
		
		try
		{	  		
			for (int i = 0; i < msg.length; i++)
			{
				try
				{
					// Each send has its own try, so a refused recipient is logged and the
					// remaining messages still go out.
					Transport.send(msg[i]);
					DebugPrintSwitch.Debug(" Email send to :"+recipients[i]);  
					
				} catch (Exception e)
				{
							DebugPrintSwitch.Debug(" Can not send email to: "+recipients[i]+" Failure Reason: "+e.getMessage());  
						
				}
			}
	  } catch (Exception e)
	  {
	  			DebugPrintSwitch.Debug(" Failure Reason in posting email with attachment: "+e.getMessage());  
	  }   
		
	}		
	
	private static class SMTPAuthenticator extends javax.mail.Authenticator
	{
		
		final EmailReports emailReports;
		 /**
		  * Keeps a reference to the EmailReports, so the login is read from its fields at
		  * authentication time.
		  */
		 SMTPAuthenticator(EmailReports reports)
				{
					emailReports = reports;
				}
		public PasswordAuthentication getPasswordAuthentication() 
		{
			String username =emailReports.PerfCap_User;
			String password =emailReports.PerfCap_Password;
			return new PasswordAuthentication(username, password);
		}
	}
	
	/**
	 * Same setup as the attachment form, except that each message gets message as its plain-text
	 * body through setText and nothing is attached.
	 */
	public void postMail(String recipients[ ], String subject,String message , String from, String Port) throws MessagingException
		{
		  boolean debug = ReportsMain.debug_flag;	

		if(recipients.length== 0) DebugPrintSwitch.Debug(" Can Not send Email because no recipient found");
		
		//Set the host smtp address
		Properties props = new Properties();
		
			try{
				 
				 if((PerfCap_host.length() != 0) && (PerfCap_host != null))  	 
			 props.put("mail.smtp.host",PerfCap_host);
				else { DebugPrintSwitch.Debug(" Can Not send Email with INVALID SMTP Server Address, Exiting System."); System.exit(1); }
			}catch(NullPointerException e)
			{
				DebugPrintSwitch.Debug(" Can Not send Email with INVALID SMTP Server Address, Exiting System.");
				System.exit(1);
			}
		
		props.put("mail.smtp.starttls.enable","true");
		
		try{
			
			if((from.length() != 0) && (from != null)  )
			
					DebugPrintSwitch.Debug(" Valid Sender Name : "+from); 
			else{ DebugPrintSwitch.DebugNoNewline(" Invalid Sender Name"); 
									from="Perfcap_Support_Account";
									DebugPrintSwitch.Debug(" ; Sender Name Changed To :: "+from);  
					}
			}
		catch(NullPointerException e)
		{
		
					DebugPrintSwitch.Debug(" Caught : Invalid From Name");	from="Perfcap_Support_Account";
		}
	 
		try{
			
			if((Port.length() != 0) && (Port != null) )
				props.put("mail.smtp.port",Port);	
				else{ props.put("mail.smtp.port","25");} 
	
		}catch(NullPointerException e)
		{
			
		}
		
	
		Session session=null;
		try{
					
					if(PerfCap_User!=null && (PerfCap_User.length()!=0) && PerfCap_Password!=null && (PerfCap_Password.length()!=0))
					{
						props.put("mail.smtp.auth","true");   
						Authenticator auth = new SMTPAuthenticator(this);
						session = Session.getDefaultInstance(props, auth);
					}
					else
					{
						session = Session.getDefaultInstance(props);
						DebugPrintSwitch.Debug(" Email Send Process : Without Authentication : May fail send process."); 
					}
					}
		catch(NullPointerException e)
		{ 
			}
		
		session.setDebug(debug);

		Message[] msg = new Message[recipients.length];
		for (int ctr = 0; ctr < msg.length; ctr++)
		msg[ctr] = new MimeMessage(session);

		//Set the email FROM:
		InternetAddress addressFrom = new InternetAddress(from);
		
		// A bad sender or header here is logged and sending is still tried; a bad recipient only
		// leaves its own message without one.
		try{
			for (int ctr = 0; ctr < msg.length; ctr++)
			{
				msg[ctr].setFrom(addressFrom);
			}
	
			InternetAddress[] replyToAddresses = {addressFrom};
			for (int ctr = 0; ctr < msg.length; ctr++)
			{
				msg[ctr].setReplyTo(replyToAddresses);
			}

			//Set the email TO:
	
			InternetAddress[] addressTo = new InternetAddress[recipients.length];
			for (int i = 0; i < recipients.length; i++)
			{
				try
				{
					addressTo[i] = new InternetAddress(recipients[i]);
					msg[i].setRecipient(Message.RecipientType.TO, addressTo[i]);
				}
				catch(AddressException e)
				{
					DebugPrintSwitch.Debug(" Invalid recipient address: "+e.getMessage());
				}
			}
	
			for (int ctr = 0; ctr < msg.length; ctr++)
			{
				msg[ctr].setSubject(subject);
				msg[ctr].setText(message);
			}
		}
		catch(Exception e)
		{
		  DebugPrintSwitch.Debug(" post mail without attach"+e.toString());
		}
	
		try{
				 
			for (int i = 0; i < msg.length; i++)
			{
				try
				{
					Transport.send(msg[i]);
					DebugPrintSwitch.Debug(" Email send to :"+recipients[i]);  
				} catch (Exception e)
				{
					 	DebugPrintSwitch.Debug(" Can not send email to: "+recipients[i]+
																		 " Failure Reason: "+e.getMessage());  
				}
			}
		}catch(Exception e){ DebugPrintSwitch.Debug("Exception in postmail without attachment: "+e.getMessage());}
		
	}

	/**
	 * A missing or write-protected file throws IllegalArgumentException before any delete is
	 * tried. A failed delete or a SecurityException is only logged, so the caller sees no error in
	 * those cases.
	 */
	public static void  deleteFileAfterMail(String File_Name) throws IOException {
		boolean IsDeleted=false;
        File file2bdeleted = new File(File_Name);
        if (!file2bdeleted.exists()) {
            throw new IllegalArgumentException(" Delete: no such file or directory: " + File_Name);
        }
        if (!file2bdeleted.canWrite()) {
            throw new IllegalArgumentException(" Delete: write protected: " + File_Name);
        }
        
        try{ 
        	IsDeleted=file2bdeleted.delete();         
       
        } catch (SecurityException w) {
        	DebugPrintSwitch.Debug(" Security Exception. "+w.toString());        	
        }
                  
        if (IsDeleted) {
        	DebugPrintSwitch.Debug(" File Deleted..");
        } else {        	
        	DebugPrintSwitch.Debug(" File Deletion Failed..");
        }
        file2bdeleted=null;
    }
}
