/*
 * Backs the forgot-password screen. It validates the phone number on each change and publishes a
 * ForgotPasswordFormState. It also forwards check and change calls to one ForgotPasswordRepository
 * and exposes that repository's status LiveData.
 */
package ma.smartjar.FriouatoFoot.ui.forgotpassword;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.hbb20.CountryCodePicker;

import ma.smartjar.FriouatoFoot.R;
import ma.smartjar.FriouatoFoot.data.ApiResult;

public class ForgotPasswordViewModel extends ViewModel {

    private final MutableLiveData<ForgotPasswordFormState> forgotPasswordFormStateMutableLiveData = new MutableLiveData<>();

    private final ForgotPasswordRepository repository;

    private final LiveData<ApiResult> status;

    public ForgotPasswordViewModel() {
        repository = new ForgotPasswordRepository();
        // Captured once, so getStatus always returns the repository's single status holder, which
        // both check and change report into.
        status = repository.getStatus();
    }


    public LiveData<ApiResult> getStatus() {
        return status;
    }

    public LiveData<ForgotPasswordFormState> getForgotPasswordFormState() {
        return forgotPasswordFormStateMutableLiveData;
    }

    public void check(String phone) {
        repository.check(phone);
    }

    public void change(String phone, String password, String uid) {
        repository.change(phone, password, uid);
    }


    /**
     * Uses setValue, so it must run on the main thread. An invalid number publishes the
     * invalid_username error resource; a valid one publishes a valid state.
     */
    public void forgotPasswordDataChanged(CountryCodePicker ccp, String phone) {
        if (!isPhoneValid(ccp, phone)) {
            forgotPasswordFormStateMutableLiveData.setValue(new ForgotPasswordFormState(R.string.invalid_username));
        } else {
            forgotPasswordFormStateMutableLiveData.setValue(new ForgotPasswordFormState(true));
        }
    }

    // Validates the full number through the country code picker
    private boolean isPhoneValid(CountryCodePicker ccp, String phone) {
        // Beyond this null check the phone text is not examined; the picker judges the number it
        // has registered.
        if (phone == null) {
            return false;
        }
        return ccp.isValidFullNumber();
    }
}
