/*
 * A long-duration toast whose view is a rounded card in the toast background color. The card holds
 * the given text in white, padded 30 pixels on the sides and 20 above and below.
 */
package com.zalnetix.Solitaire;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

public final class MyToast extends Toast {
    public MyToast(Context context, String text) {
        super(context);
        var textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(context.getColor(R.color.white));
        textView.setPadding(30, 20, 30, 20);
        var cardView = new CardView(context, null);
        cardView.addView(textView);
        cardView.setCardBackgroundColor(context.getColor(R.color.toast_background));
        cardView.setRadius(20f);
        setView(cardView);
        setDuration(Toast.LENGTH_LONG);
    }
}
