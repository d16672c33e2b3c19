/*
 * Turns each line of the reports file into a two-line row showing title, score, total and date. A
 * hint row is shown instead when the file is missing or empty.
 */
package com.norrelix.imo6free;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The reports ExamPage saves, newest first.
 */
public class ReportList extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> rows = new ArrayList<String>();
        List<String> reports = Utils.readLines(this, ExamPage.REPORT_FILE);
        if (reports != null) {
            for (String report : reports) {
                // Each line needs the four '|' fields ExamPage writes, or the field lookups below
                // throw.
                String[] field = report.split("\\|");
                rows.add(field[0] + "\nScore " + field[1] + " of " + field[2] + ", " + field[3]);
            }
        }
        if (rows.isEmpty()) {
            rows.add("No reports yet: submit a test to see its score here.");
        }
        Utils.showList(this, rows);
    }
}
