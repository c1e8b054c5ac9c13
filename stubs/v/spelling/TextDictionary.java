/* Stand-in for the spell engine library the spell checker was built on (not served by any registry). */
package v.spelling;

import java.io.IOException;
import java.io.InputStream;

/** A dictionary read from a word list, one word a line. */
public class TextDictionary extends Dictionary {

    public TextDictionary(InputStream in) throws IOException, DictionaryFileException {
        read(in);
    }
}
