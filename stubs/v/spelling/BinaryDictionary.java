/* Stand-in for the spell engine library the spell checker was built on (not served by any registry). */
package v.spelling;

import java.io.IOException;
import java.io.InputStream;

/** The library's compressed dictionary format; the stand-in cannot read it and says so. */
public class BinaryDictionary extends Dictionary {

    public BinaryDictionary(InputStream in) throws IOException, DictionaryFormatException,
            DictionaryFileException, LexiconException {
        if (in == null) {
            throw new DictionaryFileException("dictionary not found");
        }
        in.close();
        throw new DictionaryFormatException("compressed dictionaries are not supported");
    }
}
