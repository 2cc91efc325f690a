package org.jfree.data.time;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.jfree.date.SerialDate;

/**
 * Represents a year.
 */
public class Year extends RegularTimePeriod implements Serializable {

    /** For serialization. */
    private static final long serialVersionUID = -7659990929736074836L;

    /** The year. */
    private int year;

    /**
     * Default constructor.
     */
    public Year() {
        this(new Date());
    }

    /**
     * Constructs a year.
     *
     * @param year  the year.
     */
    public Year(int year) {
        if ((year < SerialDate.MINIMUM_YEAR_SUPPORTED)
                || (year > SerialDate.MAXIMUM_YEAR_SUPPORTED)) {
            throw new IllegalArgumentException(
                "Year constructor: year (" + year + ") outside valid range.");
        }
        this.year = year;
    }

    /**
     * Constructs a Year instance for the specified <code>date/time</code>.
     *
     * @param time  the date/time.
     */
    public Year(Date time) {
        this(time, RegularTimePeriod.DEFAULT_TIME_ZONE);
    }

    /**
     * Constructs a Year instance for the specified
     * <code>date/time</code> in the specified time zone.
     *
     * @param time  the date/time.
     * @param zone  the time zone.
     */
    public Year(Date time, TimeZone zone) {
        Calendar calendar = Calendar.getInstance(zone);
        calendar.setTime(time);
        this.year = calendar.get(Calendar.YEAR);
    }

    public int getYear() {
        return this.year;
    }

    public RegularTimePeriod previous() {
        if (this.year > SerialDate.MINIMUM_YEAR_SUPPORTED) {
            return new Year(this.year - 1);
        }
        return null;
    }

    public RegularTimePeriod next() {
        if (this.year < SerialDate.MAXIMUM_YEAR_SUPPORTED) {
            return new Year(this.year + 1);
        }
        return null;
    }

    public long getSerialIndex() {
        return this.year;
    }

    /**
     * @param calendar  the calendar.
     */
    public long getFirstMillisecond(Calendar calendar) {
        calendar.clear();
        calendar.set(this.year, Calendar.JANUARY, 1, 0, 0, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * @param calendar  the calendar.
     */
    public long getLastMillisecond(Calendar calendar) {
        calendar.clear();
        calendar.set(this.year, Calendar.DECEMBER, 31, 23, 59, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTimeInMillis();
    }

    /**
     * @param object  the object to compare.
     */
    public boolean equals(Object object) {
        if (object instanceof Year) {
            return this.year == ((Year) object).year;
        }
        return false;
    }

    public int hashCode() {
        return this.year;
    }

    /**
     * @param obj  the object to compare.
     */
    public int compareTo(Object obj) {
        if (obj instanceof Year) {
            return this.year - ((Year) obj).year;
        }
        if (obj instanceof RegularTimePeriod) {
            return 0;
        }
        return 1;
    }

    public String toString() {
        return Integer.toString(this.year);
    }

    /**
     * @param s  a string representing the year.
     */
    public static Year parseYear(String s) {
        int y;
        try {
            y = Integer.parseInt(s.trim());
        }
        catch (NumberFormatException e) {
            throw new TimePeriodFormatException("Cannot parse string.");
        }
        try {
            return new Year(y);
        }
        catch (IllegalArgumentException e) {
            throw new TimePeriodFormatException("Year outside valid range.");
        }
    }

}
