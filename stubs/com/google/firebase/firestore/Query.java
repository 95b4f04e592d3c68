// Stand-in for Firebase Firestore (see FirebaseFirestore): a view of a collection, optionally sorted.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class Query {
    public enum Direction { ASCENDING }

    CollectionReference collection;
    private final String orderField;

    Query(CollectionReference collection, String orderField) {
        this.collection = collection;
        this.orderField = orderField;
    }

    public Query orderBy(String field, Direction direction) {
        // The direction is ignored and only ASCENDING exists, where Firestore also has DESCENDING.
        return new Query(collection, field);
    }

    /** Tells the listener the current documents at once, and again after every change. */
    public ListenerRegistration addSnapshotListener(final EventListener<QuerySnapshot> listener) {
        Runnable tell = new Runnable() {
            public void run() {
                final QuerySnapshot snapshot = snapshot();
                collection.db.mainThread.post(new Runnable() {
                    public void run() {
                        listener.onEvent(snapshot, null);
                    }
                });
            }
        };
        collection.listeners.add(tell);
        tell.run();
        return () -> collection.listeners.remove(tell);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private QuerySnapshot snapshot() {
        List<DocumentSnapshot> documents = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> document : collection.documents.entrySet()) {
            documents.add(new DocumentSnapshot(document.getKey(), document.getValue()));
        }
        if (orderField != null) {
            // Documents without the field are kept and come first; Firestore's orderBy leaves them
            // out.
            documents.sort(Comparator.comparing(d -> (Comparable) d.data.get(orderField),
                    Comparator.nullsFirst(Comparator.naturalOrder())));
        }
        return new QuerySnapshot(documents);
    }
}
