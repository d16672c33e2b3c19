package com.norrelix.imo6free;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * Shows the title and the text of the raw resource named by ResourceID.
 */
public class StudyPage extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page);
        ((TextView) findViewById(R.id.tTitle)).setText(getIntent().getStringExtra("Title"));
        ((TextView) findViewById(R.id.tText)).setText(
                TextUtils.join("\n", Utils.readLines(this, getIntent().getStringExtra("ResourceID"))));
    }
}
