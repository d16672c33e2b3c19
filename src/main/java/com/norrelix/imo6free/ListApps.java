/*
 * Lists app titles from one string array and, on a tap, tries to open the app whose package name
 * sits at the same index in a second array. When Options.openApp returns false, it opens that
 * package's store details page. It tries the market scheme first and falls back to the web page if
 * no activity handles that scheme.
 */
package com.norrelix.imo6free;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.Arrays;

/**
 * The other apps that Options promotes: each opens when installed, else its store page.
 */
public class ListApps extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // app_titles and app_packages must have the same length and order, since the tapped
        // position indexes packages.
        final String[] packages = getResources().getStringArray(R.array.app_packages);
        Utils.showList(this, Arrays.asList(getResources().getStringArray(R.array.app_titles)))
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        String app = packages[position];
                        if (!Options.openApp(ListApps.this, app)) {
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app)));
                            } catch (ActivityNotFoundException e) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + app)));
                            }
                        }
                    }
                });
    }
}
