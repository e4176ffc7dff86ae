// Stand-in for Google Play services base (com.google.android.gms.common), which is not served here:
// only the members the app calls.
package com.google.android.gms.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** The Google sign-in button: a FrameLayout with a "Sign in" label; clicks go to its own listener. */
public final class SignInButton extends FrameLayout {
    public SignInButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView label = new TextView(context);
        label.setText("Sign in");
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setClickable(true);
    }
}
