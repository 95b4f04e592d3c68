/*
 * Binds each Commande in the list to a list_item row, reusing rows the ListView hands back, and
 * paints every row with one colour resource.
 */
package com.alvoto.servicejibli;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/**
 * One row an order: its text and address, and its picture where imageURL is set, on the colour
 * given by colorResourceId.
 */
public class MyCustomAdapter extends ArrayAdapter<Commande> {
    private final int colorResourceId;

    public MyCustomAdapter(Context context, ArrayList<Commande> commandes, int colorResourceId) {
        // The resource id 0 is never used for inflation, since getView inflates list_item itself.
        super(context, 0, commandes);
        this.colorResourceId = colorResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row still holds the last order's values, so every field below is set each
        // time.
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(R.layout.list_item, parent, false);
        }
        Commande commande = getItem(position);
        ((TextView) row.findViewById(R.id.commande)).setText(commande.getCommande());
        ((TextView) row.findViewById(R.id.adress)).setText(commande.getAdress());
        ((ImageView) row.findViewById(R.id.image)).setImageURI(
                commande.getImageURL() == null ? null : Uri.parse(commande.getImageURL()));
        row.setBackgroundColor(ContextCompat.getColor(getContext(), colorResourceId));
        return row;
    }
}
