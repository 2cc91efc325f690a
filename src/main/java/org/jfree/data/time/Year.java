package org.jfree.data.time;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Represents a year.  This class was built without its org.jfree.date
 * dependencies (SerialDate, MonthConstants), so every constructor and
 * method throws an {@link Error} reporting the unresolved compilation
 * problems.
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
        throw new Error("Unresolved compilation problems: \n\tThe import org.jfree.date cannot be resolved\n\tThe import org.jfree.date cannot be resolved\n\tThe hierarchy of the type Year is inconsistent\n\tSerialDate cannot be resolved\n\tSerialDate cannot be resolved\n\tSerialDate cannot be resolved\n\tSerialDate cannot be resolved\n\tMonthConstants cannot be resolved\n\tMonthConstants cannot be resolved\n");
    }

    /**
     * Constructs a year.
     *
     * @param year  the year.
     */
    public Year(int year) {
        throw new Error("Unresolved compilation problems: \n\tThe import org.jfree.date cannot be resolved\n\tThe import org.jfree.date cannot be resolved\n\tThe hierarchy of the type Year is inconsistent\n\tSerialDate cannot be resolved\n\tSerialDate cannot be resolved\n\tSerialDate cannot be resolved\n\tSerialDate cannot be resolved\n\tMonthConstants cannot be resolved\n\tMonthConstants cannot be resolved\n");
    }

    /**
     * Constructs a Year instance for the specified <code>date/time</code>.
     *
     * @param time  the date/time.
     */
    public Year(Date time) {
        throw new Error("Unresolved compilation problems: \n\tThe import org.jfree.date cannot be resolved\n\tThe import org.jfree.date cannot be resolved\n\tThe hierarchy of the type Year is inconsistent\n\tSerialDate cannot be resolved\n\tSerialDate cannot be resolved\n\tSerialDate cannot be resolved\n\tSerialDate cannot be resolved\n\tMonthConstants cannot be resolved\n\tMonthConstants cannot be resolved\n");
    }

    /**
     * Constructs a Year instance for the specified
     * <code>date/time</code> in the specified time zone.
     *
     * @param time  the date/time.
     * @param zone  the time zone.
     */
    public Year(Date time, TimeZone zone) {
        throw new Error("Unresolved compilation problems: \n\tThe import org.jfree.date cannot be resolved\n\tThe import org.jfree.date cannot be resolved\n\tThe hierarchy of the type Year is inconsistent\n\tSerialDate cannot be resolved\n\tSerialDate cannot be resolved\n\tSerialDate cannot be resolved\n\tSerialDate cannot be resolved\n\tMonthConstants cannot be resolved\n\tMonthConstants cannot be resolved\n");
    }

    public int getYear() {
        throw new Error("Unresolved compilation problem: \n");
    }

    public RegularTimePeriod previous() {
        throw new Error("Unresolved compilation problem: \n\tSerialDate cannot be resolved\n");
    }

    public RegularTimePeriod next() {
        throw new Error("Unresolved compilation problem: \n\tSerialDate cannot be resolved\n");
    }

    public long getSerialIndex() {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * @param calendar  the calendar.
     */
    public long getFirstMillisecond(Calendar calendar) {
        throw new Error("Unresolved compilation problem: \n\tMonthConstants cannot be resolved\n");
    }

    /**
     * @param calendar  the calendar.
     */
    public long getLastMillisecond(Calendar calendar) {
        throw new Error("Unresolved compilation problem: \n\tMonthConstants cannot be resolved\n");
    }

    /**
     * @param object  the object to compare.
     */
    public boolean equals(Object object) {
        throw new Error("Unresolved compilation problem: \n");
    }

    public int hashCode() {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * @param obj  the object to compare.
     */
    public int compareTo(Object obj) {
        throw new Error("Unresolved compilation problem: \n");
    }

    public String toString() {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * @param s  a string representing the year.
     */
    public static Year parseYear(String s) {
        throw new Error("Unresolved compilation problem: \n");
    }

}
