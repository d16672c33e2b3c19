// Stand-in for Google Play's billing service: no store is reached here, so it answers unpaid.
// A purchase never completes and nothing is owned unless a test's own call to setOwned says so.
package com.android.billingclient.api;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

public class BillingClient {
    private static final Set<String> owned = new HashSet<String>();

    /** For tests only. */
    public static void setOwned(String productId, boolean isOwned) {
        if (isOwned) {
            owned.add(productId);
        } else {
            owned.remove(productId);
        }
    }

    public static boolean isOwned(String productId) {
        return owned.contains(productId);
    }

    /** Where Play would show its purchase screen; returns whether the product is now owned. */
    public static boolean launchBillingFlow(Activity activity, String productId) {
        // Only reports existing ownership; Play would show its purchase screen and deliver the
        // purchase later through PurchasesUpdatedListener.
        return owned.contains(productId);
    }
}
