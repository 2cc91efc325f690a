package coms.perfcap.pawz.dailyreport;

import java.util.Arrays;

public class SortAndGetMax {

		static double Sort(double dbl[][])
		{
			double maximmum_Of_Array = 0.0, temp_iterator[] = new double[20];
			int user_iterator, inner_iterator, counter = 0;
							
	  		for (user_iterator = 0; user_iterator < 4; user_iterator++)
	    		{
	    			for (inner_iterator = 0; inner_iterator<5 ; inner_iterator++)
	    			{
		    			temp_iterator[counter] = dbl[user_iterator][inner_iterator];
						counter++;
	    			}
	    		}
			Arrays.sort(temp_iterator);
	  		maximmum_Of_Array = temp_iterator[19];
			return maximmum_Of_Array;
		}
		
}
