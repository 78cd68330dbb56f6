/*
 * Immutable value the forgot-password ViewModel publishes after each phone edit: it carries either
 * an error string resource or a validity flag, never both.
 */
package ma.smartjar.FriouatoFoot.ui.forgotpassword;

import androidx.annotation.Nullable;

/**
 * Data validation state of the forgot password form.
 */
public class ForgotPasswordFormState {
    private final Integer phoneError;
    private final boolean isDataValid;

    /**
     * Passing an error resource always marks the data invalid.
     */
    public ForgotPasswordFormState(@Nullable Integer phoneError) {
        this.phoneError = phoneError;
        this.isDataValid = false;
    }

    public ForgotPasswordFormState(boolean isDataValid) {
        this.phoneError = null;
        this.isDataValid = isDataValid;
    }

    @Nullable
    public Integer getPhoneError() {
        return phoneError;
    }

    public boolean isDataValid() {
        return isDataValid;
    }
}
