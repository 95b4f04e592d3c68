// Stand-in for Firebase Firestore, which is not served here (see README): one in-process document
// store for each run of the app, holding collections of documents. Only the members the app calls.
package com.google.firebase.firestore;

import android.app.ActivityThread;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;
    private final Application app;
    private final Map<String, CollectionReference> collections = new HashMap<>();
    /** Listeners are told on the main thread, as Firestore does. */
    final Handler mainThread = new Handler(Looper.getMainLooper());

    private FirebaseFirestore(Application app) {
        this.app = app;
    }

    /** The store of the running app: a new run of the app starts with an empty store. */
    public static FirebaseFirestore getInstance() {
        Application app = ActivityThread.currentApplication();
        // Remade when the Application object changes, dropping all data; Firestore's documents
        // persist on the server across instances.
        if (instance == null || instance.app != app) {
            instance = new FirebaseFirestore(app);
        }
        return instance;
    }

    public CollectionReference collection(String path) {
        CollectionReference collection = collections.get(path);
        if (collection == null) {
            collection = new CollectionReference(this);
            collections.put(path, collection);
        }
        return collection;
    }
}
