package app.report.section;

/**
 * Word tests of the problem statement's highlighting (ProblemStatementReport): a candidate that is
 * a word is highlighted only where it stands as a whole word.
 */
class WordTests {

    private WordTests() {
    }

    /**
     * Whether the text is a word: non-empty, of letters and digits only.
     */
    static boolean isWord(String text) {
        if (text == null || text.length() == 0) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isLetterOrDigit(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Whether the character may stand beside a whole word: it is neither a letter nor a digit.
     */
    static boolean isWordChar(char c) {
        return !Character.isLetterOrDigit(c);
    }
}
