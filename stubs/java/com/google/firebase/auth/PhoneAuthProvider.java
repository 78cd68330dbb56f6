/*
 * Stand-in for Firebase phone sign-in (a sign-in service, not rebuilt): verifyPhoneNumber makes a
 * 6-digit code, writes it to the log as the SMS would bring it and calls onCodeSent; a number that
 * is not "+" and 8 to 15 digits calls onVerificationFailed.
 */
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.FirebaseException;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class PhoneAuthProvider {

    /** verification id -> {phone, code} */
    static final Map<String, String[]> sent = new ConcurrentHashMap<>();
    private static final SecureRandom random = new SecureRandom();

    public static void verifyPhoneNumber(PhoneAuthOptions options) {
        new Handler(Looper.getMainLooper()).post(() -> {
            String phone = options.phoneNumber;
            if (phone == null || !phone.matches("\\+[0-9]{8,15}")) {
                options.callbacks.onVerificationFailed(new FirebaseException("Invalid phone number"));
                return;
            }
            String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
            String verificationId = UUID.randomUUID().toString();
            sent.put(verificationId, new String[]{phone, code});
            Log.i("SMS", "To " + phone + ": your verification code is " + code);
            options.callbacks.onCodeSent(verificationId, new ForceResendingToken());
        });
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    public static class ForceResendingToken {
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }

        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);
    }
}
