// Stand-in for Firebase Instance ID, which only talks to Google's servers (see README): the token
// is an id made once per run of the app.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /**
     * Never null, unlike Firebase's before its token exists.
     */
    public String getToken() {
        return token;
    }
}
