/* Stand-in for the spell engine library the spell checker was built on (not served by any registry). */
package v.spelling;

public class DictionaryFileException extends Exception {

    public DictionaryFileException(String message) {
        super(message);
    }
}
