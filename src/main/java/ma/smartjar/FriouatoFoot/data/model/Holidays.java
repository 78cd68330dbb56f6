/*
 * Holds one holiday's start and end text, name and repeat value, and converts them into a
 * WeekViewEvent for the calendar view. toWeekViewEvent parses both strings with a day/month/year
 * hour:minute pattern, builds Calendars from them and returns an unnamed event in a fixed colour.
 */
package ma.smartjar.FriouatoFoot.data.model;

import android.graphics.Color;

import com.alamkanak.weekview.WeekViewEvent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Holidays {

    private String start_date;
    private String end_date;

    private String name;
    private String repetitive;

    public String getName() {
        return name;
    }

    public String getEnd_date() {
        return end_date;
    }

    public String getRepetitive() {
        return repetitive;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public void setRepetitive(String repetitive) {
        this.repetitive = repetitive;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public WeekViewEvent toWeekViewEvent() {
        SimpleDateFormat DATE_TIME_FORMAT_SHORT = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());

        // Each date starts as the current time and keeps it if its string fails to parse, so one
        // unparseable field does not stop the other from being used.
        Date start_date = new Date();
        Date end_date = new Date();
        try {
            start_date = DATE_TIME_FORMAT_SHORT.parse(getStart_date());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            end_date = DATE_TIME_FORMAT_SHORT.parse(getEnd_date());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar startTime = Calendar.getInstance();
        startTime.setTimeInMillis(start_date.getTime());

        // Cloning gives endTime the start Calendar's settings as a separate object, so setting its
        // millis leaves startTime unchanged.
        Calendar endTime = (Calendar) startTime.clone();
        endTime.setTimeInMillis(end_date.getTime());

        WeekViewEvent event = new WeekViewEvent();
        // The event name is left empty; the holiday's name is not copied onto it.
        event.setName("");
        event.setStartTime(startTime);
        event.setEndTime(endTime);
        event.setColor(Color.parseColor("#1848adff"));
        // The repeat rule is applied only when repetitive is set; otherwise the event keeps its
        // own default.
        if (getRepetitive() != null) event.setRepeatBy(getRepetitive());
        return event;
    }
}
