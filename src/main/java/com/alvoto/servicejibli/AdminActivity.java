/*
 * Serves as the admin's home screen. Three buttons open the screens for all orders, non-validated
 * orders and validated orders. An options-menu item, after a confirmation dialog and a
 * connectivity check, flags the already-viewed orders in the usercmd Firestore collection as
 * removed by the admin. Leaving the screen takes two back presses within two seconds. The static
 * checkConnection helper gates the flagging step, so no listener is registered while offline.
 */
package com.alvoto.servicejibli;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.iid.FirebaseInstanceId;

public class AdminActivity extends AppCompatActivity {

    /**
     * All six handles come from FirebaseFirestore.getInstance(), so they point at the same default
     * database.
     */
    FirebaseFirestore db, dadmin, mnhbchhanane, dbb, dbbb, dbbbb;
    FirebaseAuth auth;
    FirebaseUser user;
    String token, phone;
    /**
     * The first back press sets this flag and a delayed runnable clears it two seconds later; a
     * second press while it is true really leaves.
     */
    boolean doubleBackToExitPressedOnce = false;
    /**
     * The one-shot listener started by the remove menu item reads this field to unregister itself.
     */
    ListenerRegistration deleteAll;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin);
        mnhbchhanane= FirebaseFirestore.getInstance();
        db= FirebaseFirestore.getInstance();
        dadmin= FirebaseFirestore.getInstance();
        dbb= FirebaseFirestore.getInstance();
        dbbb= FirebaseFirestore.getInstance();
        dbbbb= FirebaseFirestore.getInstance();
        token = FirebaseInstanceId.getInstance().getToken();
        mnhbchhanane=FirebaseFirestore.getInstance();
        auth=FirebaseAuth.getInstance();


        // Each of the three buttons only starts another screen; this activity stays on the back
        // stack, so back returns here.
        findViewById(R.id.touscommande).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AdminActivity.this,AdminTousCommande.class));
            }
        });

        findViewById(R.id.nonvalider).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AdminActivity.this,NonValiderActivity.class));
            }
        });
        findViewById(R.id.valider).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AdminActivity.this,ValiderActivity.class));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Example: a press at t=0 s sets the flag and shows a toast. A press at t=1.5 s finds the
        // flag true and leaves, while a press at t=2.5 s finds it reset and starts over.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "اضغط رجوع مرة أخرى للخروج", Toast.LENGTH_SHORT).show();

        // The Handler is created on the main thread, so the reset runs on the UI thread alongside
        // the back-press handling.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.example_menu, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Orders are flagged rather than deleted: each viewed order gets deladmin=true, and
            // nothing is written until the user confirms.
            case R.id.remove:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("هل تريد حذف جميع الطلبيات ؟ ");
                builder.setIcon(R.mipmap.service);
                builder.setPositiveButton("نعم", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // Offline, no listener is registered and only a toast appears.
                        if (checkConnection(AdminActivity.this)==true){
                            // Removed after its first result: only the orders viewed now are marked.
                            deleteAll = dbbb.collection("usercmd")
                                    .addSnapshotListener(new EventListener<QuerySnapshot>() {
                                        public void onEvent(
                                                QuerySnapshot queryDocumentSnapshots,
                                                FirebaseFirestoreException e) {
                                            // A null snapshot comes with an error; the method then
                                            // returns before reaching the remove() call below.
                                            if (queryDocumentSnapshots == null) {
                                                return;
                                            }
                                            for (DocumentSnapshot snapshot : queryDocumentSnapshots) {
                                                // The document id is not a mapped field, so it is
                                                // copied into idc and used as the target of the
                                                // update.
                                                Commande commande = snapshot.toObject(Commande.class);
                                                commande.setIdc( snapshot.getId());
                                                // Orders whose vu is false keep deladmin unchanged.
                                                if (commande.isVu() == true) {
                                                    // No success or failure listener is attached to the
                                                    // update.
                                                    dadmin.collection("usercmd").document(
                                                            commande.getIdc()).update("deladmin",true);
                                                }
                                            }
                                            deleteAll.remove();
                                        }
                                    });
                        }
                        else{
                            Toast.makeText(AdminActivity.this, "تحقق من انك متصل بالانترنت", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                builder.setNegativeButton("لا", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // User cancelled the dialog
                    }
                });
                // The dialog is shown asynchronously; returning true right away marks the menu
                // event as handled.
                builder.create().show();

                return true;
            default:
                // Any other item falls through to the default handling.
                return super.onOptionsItemSelected(item);
        }
    }

    // True when connected over Wi-Fi or mobile data.
    public static boolean checkConnection(Context context){
        // Other network types, a missing ConnectivityManager or no active network all leave this
        // false.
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
