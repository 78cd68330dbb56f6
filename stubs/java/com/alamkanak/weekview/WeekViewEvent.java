/*
 * Stand-in for android-week-view (the served one lacks members the app calls): one block of time
 * in a colour, with its owner's id, a type and a repeat rule.
 */
package com.alamkanak.weekview;

import java.util.Calendar;

public class WeekViewEvent {

    private String name;
    private Calendar startTime;
    private Calendar endTime;
    private int color;
    private String userID;
    private String eventType;
    private String repeatBy;

    public void setName(String name) {
        this.name = name;
    }

    public Calendar getStartTime() {
        return startTime;
    }

    public void setStartTime(Calendar startTime) {
        this.startTime = startTime;
    }

    public Calendar getEndTime() {
        return endTime;
    }

    public void setEndTime(Calendar endTime) {
        this.endTime = endTime;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setRepeatBy(String repeatBy) {
        this.repeatBy = repeatBy;
    }
}
