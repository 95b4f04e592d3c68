/*
 * Listens to the whole usercmd collection ordered by timeStamp, filters each snapshot on the
 * client and shows the kept orders through MyCustomAdapter. words backs the adapter and is rebuilt
 * in place on every event, from onCreate until onDestroy removes the listener.
 */
package com.alvoto.servicejibli;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;

/** The viewed orders that the admin has not deleted and whose approval is approuv, oldest first. */
public class ValiderActivity extends AppCompatActivity {
    /**
     * Read on every event, so a subclass sets it in its constructor, before onCreate registers the
     * listener.
     */
    boolean approuv = true;
    final ArrayList<Commande> words = new ArrayList<Commande>();
    ListenerRegistration registration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.word_list);
        final MyCustomAdapter adapter = new MyCustomAdapter(this, words, R.color.category_phrases);
        ((ListView) findViewById(R.id.list)).setAdapter(adapter);
        // Offline only warns; the listener is registered anyway.
        if (!AdminActivity.checkConnection(this)) {
            Toast.makeText(this, "تحقق من انك متصل بالانترنت", Toast.LENGTH_SHORT).show();
        }

        registration = FirebaseFirestore.getInstance().collection("usercmd").orderBy("timeStamp", Query.Direction.ASCENDING)
                .addSnapshotListener(new EventListener<QuerySnapshot>() {
                    public void onEvent(QuerySnapshot queryDocumentSnapshots, FirebaseFirestoreException e) {
                        // An event with an error has no snapshot, so the list keeps its last rows.
                        if (queryDocumentSnapshots == null) {
                            return;
                        }
                        words.clear();
                        for (DocumentSnapshot snapshot : queryDocumentSnapshots) {
                            Commande commande = snapshot.toObject(Commande.class);
                            // Kept only if viewed, not deleted by the admin, and with approval
                            // equal to approuv; unviewed orders show in neither this list nor
                            // NonValiderActivity.
                            if (commande.isVu() && !commande.isDeladmin() && commande.isApprouv() == approuv) {
                                commande.setIdc(snapshot.getId());
                                // Picture-only orders arrive with empty text, so the row shows a
                                // fixed message instead.
                                if (commande.getCommande().isEmpty()) {
                                    commande.setCommande("الطلب موجود في الصورة");
                                }
                                words.add(commande);
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // Shown on every event that leaves the list empty, not just the first.
                        if (words.isEmpty()) {
                            Toast.makeText(ValiderActivity.this, "لا توجد طلبيات بعد", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Otherwise later store changes would keep rebuilding words and showing toasts after the
        // screen is gone.
        registration.remove();
    }
}
