/*
 * Signs a user in with phone number and password and routes them onward. Both fields feed
 * LoginViewModel.loginDataChanged on every edit, and the resulting form state enables the continue
 * button and sets field errors. Submitting shows a progress dialog and calls login. The status
 * observer dismisses the dialog and, on success, stores the user through Helper.setUpUserModel,
 * opens either the rules screen or the main screen, and closes itself. Links open sign-up,
 * password reset and confirmation code lookup.
 */
package ma.smartjar.FriouatoFoot.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.google.android.material.textfield.TextInputEditText;
import com.hbb20.CountryCodePicker;

import es.dmoral.toasty.Toasty;

import ma.smartjar.FriouatoFoot.R;
import ma.smartjar.FriouatoFoot.databinding.ActivityLoginBinding;
import ma.smartjar.FriouatoFoot.ui.login.LoginViewModel;
import ma.smartjar.FriouatoFoot.utils.Helper;
import ma.smartjar.FriouatoFoot.utils.TinyDB;

import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {

    private LoginViewModel loginViewModel;
    private ActivityLoginBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        loginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);

        EditText phoneEditText = binding.editTextCarrierNumber;
        TextInputEditText passwordEditText = binding.passwordEditext;
        Button continueBtn = binding.continueBtn;
        Button confirmationBtn = binding.confirmationBtn;
        TextView signupText = binding.signupText;
        TextView forgotPassword = binding.forgotPassword;
        CountryCodePicker ccp = binding.ccp;
        Dialog dialog = Helper.showProgressDialog(this);

        // The sign-up prompt is one string made of new_to, a space and sign_up, so the span can
        // colour just the second part.
        Spannable wordtoSpan = new SpannableString(getString(R.string.new_to) + " " + getString(R.string.sign_up));

        // The span starts one past new_to's length, skipping the space, and ends at the full
        // length. For example, with a 6-character new_to and a 7-character sign_up the text is 14
        // long, and indices 7 up to 14 exclusive are coloured.
        wordtoSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary)), (getString(R.string.new_to)).length() + 1, (getString(R.string.new_to) + " " + getString(R.string.sign_up)).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        signupText.setText(wordtoSpan);
        forgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LoginActivity.this, ForgotPasswordActivity.class));
                Animatoo.animateSlideDown(LoginActivity.this);
            }
        });
        signupText.setOnClickListener(view -> {
            startActivity(new Intent(this, SignupActivity.class));
            Animatoo.animateSlideLeft(this);
        });
        // Registering the field lets ccp.getFullNumberWithPlus build the full international number
        // from the picker's country and this field.
        ccp.registerCarrierNumberEditText(phoneEditText);

        confirmationBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               startActivity(new Intent(LoginActivity.this,ConfirmationCodeActivity.class));
               Animatoo.animateSlideLeft(LoginActivity.this);
            }
        });

        /** Check login form data */
        loginViewModel.getLoginFormState().observe(this, loginFormState -> {
            if (loginFormState == null) {
                return;
            }
            // Field errors are set only when the state carries a message resource for them.
            continueBtn.setEnabled(loginFormState.isDataValid());
            if (loginFormState.getPhoneError() != null) {
                phoneEditText.setError(getString(loginFormState.getPhoneError()));
            }
            if (loginFormState.getPasswordError() != null) {
                passwordEditText.setError(getString(loginFormState.getPasswordError()));
            }
        });

        /** Login web service result */
        loginViewModel.getStatus().observe(this, apiResult -> {
            if (apiResult == null) {
                return;
            }
            dialog.dismiss();
            // A negative status is a failure whose server message is toasted when it is not empty.
            if (apiResult.getStatus() < 0) {
                if (!apiResult.getError_message().isEmpty()) showLoginFailed(apiResult.getError_message());
            } else {
                // setUpUserModel is given the success data as a JSONObject; when it returns false,
                // the generic login failure is shown and the screen stays open.
                if (Helper.setUpUserModel(this, (JSONObject) apiResult.getSuccess().getData())) {
                    // Users who have not accepted the rules, per the prefRulesAccepted flag in
                    // TinyDB, see the rules screen first; others go straight to MainActivity.
                    if (!new TinyDB(this).getBoolean("prefRulesAccepted"))
                        startActivity(new Intent(this, RulesActivity.class));
                    else
                        startActivity(new Intent(this, MainActivity.class));
                    Animatoo.animateSlideLeft(this);
                    finish();
                } else showLoginFailed(getString(R.string.login_failed));

            }
            // Set for every non-null result, failed logins included.
            setResult(Activity.RESULT_OK);
        });


        // One watcher serves both fields, so any edit to either one revalidates the pair together
        // with the country picker.
        TextWatcher afterTextChangedListener = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                loginViewModel.loginDataChanged(ccp, phoneEditText.getText().toString(), passwordEditText.getText().toString());
            }
        };

        phoneEditText.addTextChangedListener(afterTextChangedListener);
        passwordEditText.addTextChangedListener(afterTextChangedListener);
        // The keyboard Done action logs in the same way as the continue button, while it is enabled.
        passwordEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE && continueBtn.isEnabled()) {
                dialog.show();
                loginViewModel.login(LoginActivity.this,ccp.getFullNumberWithPlus(), passwordEditText.getText().toString());
            }
            return false;
        });
        // The progress dialog shown here is closed by the status observer when the result arrives.
        continueBtn.setOnClickListener(view -> {
            dialog.show();
            loginViewModel.login(LoginActivity.this,ccp.getFullNumberWithPlus(), passwordEditText.getText().toString());
        });
    }


    private void showLoginFailed(String errorString) {
        Toasty.error(getApplicationContext(), errorString, Toast.LENGTH_SHORT).show();
    }
}
