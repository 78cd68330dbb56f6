package ma.smartjar.FriouatoFoot.data.model;

/**
 * The user's current subscription: type 0, 1 or 2 for 3, 6 or 12 months, the weekly hours, and
 * their days ("monday,wednesday") and times ("18:00,20:00") in the same order.
 */
public class SubscriptionModel {

    private int type;
    private int num_hours;
    private String days;
    private String times;

    public int getType() {
        return type;
    }

    public int getNum_hours() {
        return num_hours;
    }

    public String getDays() {
        return days;
    }

    public String getTimes() {
        return times;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setNum_hours(int num_hours) {
        this.num_hours = num_hours;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public void setTimes(String times) {
        this.times = times;
    }
}
