/*
 * Reuses ExamList unchanged except for the extra key, so ExamPage gets its answer name under
 * Review and opens read-only.
 */
package com.norrelix.imo6free;

/**
 * The papers of ExamList's "Exam" list, each opened in answer review.
 */
public class Review extends ExamList {

    @Override
    String answerExtra() {
        return "Review";
    }
}
