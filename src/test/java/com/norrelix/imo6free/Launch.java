/*
 * Starts whichever activity the manifest marks as the launcher, under Robolectric, and asserts
 * nothing. It prints one line per visible row of the home screen, then the marquee text. Rows are
 * found as the siblings of the lDaily view. Each row's label is taken to be its last child, which
 * must be a TextView.
 */
package com.norrelix.imo6free;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Not a test: the host's part. Starts the launcher activity that the manifest names and prints
 * the home screen's visible rows and the marquee text.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> home = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(home, launch).setup().get();
        // The parent of lDaily is used as the container of all home rows. If lDaily moves to a
        // different parent, a different set of rows gets printed.
        ViewGroup rows = (ViewGroup) activity.findViewById(R.id.lDaily).getParent();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (row.getVisibility() == View.VISIBLE && row instanceof ViewGroup) {
                View label = ((ViewGroup) row).getChildAt(((ViewGroup) row).getChildCount() - 1);
                System.out.println("row: " + ((TextView) label).getText());
            }
        }
        System.out.println("marquee: " + ((TextView) activity.findViewById(R.id.tMarqueeText)).getText());
    }
}
