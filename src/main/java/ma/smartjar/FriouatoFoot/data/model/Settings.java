/*
 * Carries application settings values as plain fields, each with one getter and one setter; none
 * of them validate, convert or supply defaults. The three subscription prices are ints that read 0
 * until set. Every other value, including reservation_timeout, is a String that stays null until
 * its setter runs.
 */
package ma.smartjar.FriouatoFoot.data.model;

public class Settings {

    private String app_link;
    private String app_version;

    private String reservation_rules;

    /**
     * Stored as text; callers that need a number must parse it themselves.
     */
    private String reservation_timeout;
    /**
     * ints hold whole amounts only, so a fractional price cannot be stored in these three fields.
     */
    private int subscription_1_year_price;
    private int subscription_3_months_price;

    private int subscription_6_months_price;

    private String info_address;

    /**
     * Declared among the info fields but accessed through getOpening_hours and setOpening_hours
     * like the rest.
     */
    private String opening_hours;
    private String info_email;
    private String info_phone;
    private String info_pictures;
    private String info_privacy;
    private String info_rules;

    /**
     * bank_bank_name and bank_name are distinct fields with distinct accessors; setting one does
     * not change the other.
     */
    private String bank_bank_name;
    private String bank_name;
    private String bank_rib;

    public String getOpening_hours() {
        return opening_hours;
    }

    public String getApp_link() {
        return app_link;
    }

    public String getApp_version() {
        return app_version;
    }

    public String getReservation_rules() {
        return reservation_rules;
    }

    public String getReservation_timeout() {
        return reservation_timeout;
    }

    public int getSubscription_1_year_price() {
        return subscription_1_year_price;
    }

    public int getSubscription_3_months_price() {
        return subscription_3_months_price;
    }

    public int getSubscription_6_months_price() {
        return subscription_6_months_price;
    }

    public String getInfo_address() {
        return info_address;
    }

    public String getInfo_email() {
        return info_email;
    }

    public String getInfo_phone() {
        return info_phone;
    }

    public String getInfo_pictures() {
        return info_pictures;
    }

    public String getInfo_privacy() {
        return info_privacy;
    }

    public String getInfo_rules() {
        return info_rules;
    }

    public String getBank_bank_name() {
        return bank_bank_name;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getBank_rib() {
        return bank_rib;
    }

    public void setOpening_hours(String opening_hours) {
        this.opening_hours = opening_hours;
    }

    public void setApp_link(String app_link) {
        this.app_link = app_link;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setReservation_rules(String reservation_rules) {
        this.reservation_rules = reservation_rules;
    }

    public void setReservation_timeout(String reservation_timeout) {
        this.reservation_timeout = reservation_timeout;
    }

    public void setSubscription_1_year_price(int subscription_1_year_price) {
        this.subscription_1_year_price = subscription_1_year_price;
    }

    public void setSubscription_3_months_price(int subscription_3_months_price) {
        this.subscription_3_months_price = subscription_3_months_price;
    }

    public void setSubscription_6_months_price(int subscription_6_months_price) {
        this.subscription_6_months_price = subscription_6_months_price;
    }

    public void setBank_bank_name(String bank_bank_name) {
        this.bank_bank_name = bank_bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public void setBank_rib(String bank_rib) {
        this.bank_rib = bank_rib;
    }

    public void setInfo_address(String info_address) {
        this.info_address = info_address;
    }

    public void setInfo_email(String info_email) {
        this.info_email = info_email;
    }

    public void setInfo_phone(String info_phone) {
        this.info_phone = info_phone;
    }

    public void setInfo_pictures(String info_pictures) {
        this.info_pictures = info_pictures;
    }

    public void setInfo_privacy(String info_privacy) {
        this.info_privacy = info_privacy;
    }

    public void setInfo_rules(String info_rules) {
        this.info_rules = info_rules;
    }
}
