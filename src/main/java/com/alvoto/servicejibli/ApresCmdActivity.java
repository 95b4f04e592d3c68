/*
 * Shows a screen with a long wobble animation and three buttons: one opens ImageApreActivity, one
 * opens CommandeActivity, and one simply closes this screen. The first two call finish() after
 * starting their target, so pressing back from there skips this screen.
 */
package com.alvoto.servicejibli;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public class ApresCmdActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apres_cmd);
        // Each run lasts 10000 ms and is repeated 25 times, which keeps the party view wobbling
        // for several minutes.
        YoYo.with(Techniques.Wobble)
                .duration(10000)
                .repeat(25)
                .playOn(findViewById(R.id.party));


        findViewById(R.id.und).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ApresCmdActivity.this, ImageApreActivity.class));
                finish();
                }
        });

        findViewById(R.id.retaucmd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ApresCmdActivity.this, CommandeActivity.class));
                finish();
            }
        });
        findViewById(R.id.rtrauhome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing alone returns to whichever activity lies beneath on the back stack.
                finish();
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
