/*
 * Stand-in for android-week-view (the served one lacks members the app calls): the events of a
 * month (1 to 12) come from a MonthChangeListener.
 */
package com.alamkanak.weekview;

import java.util.List;

public class MonthLoader {

    public interface MonthChangeListener {
        List<? extends WeekViewEvent> onMonthChange(int newYear, int newMonth);
    }
}
