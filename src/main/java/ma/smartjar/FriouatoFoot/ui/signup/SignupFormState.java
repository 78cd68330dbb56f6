/*
 * Immutable result of checking the sign-up form. The first constructor stores a string resource id
 * for each field's error and always marks the data invalid; the second clears every error and
 * takes validity as given. A null error means that field has no message to show.
 */
package ma.smartjar.FriouatoFoot.ui.signup;

public class SignupFormState {

    private final Integer nameError;
    private final Integer phoneError;
    private final Integer passwordError;
    private final boolean isDataValid;

    public SignupFormState(Integer nameError, Integer phoneError, Integer passwordError) {
        this.nameError = nameError;
        this.phoneError = phoneError;
        this.passwordError = passwordError;
        this.isDataValid = false;
    }

    public SignupFormState(boolean isDataValid) {
        this.nameError = null;
        this.phoneError = null;
        this.passwordError = null;
        this.isDataValid = isDataValid;
    }

    public Integer getNameError() {
        return nameError;
    }

    public Integer getPhoneError() {
        return phoneError;
    }

    public Integer getPasswordError() {
        return passwordError;
    }

    public boolean isDataValid() {
        return isDataValid;
    }
}
