/*
 * Sends the user's reservation requests to the server with Volley and reports each outcome through
 * LiveData. getReservation posts an orderBy value to myReservations and, on success, turns the
 * "matches" array into a list of Matches. cancelReservation posts a reservation id to
 * cancelReservation. Both calls put the token in the Authorization header and go onto the shared
 * MyApp.queue. Results arrive on two separate streams, one per call, always as an ApiResult with
 * status 1 for success or -1 for failure, so observers of the list never see cancellation results.
 */
package ma.smartjar.FriouatoFoot.ui.reservation_list;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import ma.smartjar.FriouatoFoot.MyApp;
import ma.smartjar.FriouatoFoot.data.ApiResult;
import ma.smartjar.FriouatoFoot.data.model.Matches;
import ma.smartjar.FriouatoFoot.utils.Helper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReservationListRepository {

    /**
     * Outcome of the latest getReservation call; it holds no value until the first reply arrives.
     * On success its data is an ApiResult.Success wrapping an ArrayList of Matches.
     */
    private final MutableLiveData<ApiResult> statusLiveData = new MutableLiveData<>();
    /**
     * Outcome of the latest cancelReservation call; it carries a status, and a message only when
     * the server refused, but never data.
     */
    private final MutableLiveData<ApiResult> cancelReservationLiveData = new MutableLiveData<>();

    /**
     * Get Status
     *
     * @return LiveData
     */
    public LiveData<ApiResult> getStatus() {
        return statusLiveData;
    }

    /**
     * Get Cancel Status
     *
     * @return LiveData
     */
    public LiveData<ApiResult> getCancelLiveData() {
        return cancelReservationLiveData;
    }

    /**
     * Cancel Reservation
     *
     * @param token Token
     * @param id    Reservation id
     */
    public void cancelReservation(String token, int id) {
        // The body is a one-key JSON object; for id 42 it is {"id":42}.
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        JSONObject jsonRequest = new JSONObject(params);

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                Helper.getUrl() + "cancelReservation", jsonRequest,

                // Response Listener
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            ApiResult apiResult = new ApiResult();
                            // The reply must carry a boolean "error". If that key is missing or
                            // not a boolean, getBoolean throws and the catch below reports
                            // failure.
                            boolean error = response.getBoolean("error");

                            if (!error) {
                                apiResult.setStatus(1);

                            } else {
                                apiResult.setStatus(-1);
                                // Only a failure the server reports carries a message. If
                                // "error_message" is missing, the JSONException path posts -1
                                // without one.
                                apiResult.setError_message(response.getString("error_message"));
                            }

                            // postValue hands the value to the main thread. If several results are
                            // posted before it runs, observers may see only the last one.
                            cancelReservationLiveData.postValue(apiResult);

                        } catch (JSONException e) {
                            ApiResult apiResult = new ApiResult();
                            apiResult.setStatus(-1);
                            cancelReservationLiveData.postValue(apiResult);
                        }
                    }
                },

                // Error
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Network failures, timeouts and HTTP error codes all end here with status
                        // -1 and no message, so the screen cannot tell them from an unreadable
                        // reply.
                        ApiResult apiResult = new ApiResult();
                        apiResult.setStatus(-1);
                        cancelReservationLiveData.postValue(apiResult);

                    }

                }) {

            // Headers
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                // The token is sent exactly as given, with nothing added in front.
                headers.put("Authorization", token);
                return headers;
            }
        };

        // Disable caching
        request.setShouldCache(false);

        // Sending Request
        MyApp.queue.add(request);


    }

    /**
     * Get Reservation
     *
     * @param token   Token
     * @param orderBy Order By
     */
    public void getReservation(String token, String orderBy) {
        Map<String, Object> params = new HashMap<>();
        // Passed on unchanged; the server decides which values it accepts.
        params.put("orderBy", orderBy);

        JSONObject jsonRequest = new JSONObject(params);

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Helper.getUrl() + "myReservations", jsonRequest,

                // Response Listener
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            ApiResult apiResult = new ApiResult();
                            boolean error = response.getBoolean("error");

                            if (!error) {
                                apiResult.setStatus(1);

                                ArrayList<Matches> arrayList = new ArrayList<>();

                                // A missing "matches" key throws and fails the whole call. An
                                // empty array gives status 1 with an empty list.
                                JSONArray jsonArray = response.getJSONArray("matches");
                                if (jsonArray.length() > 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        Matches match = new Matches();
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                                        // All eight fields are required. If any entry lacks one,
                                        // the getter throws, the list built so far is dropped and
                                        // only status -1 is posted.
                                        match.setId(jsonObject.getInt("id"));
                                        // user_id is read as a number and stored as its decimal
                                        // string, so 17 becomes "17".
                                        match.setUser_id(String.valueOf(jsonObject.getInt("user_id")));
                                        match.setStartTime(jsonObject.getString("startTime"));
                                        match.setEndTime(jsonObject.getString("endTime"));
                                        match.setStatus(jsonObject.getString("status"));
                                        match.setApproved_on(jsonObject.getString("approved_on"));
                                        match.setPrice(jsonObject.getDouble("price"));
                                        match.setConfirmation_code(jsonObject.getString("confirmation_code"));

                                        arrayList.add(match);
                                    }
                                }

                                // The list is wrapped in the generic ApiResult.Success, so
                                // observers must cast the data back to a list of Matches.
                                apiResult.setData(new ApiResult.Success<Object>(arrayList));

                            } else {
                                apiResult.setStatus(-1);
                                apiResult.setError_message(response.getString("error_message"));
                            }

                            // setValue, unlike the postValue used in cancelReservation, updates
                            // observers at once and must be called on the main thread, so these
                            // listeners have to run there.
                            statusLiveData.setValue(apiResult);

                        } catch (JSONException e) {
                            ApiResult apiResult = new ApiResult();
                            apiResult.setStatus(-1);
                            statusLiveData.setValue(apiResult);

                        }
                    }
                },

                // Error
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        ApiResult apiResult = new ApiResult();
                        apiResult.setStatus(-1);
                        statusLiveData.setValue(apiResult);

                    }

                }) {

            // Headers
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", token);
                return headers;
            }
        };

        // Disable caching
        request.setShouldCache(false);

        // Sending Request
        MyApp.queue.add(request);

    }

}
