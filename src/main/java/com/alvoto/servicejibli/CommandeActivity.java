/*
 * Reads a typed order and an address from the form and passes them to envoyer, which
 * ImageApreActivity also uses for picture orders. envoyer checks the fields, stores one usercmd
 * document and replaces the calling screen with ApresCmdActivity.
 */
package com.alvoto.servicejibli;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.iid.FirebaseInstanceId;

public class CommandeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commande);
        findViewById(R.id.envoyer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                envoyer(CommandeActivity.this, texte(CommandeActivity.this, R.id.commande),
                        texte(CommandeActivity.this, R.id.adress), null);
            }
        });
    }

    /**
     * Throws if the id names no EditText in that activity.
     */
    static String texte(AppCompatActivity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    /**
     * Adds the order to "usercmd", not yet viewed, then opens the after-order screen in place of
     * the activity. With no text and no picture, or no address, nothing is sent.
     */
    static void envoyer(AppCompatActivity activity, String commande, String adress, String imageURL) {
        // && binds before ||, so empty text with a picture and address "a" passes, while an empty
        // address always stops the send.
        if (commande.isEmpty() && imageURL == null || adress.isEmpty()) {
            Toast.makeText(activity, "املأ جميع الخانات", Toast.LENGTH_SHORT).show();
            return;
        }
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // approuv and vu (the fourth and fifth arguments) start false, and timeStamp is the
        // current millis as text. The add is not awaited, so the next screen opens before the
        // store confirms the write.
        FirebaseFirestore.getInstance().collection("usercmd").add(new Commande(commande, adress, imageURL,
                false, false, null, FirebaseInstanceId.getInstance().getToken(),
                String.valueOf(System.currentTimeMillis()), user != null ? user.getPhoneNumber() : null,
                false, false, null, null));
        activity.startActivity(new Intent(activity, ApresCmdActivity.class));
        // Finishing keeps Back from returning to the filled form.
        activity.finish();
    }
}
