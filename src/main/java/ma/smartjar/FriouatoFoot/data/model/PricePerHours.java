/*
 * Holds one priced time slot: a price as a double, plus the day and the start and end hours kept
 * as unparsed strings; no setter checks or converts its value.
 */
package ma.smartjar.FriouatoFoot.data.model;

public class PricePerHours {

    private double price;
    private String end_hour;
    private String start_hour;
    private String day;

    public double getPrice() {
        return price;
    }

    public String getEnd_hour() {
        return end_hour;
    }

    public String getStart_hour() {
        return start_hour;
    }

    public String getDay() {
        return day;
    }

    public void setEnd_hour(String end_hour) {
        this.end_hour = end_hour;
    }

    public void setPrice(double price) {
        this.price = price;

    }

    public void setStart_hour(String start_hour) {
        this.start_hour = start_hour;
    }

    public void setDay(String day) {
        this.day = day;
    }
}
