/*
 * Builds the daily quiz as a pair of private files in the same line format as the paper resources,
 * so it can be opened like any paper. A date file holding today's date marks the quiz as built;
 * randomGenerator returns early while it matches. showDailyQuiz can delete the date file to force
 * a rebuild before handing over to the Options activity.
 */
package com.norrelix.imo6free;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The daily quiz: 10 different questions drawn at random from the papers in QPConfig.RandPick,
 * built once a day into randomquestions.txt and randomquestions.txtans.
 */
public class RandomQuiz {
    static final int QUIZ_SIZE = 10;
    static final String QUIZ_FILE = "randomquestions.txt";
    static final String DATE_FILE = "randomquizdate";

    /** newQuiz forgets today's quiz, so that a fresh one is built. */
    public static void showDailyQuiz(Options activity, boolean newQuiz) {
        if (newQuiz) {
            activity.deleteFile(DATE_FILE);
        }
        // With the date file gone, newQuizNeeded reports true, so the next randomGenerator call
        // rebuilds both quiz files.
        activity.simulateRandomQuiz();
    }

    public static boolean newQuizNeeded(Context context) {
        List<String> built = Utils.readLines(context, DATE_FILE);
        // Any line equal to today's date counts. Locale.US keeps the formatted digits ASCII
        // whatever the device language.
        return built == null || !built.contains(today());
    }

    public static boolean randomGenerator(Context context) {
        if (!newQuizNeeded(context)) {
            // True here means today's files already exist. The method returns false only when the
            // pool is too small.
            return true;
        }
        // A paper named in several rows is read once.
        Set<String> papers = new LinkedHashSet<String>();
        for (String[] row : QPConfig.RandPick) {
            papers.addAll(Arrays.asList(row));
        }
        // Question line to its answer line.
        Map<String, String> pool = new LinkedHashMap<String, String>();
        for (String paper : papers) {
            List<String> questions = Utils.readLines(context, paper);
            List<String> answers = Utils.readLines(context, paper + "ans");
            // A paper whose question or answer text can't be read is skipped. Answers are matched
            // by line index, so an answer file needs at least as many lines as its questions.
            for (int i = 0; questions != null && answers != null && i < questions.size(); i++) {
                // Keying by question text merges duplicates across papers, with the later paper's
                // answer winning, so the 10 picks are always distinct questions.
                pool.put(questions.get(i), answers.get(i));
            }
        }
        if (pool.size() < QUIZ_SIZE) {
            // With fewer than 10 distinct questions nothing is written, and any earlier quiz files
            // and date stay in place.
            return false;
        }
        List<String> picked = new ArrayList<String>(pool.keySet());
        Collections.shuffle(picked);
        StringBuilder questions = new StringBuilder();
        StringBuilder answers = new StringBuilder();
        for (String question : picked.subList(0, QUIZ_SIZE)) {
            questions.append(question).append('\n');
            answers.append(pool.get(question)).append('\n');
        }
        Utils.writeFile(context, QUIZ_FILE, questions.toString());
        Utils.writeFile(context, QUIZ_FILE + "ans", answers.toString());
        // Written after both quiz files, so the date marks only a day whose files were produced.
        Utils.writeFile(context, DATE_FILE, today());
        return true;
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}
