package ma.smartjar.FriouatoFoot.ui.signup;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.hbb20.CountryCodePicker;

import ma.smartjar.FriouatoFoot.R;
import ma.smartjar.FriouatoFoot.data.ApiResult;

public class SignupViewModel extends ViewModel {

    private final MutableLiveData<SignupFormState> signupFormState = new MutableLiveData<>();

    private final SignupRepository repository = new SignupRepository();

    /**
     * Read once when the view model is built. It is the same LiveData instance the repository
     * posts to.
     */
    private final LiveData<ApiResult> status = repository.getStatus();

    public LiveData<ApiResult> getStatus() {
        return status;
    }

    public LiveData<SignupFormState> getSignupFormState() {
        return signupFormState;
    }

    /**
     * Register
     *
     * @param name     name
     * @param phone    phone number
     * @param password password
     * @param uid      UID
     */
    public void register(String name, String phone, String password, String uid) {
        repository.register(name, phone, password, uid);
    }

    /**
     * Check if the user input is valid or not
     *
     * @param countryCodePicker Country Code
     * @param name              Name
     * @param phone             Phone number
     * @param password          Password
     */
    public void registerDataChanged(CountryCodePicker countryCodePicker, String name, String phone, String password) {
        // Checks run in order and only the first failing field gets an error. A bad name and a bad
        // password show only the name error.
        if (!isNameValid(name)) {
            signupFormState.setValue(new SignupFormState(R.string.invalid_username, null, null));

        } else if (!isPhoneValid(countryCodePicker, phone)) {
            signupFormState.setValue(new SignupFormState(null, R.string.invalid_phone_number, null));

        } else if (!isPasswordValid(password)) {
            signupFormState.setValue(new SignupFormState(null, null, R.string.invalid_password));

        } else {
            signupFormState.setValue(new SignupFormState(true));

        }
    }

    /**
     * check if username is valid or not
     *
     * @param username Username
     * @return true is username is valid
     */
    private boolean isNameValid(String username) {
        // At least 5 characters after trimming: "abcd" fails, and "  abcde " passes.
        return username != null && username.trim().length() > 4;
    }

    /**
     * Check if the Phone number is valid or not
     *
     * @param phone             Phone number
     * @param countryCodePicker Country Code
     * @return true if the user entered a valid phone number
     */
    private boolean isPhoneValid(CountryCodePicker countryCodePicker, String phone) {
        if (phone == null) {
            return false;
        } else {
            // The phone string matters only for the null check. Validity comes from the picker's
            // own full number, so the picker must hold the number the user typed.
            return countryCodePicker.isValidFullNumber();
        }

    }

    /**
     * Check if the password is valid or not
     *
     * @param password Password
     * @return true if the user entered a valid password
     */
    private boolean isPasswordValid(String password) {
        // At least 9 characters after trimming: "12345678" fails, and "123456789" passes.
        return password != null && password.trim().length() > 8;
    }

}
