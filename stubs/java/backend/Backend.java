/*
 * Stand-in for the app's backend (a server that can't be had): one small HTTP server, its state in
 * memory, seeded from backend-data.json. The API is under /api/, the info pages under /pages/.
 * Start: java backend.Backend (port from the system property backend.port, default 8080).
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Backend {

    private static final String[] DAYS = {"sunday", "monday", "tuesday", "wednesday", "thursday", "friday", "saturday"};

    private final HttpServer server;
    private final JSONObject settings;
    private final JSONObject pages;
    private final JSONArray holidays;
    private final JSONArray events;
    private final List<JSONObject> users = new ArrayList<>();
    private final List<JSONObject> reservations = new ArrayList<>();
    /** token -> user id */
    private final Map<String, Integer> tokens = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextUserId;
    private int nextReservationId;

    public Backend(JSONObject seed, int port) throws IOException, JSONException {
        settings = seed.getJSONObject("settings");
        pages = seed.getJSONObject("pages");
        holidays = seed.getJSONArray("holidays");
        events = seed.getJSONArray("events");
        JSONArray seedUsers = seed.getJSONArray("users");
        for (int i = 0; i < seedUsers.length(); i++) {
            users.add(seedUsers.getJSONObject(i));
            nextUserId = Math.max(nextUserId, seedUsers.getJSONObject(i).getInt("id"));
        }
        JSONArray seedReservations = seed.getJSONArray("reservations");
        for (int i = 0; i < seedReservations.length(); i++) {
            reservations.add(seedReservations.getJSONObject(i));
            nextReservationId = Math.max(nextReservationId, seedReservations.getJSONObject(i).getInt("id"));
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The data file's contents. */
    public static JSONObject seed() throws IOException, JSONException {
        try (InputStream in = Backend.class.getResourceAsStream("/backend-data.json")) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        Backend backend = new Backend(seed(), Integer.getInteger("backend.port", 8080));
        System.out.println("Backend stand-in on http://127.0.0.1:" + backend.getPort() + "/");
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        String type = "application/json";
        try {
            if (path.startsWith("/pages/") && pages.has(path.substring(7))) {
                body = ("<html><body>" + pages.getString(path.substring(7)) + "</body></html>").getBytes(StandardCharsets.UTF_8);
                type = "text/html";
            } else {
                ByteArrayOutputStream in = new ByteArrayOutputStream();
                exchange.getRequestBody().transferTo(in);
                String text = in.toString(StandardCharsets.UTF_8.name());
                JSONObject request = text.isEmpty() ? new JSONObject() : new JSONObject(text);
                body = api(path.replaceFirst("^/api/", ""), request,
                        exchange.getRequestHeaders().getFirst("Authorization")).toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (JSONException | ParseException | RuntimeException e) {
            body = ("{\"error\":true,\"error_message\":" + JSONObject.quote("Bad request: " + e.getMessage()) + "}")
                    .getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().add("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private JSONObject api(String call, JSONObject request, String authorization) throws JSONException, ParseException {
        switch (call) {
            case "settings":
                return ok().put("settings", settings);
            case "login":
                return login(request);
            case "register":
                return register(request);
            case "checkNumber":
                return checkNumber(request);
            case "changePassword":
                return changePassword(request);
            case "confirmation":
                return confirmation(request);
        }
        String token = authorization == null ? "" : authorization.replaceFirst("^Bearer ", "");
        JSONObject user = tokens.containsKey(token) ? userById(tokens.get(token)) : null;
        if (user == null) return error("Please sign in again");
        switch (call) {
            case "profile":
                return session(user, token);
            case "update_cin":
                if (request.optString("cin").trim().isEmpty()) return error("The CIN is empty");
                user.put("cin", request.getString("cin").trim());
                return ok();
            case "events":
                return ok().put("events", events);
            case "logout":
                tokens.remove(token);
                return ok();
            case "reservations":
                return reservations();
            case "reserveSpot":
                return reserveSpot(user, request);
            case "myReservations":
                return myReservations(user, request.getString("orderBy"));
            case "cancelReservation":
                return cancelReservation(user, request.getInt("id"));
            case "subscribeTimes":
                return subscribeTimes();
            case "subscribe":
                return subscribe(user, request);
        }
        return error("Unknown call " + call);
    }

    private JSONObject login(JSONObject request) throws JSONException {
        JSONObject user = userByPhone(request.getString("phone"));
        if (user == null || !user.getString("password").equals(request.getString("password"))) {
            return error("Wrong phone number or password");
        }
        return session(user, newToken(user));
    }

    private JSONObject register(JSONObject request) throws JSONException {
        String name = request.getString("name").trim();
        String phone = request.getString("phone");
        String password = request.getString("password");
        if (userByPhone(phone) != null) return error("This phone number already has an account");
        if (name.isEmpty() || password.trim().length() <= 8 || request.getString("uid").isEmpty()) {
            return error("Name, password and phone verification are required");
        }
        JSONObject user = new JSONObject().put("id", ++nextUserId).put("name", name).put("phone", phone)
                .put("password", password).put("uid", request.getString("uid"))
                .put("cin", JSONObject.NULL).put("subscription", JSONObject.NULL);
        users.add(user);
        return session(user, newToken(user));
    }

    private JSONObject checkNumber(JSONObject request) throws JSONException {
        JSONObject user = userByPhone(request.getString("phone"));
        if (user == null) return error("No account has this phone number");
        return ok().put("error_message", user.getString("uid"));
    }

    private JSONObject changePassword(JSONObject request) throws JSONException {
        JSONObject user = userByPhone(request.getString("phone"));
        if (user == null || !user.getString("uid").equals(request.getString("uid"))) {
            return error("This phone number was not verified");
        }
        if (request.getString("password").trim().length() <= 8) return error("The password is too short");
        user.put("password", request.getString("password"));
        return ok().put("error_message", "Your password has been changed");
    }

    private JSONObject confirmation(JSONObject request) throws JSONException {
        for (JSONObject reservation : reservations) {
            if (reservation.getString("status").equals("paid")
                    && reservation.getString("confirmation_code").equalsIgnoreCase(request.getString("code").trim())) {
                JSONObject user = userById(reservation.getInt("user_id"));
                return ok().put("data", new JSONObject().put("user_name", user.getString("name")).put("user_cin", user.getString("cin")));
            }
        }
        return error("Unknown confirmation code");
    }

    /** Every booking that holds a slot, the holidays, and the subscription hours of the coming week. */
    private JSONObject reservations() throws JSONException, ParseException {
        JSONArray matches = new JSONArray();
        for (JSONObject reservation : reservations) {
            if (reservation.getString("status").equals("canceled")) continue;
            matches.put(new JSONObject().put("id", reservation.getInt("id")).put("user_id", reservation.getInt("user_id"))
                    .put("startTime", reservation.getString("startTime")).put("endTime", reservation.getString("endTime"))
                    .put("status", reservation.getString("status")));
        }
        JSONArray subscription = new JSONArray();
        Calendar day = Calendar.getInstance();
        for (int i = 0; i < 7; i++, day.add(Calendar.DATE, 1)) {
            for (JSONObject user : users) {
                for (int hour : subscriptionHours(user, DAYS[day.get(Calendar.DAY_OF_WEEK) - 1])) {
                    Calendar start = atHour(day, hour);
                    Calendar end = atHour(day, hour + 1);
                    subscription.put(new JSONObject().put("user_id", user.getInt("id")).put("startTime", format(start))
                            .put("endTime", format(end)).put("status", "subscription"));
                }
            }
        }
        return ok().put("matches", matches).put("holidays", holidays).put("subscription", subscription);
    }

    private JSONObject reserveSpot(JSONObject user, JSONObject request) throws JSONException, ParseException {
        String date = request.getString("date_of_match");
        if (!date.matches("[0-9]{2}/[0-9]{2}/[0-9]{4} [0-9]{2}:[0-9]{2}")) return error("The date must read dd/MM/yyyy HH:mm");
        Calendar start = Calendar.getInstance();
        start.setTime(new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.ROOT).parse(date));
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.HOUR_OF_DAY, 1);
        String refusal = slotRefusal(start);
        if (refusal != null) return error(refusal);
        String day = DAYS[start.get(Calendar.DAY_OF_WEEK) - 1];
        JSONObject reservation = new JSONObject().put("id", ++nextReservationId).put("user_id", user.getInt("id"))
                .put("startTime", format(start)).put("endTime", format(end)).put("status", "unpaid").put("approved_on", "")
                .put("price", price(start.get(Calendar.HOUR_OF_DAY), day)).put("confirmation_code", "");
        reservations.add(reservation);
        return ok();
    }

    /** Why an hour can't be booked, or null when it is free. */
    private String slotRefusal(Calendar start) throws JSONException, ParseException {
        int hour = start.get(Calendar.HOUR_OF_DAY);
        if (start.get(Calendar.MINUTE) != 0 || hour < openingHour(0) || hour + 1 > openingHour(1)) {
            return "The club is closed at this time";
        }
        if (!start.after(Calendar.getInstance())) return "This time has already passed";
        String startText = format(start);
        for (JSONObject reservation : reservations) {
            if (!reservation.getString("status").equals("canceled") && reservation.getString("startTime").equals(startText)) {
                return "This time is already reserved";
            }
        }
        for (JSONObject user : users) {
            if (subscriptionHours(user, DAYS[start.get(Calendar.DAY_OF_WEEK) - 1]).contains(hour)) {
                return "This time is held by a subscription";
            }
        }
        SimpleDateFormat holidayFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.ROOT);
        long from = start.getTimeInMillis();
        for (int i = 0; i < holidays.length(); i++) {
            JSONObject holiday = holidays.getJSONObject(i);
            Date holidayStart = holidayFormat.parse(holiday.getString("start_date"));
            Date holidayEnd = holidayFormat.parse(holiday.getString("end_date"));
            if (holidayStart.getTime() < from + 3600000 && from < holidayEnd.getTime()) return "The club is closed on this day";
        }
        return null;
    }

    private JSONObject myReservations(JSONObject user, String orderBy) throws JSONException, ParseException {
        JSONArray list = new JSONArray();
        String now = format(Calendar.getInstance());
        for (JSONObject reservation : reservations) {
            if (reservation.getInt("user_id") != user.getInt("id")) continue;
            boolean canceled = reservation.getString("status").equals("canceled");
            boolean upcoming = reservation.getString("startTime").compareTo(now) > 0;
            if (orderBy.equals("canceled") ? canceled
                    : !canceled && (orderBy.equals("upcoming") == upcoming)) {
                list.put(reservation);
            }
        }
        return ok().put("matches", list);
    }

    private JSONObject cancelReservation(JSONObject user, int id) throws JSONException {
        for (JSONObject reservation : reservations) {
            if (reservation.getInt("id") == id && reservation.getInt("user_id") == user.getInt("id")) {
                if (!reservation.getString("status").equals("unpaid")) return error("Only unpaid reservations can be canceled");
                reservation.put("status", "canceled");
                return ok();
            }
        }
        return error("Unknown reservation");
    }

    /** Per weekday, the hours that subscriptions hold. */
    private JSONObject subscribeTimes() throws JSONException {
        JSONObject data = new JSONObject();
        for (String day : DAYS) {
            JSONArray times = new JSONArray();
            for (JSONObject user : users) {
                for (int hour : subscriptionHours(user, day)) times.put(String.format(Locale.ROOT, "%02d:00", hour));
            }
            data.put(day, times);
        }
        return ok().put("data", data);
    }

    private JSONObject subscribe(JSONObject user, JSONObject request) throws JSONException {
        if (!user.isNull("subscription")) return error("You already have a subscription");
        int plan = Integer.parseInt(request.getString("subPlan"));
        int hours = Integer.parseInt(request.getString("subHours"));
        String[] days = request.getString("subDays").split(",");
        String[] times = request.getString("subTime").split(",");
        if (plan < 0 || plan > 2 || hours < 1 || hours > 3 || days.length != hours || times.length != hours) {
            return error("Choose a plan and a day and a time for every hour");
        }
        StringBuilder normalTimes = new StringBuilder();
        for (int i = 0; i < hours; i++) {
            int hour = Integer.parseInt(times[i].trim().split(":")[0]);
            if (!Arrays.asList(DAYS).contains(days[i]) || hour < openingHour(0) || hour + 1 > openingHour(1)) {
                return error("The club is closed at " + times[i] + " on " + days[i]);
            }
            for (int j = 0; j < i; j++) {
                if (days[j].equals(days[i]) && Integer.parseInt(times[j].trim().split(":")[0]) == hour) {
                    return error("The same hour is chosen twice");
                }
            }
            for (JSONObject other : users) {
                if (subscriptionHours(other, days[i]).contains(hour)) return error("Another subscription holds " + times[i] + " on " + days[i]);
            }
            normalTimes.append(i > 0 ? "," : "").append(String.format(Locale.ROOT, "%02d:00", hour));
        }
        user.put("subscription", new JSONObject().put("type", plan).put("num_hours", hours)
                .put("days", request.getString("subDays")).put("times", normalTimes.toString()));
        return ok();
    }

    /** The hours a user's subscription holds on a weekday. */
    private List<Integer> subscriptionHours(JSONObject user, String day) throws JSONException {
        List<Integer> hours = new ArrayList<>();
        if (user.isNull("subscription")) return hours;
        JSONObject subscription = user.getJSONObject("subscription");
        String[] days = subscription.getString("days").split(",");
        String[] times = subscription.getString("times").split(",");
        for (int i = 0; i < days.length; i++) {
            if (days[i].equals(day)) hours.add(Integer.parseInt(times[i].split(":")[0]));
        }
        return hours;
    }

    /** Opening (0) or closing (1) hour; a closing "00:00" is 24. */
    private int openingHour(int which) throws JSONException {
        int hour = Integer.parseInt(settings.getString("opening_hours").split("-")[which].split(":")[0]);
        return which == 1 && hour == 0 ? 24 : hour;
    }

    private double price(int hour, String day) throws JSONException {
        String type = day.equals("saturday") || day.equals("sunday") ? "weekend" : "weekday";
        JSONArray prices = settings.getJSONArray("price_per_hours");
        for (int i = 0; i < prices.length(); i++) {
            JSONObject price = prices.getJSONObject(i);
            int from = Integer.parseInt(price.getString("start_hour").split(":")[0]);
            int to = Integer.parseInt(price.getString("end_hour").split(":")[0]);
            if (price.getString("day").equals(type) && hour >= from && hour < (to == 0 ? 24 : to)) return price.getDouble("price");
        }
        return 0;
    }

    private JSONObject session(JSONObject user, String token) throws JSONException {
        JSONObject shown = new JSONObject().put("id", user.getInt("id")).put("name", user.getString("name"))
                .put("phone", user.getString("phone")).put("cin", user.get("cin")).put("subscription", user.get("subscription"));
        return ok().put("token_type", "Bearer").put("token", token).put("user", shown);
    }

    private String newToken(JSONObject user) throws JSONException {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(token, user.getInt("id"));
        return token;
    }

    private JSONObject userByPhone(String phone) throws JSONException {
        for (JSONObject user : users) if (user.getString("phone").equals(phone)) return user;
        return null;
    }

    private JSONObject userById(int id) throws JSONException {
        for (JSONObject user : users) if (user.getInt("id") == id) return user;
        return null;
    }

    private static Calendar atHour(Calendar day, int hour) {
        Calendar time = (Calendar) day.clone();
        time.set(Calendar.HOUR_OF_DAY, 0);
        time.set(Calendar.MINUTE, 0);
        time.set(Calendar.SECOND, 0);
        time.set(Calendar.MILLISECOND, 0);
        time.add(Calendar.HOUR_OF_DAY, hour);
        return time;
    }

    private static String format(Calendar time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(time.getTime());
    }

    private static JSONObject ok() throws JSONException {
        return new JSONObject().put("error", false);
    }

    private static JSONObject error(String message) throws JSONException {
        return new JSONObject().put("error", true).put("error_message", message);
    }
}
