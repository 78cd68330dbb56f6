/*
 * Stand-in for the WeekdaysPicker library (no registry serves it): hears each change of the days.
 */
package com.dpro.widgets;

import android.view.View;

import java.util.List;

public interface OnWeekdaysChangeListener {
    void onChange(View view, int clickedDayOfWeek, List<Integer> selectedDays);
}
