/*
 * Returns the calendar's English texts: month names from January, weekday labels starting on
 * Sunday, "OK" for the confirm button and "B.C." for the era.
 */
package com.sytadex.wtrtw.widget.calender;

/**
 * English
 */
public class EN extends DPLManager {
    @Override
    public String[] titleMonth() {
        return new String[]{"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};
    }

    @Override
    public String[] titleWeek() {
        return new String[]{"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
    }

    @Override
    public String titleEnsure() {
        return "OK";
    }

    @Override
    public String titleBC() {
        return "B.C.";
    }
}
