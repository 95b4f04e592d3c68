// Stand-in for Firebase Firestore (see FirebaseFirestore): one document of a collection.
package com.google.firebase.firestore;

import java.util.Map;
import java.util.Objects;

public class DocumentReference {
    private final CollectionReference collection;
    private final String id;

    DocumentReference(CollectionReference collection, String id) {
        this.collection = collection;
        this.id = id;
    }

    /** Sets one field of the document; listeners are told when its value changes. */
    public void update(String field, Object value) {
        Map<String, Object> data = collection.documents.get(id);
        // A missing document is ignored here, where Firestore's update fails its Task.
        if (data != null && !Objects.equals(data.get(field), value)) {
            data.put(field, value);
            collection.changed();
        }
    }
}
