package org.codechimp.apprater;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for the app rating library, which no registry here serves: rateNow opens the app's
 * store page.
 */
public class AppRater {

    public static void rateNow(final Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + context.getPackageName())));
    }
}
