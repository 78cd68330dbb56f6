/*
 * Stand-in for the WeekdaysPicker library (no registry serves it): the seven days, Monday first, as
 * labels that a tap selects or clears. Days are Calendar's constants (2 = Monday).
 */
package com.dpro.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Colours, padding and the Monday-first order are fixed in this stub, and custom view attributes
 * go no further than LinearLayout. The library can be styled through its own attributes.
 */
public class WeekdaysPicker extends LinearLayout {

    private static final int[] DAYS = {Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY,
            Calendar.THURSDAY, Calendar.FRIDAY, Calendar.SATURDAY, Calendar.SUNDAY};

    private final List<Integer> selectedDays = new ArrayList<>();
    private final TextView[] labels = new TextView[DAYS.length];
    private boolean selectOnlyOne;
    private OnWeekdaysChangeListener listener;

    public WeekdaysPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < DAYS.length; i++) {
            int day = DAYS[i];
            TextView label = new TextView(context);
            label.setText(dayName(day, Locale.getDefault()).substring(0, 1));
            label.setGravity(Gravity.CENTER);
            label.setPadding(0, 24, 0, 24);
            label.setOnClickListener(view -> {
                if (selectedDays.contains(day)) selectedDays.remove((Integer) day);
                else {
                    if (selectOnlyOne) selectedDays.clear();
                    selectedDays.add(day);
                }
                refresh();
                if (listener != null) listener.onChange(this, day, getSelectedDays());
            });
            labels[i] = label;
            addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        refresh();
    }

    public void selectDay(int day) {
        if (selectOnlyOne) selectedDays.clear();
        if (!selectedDays.contains(day)) selectedDays.add(day);
        refresh();
    }

    public void setSelectOnlyOne(boolean selectOnlyOne) {
        this.selectOnlyOne = selectOnlyOne;
    }

    public void setOnWeekdaysChangeListener(OnWeekdaysChangeListener listener) {
        this.listener = listener;
    }

    public List<Integer> getSelectedDays() {
        List<Integer> days = new ArrayList<>(selectedDays);
        Collections.sort(days);
        return days;
    }

    public List<String> getSelectedDaysText(Locale locale) {
        List<String> names = new ArrayList<>();
        for (int day : getSelectedDays()) names.add(dayName(day, locale));
        return names;
    }

    private static String dayName(int day, Locale locale) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_WEEK, day);
        return calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, locale);
    }

    private void refresh() {
        for (int i = 0; i < DAYS.length; i++) {
            boolean selected = selectedDays.contains(DAYS[i]);
            labels[i].setBackgroundColor(selected ? Color.rgb(0x0B, 0x6E, 0x4F) : Color.rgb(0xE0, 0xE0, 0xE0));
            labels[i].setTextColor(selected ? Color.WHITE : Color.BLACK);
        }
    }
}
