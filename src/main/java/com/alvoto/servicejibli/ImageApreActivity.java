/*
 * Lets the user pick an image with the system content chooser, previews it, then sends it with an
 * address through CommandeActivity.envoyer as a picture-only order.
 */
package com.alvoto.servicejibli;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

public class ImageApreActivity extends AppCompatActivity {
    /**
     * Null until a pick succeeds; in that case envoyer sees no picture.
     */
    Uri image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_apre);
        findViewById(R.id.choisir).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onActivityResult ignores this request code.
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
            }
        });
        findViewById(R.id.envoyer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text is always empty here, so envoyer sends only when a picture was picked and
                // the address is filled.
                CommandeActivity.envoyer(ImageApreActivity.this, "",
                        CommandeActivity.texte(ImageApreActivity.this, R.id.adress),
                        image == null ? null : image.toString());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick keeps the earlier picture.
        if (resultCode == RESULT_OK && data != null) {
            image = data.getData();
            ((ImageView) findViewById(R.id.image)).setImageURI(image);
        }
    }
}
