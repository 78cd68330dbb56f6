/*
 * Holds the outcome of one login-form check: an optional string-resource id for the phone or for
 * the password message, plus a validity flag that the error constructor always leaves false.
 */
package ma.smartjar.FriouatoFoot.ui.login;

import androidx.annotation.Nullable;

/**
 * Data validation state of the login form.
 */
public class LoginFormState {
    @Nullable
    private final Integer phoneError;
    @Nullable
    private final Integer passwordError;
    private final boolean isDataValid;

    public LoginFormState(@Nullable Integer phoneError, @Nullable Integer passwordError) {
        this.phoneError = phoneError;
        this.passwordError = passwordError;
        this.isDataValid = false;
    }

    /**
     * Used for the no-error case, so both messages are null here.
     */
    public LoginFormState(boolean isDataValid) {
        this.phoneError = null;
        this.passwordError = null;
        this.isDataValid = isDataValid;
    }

    @Nullable
    public Integer getPhoneError() {
        return phoneError;
    }

    @Nullable
    public Integer getPasswordError() {
        return passwordError;
    }

    public boolean isDataValid() {
        return isDataValid;
    }
}
