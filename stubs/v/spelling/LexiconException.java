/* Stand-in for the spell engine library the spell checker was built on (not served by any registry). */
package v.spelling;

public class LexiconException extends Exception {

    public LexiconException(String message) {
        super(message);
    }
}
