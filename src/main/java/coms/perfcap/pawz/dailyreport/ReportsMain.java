/*
 * Entry point of the daily report run. It reads the report folder, year, month and day from
 * positional arguments into public static fields that other classes read. It can turn on debug
 * logging to a file, then hands control to GetDetail.performTask. Bad arguments are printed or
 * logged, and the run goes on with whatever the fields hold.
 */
package coms.perfcap.pawz.dailyreport;

public class ReportsMain {
	public static int Year = 0;
	public static int Month = 0;
	public static int Date = 0;
	public static int global_cpuhi = 0, global_cpulo = 0;
	public static String ReportPath = null;
	public static String DEBUG = null;
	public static String LogPath = null;
	public static boolean IsCPUColor = true, IsMEMORYColor = true,
			IsDISKColor = true, IsNETWORKColor = true, isSMTPFound = true;
	public static boolean debug_flag = false;
	
	
	public static void main(String[] args) 
	{
		try
		{
			// A missing first argument is printed and ReportPath stays null; the run continues.
			ReportPath =  args[0];

		}
		catch(Exception e)
		{
			System.err.println(" Error in Pawz path \n" +  e.toString());
		}
		
		
		
		try // to fetch Year
		{
			// Only NumberFormatException is caught here, so a missing year, month or day argument
			// throws out of main before the report task runs.
			Year = Integer.parseInt(args[1]);
		} 
		catch(NumberFormatException e)
		{
			System.err.println(" Error in Year \n"+  e.toString());
		}
			
		try  // to Fetch Month
		{	
			Month = Integer.parseInt(args[2]);
		}
		catch(NumberFormatException e)
		{
			System.err.println(" Error in Month \n" +  e.toString());	
		}
		
		try   // to fetch Date
		{
			Date = Integer.parseInt(args[3]);
		} 
		catch(NumberFormatException e)
		{
			System.err.println(" Error in Day \n" +  e.toString());
		}
		 
		// System will get the DEBUG Log Path
		try
		{
			// Argument 4 may be DEBUG in any case, which needs a log path in argument 5. An empty
			// string is accepted and ignored, and any other value ends the process with status 1.
			if (args.length > 4)
			{
			     DEBUG = args[4]; 
			     if(DEBUG.equalsIgnoreCase("DEBUG"))
			    {  
			    	 
			    	try
			    	{
			    		// If argument 5 is missing, the exception is caught below before the
			    		// switch or the file is set up.
			    		LogPath = args[5];
						DebugPrintSwitch.b_flag=true;
						DebugPrintSwitch.OpenFile(LogPath);
						DebugPrintSwitch.Debug(" DEBUG Log File for DailReport Execution Date -> "+Year+"-"+Month+"-"+Date);
						DebugPrintSwitch.Debug("");
						
			    	}
			    	catch(Exception e)
			    	{
			    		DebugPrintSwitch.Debug(" Error While Getting Log Path");
			    	}
			    	
			   }
			   else if(!DEBUG.equalsIgnoreCase(""))
			   {
					DebugPrintSwitch.Debug(" Wrong Parameter !! ");
					System.exit(1);
			   }
			   
			   // Only an argument 6 of exactly "1" sets debug_flag; any other value clears it.
			   if(args.length > 6)
			   {
			   	if (args[6].equals("1"))
			   		debug_flag=true;
			   	else
			   		debug_flag=false;
			   	
			   }
			   
			}
		}
		catch(Exception e)
		{
			DebugPrintSwitch.Debug(" Error in Log File Parameter \n" +  e.toString());
		}
		
		try
		{
			// Any exception from the report task is logged through DebugPrintSwitch, so main
			// returns normally.
			GetDetail.performTask();
		   	
		}
		catch(Exception e)
		{
			DebugPrintSwitch.Debug("Exception in GetDetail perform function:"+e.getMessage());
		}

		
	}

}
