/*
 * Stand-in for android-week-view (the served one lacks members the app calls): the labels of the
 * day columns and hour rows.
 */
package com.alamkanak.weekview;

import java.util.Calendar;

public interface DateTimeInterpreter {
    String interpretDate(Calendar date);

    String interpretTime(int hour);
}
