/*
 * Resets a password in two phases driven by one LiveData result stream. First the phone number is
 * validated as it is typed and sent to ForgotPasswordViewModel.check. A successful answer carries
 * a user id, after which an SMS code is sent through Firebase phone auth and checked in an
 * OTPDialog. Once Firebase sign-in succeeds, the password field replaces the phone field and the
 * continue button calls change with the new password instead. verificationId, set when Firebase
 * reports the code sent, tells the two phases apart in both the button handler and the result
 * observer.
 */
package ma.smartjar.FriouatoFoot.activities;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;
import com.hbb20.CountryCodePicker;

import es.dmoral.toasty.Toasty;

import java.util.concurrent.TimeUnit;

import ma.smartjar.FriouatoFoot.R;
import ma.smartjar.FriouatoFoot.databinding.ActivityForgotPasswordBinding;
import ma.smartjar.FriouatoFoot.dialogs.OTPDialog;
import ma.smartjar.FriouatoFoot.ui.forgotpassword.ForgotPasswordFormState;
import ma.smartjar.FriouatoFoot.ui.forgotpassword.ForgotPasswordViewModel;
import ma.smartjar.FriouatoFoot.utils.Helper;

public class ForgotPasswordActivity extends AppCompatActivity {
    private static final String TAG = "ForgotPasswordActivity";
    private ForgotPasswordViewModel forgotPasswordViewModel;
    private FirebaseAuth mAuth;
    /**
     * Empty until onCodeSent stores Firebase's id; while empty the screen is in the phone-check
     * phase, and afterwards in the password-change phase.
     */
    private String verificationId = "";
    /**
     * User id returned by the phone check; the password change only proceeds when the signed-in
     * Firebase user has this same uid.
     */
    private String userId;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityForgotPasswordBinding binding = ActivityForgotPasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        
        forgotPasswordViewModel = new ViewModelProvider(this).get(ForgotPasswordViewModel.class);
        mAuth = FirebaseAuth.getInstance();
        EditText phoneEditText = binding.editTextCarrierNumber;
        CountryCodePicker ccp = binding.ccp;
        Button continueBtn = binding.continueBtn;
        Button backBtn = binding.backBtn;

        Dialog dialog = Helper.showProgressDialog(this);
        LinearLayout linearLayout = binding.linearLayout;
        LinearLayout phoneLL = binding.phoneLL;
        EditText passwordEditext = binding.passwordEditext;


        forgotPasswordViewModel.getForgotPasswordFormState().observe(this, (ForgotPasswordFormState forgotPasswordFormState) -> {
            if (forgotPasswordFormState == null) {
                return;
            }

            // The button follows the form's validity, so it cannot start a check while the number
            // is invalid.
            continueBtn.setEnabled(forgotPasswordFormState.isDataValid());

            if (forgotPasswordFormState.getPhoneError() != null) {
                phoneEditText.setError(getString(forgotPasswordFormState.getPhoneError()));
            }
        });


        forgotPasswordViewModel.getStatus().observe(this, apiResult -> {
            if (apiResult == null) return;
            dialog.dismiss();
            // A negative status is a failure: the server message is toasted unless it is empty.
            if (apiResult.getStatus() < 0) {
                if (!apiResult.getError_message().isEmpty()) showLoginFailed(apiResult.getError_message());
            } else {
                // In the phone-check phase the success data is the user id as a String. The SMS is
                // then sent, and only after the code is verified is the password layout revealed
                // and the button relabelled.
                if (verificationId.isEmpty()) {
                    userId = (String) apiResult.getSuccess().getData();
                    sendVerificationCode(ccp.getFullNumberWithPlus(), null, () -> {
                        linearLayout.setVisibility(View.VISIBLE);
                        phoneLL.setVisibility(View.GONE);
                        continueBtn.setText(getString(R.string.change_password));
                    });
                } else {
                    // In the change phase the success data is a message String, shown before the
                    // screen closes.
                    Toasty.success(this, (String) apiResult.getSuccess().getData(), Toasty.LENGTH_LONG).show();
                    finish();
                }
            }
            // Reached for every non-null result, failures included.
            setResult(Activity.RESULT_OK);
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ccp.registerCarrierNumberEditText(phoneEditText);


        phoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                forgotPasswordViewModel.forgotPasswordDataChanged(ccp, phoneEditText.getText().toString());
            }
        });
        phoneEditText.setOnEditorActionListener((v, actionId, event) -> {
            // Done on the keyboard runs the phone check while the button is enabled, and returns
            // false so the default editor action still happens.
            if (actionId == EditorInfo.IME_ACTION_DONE && continueBtn.isEnabled()) {
                forgotPasswordViewModel.check(ccp.getFullNumberWithPlus());
            }
            return false;
        });
        continueBtn.setOnClickListener(view -> {
            dialog.show();
            if (verificationId.isEmpty())
                forgotPasswordViewModel.check(ccp.getFullNumberWithPlus());
            else {
                // The password change needs a Firebase user whose uid matches userId from the
                // check; otherwise the dialog just closes with no message.
                if(mAuth.getCurrentUser() != null && mAuth.getCurrentUser().getUid().equals(userId)){
                    // length() counts characters, so a password must be at least 9 long: 8
                    // characters is rejected with a toast, while 9 goes through.
                    if (passwordEditext.length() <= 8) {
                        dialog.dismiss();
                        Toasty.error(this, getString(R.string.invalid_password), Toasty.LENGTH_SHORT).show();
                    } else
                        forgotPasswordViewModel.change(ccp.getFullNumberWithPlus(),passwordEditext.getText().toString(),mAuth.getCurrentUser().getUid());
                } else dialog.dismiss();

            }
        });

    }

    /**
     * Starts Firebase phone verification for phone and, once the code is sent, opens an OTPDialog;
     * otpCall runs only after the entered code signs in successfully. token is null on the first
     * send and holds the resend token on a resend.
     */
    private void sendVerificationCode(String phone, PhoneAuthProvider.ForceResendingToken token, SignupActivity.OTPCall otpCall) {
        PhoneAuthOptions.Builder builder = PhoneAuthOptions.newBuilder(mAuth);
        builder.setPhoneNumber(phone);
        builder.setTimeout(60L, TimeUnit.SECONDS);
        builder.setActivity(this);
        builder.setCallbacks(new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
            @Override
            public void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {
            }

            @Override
            public void onVerificationFailed(FirebaseException e) {
                // A failure only shows a toast and leaves verificationId as it was.
                Toasty.error(ForgotPasswordActivity.this, getString(R.string.otp_failed), Toasty.LENGTH_LONG).show();
            }

            @Override
            public void onCodeSent(String id, PhoneAuthProvider.ForceResendingToken forceResendingToken) {
                super.onCodeSent(id, forceResendingToken);
                // Storing the id here switches the screen into the password-change phase, and a
                // resend overwrites it with the newest id.
                ForgotPasswordActivity.this.verificationId = id;
                OTPDialog otpDialog = new OTPDialog(ForgotPasswordActivity.this, phone);
                otpDialog.setListener(new OTPDialog.OnCallBack() {
                    @Override
                    public void otpSubmitted(String otp) {
                        // The credential pairs the latest stored id with the typed code.
                        PhoneAuthCredential credential = PhoneAuthProvider.getCredential(ForgotPasswordActivity.this.verificationId, otp);
                        mAuth.signInWithCredential(credential).addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                            @Override
                            public void onComplete(@NonNull Task<AuthResult> task) {
                                // On success the caller's callback runs before the dialog is
                                // dismissed; on failure the dialog stays open so the code can be
                                // entered again.
                                if (task.isSuccessful()) {
                                    otpCall.onSuccess();
                                    otpDialog.dismiss();
                                } else {
                                    Toasty.error(ForgotPasswordActivity.this, getString(R.string.otp_verification_failed), Toasty.LENGTH_LONG).show();
                                }
                            }
                        });
                    }

                    @Override
                    public void otpResend() {
                        // Resends to the same number with the token from this send, reusing the
                        // same success callback.
                        sendVerificationCode(phone, forceResendingToken, otpCall);
                    }
                });
                otpDialog.show();
            }
        });
        if (token != null) builder.setForceResendingToken(token);
        PhoneAuthProvider.verifyPhoneNumber(builder.build());
    }

    private void showLoginFailed(String errorString) {
        Toasty.error(getApplicationContext(), errorString, Toast.LENGTH_SHORT).show();
    }
}
