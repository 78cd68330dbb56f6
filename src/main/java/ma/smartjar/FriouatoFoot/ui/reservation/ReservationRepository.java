/*
 * Talks to the reservation endpoints through the shared Volley queue and exposes two LiveData
 * streams: one with the calendar data from the reservations GET, and one with the result of each
 * reserveSpot POST. Both calls send the caller's token unchanged as the Authorization header and
 * disable caching. A booking result is always posted, with status 1 or -1. A failed or
 * error-flagged data fetch posts nothing, so observers keep the previous calendar.
 */
package ma.smartjar.FriouatoFoot.ui.reservation;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import ma.smartjar.FriouatoFoot.MyApp;
import ma.smartjar.FriouatoFoot.data.ApiResult;
import ma.smartjar.FriouatoFoot.data.model.Holidays;
import ma.smartjar.FriouatoFoot.data.model.Matches;
import ma.smartjar.FriouatoFoot.data.model.Reservations;
import ma.smartjar.FriouatoFoot.utils.Helper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReservationRepository {


    private final MutableLiveData<Reservations> reservationsLiveData = new MutableLiveData<>();
    private final MutableLiveData<ApiResult> statusLiveData = new MutableLiveData<>();

    public LiveData<Reservations> getReservation() {
        return reservationsLiveData;
    }

    public LiveData<ApiResult> getStatus() {
        return statusLiveData;
    }

    /**
     * Changes the caller's Calendar in place, so whoever passed it sees the zeroed minutes.
     * Example: a slot at 14:37 is sent as its dd/MM/yyyy date followed by 14:00.
     */
    public void setNewReservation(String token, Calendar cal) {
        // Round down to the full hour
        cal.set(Calendar.MINUTE, 0);

        // The English locale keeps the digits Latin whatever the device language is.
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.ENGLISH);
        Map<String, String> data = new HashMap<>();
        data.put("date_of_match", format.format(cal.getTime()));
        JSONObject jsonObject = new JSONObject(data);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST,
                Helper.getUrl() + "reserveSpot",
                jsonObject,
                response -> {
                    try {
                        ApiResult apiResult = new ApiResult();
                        // A missing error field throws into the catch, which posts -1 without
                        // setting a message; the fragment then shows its generic error.
                        if (!response.getBoolean("error")) {
                            apiResult.setStatus(1);
                        } else {
                            apiResult.setStatus(-1);
                            apiResult.setError_message(response.getString("error_message"));

                        }
                        statusLiveData.postValue(apiResult);
                    } catch (JSONException e) {
                        ApiResult apiResult = new ApiResult();
                        apiResult.setStatus(-1);
                        statusLiveData.postValue(apiResult);
                    }
                }, error -> {
            // Network and HTTP errors also post -1, with no message set.
            ApiResult apiResult = new ApiResult();
            apiResult.setStatus(-1);
            statusLiveData.postValue(apiResult);
        }
        ) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("Authorization", token);
                return params;
            }
        };
        jsonObjectRequest.setShouldCache(false);
        MyApp.queue.add(jsonObjectRequest);
    }

    /**
     * Fetches matches, holidays and subscriptions. Subscriptions are turned into Matches without
     * an id, so the calendar treats them as ordinary bookings.
     */
    public void getReservationData(String token) {
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.GET,
                Helper.getUrl() + "reservations",
                null,
                response -> {
                    try {
                        // When the server flags an error nothing is posted, so the fragment keeps
                        // showing the last loaded events.
                        if (!response.getBoolean("error")) {

                            JSONArray arrayMatches = response.getJSONArray("matches");
                            JSONArray arrayHolidays = response.getJSONArray("holidays");
                            // All three arrays must be present; if one is missing, JSONException
                            // is thrown and the whole update is dropped.
                            JSONArray arrayAbonnements = response.getJSONArray("subscription");

                            Reservations reservations = new Reservations();
                            ArrayList<Holidays> month_holidays = new ArrayList<>();
                            ArrayList<Matches> matchesList = new ArrayList<>();

                            // An empty array leaves its list empty rather than null, so the
                            // fragment's loops add nothing.
                            if(arrayHolidays.length() > 0)
                            for (int i = 0; i < arrayHolidays.length(); i++) {
                                Holidays holiday = new Holidays();
                                JSONObject jo_inside = arrayHolidays.getJSONObject(i);
                                holiday.setName(jo_inside.getString("name"));
                                holiday.setStart_date(jo_inside.getString("start_date"));
                                holiday.setEnd_date(jo_inside.getString("end_date"));
                                holiday.setRepetitive(jo_inside.getString("repetitive"));

                                month_holidays.add(holiday);
                            }

                            if(arrayMatches.length() > 0)
                            for (int i = 0; i < arrayMatches.length(); i++) {
                                Matches matches = new Matches();
                                JSONObject jo_inside = arrayMatches.getJSONObject(i);
                                matches.setId(jo_inside.getInt("id"));
                                // user_id is read as an int and stored as text, so the fragment
                                // can compare it with the logged-in user's id string.
                                matches.setUser_id(String.valueOf(jo_inside.getInt("user_id")));
                                matches.setStartTime(jo_inside.getString("startTime"));
                                matches.setEndTime(jo_inside.getString("endTime"));
                                matches.setStatus(jo_inside.getString("status"));
                                matchesList.add(matches);
                            }

                            if(arrayAbonnements.length() > 0)
                            for (int i = 0; i < arrayAbonnements.length(); i++) {
                                Matches matches = new Matches();
                                JSONObject jo_inside = arrayAbonnements.getJSONObject(i);
                                // Subscription entries have the same fields as a match except the
                                // id, which is not read.
                                matches.setUser_id(String.valueOf(jo_inside.getInt("user_id")));
                                matches.setStartTime(jo_inside.getString("startTime"));
                                matches.setEndTime(jo_inside.getString("endTime"));
                                matches.setStatus(jo_inside.getString("status"));
                                matchesList.add(matches);
                            }

                            reservations.setMatches(matchesList);
                            reservations.setHolidays(month_holidays);

                            // setValue must run on the main thread; that holds here because Volley
                            // delivers responses on the main thread by default.
                            reservationsLiveData.setValue(reservations);
                        }
                    } catch (JSONException e) {
                        // Any parse failure drops the whole response after logging it, and
                        // observers see nothing new.
                        e.printStackTrace();
                    }
                }, Throwable::printStackTrace
        ) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("Authorization", token);
                return params;
            }
        };
        jsonObjectRequest.setShouldCache(false);
        MyApp.queue.add(jsonObjectRequest);
    }
}
