/*
 * Builds lists of unpadded "year-month-day" strings for a given day and the days before it, and
 * turns dates into weekday names. getLast4Days walks a Calendar back over working days only,
 * calling getDayOfWeek at each step to decide how far to jump. getLast6Days walks back one
 * calendar day at a time. getDayfromDate reads the same string form back into a three-letter
 * weekday.
 */
package coms.perfcap.pawz.dailyreport;

import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;

public class CreateWeekDates {
	public static String[] getLast4Days( int Current_Year,int Current_Month ,int Current_Date){

		// Date(int,int,int) takes years since 1900 and a zero-based month, so month 3 becomes 2.
		// It gives local midnight, and out-of-range parts roll over, so day 0 means the last day
		// of the month before.
		int year_Current = Current_Year - 1900;
		int month_Current = Current_Month - 1;//January=0;
		int date_Current = Current_Date; //Day in month i.e. 1
		
		// Slot 0 holds the given day itself, and slots 1 to 4 hold the four earlier working days.
		String[] dateArray = new String[5];
		
		Calendar cl = Calendar.getInstance();
		Date 	dt = new Date(year_Current, month_Current, date_Current);


		DebugPrintSwitch.Debug(" Current Date : "+dt);
		cl.setTimeInMillis(dt.getTime());
		
		dateArray[0] = (dt.getYear()+1900)+"-"+(dt.getMonth()+1)+"-"+(dt.getDate());

		// Each pass looks at the day the cursor is on now, not the day it will land on. From
		// Monday it goes 3 back to Friday, from Sunday 2 back to Friday, and from any other day 1
		// back. A Tuesday start gives Monday, Friday, Thursday, Wednesday; a Saturday start steps
		// 1 to Friday.
		for(int i=1; i<5; i++){

			Date today_date = new Date(cl.getTimeInMillis());
			String Weekday = CreateWeekDates.getDayOfWeek(today_date);
			String PreviousDay = null;
			
			// skip back over the weekend to the previous working day
			if(Weekday.equalsIgnoreCase("sunday")){
				cl.add(Calendar.DATE, -1);
				cl.add(Calendar.DATE, -1);
				today_date = new Date(cl.getTimeInMillis());
				PreviousDay = CreateWeekDates.getDayOfWeek(today_date);
			}
			else if(Weekday.equalsIgnoreCase("monday")){
				cl.add(Calendar.DATE, -1);
				cl.add(Calendar.DATE, -1);
				cl.add(Calendar.DATE, -1);
				today_date = new Date(cl.getTimeInMillis());
				PreviousDay = CreateWeekDates.getDayOfWeek(today_date);
			}else{
				cl.add(Calendar.DATE, -1);
				today_date = new Date(cl.getTimeInMillis());
				PreviousDay = CreateWeekDates.getDayOfWeek(today_date);
			}
			
			// Month and day are not zero-padded, so the third of March prints as year-3-3, the
			// form getDayfromDate splits on hyphens.
			dateArray[i] = (today_date.getYear()+1900)+
			"-"+ (today_date.getMonth()+ 1)+
			"-"+ today_date.getDate() ;
			
			DebugPrintSwitch.Debug(" date format :"+(today_date.getYear()+1900)+
					"-"+ (today_date.getMonth()+ 1)+
					"-"+ today_date.getDate()
					+"->"+PreviousDay);

		}
		return dateArray;
	}
	/**
	 * getLast4Days compares these names to "sunday" and "monday" ignoring case, so renaming them
	 * changes its weekend skipping; Date.getDay runs from 0 for Sunday to 6 for Saturday.
	 */
	public static String getDayOfWeek(Date date){

		String DayOfWeek=null;
		int int_WeekDay = date.getDay();
		if(int_WeekDay==0) DayOfWeek ="Sunday";
		else if(int_WeekDay==1)DayOfWeek ="Monday";
		else if(int_WeekDay==2)DayOfWeek ="Tuesday";
		else if(int_WeekDay==3)DayOfWeek ="Wednesday";
		else if(int_WeekDay==4)DayOfWeek ="Thursday";
		else if(int_WeekDay==5)DayOfWeek ="Friday";
		else if(int_WeekDay==6)DayOfWeek ="Saturday";

		return DayOfWeek;
	}
	public static String getDayfromDate(String s_date) {
		
		String DayOfWeek=null;
		
    	// Expects three numeric parts separated by hyphens: fewer than three tokens throws
    	// NoSuchElementException, and a non-number throws NumberFormatException.
    	StringTokenizer sstk = new StringTokenizer(s_date,"-");
    	int Token_Year = Integer.parseInt(sstk.nextToken());
        int Token_Month = Integer.parseInt(sstk.nextToken());
        int Token_Date = Integer.parseInt(sstk.nextToken());
    	
    	Date token_date = new Date(Token_Year-1900,Token_Month-1,Token_Date);
    	
    	int int_WeekDay = token_date.getDay();
		if(int_WeekDay==0)DayOfWeek ="Sun";
		else if(int_WeekDay==1)DayOfWeek ="Mon";
		else if(int_WeekDay==2)DayOfWeek ="Tue";
		else if(int_WeekDay==3)DayOfWeek ="Wed";
		else if(int_WeekDay==4)DayOfWeek ="Thu";
		else if(int_WeekDay==5)DayOfWeek ="Fri";
		else if(int_WeekDay==6)DayOfWeek ="Sat";

		return DayOfWeek;
		
	}	
	public static String[] getLast6Days( int Current_Year,int Current_Month ,int Current_Date){

		int year_Current = Current_Year - 1900;
		int month_Current = Current_Month - 1;//January=0;
		int date_Current = Current_Date; //Day in month i.e. 1
		
		String[] dateArray = new String[7];
		
		Calendar cl = Calendar.getInstance();
		Date 	dt = new Date(year_Current, month_Current, date_Current);


		DebugPrintSwitch.Debug(" Current Date : "+dt);
		cl.setTimeInMillis(dt.getTime());
		
		dateArray[0] = (dt.getYear()+1900)+"-"+(dt.getMonth()+1)+"-"+(dt.getDate());
		
		// Unlike getLast4Days, this steps back exactly one calendar day per pass, weekends
		// included.
		for(int i=1; i<7; i++){

			cl.add(Calendar.DATE, -1);
			Date today_date = new Date(cl.getTimeInMillis());
			String PreviousDay = CreateWeekDates.getDayOfWeek(today_date);
			
			dateArray[i] = (today_date.getYear()+1900)+
			"-"+ (today_date.getMonth()+ 1)+
			"-"+ today_date.getDate() ;
			
			DebugPrintSwitch.Debug(" date format :"+(today_date.getYear()+1900)+
					"-"+ (today_date.getMonth()+ 1)+
					"-"+ today_date.getDate()
					+"->"+PreviousDay);

		}
		return dateArray;
	}
}
