/* Stand-in for the spell engine library the spell checker was built on (not served by any registry). */
package v.spelling;

import java.util.Properties;

/**
 * Checks words against its dictionaries and suggests the nearest words by edit distance. Options
 * are bit flags: 2 ignores words in upper case, 16 words with digits, 65536 URLs.
 */
public class SpellEngine {

    public static final int IGNORE_UPPERCASE = 2;
    public static final int IGNORE_DIGITS = 16;
    public static final int IGNORE_URLS = 65536;

    public FileDictionary[] userDictionaries = new FileDictionary[0];

    private Dictionary[] dictionaries = new Dictionary[0];
    private int options;
    private final Properties properties;

    public SpellEngine(Properties properties) {
        this.properties = properties;
    }

    public void setOptions(int options) {
        this.options = options;
    }

    public void setOption(int option, boolean on) {
        options = on ? options | option : options & ~option;
    }

    public void setDictionaries(Dictionary[] dictionaries) {
        this.dictionaries = dictionaries;
    }

    /** The largest edit distance suggestions are taken from. */
    public int getSuggestionLevel() {
        return Integer.parseInt(properties.getProperty("suggestionLevel", "2"));
    }

    /** 0 when the word is spelled right (or ignored), 1 when no dictionary holds it. */
    public int checkWord(String word) {
        if (word.isEmpty() || ignored(word)) {
            return 0;
        }
        for (Dictionary d : dictionaries) {
            if (d.contains(word)) {
                return 0;
            }
        }
        return 1;
    }

    private boolean ignored(String word) {
        if ((options & IGNORE_UPPERCASE) != 0 && word.equals(word.toUpperCase())) {
            return true;
        }
        if ((options & IGNORE_DIGITS) != 0 && word.chars().anyMatch(Character::isDigit)) {
            return true;
        }
        return (options & IGNORE_URLS) != 0 && (word.contains("://") || word.startsWith("www."));
    }

    public void suggest(String word, int level, SuggestionFilter filter, SuggestionList list) {
        String lower = word.toLowerCase();
        for (Dictionary d : dictionaries) {
            for (String candidate : d.getWords()) {
                if (Math.abs(candidate.length() - word.length()) > level) {
                    continue;
                }
                int distance = distance(lower, candidate.toLowerCase());
                if (distance <= level && (filter == null || filter.accept(word, candidate))) {
                    list.add(candidate, distance);
                }
            }
        }
    }

    static int distance(String a, String b) {
        int[] prev = new int[b.length() + 1];
        int[] cur = new int[b.length() + 1];
        for (int j = 0; j <= b.length(); j++) {
            prev[j] = j;
        }
        for (int i = 1; i <= a.length(); i++) {
            cur[0] = i;
            for (int j = 1; j <= b.length(); j++) {
                int cost = a.charAt(i - 1) == b.charAt(j - 1) ? 0 : 1;
                cur[j] = Math.min(Math.min(cur[j - 1] + 1, prev[j] + 1), prev[j - 1] + cost);
            }
            int[] t = prev;
            prev = cur;
            cur = t;
        }
        return prev[b.length()];
    }
}
