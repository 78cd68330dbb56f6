/*
 * Keeps the login form's validation state and forwards login requests to a LoginRepository it
 * creates, exposing that repository's status LiveData unchanged. Validation checks the phone first
 * and then the password, so only the first failing field gets a message.
 */
package ma.smartjar.FriouatoFoot.ui.login;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.hbb20.CountryCodePicker;

import ma.smartjar.FriouatoFoot.R;
import ma.smartjar.FriouatoFoot.data.ApiResult;

public class LoginViewModel extends ViewModel {

    private final MutableLiveData<LoginFormState> loginFormState = new MutableLiveData<>();
    private final LoginRepository repository;
    private final LiveData<ApiResult> status;

    public LoginViewModel() {
        this.repository = new LoginRepository();
        this.status = repository.getStatus();
    }

    public LiveData<LoginFormState> getLoginFormState() {
        return loginFormState;
    }

    public LiveData<ApiResult> getStatus() {
        return status;
    }

    /**
     * Returns at once; the outcome is posted later on getStatus.
     */
    public void login(Context context, String phone, String password) {
        // can be launched in a separate asynchronous job
        this.repository.login(phone, password);
    }

    public void loginDataChanged(CountryCodePicker ccp, String phone, String password) {
        if (!isPhoneValid(ccp, phone)) {
            loginFormState.setValue(new LoginFormState(R.string.invalid_phone_number, null));
        } else if (!isPasswordValid(password)) {
            loginFormState.setValue(new LoginFormState(null, R.string.invalid_password));
        } else {
            loginFormState.setValue(new LoginFormState(true));
        }
    }

    /**
     * The text is only checked for null; validity is decided by the picker's isValidFullNumber,
     * not by the string passed in.
     */
    private boolean isPhoneValid(CountryCodePicker ccp, String username) {
        if (username == null)
            return false;
        return ccp.isValidFullNumber();
    }

    private boolean isPasswordValid(String password) {
        // The trimmed length must exceed 8, so a 9-character password passes and an 8-character
        // one is rejected.
        return password != null && password.trim().length() > 8;
    }
}
