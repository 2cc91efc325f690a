/*
 * Returns the largest of the first five values in each of the first four rows of a 2-D array. It
 * copies those 20 values into one array, sorts it ascending and takes the last element.
 */
package coms.perfcap.pawz.dailyreport;

import java.util.Arrays;

public class SortAndGetMax {

		static double Sort(double dbl[][])
		{
			double maximum_Of_Array = 0.0, allValues[] = new double[20];
			int row, column, counter = 0;
							
	  		for (row = 0; row < 4; row++)
	    		{
	    			for (column = 0; column<5 ; column++)
	    			{
		    			allValues[counter] = dbl[row][column];
						counter++;
	    			}
	    		}
			Arrays.sort(allValues);
	  		maximum_Of_Array = allValues[19];
			return maximum_Of_Array;
		}
		
}
