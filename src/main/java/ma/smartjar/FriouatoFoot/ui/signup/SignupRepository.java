/*
 * Sends a new account's name, phone, password and uid as a JSON POST to register through the
 * shared Volley queue, then reports on one LiveData. Status 1 carries the whole server reply as
 * data. Status -1 carries the server's error_message when the server refused, and an empty message
 * otherwise.
 */
package ma.smartjar.FriouatoFoot.ui.signup;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import ma.smartjar.FriouatoFoot.MyApp;
import ma.smartjar.FriouatoFoot.data.ApiResult;
import ma.smartjar.FriouatoFoot.utils.Helper;

import org.json.JSONException;
import org.json.JSONObject;

public class SignupRepository {
    /**
     * Holds only the latest outcome. It is set with postValue, so only the last of several quick
     * posts reaches observers.
     */
    private final MutableLiveData<ApiResult> status = new MutableLiveData<>();

    public LiveData<ApiResult> getStatus() {
        return status;
    }

    /**
     * Register API Call
     *
     * @param name     name
     * @param phone    phone number
     * @param password password
     * @param uid      UID
     */
    public void register(String name, String phone, String password, String uid) {
        Map<String, Object> params = new HashMap<>();
        params.put("name", name);
        params.put("phone", phone);
        params.put("password", password);
        params.put("uid", uid);

        JSONObject jsonRequest = new JSONObject(params);

        // No getHeaders override here, so unlike the token calls in the other repositories this
        // request sends no Authorization header.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Helper.getUrl() + "register",
                jsonRequest,

                // Success Listener
                response -> {
                    try {
                        // "error" true means the server rejected the registration.
                        boolean error = response.getBoolean("error");

                        if (error) {
                            ApiResult apiResult = new ApiResult();
                            apiResult.setStatus(-1);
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
                        // An empty message, rather than none, marks a failure that did not come
                        // from the server's own report.
                        apiResult.setError_message("");
                        status.postValue(apiResult);

                    }
                }, error -> {
            // Timeouts, connection failures and HTTP error statuses end here. The trace goes to
            // the log, and observers get the same empty-message failure as for an unreadable
            // reply.
            error.printStackTrace();
            ApiResult apiResult = new ApiResult();
            apiResult.setStatus(-1);
            apiResult.setError_message("");
            status.postValue(apiResult);
        });

        // Disable caching
        request.setShouldCache(false);

        // Sending Request
        MyApp.queue.add(request);
    }

}
