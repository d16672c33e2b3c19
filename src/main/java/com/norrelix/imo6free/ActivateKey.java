/*
 * Premium status is just whether a file named premium exists in the app's private files directory;
 * its contents are not read here.
 */
package com.norrelix.imo6free;

import android.content.Context;

import java.io.File;

public class ActivateKey {
    /** Written only by Billing, once the store confirms the purchase. */
    static final String PREMIUM_FILE = "premium";

    public static boolean checkPremiumFile(Context context) {
        return new File(context.getFilesDir(), PREMIUM_FILE).exists();
    }
}
