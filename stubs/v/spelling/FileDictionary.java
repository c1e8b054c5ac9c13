/* Stand-in for the spell engine library the spell checker was built on (not served by any registry). */
package v.spelling;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;

/** The user's own words, kept in a text file that words added later are appended to. */
public class FileDictionary extends Dictionary {

    private final File file;

    public FileDictionary(String path) throws IOException, DictionaryFormatException,
            DictionaryFileException {
        file = new File(path);
        if (file.exists()) {
            read(new FileInputStream(file));
        }
    }

    @Override
    public void addWord(String word) {
        if (words.add(word)) {
            try (FileWriter w = new FileWriter(file, true)) {
                w.write(word + System.lineSeparator());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
