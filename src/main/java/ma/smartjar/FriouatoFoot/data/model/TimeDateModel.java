/*
 * Pairs a day string with a list of Integer times; both fields are package-private, so classes in
 * data.model can also read and assign them without the accessors.
 */
package ma.smartjar.FriouatoFoot.data.model;

import java.util.List;

public class TimeDateModel {

    String day;
    /**
     * Stored by reference and null until setTimes is called.
     */
    List<Integer> times;

    public String getDay() {
        return day;
    }

    public List<Integer> getTimes() {
        return times;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setTimes(List<Integer> times) {
        this.times = times;
    }
}
