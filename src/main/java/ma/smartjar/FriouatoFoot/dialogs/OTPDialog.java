/*
 * Collects the SMS code for a given phone and reports it, or a resend request, to the callback.
 * The dialog cannot be cancelled, so it leaves the screen only through resend or when the listener
 * dismisses it after a submitted code.
 */
package ma.smartjar.FriouatoFoot.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ma.smartjar.FriouatoFoot.R;

/**
 * Takes the SMS code sent to the phone; the resend link asks for a new one.
 */
public class OTPDialog extends Dialog {

    private final String phone;
    private OnCallBack listener;

    public OTPDialog(@NonNull Context context, String phone) {
        super(context);
        this.phone = phone;
    }

    public void setListener(OnCallBack listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.otp_dialog);
        // Back press and taps outside do not close the dialog, so if the listener does not dismiss
        // it, verify leaves it open.
        setCancelable(false);

        TextView phoneNum = findViewById(R.id.phoneNum);
        EditText otpView = findViewById(R.id.otp_view);
        TextView resendCode = findViewById(R.id.resendCode);
        Button verifyBtn = findViewById(R.id.verifyBtn);

        // The phone number is the argument of the string resource's format pattern.
        phoneNum.setText(String.format(getContext().getString(R.string.enter_otp_code_sent_to), phone));
        verifyBtn.setOnClickListener(view -> {
            String code = otpView.getText().toString().trim();
            if (!code.isEmpty() && listener != null) listener.otpSubmitted(code);
        });
        resendCode.setOnClickListener(view -> {
            // Dismissed before otpResend runs, so the listener can open a fresh dialog for the new
            // code.
            dismiss();
            if (listener != null) listener.otpResend();
        });
    }

    public interface OnCallBack {
        void otpSubmitted(String code);

        void otpResend();
    }
}
