/*
 * Thin ViewModel that forwards a confirmation code to its own ConfirmationRepository and exposes
 * that repository's status LiveData unchanged, so observers keep it across configuration changes.
 */
package ma.smartjar.FriouatoFoot.ui.confirmation;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import ma.smartjar.FriouatoFoot.data.ApiResult;

public class ConfirmationViewModel extends ViewModel {

    private final ConfirmationRepository repository = new ConfirmationRepository();

    public ConfirmationViewModel() {
    }


    public LiveData<ApiResult> getStatus() {
        return repository.getStatus();
    }

    public void getConfirmationPage(String code) {
        repository.getConfirmationData(code);
    }
}
