package resources;

import app.ddl2.JavaKeywordChecker;

/**
 * The Java language's reserved words, as the model validator checks names against them.
 */
public class ReservedWords {

    private ReservedWords() {
    }

    /** Whether the word is a Java keyword or literal (true, false, null). */
    public static boolean isKeyword(String word) {
        return JavaKeywordChecker.getInstance().isKeyword(word);
    }
}
