/*
 * Plain holder for five strings describing a calendar event, each with a getter and a setter.
 * CalendarGridAdapter reads only the event text and the date, and it parses the date as
 * yyyy-MM-dd, so that field must be in that form for the event to appear in the grid.
 */
package ru.solvanor.dist_android.calendar;

/**
 * Custom class for events.
 */
public class Event {

    String EVENT;
    String TIME;
    String DATE;
    String MONTH;
    String YEAR;

    public Event(String EVENT, String TIME, String DATE, String MONTH, String YEAR) {
        this.EVENT = EVENT;
        this.TIME = TIME;
        this.DATE = DATE;
        this.MONTH = MONTH;
        this.YEAR = YEAR;
    }

    public String getEVENT() {
        return EVENT;
    }

    public void setEVENT(String EVENT) {
        this.EVENT = EVENT;
    }

    public String getTIME() {
        return TIME;
    }

    public void setTIME(String TIME) {
        this.TIME = TIME;
    }

    public String getDATE() {
        return DATE;
    }

    public void setDATE(String DATE) {
        this.DATE = DATE;
    }

    public String getMONTH() {
        return MONTH;
    }

    public void setMONTH(String MONTH) {
        this.MONTH = MONTH;
    }

    public String getYEAR() {
        return YEAR;
    }

    public void setYEAR(String YEAR) {
        this.YEAR = YEAR;
    }
}
