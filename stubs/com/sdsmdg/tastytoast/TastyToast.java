/*
 * Replacement for the TastyToast library, which no registry here serves: only the members this app
 * calls. makeText shows a plain Toast with the text and returns it; the type (success, error, ...)
 * is not drawn.
 */
package com.sdsmdg.tastytoast;

import android.content.Context;
import android.widget.Toast;

public class TastyToast {
    public static final int LENGTH_SHORT = Toast.LENGTH_SHORT;

    public static Toast makeText(Context context, String msg, int length, int type) {
        Toast toast = Toast.makeText(context, msg, length);
        toast.show();
        return toast;
    }
}
