package com.ixsanor.migiitopik.model.part;

import java.util.List;

/**
 * Arguments of a question page, passed as JSON under "JSON_DATA": flagFragment 1 marks a page of
 * an exam (0 a practice), isContinueExam an exam resumed from its saved answers.
 */
public class ObjectData {
    private int flagFragment = 0;
    private boolean isContinueExam = false;

    public int getFlagFragment() {
        return flagFragment;
    }

    public void setFlagFragment(int flagFragment) {
        this.flagFragment = flagFragment;
    }

    public boolean isContinueExam() {
        return isContinueExam;
    }

    public void setContinueExam(boolean continueExam) {
        isContinueExam = continueExam;
    }

    /**
     * One dictionary reply entry of the word lookup on a question page; x holds the found words.
     */
    public static class WordWrapper {
        private List<Item> x;

        public List<Item> getX() {
            return x;
        }
    }

    /**
     * w word, sl source language ("VI" for a Vietnamese entry), m meaning, r romanization.
     */
    public static class Item {
        private String w;
        private String sl;
        private String m;
        private String r;

        public String getW() {
            return w;
        }

        public String getSl() {
            return sl;
        }

        public String getM() {
            return m;
        }

        public String getR() {
            return r;
        }
    }
}
