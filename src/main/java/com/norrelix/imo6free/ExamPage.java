/*
 * Runs one question paper on a single screen. It keeps the questions, the answer keys and the
 * user's choices in memory and redraws everything through showQuestion after each tap. The mode is
 * fixed at start from the intent. The option buttons write into choices, Prev and Next move the
 * current index, and submit scores the choices, prepends a report line and deletes the resume
 * file. onPause writes the resume file whenever the paper is unsubmitted, and a later start
 * carrying TimeSpent restores the index, the choices and the clock.
 */
package com.norrelix.imo6free;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * One paper as an exam (marked at Submit), a practice (marked at each choice) or an answer review.
 * Leaving before Submit saves RESUMEEXAM as Options.checkOngoingExam reads it; Submit saves a
 * report for ReportList.
 */
public class ExamPage extends Activity {
    /**
     * Resume file layout, one value per line: title, question resource, answer resource, current
     * index, choices string, question count, mode, seconds spent. onCreate reads back only the
     * index and the choices, at zero-based list positions 3 and 4.
     */
    static final String RESUME_FILE = "RESUMEEXAM";
    static final String REPORT_FILE = "REPORTS";
    /**
     * LETTERS and OPTION_IDS are parallel: the button at index i stands for the letter at index i.
     * Answer keys must use these same four capital letters.
     */
    static final String LETTERS = "ABCD";
    static final int[] OPTION_IDS = {R.id.rA, R.id.rB, R.id.rC, R.id.rD};

    private String title, questionName, answerName, mode;
    private List<String> questions, answers;
    /**
     * Holds one char per question: '-' means unanswered, otherwise the char is one of LETTERS.
     */
    private char[] choices;
    private int current;
    /**
     * timeBase holds the seconds carried over from a resumed session. startMillis marks the start
     * of this session on the elapsed-realtime clock, so time the device sleeps still counts and
     * changes to the wall clock do not.
     */
    private long timeBase, startMillis;
    private boolean submitted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exam);
        Intent intent = getIntent();
        title = intent.getStringExtra("Title");
        questionName = intent.getStringExtra("ResourceID");
        // A resumed exam carries both AnswerID and Review: AnswerID decides.
        answerName = intent.getStringExtra("AnswerID");
        if (answerName != null) {
            mode = "Practice".equals(intent.getStringExtra("Mode")) ? "MODE_PRACTICE_EXAM" : "MODE_EXAM";
        } else {
            // Without AnswerID, the Review extra supplies the answer resource and the page is
            // read-only.
            answerName = intent.getStringExtra("Review");
            mode = "MODE_REVIEW";
        }
        questions = Utils.readLines(this, questionName);
        answers = Utils.readLines(this, answerName);
        // Choices start all unanswered, sized from the question resource. The answer resource
        // needs at least as many lines, or rightAnswer throws.
        choices = new char[questions.size()];
        Arrays.fill(choices, '-');
        String timeSpent = intent.getStringExtra("TimeSpent");
        // On resume, the index and the choices come from the resume file and the seconds come from
        // the extra. The saved choices string is expected to hold one char per question of this
        // paper.
        if (timeSpent != null) {
            List<String> saved = Utils.readLines(this, RESUME_FILE);
            current = Integer.parseInt(saved.get(3));
            choices = saved.get(4).toCharArray();
            timeBase = Long.parseLong(timeSpent);
        }
        // Set after any resume, so that only time from here on is added to timeBase.
        startMillis = SystemClock.elapsedRealtime();
        ((TextView) findViewById(R.id.tTitle)).setText(title);

        for (int i = 0; i < OPTION_IDS.length; i++) {
            final char letter = LETTERS.charAt(i);
            findViewById(OPTION_IDS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Storing the choice and redrawing gives practice mode its immediate feedback.
                    // In exam mode the choice is only stored until submit.
                    choices[current] = letter;
                    showQuestion();
                }
            });
        }
        View.OnClickListener move = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next steps forward and Prev steps back. A move past either end is ignored; for
                // example, Next on the last of 10 questions gives 10 and is dropped.
                int next = current + (v.getId() == R.id.bNext ? 1 : -1);
                if (next >= 0 && next < questions.size()) {
                    current = next;
                    showQuestion();
                }
            }
        };
        findViewById(R.id.bPrev).setOnClickListener(move);
        findViewById(R.id.bNext).setOnClickListener(move);
        View submit = findViewById(R.id.bSubmit);
        // Review has nothing to submit, so the button is hidden there.
        submit.setVisibility(mode.equals("MODE_REVIEW") ? View.GONE : View.VISIBLE);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        showQuestion();
    }

    private char rightAnswer(int index) {
        // The key is the first non-blank character of the answer line, so "  B ..." gives 'B'. A
        // blank answer line would throw.
        return answers.get(index).trim().charAt(0);
    }

    private long secondsSpent() {
        // For example, 120 s carried over plus 45000 ms since startMillis gives 120 + 45 = 165 s;
        // partial seconds are dropped.
        return timeBase + (SystemClock.elapsedRealtime() - startMillis) / 1000;
    }

    private void showQuestion() {
        // A question line is the text followed by four options, all separated by '|'. For example,
        // Q|a|b|c|d gives question[0] = Q and options at indices 1 to 4.
        String[] question = questions.get(current).split("\\|");
        boolean review = mode.equals("MODE_REVIEW");
        char right = rightAnswer(current);
        // Review checks the right answer; the other modes check the user's own choice.
        char marked = review ? right : choices[current];
        ((TextView) findViewById(R.id.tProgress)).setText((current + 1) + " of " + questions.size());
        ((TextView) findViewById(R.id.tQuestion)).setText(question[0]);
        RadioGroup group = findViewById(R.id.rgOptions);
        // Clearing first stops the previous question's check from carrying over when this question
        // is unanswered.
        group.clearCheck();
        for (int i = 0; i < OPTION_IDS.length; i++) {
            RadioButton option = findViewById(OPTION_IDS[i]);
            option.setText(LETTERS.charAt(i) + ") " + question[i + 1]);
            // Options lock in review and after submit, so choices, and with them the score, can't
            // change once submitted.
            option.setEnabled(!review && !submitted);
        }
        if (marked != '-') {
            group.check(OPTION_IDS[LETTERS.indexOf(marked)]);
        }
        String feedback = "";
        // Feedback appears in review, after submit, and in practice once the current question is
        // answered. In exam mode before submit it stays blank.
        if (review || submitted || (mode.equals("MODE_PRACTICE_EXAM") && marked != '-')) {
            // Review drops the Right/Wrong verdict, because the checked option is already the
            // right one.
            feedback = (review ? "" : marked == right ? "Right! " : "Wrong. ") + "Right answer: " + right;
        }
        ((TextView) findViewById(R.id.tFeedback)).setText(feedback);
    }

    private void submit() {
        // Set before anything else, so that showQuestion locks the options and shows feedback, and
        // onPause stops saving the resume file.
        submitted = true;
        int score = 0;
        for (int i = 0; i < questions.size(); i++) {
            // An unanswered '-' never equals a key letter, so it counts as wrong.
            if (choices[i] == rightAnswer(i)) {
                score++;
            }
        }
        long seconds = secondsSpent();
        ((TextView) findViewById(R.id.tTitle)).setText(title + "\nScore: " + score + " of " + questions.size()
                + ", time: " + seconds / 60 + " min " + seconds % 60 + " s");
        // Newest first, keeping the newest MAX_FILE_COUNT reports.
        StringBuilder reports = new StringBuilder(title + "|" + score + "|" + questions.size() + "|"
                + DateFormat.getDateTimeInstance().format(new Date()) + "\n");
        // The new line is title|score|total|date and goes first. ReportList splits each line on
        // '|', so a title must not contain '|'.
        List<String> older = Utils.readLines(this, REPORT_FILE);
        // Copies at most MAX_FILE_COUNT - 1 older lines after the new one. With a limit of 10 and
        // 12 old reports, the file keeps the new report plus the 9 newest old ones. A missing file
        // gives null and copies nothing.
        for (int i = 0; older != null && i < older.size() && i < Options.MAX_FILE_COUNT - 1; i++) {
            reports.append(older.get(i)).append('\n');
        }
        Utils.writeFile(this, REPORT_FILE, reports.toString());
        // Deleting the resume file ends the saved session, and the submitted flag keeps onPause
        // from writing it back.
        deleteFile(RESUME_FILE);
        findViewById(R.id.bSubmit).setVisibility(View.GONE);
        showQuestion();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Every pause, such as a rotation or a switch to another app, rewrites the resume file
        // with the full state and the seconds so far, so a later resume continues the clock.
        if (!submitted) {
            Utils.writeFile(this, RESUME_FILE, title + "\n" + questionName + "\n" + answerName + "\n" + current + "\n"
                    + new String(choices) + "\n" + questions.size() + "\n" + mode + "\n" + secondsSpent() + "\n");
        }
    }
}
