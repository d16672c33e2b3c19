/*
 * Joins the lines of the named text with newlines and shows them under the Title extra. The text
 * comes from a raw resource or a private file through Utils.readLines.
 */
package com.norrelix.imo6free;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * Shows the title and the text of the raw resource named by ResourceID.
 */
public class StudyPage extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.showPage(this, getIntent().getStringExtra("Title"),
                TextUtils.join("\n", Utils.readLines(this, getIntent().getStringExtra("ResourceID"))));
    }
}
