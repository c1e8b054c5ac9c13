/* Stand-in for the spell engine library the spell checker was built on (not served by any registry). */
package v.spelling;

import java.util.ArrayList;
import java.util.List;

/** Suggestions, best first, up to a maximum count. */
public class SuggestionList {

    private final int max;
    private final List<String> words = new ArrayList<String>();
    private final List<Integer> scores = new ArrayList<Integer>();

    public SuggestionList(int max) {
        this.max = max;
    }

    /** Adds a word with its distance from the misspelling; a lower distance ranks first. */
    public void add(String word, int distance) {
        if (words.contains(word)) {
            return;
        }
        int i = 0;
        while (i < scores.size() && scores.get(i) <= distance) {
            i++;
        }
        if (i >= max) {
            return;
        }
        words.add(i, word);
        scores.add(i, distance);
        if (words.size() > max) {
            words.remove(max);
            scores.remove(max);
        }
    }

    public int size() {
        return words.size();
    }

    public String getWord(int i) {
        return words.get(i);
    }
}
