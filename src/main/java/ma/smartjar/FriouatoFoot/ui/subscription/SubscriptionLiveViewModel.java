/*
 * Forwards the subscription screen's calls straight to a repository it creates for itself, and
 * exposes that repository's two LiveData streams so observers receive the outcomes of the
 * subscribe and times requests.
 */
package ma.smartjar.FriouatoFoot.ui.subscription;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import ma.smartjar.FriouatoFoot.data.ApiResult;

public class SubscriptionLiveViewModel extends ViewModel {

    private final SubscriptionRepository repository;

    /**
     * Each view model builds its own repository, so the streams it returns are never shared with
     * another instance.
     */
    public SubscriptionLiveViewModel() {
        repository = new SubscriptionRepository();
    }

    public LiveData<ApiResult> getStatus() {
        return repository.getStatus();
    }

    public LiveData<ApiResult> getTimes() {
        return repository.getTimesLiveData();
    }

    public void subscribeUser(String token, String subPlan, String subHours, String subDays, String subTime) {
        repository.setNewSubscribe(token, subPlan, subHours, subDays, subTime);
    }

    public void getSubscriptionTimes(String token) {
        repository.getSubscriptionTimes(token);
    }
}
