/*
 * Stand-in for Firebase phone sign-in (a sign-in service, not rebuilt): a verification id with the
 * code the user typed.
 */
package com.google.firebase.auth;

public class PhoneAuthCredential {

    final String verificationId;
    final String smsCode;

    PhoneAuthCredential(String verificationId, String smsCode) {
        this.verificationId = verificationId;
        this.smsCode = smsCode;
    }
}
