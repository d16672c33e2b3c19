/*
 * Builds a tappable list from the first count titles of either the chapter tables or the paper
 * tables in QPConfig, chosen by the Subject extra. titles and names are parallel arrays indexed by
 * list position. The answer resource is always the question resource name plus ans. A subclass
 * changes only the extra key under which that answer name is sent.
 */
package com.norrelix.imo6free;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.Arrays;

/**
 * Lists the papers ("Exam") or the chapters ("Chapter"); a -Pro title opens only for a premium
 * user, a basic user is sent to the Buy screen.
 */
public class ExamList extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean chapter = "Chapter".equals(getIntent().getStringExtra("Subject"));
        final String[] titles = chapter ? QPConfig.QTitle_CHAP : QPConfig.QTitle;
        final String[] names = chapter ? QPConfig.resQP_CHAP : QPConfig.resQP;
        int count = chapter ? QPConfig.QP_COUNT_CHAP : QPConfig.QP_COUNT;
        Utils.showList(this, Arrays.asList(titles).subList(0, count)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The Pro check reads the premium file on every tap, so a purchase made on the Buy
                // screen counts as soon as the user comes back, without rebuilding the list.
                if (titles[position].endsWith("-Pro") && !com.soltevel.utils.Utils.isPRO(ExamList.this)) {
                    startActivity(new Intent(ExamList.this, Billing.class));
                } else {
                    Intent intent = new Intent(ExamList.this, ExamPage.class);
                    intent.putExtra("Title", titles[position]);
                    intent.putExtra("ResourceID", names[position]);
                    // The key comes from answerExtra, so Review's override turns this same list
                    // into answer review. The value is the question resource name plus ans; for
                    // example, a resource q gives qans.
                    intent.putExtra(answerExtra(), names[position] + "ans");
                    startActivity(intent);
                }
            }
        });
    }

    /** AnswerID opens an exam. */
    String answerExtra() {
        return "AnswerID";
    }
}
