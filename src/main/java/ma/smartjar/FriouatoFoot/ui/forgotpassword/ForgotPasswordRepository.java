/*
 * Calls two server endpoints for password recovery as JSON POSTs through the shared Volley queue:
 * check sends a phone number to checkNumber, and change sends phone, new password and uid to
 * changePassword. Both methods report into the same status LiveData, so an observer cannot tell
 * which call produced a result unless only one runs at a time. Every path posts an ApiResult with
 * status 1 on success or -1 on failure, and caching is disabled for both requests.
 */
package ma.smartjar.FriouatoFoot.ui.forgotpassword;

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

public class ForgotPasswordRepository {

    private final MutableLiveData<ApiResult> status = new MutableLiveData<>();

    public LiveData<ApiResult> getStatus() {
        return status;
    }

    public void check(String phone) {
        try {
            Map<String, String> postParams = new HashMap<>();
            postParams.put("phone", phone);

            JSONObject postData = new JSONObject(postParams);

            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                    Helper.getUrl() + "checkNumber", postData,
                    response -> {
                        try {
                            // A true error flag yields -1 with the server's message for display.
                            if (response.getBoolean("error")) {
                                ApiResult result = new ApiResult();
                                result.setStatus(-1);
                                result.setError_message(response.getString("error_message"));
                                status.postValue(result);
                            } else {
                                ApiResult result = new ApiResult();
                                result.setStatus(1);
                                // The success payload is the string under error_message, so the
                                // server must send that key even when error is false. If the key
                                // is absent, the JSONException branch posts -1 and a successful
                                // check reads as a failure.
                                result.setData(new ApiResult.Success<>(response.getString("error_message")));
                                status.postValue(result);
                            }
                        } catch (JSONException e) {
                            // A malformed reply posts -1 with no message set.
                            ApiResult result = new ApiResult();
                            result.setStatus(-1);
                            status.postValue(result);
                        }
                    },
                    error -> {
                        // Network errors, timeouts and HTTP error statuses all collapse into a
                        // bare -1.
                        ApiResult result = new ApiResult();
                        result.setStatus(-1);
                        status.postValue(result);

                    });
            jsonObjReq.setShouldCache(false);
            MyApp.queue.add(jsonObjReq);
        } catch (Exception e) {
            ApiResult result = new ApiResult();
            result.setStatus(-1);
            status.postValue(result);
        }
    }

    /**
     * Response handling matches check, including reading the success payload from error_message.
     * The password is placed in the JSON body as given.
     */
    public void change(String phone, String password, String uid) {
        Map<String, String> postParams = new HashMap<>();
        postParams.put("phone", phone);
        postParams.put("password", password);
        postParams.put("uid", uid);

        JSONObject postData = new JSONObject(postParams);

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                Helper.getUrl() + "changePassword", postData,
                response -> {
                    try {
                        if (response.getBoolean("error")) {
                            ApiResult result = new ApiResult();
                            result.setStatus(-1);
                            result.setError_message(response.getString("error_message"));
                            status.postValue(result);
                        } else {
                            ApiResult result = new ApiResult();
                            result.setStatus(1);
                            result.setData(new ApiResult.Success<>(response.getString("error_message")));
                            status.postValue(result);
                        }
                    } catch (JSONException e) {
                        ApiResult result = new ApiResult();
                        result.setStatus(-1);
                        status.postValue(result);
                    }
                },
                error -> {
                    ApiResult result = new ApiResult();
                    result.setStatus(-1);
                    status.postValue(result);

                });
        jsonObjReq.setShouldCache(false);
        MyApp.queue.add(jsonObjReq);
    }

}
