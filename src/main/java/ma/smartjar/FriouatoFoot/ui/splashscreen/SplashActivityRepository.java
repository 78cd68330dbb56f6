/*
 * Loads the user's profile and the app-wide settings, each with a GET through the shared Volley
 * queue. getProfile sends the token as the Authorization header and reports on status, passing the
 * whole reply as data on success. getSettings needs no token: it parses the reply into a Settings
 * object and a list of PricePerHours and stores both in Helper's static fields. It then reports on
 * versionStatus with a status only, so observers read the results from Helper. The two calls share
 * no state and may run in either order.
 */
package ma.smartjar.FriouatoFoot.ui.splashscreen;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import ma.smartjar.FriouatoFoot.MyApp;
import ma.smartjar.FriouatoFoot.data.ApiResult;
import ma.smartjar.FriouatoFoot.data.model.PricePerHours;
import ma.smartjar.FriouatoFoot.data.model.Settings;
import ma.smartjar.FriouatoFoot.utils.Helper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivityRepository {

    /**
     * Outcome of getProfile: 1 with the reply as data, or -1 with the server's message or an empty
     * one.
     */
    private final MutableLiveData<ApiResult> status = new MutableLiveData<>();
    /**
     * Outcome of getSettings; it carries only 1 or -1, with no data and no message.
     */
    private final MutableLiveData<ApiResult> versionStatus = new MutableLiveData<>();

    public LiveData<ApiResult> getStatus() {
        return status;
    }

    public LiveData<ApiResult> getVersionStatus() {
        return versionStatus;
    }

    public void getProfile(String token) {

        // A null body makes this a plain GET with no JSON payload.
        JsonObjectRequest request = new JsonObjectRequest
                (Request.Method.GET, Helper.getUrl() + "profile", null,

                        response -> {
                            try {
                                // "error" true means the server refused the profile request.
                                boolean error = response.getBoolean("error");

                                if (error) {
                                    ApiResult apiResult = new ApiResult();
                                    apiResult.setStatus(-1);
                                    // A missing "error_message" throws here and falls to the
                                    // catch, which posts -1 with an empty message instead.
                                    apiResult.setError_message(response.getString("error_message"));
                                    status.postValue(apiResult);
                                } else {
                                    ApiResult apiResult = new ApiResult();
                                    apiResult.setStatus(1);
                                    apiResult.setData(new ApiResult.Success<Object>(response));
                                    status.postValue(apiResult);

                                }

                            } catch (JSONException e) {
                                ApiResult apiResult = new ApiResult();
                                apiResult.setStatus(-1);
                                apiResult.setError_message("");
                                status.postValue(apiResult);
                            }

                        }, error -> {
                    // Network and HTTP failures look the same as an unreadable reply: each posts
                    // -1 with an empty message.
                    ApiResult apiResult = new ApiResult();
                    apiResult.setStatus(-1);
                    apiResult.setError_message("");
                    status.postValue(apiResult);

                }) {

            // headers
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                // Only the token header is sent, and its value is the token unchanged.
                params.put("Authorization", token);
                return params;
            }
        };

        // Disable caching
        request.setShouldCache(false);

        // Sending Request
        MyApp.queue.add(request);

    }

    public void getSettings() {

        // getHeaders is not overridden, so this request carries no token.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, Helper.getUrl() + "settings", null,

                response -> {
                    try {

                        boolean error = response.getBoolean("error");

                        // When "error" is true a failure is posted, as for an unreadable reply.
                        if (!error) {
                            // Every key read below is required. If any is missing or of the wrong
                            // type, the catch posts -1 and Helper.settings keeps its earlier
                            // value.
                            JSONObject jsonObject = response.getJSONObject("settings");
                            Settings settings = new Settings();

                            settings.setApp_version(jsonObject.getString("app_version"));
                            settings.setApp_link(jsonObject.getString("app_link"));
                            settings.setOpening_hours(jsonObject.getString("opening_hours"));
                            settings.setReservation_rules(jsonObject.getString("reservation_rules"));
                            settings.setReservation_timeout(jsonObject.getString("reservation_timeout"));
                            // The three subscription prices are read with getInt, while per-hour
                            // prices below are doubles. A decimal such as 150.5 would be cut to
                            // 150.
                            settings.setSubscription_3_months_price(jsonObject.getInt("subscription_3_months_price"));
                            settings.setSubscription_6_months_price(jsonObject.getInt("subscription_6_months_price"));
                            settings.setSubscription_1_year_price(jsonObject.getInt("subscription_1_year_price"));
                            settings.setBank_name(jsonObject.getString("bank_name"));
                            settings.setBank_bank_name(jsonObject.getString("bank_bank_name"));
                            settings.setBank_rib(jsonObject.getString("bank_rib"));
                            settings.setInfo_address(jsonObject.getString("info_address"));
                            settings.setInfo_email(jsonObject.getString("info_email"));
                            settings.setInfo_phone(jsonObject.getString("info_phone"));
                            settings.setInfo_pictures(jsonObject.getString("info_pictures"));
                            settings.setInfo_privacy(jsonObject.getString("info_privacy"));
                            settings.setInfo_rules(jsonObject.getString("info_rules"));

                            JSONArray pricePerHours = jsonObject.getJSONArray("price_per_hours");

                            // Each load replaces the list. If an entry fails to parse, entries
                            // added before it stay in Helper.pricePerHours while Helper.settings
                            // keeps its earlier value.
                            Helper.pricePerHours.clear();
                            for (int i = 0; i < pricePerHours.length(); i++) {
                                JSONObject object = pricePerHours.getJSONObject(i);
                                PricePerHours pricePer = new PricePerHours();

                                pricePer.setStart_hour(object.getString("start_hour"));
                                pricePer.setEnd_hour(object.getString("end_hour"));
                                pricePer.setPrice(object.getDouble("price"));
                                pricePer.setDay(object.getString("day"));

                                Helper.pricePerHours.add(pricePer);
                            }

                            // Assigned only after every field and price entry has been read, so
                            // Helper.settings never holds a partly filled object.
                            Helper.settings = settings;

                            ApiResult apiResult = new ApiResult();
                            apiResult.setStatus(1);

                            // Status 1 is posted only after both Helper fields are set, so an
                            // observer reacting to it finds them current.
                            versionStatus.postValue(apiResult);

                        } else {
                            ApiResult apiResult = new ApiResult();
                            // The server's error_message is not read here, so this failure carries
                            // no message.
                            apiResult.setStatus(-1);
                            versionStatus.postValue(apiResult);
                        }

                    } catch (JSONException e) {
                        // The trace goes to the log; observers only see status -1.
                        e.printStackTrace();

                        ApiResult apiResult = new ApiResult();
                        apiResult.setStatus(-1);
                        versionStatus.postValue(apiResult);

                    }

                }, error -> {

            // Same outcome as a parse failure; the VolleyError itself is dropped.
            ApiResult apiResult = new ApiResult();
            apiResult.setStatus(-1);

            versionStatus.postValue(apiResult);
        });

        // Disable caching
        request.setShouldCache(false);

        // Sending Request
        MyApp.queue.add(request);
    }
}
