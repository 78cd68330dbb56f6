/*
 * Holds the home screen's profile name and delegates event loading and logout to a HomeRepository.
 * The events and status LiveData it exposes come straight from that repository.
 */
package ma.smartjar.FriouatoFoot.ui.home;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

import ma.smartjar.FriouatoFoot.data.model.Events;
import ma.smartjar.FriouatoFoot.utils.Helper;

public class HomeViewModel extends ViewModel {

    private final MutableLiveData<String> mProfileName;
    private final MutableLiveData<Integer> status = new MutableLiveData<>();

    private final HomeRepository homeRepository;

    public HomeViewModel() {
        mProfileName = new MutableLiveData<>();
        // Copied from the global user model at construction, so a later name change is not picked
        // up by this ViewModel.
        mProfileName.setValue(Helper.userModel.getDisplayName());
        homeRepository = new HomeRepository();
    }

    public LiveData<String> getProfileName() {
        return mProfileName;
    }

    public LiveData<ArrayList<Events>> getEventsLiveData() {
        return homeRepository.getEvents();
    }

    public LiveData<Integer> getStatus() {
        return homeRepository.getStatus();
    }

    public void getEventsData(String token) {
        homeRepository.getEventsData(token);
    }

    public void logout(String token) {
        homeRepository.logout(token);
    }
}
