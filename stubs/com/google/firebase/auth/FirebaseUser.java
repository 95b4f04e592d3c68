// Stand-in for Firebase Auth (see FirebaseAuth): a signed-in user, of whom there is none here.
package com.google.firebase.auth;

public abstract class FirebaseUser {
    public abstract String getPhoneNumber();
}
