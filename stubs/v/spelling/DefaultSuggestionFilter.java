/* Stand-in for the spell engine library the spell checker was built on (not served by any registry). */
package v.spelling;

/** Offers every suggestion but the word itself. */
public class DefaultSuggestionFilter implements SuggestionFilter {

    public boolean accept(String word, String suggestion) {
        return !suggestion.equals(word);
    }
}
