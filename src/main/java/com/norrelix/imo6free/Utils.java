/*
 * Small helpers shared by the activities: a connectivity check, a no-internet dialog, a null-aware
 * string comparison, line reading and whole-file writing of text, and two ways to fill a screen
 * with a page or a list. Text is always read and written as UTF-8. Writes go to the app's private
 * files directory and replace any earlier content.
 */
package com.norrelix.imo6free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class Utils {

    public static boolean isNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network gives null, which counts as offline.
        return info != null && info.isConnected();
    }

    /**
     * Code 2: a saved quiz can't be resumed offline.
     */
    public static void showMsgInternet(Activity activity, int code) {
        // Any code other than 2 gets the generic retry message. The OK button only dismisses the
        // dialog.
        new AlertDialog.Builder(activity)
                .setTitle("No internet connection")
                .setMessage(code == 2 ? "Connect to the internet to resume your saved quiz."
                        : "Connect to the internet and try again.")
                .setPositiveButton("OK", null)
                .show();
    }

    public static boolean stringCompare(String a, String b) {
        // Two nulls are equal and a null never equals a non-null; for example, (null, "a") gives
        // false.
        return a == null ? b == null : a.equals(b);
    }

    /**
     * Lines of the raw resource of that name or, where there is none, of the file of that name in
     * the files dir; null when neither can be read.
     */
    static List<String> readLines(Context context, String name) {
        // getIdentifier returns 0 when no raw resource has this name, which sends the read to the
        // private file instead. A raw resource therefore shadows a file of the same name.
        int id = context.getResources().getIdentifier(name, "raw", context.getPackageName());
        try (InputStream in = id != 0 ? context.getResources().openRawResource(id) : context.openFileInput(name);
             BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"))) {
            List<String> lines = new ArrayList<String>();
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
            return lines;
        } catch (IOException e) {
            // A missing private file throws FileNotFoundException, which is an IOException, so it
            // ends up here as null.
            return null;
        }
    }

    static void writeFile(Context context, String name, String text) {
        // MODE_PRIVATE replaces the file's whole content, so callers must pass the full text every
        // time.
        try (OutputStream out = context.openFileOutput(name, Context.MODE_PRIVATE)) {
            out.write(text.getBytes("UTF-8"));
        } catch (IOException e) {
            // A failed write is only logged, and the caller gets no signal.
            Log.e("Utils", "writeFile: " + name, e);
        }
    }

    /** Shows the page layout with this title and text. */
    static void showPage(Activity activity, CharSequence title, CharSequence text) {
        activity.setContentView(R.layout.page);
        ((TextView) activity.findViewById(R.id.tTitle)).setText(title);
        ((TextView) activity.findViewById(R.id.tText)).setText(text);
    }

    static ListView showList(Activity activity, List<String> items) {
        ListView list = new ListView(activity);
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, items));
        // The list replaces the activity's whole content view. It is returned so the caller can
        // attach its own click listener.
        activity.setContentView(list);
        return list;
    }
}
