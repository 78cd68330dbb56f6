/*
 * Sends a confirmation code as a JSON POST to the server's confirmation endpoint through the
 * app-wide Volley queue and reports the outcome as an ApiResult on one LiveData. Callers observe
 * getStatus, then call getConfirmationData. Every outcome (response, parse failure or network
 * error) posts one result, with status 1 for success and -1 for any failure.
 */
package ma.smartjar.FriouatoFoot.ui.confirmation;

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

public class ConfirmationRepository {

    /**
     * One holder per repository instance, so overlapping requests overwrite each other and
     * observers see only the latest posted result.
     */
    private final MutableLiveData<ApiResult> statusLiveData = new MutableLiveData<>();

    public LiveData<ApiResult> getStatus() {
        return statusLiveData;
    }

    public void getConfirmationData(String code) {

        Map<String, String> postParams = new HashMap<>();
        postParams.put("code", code);
        JSONObject postData = new JSONObject(postParams);
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                Helper.getUrl() + "confirmation", postData,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {


                            ApiResult result = new ApiResult();
                            // When the error flag is false the result is status 1 carrying the
                            // data object; when it is true the result is -1 with the server's
                            // error_message.
                            if (!response.getBoolean("error")) {
                                result.setStatus(1);
                                result.setData(new ApiResult.Success<>(response.getJSONObject("data")));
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
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network failures, timeouts and HTTP error statuses also yield a bare -1.
                        ApiResult result = new ApiResult();
                        result.setStatus(-1);
                        statusLiveData.postValue(result);

                    }
                });
        // Caching is off, so each confirmation attempt reaches the server instead of reusing an
        // earlier reply.
        jsonObjReq.setShouldCache(false);
        MyApp.queue.add(jsonObjReq);
    }

}
