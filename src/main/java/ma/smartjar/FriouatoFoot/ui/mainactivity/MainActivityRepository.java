/*
 * Posts a new CIN number for the user to the update endpoint, with the given token as the
 * Authorization header. It reports the result as an Integer LiveData: 1 on success, and -1 on a
 * server-flagged error, unreadable JSON or a network error. The CIN is written into the in-memory
 * user model held by Helper only on success.
 */
package ma.smartjar.FriouatoFoot.ui.mainactivity;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import ma.smartjar.FriouatoFoot.MyApp;
import ma.smartjar.FriouatoFoot.utils.Helper;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivityRepository {

    private final MutableLiveData<Integer> status = new MutableLiveData<>();

    public LiveData<Integer> getStatus() {
        return status;
    }

    /**
     * The token string goes into the header unchanged, with nothing added to it.
     */
    public void updateData(String cinNumber,String token) {
        Map<String, String> data = new HashMap<>();
        data.put("cin", cinNumber);
        JSONObject jsonObject = new JSONObject(data);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST,
                Helper.getUrl() + "update_cin",
                jsonObject,
                response -> {
                    try {
                        // A missing error field throws JSONException, and the catch reports it as
                        // -1.
                        if (response.getBoolean("error")) {

                            status.postValue(-1);
                        } else {
                            status.postValue(1);
                            // update the user cin
                            Helper.userModel.setCin(cinNumber);
                        }
                    } catch (JSONException e) {
                        status.postValue(-1);
                    }
                }, error -> status.postValue(-1)
        ) {
            @Override
            public Map<String, String> getHeaders()
            {
                Map<String, String> params = new HashMap<>();
                params.put("Authorization", token);

                return params;
            }
        };
        jsonObjectRequest.setShouldCache(false);
        MyApp.queue.add(jsonObjectRequest);
    }

}
