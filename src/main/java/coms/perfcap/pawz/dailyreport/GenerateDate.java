/*
 * Turns a year, a 1-based month and a day into a java.sql.Date by passing year minus 1900 and
 * month minus 1 to the constructor.
 */
package coms.perfcap.pawz.dailyreport;

import java.sql.Date;

public class GenerateDate
{

    public Date createDate(int Year, int Month, int Day)
    {
	Date dt = new Date(Year-1900, Month-1, Day);
	return dt;
	
    }
    
}
