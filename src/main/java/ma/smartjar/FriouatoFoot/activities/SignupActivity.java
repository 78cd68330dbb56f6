/*
 * Registers a new account in two stages: first it proves ownership of the phone number with
 * Firebase phone authentication and a one-time code, then it calls the view model's register with
 * the name, the full phone number, the password and the Firebase uid. Each text change goes to the
 * view model for validation, and the SignupFormState it publishes enables the continue button and
 * sets field errors. The continue button and the Done key both call sendVerificationCode, whose
 * callbacks sign in to Firebase and then run OTPCall.onSuccess. The register result arrives on
 * getStatus, which sets up the user model and routes to RulesActivity or MainActivity depending on
 * prefRulesAccepted.
 */
package ma.smartjar.FriouatoFoot.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;
import com.hbb20.CountryCodePicker;

import es.dmoral.toasty.Toasty;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import ma.smartjar.FriouatoFoot.R;
import ma.smartjar.FriouatoFoot.databinding.ActivitySignupBinding;
import ma.smartjar.FriouatoFoot.dialogs.OTPDialog;
import ma.smartjar.FriouatoFoot.ui.signup.SignupFormState;
import ma.smartjar.FriouatoFoot.ui.signup.SignupViewModel;
import ma.smartjar.FriouatoFoot.utils.Helper;
import ma.smartjar.FriouatoFoot.utils.TinyDB;

import org.json.JSONObject;

public class SignupActivity extends AppCompatActivity {

    private SignupViewModel signupViewModel;
    private FirebaseAuth mAuth;
    /**
     * Written by onCodeSent and read when a code is submitted. A resend overwrites it, so a
     * submitted code is checked against the most recent send.
     */
    private String verificationId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySignupBinding binding = ActivitySignupBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        signupViewModel = new ViewModelProvider(this).get(SignupViewModel.class);

        mAuth = FirebaseAuth.getInstance();

        EditText nameEditext = binding.nameEditext;
        EditText editTextCarrierNumber = binding.editTextCarrierNumber;
        TextInputEditText passwordEditext = binding.passwordEditext;
        Button continueBtn = binding.continueBtn;
        TextView signupText = binding.signupText;
        CountryCodePicker ccp = binding.ccp;
        // Shown in each OTPCall.onSuccess and dismissed by the status observer once the register
        // answer arrives.
        final Dialog loadingProgressBar = Helper.showProgressDialog(this);

        TextView termOfUse = binding.termOfUse;
        SpannableString content = new SpannableString(getString(R.string.by_creating_an_account_you_accept_the_terms_amp_condition_of_the_company));
        // The underline covers the whole terms sentence, from index 0 to its length.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        termOfUse.setText(content);

        // Binds the number field to the picker, so getFullNumberWithPlus combines the selected
        // country code with the typed number.
        ccp.registerCarrierNumberEditText(editTextCarrierNumber);

        Spannable wordtoSpan = new SpannableString(getString(R.string.already_a_member) + " " + getString(R.string.sign_in));
        // The color span runs from just past the separating space to the end. For example, if the
        // first string has 10 characters, the span covers index 11 to the end, so only the sign-in
        // words are colored.
        wordtoSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary)), getString(R.string.already_a_member).length() + 1, (getString(R.string.already_a_member) + " " + getString(R.string.sign_in)).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        signupText.setText(wordtoSpan);

        termOfUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SignupActivity.this, WebViewActivity.class);
                intent.putExtra("url", Helper.getNormalUrl() + Helper.settings.getInfo_privacy());
                startActivity(intent);
            }
        });
        // LoginActivity is opened on top of this screen, which isn't finished.
        signupText.setOnClickListener(view -> {
            startActivity(new Intent(SignupActivity.this, LoginActivity.class));
            Animatoo.animateSlideRight(SignupActivity.this);
        });

        // An error is only set when the state carries one. A field whose error has cleared keeps
        // whatever error text it was last given here.
        signupViewModel.getSignupFormState().observe(SignupActivity.this, new Observer<SignupFormState>() {
            @Override
            public void onChanged(@Nullable SignupFormState signupFormState) {
                if (signupFormState == null) {
                    return;
                }
                continueBtn.setEnabled(signupFormState.isDataValid());
                if (signupFormState.getNameError() != null) {
                    nameEditext.setError(getString(signupFormState.getNameError()));
                }
                if (signupFormState.getPhoneError() != null) {
                    editTextCarrierNumber.setError(getString(signupFormState.getPhoneError()));
                }
                if (signupFormState.getPasswordError() != null) {
                    passwordEditext.setError(getString(signupFormState.getPasswordError()));
                }
            }
        });

        // A null result is ignored and leaves the loading dialog showing. Any other result
        // dismisses it.
        signupViewModel.getStatus().observe(this, result -> {
            if (result == null) {
                return;
            }
            loadingProgressBar.dismiss();
            if (result.getStatus() >= 0) {
                JSONObject jsonObject = (JSONObject) result.getSuccess().getData();
                // A false return from setUpUserModel means the returned account data couldn't be
                // applied, and the user is told the login failed.
                if (Helper.setUpUserModel(SignupActivity.this, jsonObject)) {
                    TinyDB tinyDB = new TinyDB(this);
                    // Until the rules have been accepted, a new account is sent to RulesActivity
                    // before the main screen.
                    if (!tinyDB.getBoolean("prefRulesAccepted"))
                        startActivity(new Intent(SignupActivity.this, RulesActivity.class));
                    else startActivity(new Intent(SignupActivity.this, MainActivity.class));
                    Animatoo.animateSlideLeft(SignupActivity.this);
                    finish();
                } else showLoginFailed(getString(R.string.login_failed));
            } else {
                // An empty server message shows no toast at all.
                if (!result.getError_message().isEmpty()) {
                    showLoginFailed(result.getError_message());
                }
            }

            // Set after every non-null result, whether it succeeded or failed.
            setResult(Activity.RESULT_OK);
        });


        // One watcher serves all three fields, so an edit in any of them re-validates all three
        // with their current values.
        final TextWatcher afterTextChangedListener = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // ignore
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // ignore
            }

            @Override
            public void afterTextChanged(Editable s) {
                signupViewModel.registerDataChanged(ccp, nameEditext.getText().toString(), editTextCarrierNumber.getText().toString(), Objects.requireNonNull(passwordEditext.getText()).toString());
            }
        };

        editTextCarrierNumber.addTextChangedListener(afterTextChangedListener);
        nameEditext.addTextChangedListener(afterTextChangedListener);
        passwordEditext.addTextChangedListener(afterTextChangedListener);
        // The Done key on the password field starts the same verification as the continue button,
        // and only while that button is enabled. Returning false lets the keyboard's default
        // handling run afterwards.
        passwordEditext.setOnEditorActionListener((v, i, e) -> {
            if (i == EditorInfo.IME_ACTION_DONE && continueBtn.isEnabled()) {
                // A null token means a fresh send rather than a resend.
                sendVerificationCode(ccp.getFullNumberWithPlus(), null, new OTPCall() {
                    @Override
                    public void onSuccess() {
                        loadingProgressBar.show();
                        if (mAuth.getCurrentUser() != null && !mAuth.getCurrentUser().getUid().isEmpty())
                            signupViewModel.register(nameEditext.getText().toString(), ccp.getFullNumberWithPlus(), Objects.requireNonNull(passwordEditext.getText()).toString(), mAuth.getCurrentUser().getUid());
                        else
                            Toasty.error(SignupActivity.this, getString(R.string.cannot_signup_now), Toasty.LENGTH_LONG).show();
                    }
                });
            }
            return false;
        });

        continueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendVerificationCode(ccp.getFullNumberWithPlus(), null, new OTPCall() {
                    @Override
                    public void onSuccess() {
                        loadingProgressBar.show();
                        // Registration only goes ahead once Firebase has a signed-in user with a
                        // non-empty uid, and that uid is sent with the account data.
                        if (mAuth.getCurrentUser() != null && !mAuth.getCurrentUser().getUid().isEmpty())
                            signupViewModel.register(nameEditext.getText().toString(), ccp.getFullNumberWithPlus(), Objects.requireNonNull(passwordEditext.getText()).toString(), mAuth.getCurrentUser().getUid());
                        else
                            Toasty.error(SignupActivity.this, getString(R.string.cannot_signup_now), Toasty.LENGTH_LONG).show();
                    }
                });
            }
        });
    }

    /**
     * Starts Firebase phone verification for number with a 60-second timeout. token is non-null
     * only on a resend. Each call builds a new callbacks object with its own dialog field, and the
     * otpCall it receives is the one run after a successful sign-in.
     */
    private void sendVerificationCode(String number, PhoneAuthProvider.ForceResendingToken token, OTPCall otpCall) {
        Log.e("Helper", "sendVerificationCode: ");
        PhoneAuthOptions.Builder builder = PhoneAuthOptions.newBuilder(mAuth);
        builder.setPhoneNumber(number);
        builder.setTimeout(60L, TimeUnit.SECONDS);
        builder.setActivity(this);
        builder.setCallbacks(new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
            private OTPDialog otpDialog;

            @Override
            public void onCodeSent(@NonNull String s, @NonNull PhoneAuthProvider.ForceResendingToken forceResendingToken) {
                super.onCodeSent(s, forceResendingToken);
                verificationId = s;
                // A new dialog is created for each code sent. A resend from it calls this method
                // again with this send's token and the same otpCall.
                otpDialog = new OTPDialog(SignupActivity.this, number);
                otpDialog.setListener(new OTPDialog.OnCallBack() {
                    @Override
                    public void otpSubmitted(String code) {

                        PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verificationId, code);
                        mAuth.signInWithCredential(credential).addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                            @Override
                            public void onComplete(@NonNull Task<AuthResult> task) {
                                // The dialog is closed only after a successful sign-in. After a
                                // failure it stays open, so the user can enter the code again.
                                if (task.isSuccessful()) {
                                    otpCall.onSuccess();
                                    otpDialog.dismiss();
                                } else {
                                    Toasty.error(SignupActivity.this, getString(R.string.otp_verification_failed), Toasty.LENGTH_LONG).show();
                                }
                            }
                        });
                    }

                    @Override
                    public void otpResend() {
                        sendVerificationCode(number, forceResendingToken, otpCall);
                    }
                });
                otpDialog.show();
            }

            @Override
            public void onVerificationCompleted(@NonNull PhoneAuthCredential credential) {
                // This path runs when Firebase verifies the number without a typed code. It leads
                // to the same sign-in and otpCall as a submitted code.
                mAuth.signInWithCredential(credential).addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            otpCall.onSuccess();
                            // A code retrieved on its own closes the dialog that asked for it.
                            if (otpDialog != null) otpDialog.dismiss();
                        } else {
                            Toasty.error(SignupActivity.this, getString(R.string.otp_verification_failed), Toasty.LENGTH_LONG).show();
                        }
                    }
                });
            }

            @Override
            public void onVerificationFailed(@NonNull FirebaseException e) {
                // A failed verification only shows a toast. No dialog is opened and no register
                // request is sent.
                e.printStackTrace();
                Toasty.error(SignupActivity.this, getString(R.string.otp_failed), Toasty.LENGTH_LONG).show();
            }
        });
        // The token is applied only on a resend, so a fresh send starts a new verification.
        if (token != null) builder.setForceResendingToken(token);
        PhoneAuthProvider.verifyPhoneNumber(builder.build());
    }

    private void showLoginFailed(String errorMessage) {
        // Shown with the application context as a short error toast.
        Toasty.error(getApplicationContext(), errorMessage, Toasty.LENGTH_SHORT).show();
    }

    /**
     * Run once Firebase sign-in succeeds, from either the typed code or automatic verification.
     */
    public interface OTPCall {
        void onSuccess();
    }
}
