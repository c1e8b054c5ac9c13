/* Stand-in for the spell engine library the spell checker was built on (not served by any registry). */
package v.spelling;

/** Decides whether a suggested word is offered. */
public interface SuggestionFilter {

    boolean accept(String word, String suggestion);
}
