/* Stand-in for the spell engine library the spell checker was built on (not served by any registry). */
package v.spelling;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/** A set of correctly spelled words. */
public class Dictionary {

    protected final Set<String> words = new HashSet<String>();

    public boolean contains(String word) {
        return words.contains(word) || words.contains(word.toLowerCase());
    }

    public Collection<String> getWords() {
        return words;
    }

    public void addWord(String word) {
        words.add(word);
    }

    /** Reads one word a line; a line's first blank-separated field is the word. */
    protected void read(InputStream in) throws IOException, DictionaryFileException {
        if (in == null) {
            throw new DictionaryFileException("dictionary not found");
        }
        BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        try {
            String line;
            while ((line = r.readLine()) != null) {
                line = line.trim();
                if (line.length() > 0 && !line.startsWith("#")) {
                    words.add(line.split("\\s+")[0]);
                }
            }
        } finally {
            r.close();
        }
    }
}
