/*
 * Holds process-wide static state that other classes read directly: the settings, the hour price
 * ranges, the signed-in user and the server address from which getUrl and getNormalUrl build every
 * request URL. setUpUserModel and resetUserData keep userModel and the stored token in step, and
 * getToken rebuilds the header from what setUpUserModel saved. The other helpers hold no state;
 * getPricePerTime gives 0 until pricePerHours is filled.
 */
package ma.smartjar.FriouatoFoot.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.widget.ProgressBar;

import com.alamkanak.weekview.WeekViewEvent;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import ma.smartjar.FriouatoFoot.R;
import ma.smartjar.FriouatoFoot.data.model.PricePerHours;
import ma.smartjar.FriouatoFoot.data.model.Settings;
import ma.smartjar.FriouatoFoot.data.model.SubscriptionModel;
import ma.smartjar.FriouatoFoot.data.model.UserModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * App-wide state (settings, hour prices, signed-in user) and small shared helpers.
 */
public class Helper {

    /**
     * The backend's address, ending in "/"; the system property "backend.url" points it elsewhere.
     */
    public static String serverUrl = System.getProperty("backend.url", "http://127.0.0.1:8080/");

    /**
     * Null until assigned; readers such as InfoFragment use it without a check.
     */
    public static Settings settings;
    public static ArrayList<PricePerHours> pricePerHours = new ArrayList<>();
    public static UserModel userModel;

    private static final String[] WEEKEND = {"saturday", "sunday"};

    public static String getUrl() {
        // API calls sit under "api/" of the server address, so "events" becomes serverUrl followed
        // by "api/events".
        return getNormalUrl() + "api/";
    }

    public static String getNormalUrl() {
        return serverUrl;
    }

    public static String getDeveloperName() {
        return "SmartJar";
    }

    /**
     * The Authorization header value, e.g. "Bearer abc".
     */
    public static String getToken(Context context) {
        TinyDB tinyDB = new TinyDB(context);
        // Before any login, or after resetUserData, both keys read as empty and the result is a
        // single space.
        return tinyDB.getString("prefTokenType") + " " + tinyDB.getString("prefToken");
    }

    /**
     * Reads a login, register or profile reply: stores its token and sets userModel. A reply that
     * cannot be read changes nothing and gives false.
     */
    public static boolean setUpUserModel(Context context, JSONObject response) {
        try {
            JSONObject user = response.getJSONObject("user");
            UserModel model = new UserModel();
            model.setUserId(String.valueOf(user.getInt("id")));
            model.setDisplayName(user.getString("name"));
            model.setCin(user.getString("cin"));
            // isNull is true for an absent key as well as a null one, so either leaves the
            // subscription unset instead of failing the parse.
            if (!user.isNull("subscription")) {
                JSONObject sub = user.getJSONObject("subscription");
                SubscriptionModel subscription = new SubscriptionModel();
                subscription.setType(sub.getInt("type"));
                subscription.setNum_hours(sub.getInt("num_hours"));
                subscription.setDays(sub.getString("days"));
                subscription.setTimes(sub.getString("times"));
                model.setSubscription(subscription);
            }
            // The token fields are read before anything is stored, so a reply missing either
            // throws with preferences and userModel untouched.
            String tokenType = response.getString("token_type");
            String token = response.getString("token");

            TinyDB tinyDB = new TinyDB(context);
            tinyDB.putString("prefTokenType", tokenType);
            tinyDB.putString("prefToken", token);
            userModel = model;
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    public static void resetUserData(Context context) {
        TinyDB tinyDB = new TinyDB(context);
        tinyDB.remove("prefTokenType");
        tinyDB.remove("prefToken");
        userModel = null;
    }

    /**
     * Any single matching Build value is enough to give true.
     */
    public static boolean isEmulator() {
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT)
                || Build.PRODUCT.startsWith("sdk");
    }

    public static boolean isRooted() {
        // Build.TAGS can be null, hence the guard; a test-keys build counts as rooted without
        // checking any file.
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) return true;
        String[] paths = {"/system/app/Superuser.apk", "/system/bin/su", "/system/xbin/su",
                "/sbin/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su",
                "/system/sd/xbin/su", "/su/bin/su"};
        // One existing path among these is enough.
        for (String path : paths) {
            if (new File(path).exists()) return true;
        }
        return false;
    }

    /**
     * A progress dialog that the caller shows and dismisses.
     */
    public static Dialog showProgressDialog(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(new ProgressBar(activity));
        dialog.setCancelable(false);
        return dialog;
    }

    public static int getInt(String value, int defaultValue) {
        try {
            // Null, empty or non-numeric text, and numbers beyond int range, all give the default.
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static String convertCalenderToString(Calendar calendar, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.getTime());
    }

    /**
     * Price of the hour starting at time ("HH:mm") on a day of that type, from the settings'
     * price_per_hours ranges; an end hour of "00:00" means midnight. 0 when no range holds it.
     */
    public static double getPricePerTime(String time, String dayType) {
        int minutes = toMinutes(time);
        for (PricePerHours price : pricePerHours) {
            if (!price.getDay().equalsIgnoreCase(dayType)) continue;
            int start = toMinutes(price.getStart_hour());
            int end = toMinutes(price.getEnd_hour());
            // An end of 00:00 becomes 1440, so a range 18:00 to 00:00 covers minutes 1080 through
            // 1439, that is 18:00 up to 23:59.
            if (end == 0) end = 24 * 60;
            // Start is inclusive and end exclusive, and the first matching range in list order
            // wins; "10:30" is 630, inside 600 to 720 for a 10:00 to 12:00 range.
            if (minutes >= start && minutes < end) return price.getPrice();
        }
        return 0;
    }

    private static int toMinutes(String time) {
        String[] parts = time.trim().split(":");
        // "9:05" gives 9*60+5 = 545; text without a colon or with non-digits throws, and
        // getPricePerTime passes that on.
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    /**
     * "weekend" for Saturday and Sunday, "weekday" for the other days; the name is English, in any
     * case.
     */
    public static String getDayType(String day) {
        for (String weekend : WEEKEND) {
            // Any other text, null included, falls through to "weekday".
            if (weekend.equalsIgnoreCase(day)) return "weekend";
        }
        return "weekday";
    }

    /**
     * Whether the event starts or ends in that month (1 to 12).
     */
    public static boolean eventMatches(WeekViewEvent event, int year, int month) {
        // Calendar months count from 0, hence the +1; an event running from one month into the
        // month after next matches neither the start nor end test for the month between.
        return (event.getStartTime().get(Calendar.YEAR) == year && event.getStartTime().get(Calendar.MONTH) + 1 == month)
                || (event.getEndTime().get(Calendar.YEAR) == year && event.getEndTime().get(Calendar.MONTH) + 1 == month);
    }

    /**
     * The subscription's hours, one line each: "Monday 18:00".
     */
    public static String getSubDate(Context context) {
        // Requires a signed-in user with a subscription, as both are dereferenced directly.
        SubscriptionModel subscription = userModel.getSubscription();
        String[] days = subscription.getDays().split(",");
        String[] times = subscription.getTimes().split(",");
        int[] names = {R.string.monday, R.string.tuesday, R.string.wednesday, R.string.thursday,
                R.string.friday, R.string.saturday, R.string.sunday};
        String[] english = {"monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday"};
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < days.length; i++) {
            String day = days[i].trim();
            for (int j = 0; j < english.length; j++) {
                // A name that is none of the seven English days is shown as written.
                if (english[j].equalsIgnoreCase(day)) day = context.getString(names[j]);
            }
            if (builder.length() > 0) builder.append("\n");
            // Days and times pair by position, so "monday,friday" with "18:00,20:00" gives the
            // localized Monday with 18:00, then Friday with 20:00 on the next line; a day without
            // a time keeps a trailing space.
            builder.append(day).append(" ").append(i < times.length ? times[i].trim() : "");
        }
        return builder.toString();
    }

    /**
     * Rewrites a "yyyy-MM-dd HH:mm:ss" date in the given pattern; other text is returned as is.
     */
    public static String getCorrectDate(String date, String pattern) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            // Both formats use the default locale, and parse accepts trailing text after a
            // matching start; input whose start does not match comes back unchanged.
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(format.parse(date));
        } catch (ParseException e) {
            return date;
        }
    }
}
