/*
 * Holds one booked hour with its times as text, and converts it on demand into an event for the
 * week calendar. The text is parsed only inside toWeekViewEvent, so a malformed time shows up
 * there and not when the object is filled. The conversion copies the start, end, user id and
 * status into the event and keeps nothing.
 */
package ma.smartjar.FriouatoFoot.data.model;

import com.alamkanak.weekview.WeekViewEvent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A reservation or a subscription hour, with times as "yyyy-MM-dd HH:mm:ss" text.
 */
public class Matches {

    private int id;
    private String user_id;
    private String startTime;
    private String endTime;
    private String status;
    private String approved_on;
    /**
     * Held as a double as given; no rounding or currency handling happens here.
     */
    private double price;
    private String confirmation_code;

    public int getId() {
        return id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStatus() {
        return status;
    }

    public String getApproved_on() {
        return approved_on;
    }

    public double getPrice() {
        return price;
    }

    public String getConfirmation_code() {
        return confirmation_code;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setApproved_on(String approved_on) {
        this.approved_on = approved_on;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setConfirmation_code(String confirmation_code) {
        this.confirmation_code = confirmation_code;
    }

    /**
     * The event carries the owner's id and the status as its type; the fragment colours it by owner.
     */
    public WeekViewEvent toWeekViewEvent() {
        // A new formatter is built on every call, so no SimpleDateFormat instance is shared
        // between calls.
        SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

        // Both dates start as the current time and keep it if parsing fails. Start is parsed
        // first, so a bad start time also skips the end, and the event then runs from now to now
        // with zero length.
        Date start_date = new Date();
        Date end_date = new Date();
        try {
            start_date = DATE_TIME_FORMAT.parse(getStartTime());
            end_date = DATE_TIME_FORMAT.parse(getEndTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar startTime = Calendar.getInstance();
        startTime.setTime(start_date);
        Calendar endTime = Calendar.getInstance();
        endTime.setTime(end_date);

        WeekViewEvent event = new WeekViewEvent();
        event.setStartTime(startTime);
        event.setEndTime(endTime);
        event.setUserID(getUser_id());
        event.setEventType(getStatus());
        return event;
    }
}
