/*
 * Thin ViewModel that creates its own MainActivityRepository, exposes that repository's status
 * LiveData unchanged, and forwards CIN updates with the caller's token; the outcome arrives later
 * through getStatus.
 */
package ma.smartjar.FriouatoFoot.ui.mainactivity;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

public class MainViewModel extends ViewModel {

    private final MainActivityRepository repository;
    private final LiveData<Integer> status;

    public MainViewModel() {
        repository = new MainActivityRepository();
        status = repository.getStatus();
    }

    public LiveData<Integer> getStatus() {
        return status;
    }

    public void updateCIN(String cin ,String token){
        repository.updateData(cin,token);
    }
}
