/*
 * Sends the phone and password as a JSON POST to the login endpoint through the shared Volley
 * queue, and reports the outcome through one LiveData of ApiResult. A success carries the whole
 * response object with status 1. A server-flagged error, unreadable JSON, a network failure or an
 * exception while building or queueing the request each post status -1. Only a server-flagged
 * error carries the server's message; the others carry an empty one. Results arrive later, so
 * callers observe getStatus rather than waiting for a return value.
 */
package ma.smartjar.FriouatoFoot.ui.login;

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

public class LoginRepository {

    /**
     * Shared by every login call. postValue lets the Volley callbacks update it from any thread,
     * and observers see only the latest value posted.
     */
    private final MutableLiveData<ApiResult> status = new MutableLiveData<>();

    public LoginRepository() {
    }

    public LiveData<ApiResult> getStatus() {
        return this.status;
    }

    public void login(String phone, String password) {
        try {

            Map<String, String> log = new HashMap<>();
            log.put("phone", phone);
            log.put("password", password);
            JSONObject jsonObject = new JSONObject(log);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                    Request.Method.POST,
                    Helper.getUrl() + "login",
                    jsonObject, response -> {
                try {

                    // A missing or non-boolean error field throws JSONException, which the catch
                    // below reports as -1 with an empty message.
                    if (response.getBoolean("error")) {
                        ApiResult apiResult = new ApiResult();
                        apiResult.setStatus(-1);
                        apiResult.setError_message(response.getString("error_message"));
                        status.postValue(apiResult);
                    } else {
                        ApiResult apiResult = new ApiResult();
                        apiResult.setStatus(1);
                        apiResult.setData(new ApiResult.Success<>(response));
                        status.postValue(apiResult);
                    }
                } catch (JSONException e) {
                    ApiResult apiResult = new ApiResult();
                    apiResult.setStatus(-1);
                    apiResult.setError_message("");
                    this.status.postValue(apiResult);
                }
            }, error -> {
                error.printStackTrace();
                ApiResult apiResult = new ApiResult();
                apiResult.setStatus(-1);
                apiResult.setError_message("");
                status.postValue(apiResult);
            });
            jsonObjectRequest.setShouldCache(false);
            MyApp.queue.add(jsonObjectRequest);
        } catch (Exception e) {
            ApiResult apiResult = new ApiResult();
            apiResult.setStatus(-1);
            apiResult.setError_message("");
            status.postValue(apiResult);
        }
    }

}
