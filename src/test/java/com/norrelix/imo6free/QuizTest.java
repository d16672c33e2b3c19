/*
 * Robolectric tests that walk the quiz screens as a user would, chaining the helpers home, list,
 * next and start, where next yields an Intent and start turns one into a running Activity. Each
 * test clicks through from the Options home screen or a list to ExamPage, ReportList or Billing.
 * What was saved is checked through files read with Utils: the report, resume and daily-quiz
 * files.
 */
package com.norrelix.imo6free;

import static com.norrelix.imo6free.OptionsTest.clickDialog;
import static com.norrelix.imo6free.OptionsTest.home;
import static com.norrelix.imo6free.OptionsTest.list;
import static com.norrelix.imo6free.OptionsTest.next;
import static com.norrelix.imo6free.OptionsTest.start;
import static com.norrelix.imo6free.OptionsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * ExamPage intent with a fixed title; the answer resource is the question name plus "ans", so
     * paper("questions2") gives AnswerID "questions2ans".
     */
    Intent paper(String name) {
        return new Intent(app, ExamPage.class).putExtra("Title", "IMO-Test1").putExtra("ResourceID", name)
                .putExtra("AnswerID", name + "ans");
    }

    @Test
    public void examSubmitSavesNewestReports() throws Exception {
        // Fill the report file with exactly MAX_FILE_COUNT old lines, so the submit adds one too
        // many and the final size check proves an entry was dropped rather than the file growing.
        StringBuilder older = new StringBuilder();
        for (int i = 0; i < Options.MAX_FILE_COUNT; i++) {
            older.append("Old|1|2|then\n");
        }
        Utils.writeFile(app, ExamPage.REPORT_FILE, older.toString());
        home().findViewById(R.id.lQuiz1).performClick();
        list(start(next())).performItemClick(null, 0, 0);
        Activity exam = start(next());
        // C on question 1, then A on question 2; the feedback after submit says question 2's
        // answer is C, so only question 1 scores, giving 1 of 2.
        exam.findViewById(R.id.rC).performClick();
        exam.findViewById(R.id.bNext).performClick();
        exam.findViewById(R.id.rA).performClick();
        // Unlike practice mode, an exam gives no feedback before submit.
        assertEquals("", text(exam, R.id.tFeedback));
        exam.findViewById(R.id.bSubmit).performClick();
        assertTrue(text(exam, R.id.tTitle).startsWith("IMO-Test1\nScore: 1 of 2"));
        assertEquals("Wrong. Right answer: C", text(exam, R.id.tFeedback));
        List<String> reports = Utils.readLines(app, ExamPage.REPORT_FILE);
        assertEquals(Options.MAX_FILE_COUNT, reports.size());
        // Item 0 is the report just saved, so newest comes first; it reads "Score 1 of 2," without
        // the title's colon.
        assertTrue(list(start(new Intent(app, ReportList.class))).getAdapter().getItem(0).toString()
                .startsWith("IMO-Test1\nScore 1 of 2, "));
    }

    @Test
    public void practiceMarksEachChoice() throws Exception {
        // Practice judges each click at once, and a later choice replaces the earlier verdict.
        Activity exam = start(paper("questions1").putExtra("Mode", "Practice"));
        exam.findViewById(R.id.rB).performClick();
        assertEquals("Wrong. Right answer: C", text(exam, R.id.tFeedback));
        exam.findViewById(R.id.rC).performClick();
        assertEquals("Right! Right answer: C", text(exam, R.id.tFeedback));
    }

    @Test
    public void reviewShowsRightOptions() throws Exception {
        home().findViewById(R.id.lReview).performClick();
        list(start(next())).performItemClick(null, 1, 0);
        Activity review = start(next());
        // This review question shows D checked, options disabled and submit hidden, so nothing can
        // be changed.
        assertEquals(R.id.rD, ((RadioGroup) review.findViewById(R.id.rgOptions)).getCheckedRadioButtonId());
        assertFalse(review.findViewById(R.id.rA).isEnabled());
        assertEquals(View.GONE, review.findViewById(R.id.bSubmit).getVisibility());
    }

    @Test
    public void leftExamResumesOrIsCancelled() throws Exception {
        // Going to question 2, choosing B and destroying without submit leaves the exam
        // unfinished.
        ActivityController<ExamPage> left = Robolectric.buildActivity(ExamPage.class, paper("questions2")).setup();
        left.get().findViewById(R.id.bNext).performClick();
        left.get().findViewById(R.id.rB).performClick();
        left.pause().stop().destroy();
        home();
        // Accepting the resume prompt reopens the exam where it was left: on 2 of 2 with B
        // checked.
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        Activity resumed = start(next());
        assertEquals("2 of 2", text(resumed, R.id.tProgress));
        assertEquals(R.id.rB, ((RadioGroup) resumed.findViewById(R.id.rgOptions)).getCheckedRadioButtonId());
        assertEquals(View.VISIBLE, resumed.findViewById(R.id.bSubmit).getVisibility());
        home();
        // Declining the prompt on the next home screen must delete RESUME_FILE.
        clickDialog(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(app.getFileStreamPath(ExamPage.RESUME_FILE).exists());
    }

    @Test
    public void proPaperSendsBasicUserToBuy() throws Exception {
        // Item 2 is a pro paper; the BillingClient stub owns nothing unless setOwned is called,
        // which no test here does, so the user is sent to Billing.
        list(start(new Intent(app, ExamList.class).putExtra("Subject", "Exam"))).performItemClick(null, 2, 0);
        assertEquals(Billing.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void chapterListOpensChapter() throws Exception {
        home().findViewById(R.id.lQuiz2).performClick();
        android.widget.ListView chapters = list(start(next()));
        assertEquals(QPConfig.QP_COUNT_CHAP, chapters.getCount());
        chapters.performItemClick(null, 0, 0);
        assertEquals("numbersans", next().getStringExtra("AnswerID"));
    }

    @Test
    public void dailyQuizIsBuiltOnceADay() throws Exception {
        ActivityController<Options> home = Robolectric.buildActivity(Options.class).setup();
        View daily = home.get().findViewById(R.id.bDaily);
        // logo_parnew marks a daily quiz not yet built today; after the quiz is built it turns to
        // logo_par.
        assertEquals(R.drawable.logo_parnew, shadowOf(daily.getBackground()).getCreatedFromResId());
        home.get().findViewById(R.id.lDaily).performClick();
        assertEquals("1 of 10", text(start(next()), R.id.tProgress));
        List<String> quiz = Utils.readLines(app, RandomQuiz.QUIZ_FILE);
        List<String> answers = Utils.readLines(app, RandomQuiz.QUIZ_FILE + "ans");
        assertEquals(10, new HashSet<String>(quiz).size());
        for (int i = 0; i < 10; i++) {
            boolean found = false;
            for (String paper : QPConfig.resQP) {
                // indexOf gives -1 when the paper lacks the question, and the at >= 0 test stops
                // get(at) from throwing; found is OR-ed over all papers, so one paper pairing the
                // same answer line suffices.
                int at = Utils.readLines(app, paper).indexOf(quiz.get(i));
                found |= at >= 0 && Utils.readLines(app, paper + "ans").get(at).equals(answers.get(i));
            }
            assertTrue(quiz.get(i), found);
        }
        home.pause().resume();
        assertEquals(R.drawable.logo_par, shadowOf(daily.getBackground()).getCreatedFromResId());
        home.get().findViewById(R.id.lDaily).performClick();
        // The second click opens the saved quiz instead of building another, and line-for-line it
        // is unchanged.
        assertEquals("randomquestions.txt", next().getStringExtra("ResourceID"));
        assertEquals(quiz, Utils.readLines(app, RandomQuiz.QUIZ_FILE));
    }
}
