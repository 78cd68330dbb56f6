/*
 * Stand-in for Firebase phone sign-in (a sign-in service, not rebuilt): a sign-in's result.
 */
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
