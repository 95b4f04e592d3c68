/*
 * Lists every order in the usercmd collection whose vu flag is false, kept live by a Firestore
 * snapshot listener sorted by timeStamp. Each snapshot rebuilds words_vu from scratch and notifies
 * the adapter that draws it. The listener is removed in onDestroy. A toast warns when offline, but
 * the listener is registered either way.
 */
package com.alvoto.servicejibli;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;

public class AdminTousCommande extends AppCompatActivity {
    FirebaseFirestore db,dbb;
    String userId;
    FirebaseAuth auth;
    FirebaseUser user;
    MyCustomAdapter adapter;
    Button button;
    ListenerRegistration registration;

    /**
     * Set once any unseen order is listed and never cleared. As a result, the empty-list toast
     * appears only for snapshots that arrive before the first one containing an unseen order.
     */
    boolean trouv=false;
    /**
     * Backing list shared with the adapter; it is changed in place, so the adapter is notified
     * after each change.
     */
    final ArrayList<Commande> words_vu = new ArrayList<Commande>();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.word_list);
        db= FirebaseFirestore.getInstance();
        dbb= FirebaseFirestore.getInstance();
        auth=FirebaseAuth.getInstance();
        button=findViewById(R.id.riadh);
        adapter = new MyCustomAdapter(this, words_vu, R.color.category_phrases);

        if (checkConnection(AdminTousCommande.this)==false){
            Toast.makeText(this, "تحقق من انك متصل بالانترنت", Toast.LENGTH_SHORT).show();
        }

        // The query sorts by timeStamp ascending and rows are appended in snapshot order, so the
        // list shows the oldest order first.
        registration = db.collection("usercmd").orderBy("timeStamp", Query.Direction.ASCENDING)
                .addSnapshotListener(new EventListener<QuerySnapshot>() {
                    public void onEvent(
                            QuerySnapshot queryDocumentSnapshots,
                            FirebaseFirestoreException e) {
                        if (queryDocumentSnapshots == null) {
                            return;
                        }
                        // Clearing first makes each snapshot replace the list rather than append
                        // to it, so a later snapshot with fewer unseen orders shrinks it.
                        words_vu.clear();
                        for (DocumentSnapshot snapshot : queryDocumentSnapshots) {
                            Commande commande = snapshot.toObject(Commande.class);
                            // Only orders whose vu is false are listed.
                            if (!commande.isVu()) {
                                user = auth.getCurrentUser();
                                if (user != null) {
                                    userId = user.getPhoneNumber();
                                }
                                // The Firestore document id is not a mapped field, so it is copied
                                // into idc.
                                commande.setIdc(snapshot.getId());
                                commande.setId(commande.getId());
                                // Empty order text is replaced by a fixed label before the row is
                                // built.
                                if(commande.getCommande().isEmpty()){
                                    commande.setCommande("الطلب موجود في الصورة");
                                }

                                trouv=true;
                                // The row is a fresh Commande built with the seven-argument
                                // constructor. It carries text, address, both ids, image URL,
                                // token and admin time; vu, approuv, timeStamp and userid stay at
                                // their defaults.
                                words_vu.add(new Commande(commande.getCommande(),commande.getAdress(),commande.getIdc(),commande.getId(),
                                        commande.getImageURL(),commande.getToken(),commande.getTimeadmin()));
                                adapter.notifyDataSetChanged();

                            }
                        }
                        // This call also runs when nothing was added, so a list emptied by clear()
                        // is redrawn empty.
                        adapter.notifyDataSetChanged();
                        if(trouv==false){
                            Toast.makeText(AdminTousCommande.this, "لا توجد طلبيات بعد", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

        ListView listView = findViewById(R.id.list);
        listView.setAdapter(adapter);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the registration stops snapshot callbacks from touching the adapter after the
        // activity is gone.
        registration.remove();
    }
    // True when connected over Wi-Fi or mobile data.
    public static boolean checkConnection(Context context){
        boolean result=false;
        ConnectivityManager cm=(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm!=null){
            NetworkInfo activeNetwork=cm.getActiveNetworkInfo();
            if(activeNetwork!=null){
                if (activeNetwork.getType()==ConnectivityManager.TYPE_WIFI){
                    result=true;
                }else if(activeNetwork.getType()==ConnectivityManager.TYPE_MOBILE){
                    result=true;
                }
            }
        }
        return result;
    }


}
