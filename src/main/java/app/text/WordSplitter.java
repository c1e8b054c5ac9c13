package app.text;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits a word list, such as a list of reserved words, into its words: they are separated by
 * white space, commas or semicolons, and empty pieces are dropped. A null list gives no words.
 */
public final class WordSplitter {

    private WordSplitter() {
    }

    public static String[] split(String words) {
        List<String> result = new ArrayList<String>();
        if (words != null) {
            for (String word : words.split("[\\s,;]+")) {
                if (word.length() > 0) {
                    result.add(word);
                }
            }
        }
        return result.toArray(new String[result.size()]);
    }
}
