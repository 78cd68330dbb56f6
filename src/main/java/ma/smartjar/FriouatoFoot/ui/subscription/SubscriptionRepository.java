/*
 * Sends two authenticated HTTP requests through the app-wide Volley queue and reports each outcome
 * as an ApiResult posted to a LiveData. Subscription times go to one stream, and the outcome of a
 * new subscription goes to the other. Callers first observe the streams from the getters, then
 * start requests with a token. Results arrive asynchronously, so an observer sees nothing until a
 * response or error has been posted. Status 1 marks success and -1 marks any failure.
 */
package ma.smartjar.FriouatoFoot.ui.subscription;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import ma.smartjar.FriouatoFoot.MyApp;
import ma.smartjar.FriouatoFoot.data.ApiResult;
import ma.smartjar.FriouatoFoot.utils.Helper;

import org.json.JSONException;
import org.json.JSONObject;

public class SubscriptionRepository {

    /**
     * Holds the latest outcome of a subscribe POST; because postValue keeps only the newest
     * pending value, rapid repeated calls may reach observers as just the last result.
     */
    private final MutableLiveData<ApiResult> statusLiveData;
    /**
     * Holds the latest outcome of a times GET, which carries the response's data object on
     * success.
     */
    private final MutableLiveData<ApiResult> timesLiveData;

    public SubscriptionRepository() {
        statusLiveData = new MutableLiveData<>();
        timesLiveData = new MutableLiveData<>();
    }

    public LiveData<ApiResult> getStatus() {
        return statusLiveData;
    }

    public LiveData<ApiResult> getTimesLiveData() {
        return timesLiveData;
    }

    public void getSubscriptionTimes(final String token) {
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, Helper.getUrl() + "subscribeTimes", null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    ApiResult result = new ApiResult();
                    // getBoolean throws if the key is missing or is not a boolean, which lands in
                    // the catch and posts -1 without an error message.
                    boolean isError = response.getBoolean("error");
                    if (!isError) {
                        result.setStatus(1);
                        // A reply with error=false but no data key also throws here, so it is
                        // reported as a failure rather than as a success with empty data.
                        JSONObject data = response.getJSONObject("data");
                        result.setData(new ApiResult.Success(data));
                    } else {
                        result.setStatus(-1);
                        result.setError_message(response.getString("error_message"));
                    }
                    // postValue rather than setValue lets this be called from any thread.
                    timesLiveData.postValue(result);
                } catch (JSONException e) {
                    ApiResult result = new ApiResult();
                    result.setStatus(-1);
                    timesLiveData.postValue(result);
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ApiResult result = new ApiResult();
                result.setStatus(-1);
                timesLiveData.postValue(result);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("Authorization", token);
                return params;
            }
        };
        // Disabling the cache makes every call reach the server, so repeated requests return
        // current times rather than a stored reply.
        request.setShouldCache(false);
        MyApp.queue.add(request);
    }

    public void setNewSubscribe(final String token, String subPlan, String subHours, String subDays, String subTime) {
        // Builds the JSON body from the four strings, each keyed by its parameter name.
        Map<String, String> params = new HashMap<>();
        params.put("subPlan", subPlan);
        params.put("subHours", subHours);
        params.put("subDays", subDays);
        params.put("subTime", subTime);
        JSONObject parameters = new JSONObject(params);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Helper.getUrl() + "subscribe", parameters, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    ApiResult result = new ApiResult();
                    boolean isError = response.getBoolean("error");
                    if (!isError) {
                        // A successful subscribe posts status 1 with no data attached, so
                        // observers learn only that it succeeded.
                        result.setStatus(1);
                    } else {
                        result.setStatus(-1);
                        result.setError_message(response.getString("error_message"));
                    }
                    statusLiveData.postValue(result);
                } catch (JSONException e) {
                    ApiResult result = new ApiResult();
                    result.setStatus(-1);
                    statusLiveData.postValue(result);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ApiResult result = new ApiResult();
                result.setStatus(-1);
                statusLiveData.postValue(result);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("Authorization", token);
                return params;
            }
        };
        request.setShouldCache(false);
        // The request is queued asynchronously, so this method returns before any result is
        // posted.
        MyApp.queue.add(request);
    }
}
