/*
 * Premium status here is exactly whether ActivateKey finds the premium file.
 */
package com.soltevel.utils;

import android.content.Context;

import com.norrelix.imo6free.ActivateKey;

public class Utils {
    public static boolean isPRO(Context context) {
        return ActivateKey.checkPremiumFile(context);
    }
}
