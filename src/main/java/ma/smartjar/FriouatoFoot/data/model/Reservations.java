/*
 * Groups a list of Holidays and a list of Matches; either stays null until its setter runs, and
 * each getter returns the stored list itself.
 */
package ma.smartjar.FriouatoFoot.data.model;

import java.util.ArrayList;

public class Reservations {

    private ArrayList<Holidays> holidays;
    private ArrayList<Matches> matches;

    public ArrayList<Holidays> getHolidays() {
        return holidays;
    }

    public ArrayList<Matches> getMatches() {
        return matches;
    }

    public void setHolidays(ArrayList<Holidays> holidays) {
        this.holidays = holidays;
    }

    public void setMatches(ArrayList<Matches> matches) {
        this.matches = matches;
    }
}
