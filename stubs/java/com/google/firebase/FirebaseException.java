/*
 * Stand-in for Firebase phone sign-in (a sign-in service, not rebuilt): its failure type.
 */
package com.google.firebase;

public class FirebaseException extends Exception {

    public FirebaseException(String message) {
        super(message);
    }
}
