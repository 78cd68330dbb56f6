/*
 * Fetches the events list and sends logout requests through the shared Volley queue and publishes
 * each result through a LiveData field that callers observe via getEvents and getStatus. Every
 * request carries the caller's token as its Authorization header and has caching turned off. The
 * methods return nothing; results are posted from the reply callbacks whenever the reply arrives.
 */
package ma.smartjar.FriouatoFoot.ui.home;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import ma.smartjar.FriouatoFoot.MyApp;
import ma.smartjar.FriouatoFoot.data.model.Events;
import ma.smartjar.FriouatoFoot.utils.Helper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the news list and logs out. The logout status is 1 for success and -1 for failure.
 */
public class HomeRepository {

    /**
     * Holds the last list that parsed fully; a failed request, a set error flag or a bad entry
     * leaves the previous value as it was.
     */
    private final MutableLiveData<ArrayList<Events>> events = new MutableLiveData<>();
    private final MutableLiveData<Integer> status = new MutableLiveData<>();

    public LiveData<ArrayList<Events>> getEvents() {
        return events;
    }

    public LiveData<Integer> getStatus() {
        return status;
    }

    public void getEventsData(String token) {
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, Helper.getUrl() + "events", null,
                response -> {
                    try {
                        // Only an error flag of false publishes a list; with the flag set the
                        // reply is dropped and observers hear nothing.
                        if (!response.getBoolean("error")) {
                            JSONArray array = response.getJSONArray("events");
                            ArrayList<Events> list = new ArrayList<>();
                            // An entry missing title, description or created_at throws and
                            // discards the whole list, not just that entry; an empty array posts
                            // an empty list.
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject object = array.getJSONObject(i);
                                Events event = new Events();
                                event.setTitle(object.getString("title"));
                                event.setDescription(object.getString("description"));
                                event.setCreated_at(object.getString("created_at"));
                                list.add(event);
                            }
                            events.postValue(list);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, Throwable::printStackTrace) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                // The token is sent exactly as passed, so the caller must give the full header
                // value, such as the one Helper.getToken builds.
                params.put("Authorization", token);
                return params;
            }
        };
        request.setShouldCache(false);
        MyApp.queue.add(request);
    }

    public void logout(String token) {
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Helper.getUrl() + "logout", new JSONObject(),
                response -> {
                    try {
                        // A reply without an error field lands in the catch below, so every
                        // outcome, network failure included, posts exactly one status.
                        status.postValue(response.getBoolean("error") ? -1 : 1);
                    } catch (JSONException e) {
                        status.postValue(-1);
                    }
                }, error -> status.postValue(-1)) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("Authorization", token);
                return params;
            }
        };
        request.setShouldCache(false);
        MyApp.queue.add(request);
    }
}
