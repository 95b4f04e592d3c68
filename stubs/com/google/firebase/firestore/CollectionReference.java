// Stand-in for Firebase Firestore (see FirebaseFirestore): a collection's documents, by id.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class CollectionReference extends Query {
    final FirebaseFirestore db;
    final Map<String, Map<String, Object>> documents = new TreeMap<>();
    final List<Runnable> listeners = new ArrayList<>();

    CollectionReference(FirebaseFirestore db) {
        super(null, null);
        collection = this;
        this.db = db;
    }

    public DocumentReference document(String id) {
        return new DocumentReference(this, id);
    }

    /** Stores the object's bean properties as a new document with a new id. */
    public void add(Object data) {
        documents.put(UUID.randomUUID().toString().replace("-", "").substring(0, 20),
                DocumentSnapshot.properties(data));
        changed();
    }

    void changed() {
        for (Runnable listener : new ArrayList<>(listeners)) {
            listener.run();
        }
    }
}
