// Stand-in for Firebase Firestore (see FirebaseFirestore): the in-process store reports no errors.
package com.google.firebase.firestore;

/**
 * Carries no code, unlike Firestore's, which has getCode.
 */
public class FirebaseFirestoreException extends Exception {
}
