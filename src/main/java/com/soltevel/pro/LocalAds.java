/*
 * Wraps the mobile ads library. initAd initializes the SDK with the application context, and
 * loadAd requests a default banner for the view with id adView, which the calling activity's
 * layout must contain.
 */
package com.soltevel.pro;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.norrelix.imo6free.R;

public class LocalAds {
    public static void initAd(Activity activity) {
        MobileAds.initialize(activity.getApplicationContext());
    }

    /** Loads a banner into the activity's adView. */
    public static void loadAd(Activity activity) {
        AdView adView = activity.findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
