/* Stand-in for the lexicon builder of the spell engine library the lexicon tools were built on (not served by any registry). */
package app.qs;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PushbackInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.zip.GZIPOutputStream;

/**
 * Builds one compressed lexicon from word lists (one word a line; empty lines and lines that start
 * with '#' are skipped; UTF-16 where the file starts with a byte order mark). The stand-in's own
 * format, gzipped: the language, the suffixes, then each word in sorted order as the length it
 * shares with the word before, the number of its suffix (0 for none) and the rest between.
 */
public class LexiconBuilder {

    public boolean debug;

    private final String lexiconFile;
    private final int language;
    private final List<String> suffixes = new ArrayList<String>();
    private final TreeSet<String> words = new TreeSet<String>();

    public LexiconBuilder(String lexiconFile, String suffixFile, int language) throws IOException {
        this.lexiconFile = lexiconFile;
        this.language = language;
        suffixes.addAll(readLines(suffixFile));
    }

    public void addLexicon(String name) throws IOException {
        List<String> read = readLines(name);
        words.addAll(read);
        if (debug) {
            System.out.println(read.size() + " words read, " + words.size() + " in all");
        }
    }

    public void save() throws IOException {
        DataOutputStream out = new DataOutputStream(new GZIPOutputStream(new FileOutputStream(lexiconFile)));
        try {
            out.writeInt(language);
            out.writeInt(suffixes.size());
            for (String suffix : suffixes) {
                out.writeUTF(suffix);
            }
            out.writeInt(words.size());
            String previous = "";
            for (String word : words) {
                int shared = 0;
                while (shared < Math.min(255, Math.min(word.length(), previous.length()))
                        && word.charAt(shared) == previous.charAt(shared)) {
                    shared++;
                }
                int suffix = 0;
                for (int i = 0; i < suffixes.size(); i++) {
                    String s = suffixes.get(i);
                    if (word.length() - s.length() >= shared && word.endsWith(s)
                            && (suffix == 0 || s.length() > suffixes.get(suffix - 1).length())) {
                        suffix = i + 1;
                    }
                }
                int end = word.length() - (suffix == 0 ? 0 : suffixes.get(suffix - 1).length());
                out.writeByte(shared);
                out.writeShort(suffix);
                out.writeUTF(word.substring(shared, end));
                previous = word;
            }
        } finally {
            out.close();
        }
    }

    private static List<String> readLines(String name) throws IOException {
        PushbackInputStream in = new PushbackInputStream(new FileInputStream(name), 2);
        byte[] bom = new byte[2];
        int n = in.read(bom);
        boolean unicode = n == 2 && ((bom[0] == (byte) 0xFE && bom[1] == (byte) 0xFF)
                || (bom[0] == (byte) 0xFF && bom[1] == (byte) 0xFE));
        if (n > 0) {
            in.unread(bom, 0, n);
        }
        InputStream source = in;
        BufferedReader reader = new BufferedReader(unicode ? new InputStreamReader(source, "UTF-16")
                : new InputStreamReader(source));
        List<String> lines = new ArrayList<String>();
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.length() > 0 && !line.startsWith("#")) {
                    lines.add(line);
                }
            }
        } finally {
            reader.close();
        }
        return lines;
    }
}
