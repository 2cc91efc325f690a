/*
 * Keeps one process-wide debug switch and log stream in static fields, and constructing an
 * instance only sets that switch. OpenFile must succeed before Debug or DebugNoNewline run with
 * the switch on, because they print straight to obj_ps.
 */
package coms.perfcap.pawz.dailyreport;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;

public class DebugPrintSwitch {
	
	public static boolean b_flag =false;
	public static PrintStream obj_ps = null;

	public DebugPrintSwitch (boolean flag){
		if (flag == true)
			b_flag = true;
		else 
			b_flag =false;
		
	}
		
	public static PrintStream OpenFile(String FileName){ 
		try {
			// FileOutputStream replaces any existing file, and autoflush writes each println at
			// once.
			obj_ps = new PrintStream (new FileOutputStream (FileName), true);
		} catch (FileNotFoundException ex) {
			Debug (" Error placing Log File : "+ ex.toString()); 
		} 
		return obj_ps;
	}

	public static void Debug (String Message){		 	
		if (b_flag )
		{ 
			obj_ps.println(Message); 
		}
		
	}
	
	public static void DebugNoNewline (String Message){		 	
		if (b_flag )
		{ 
			obj_ps.print(Message); 
		}
		
	}
	

}
