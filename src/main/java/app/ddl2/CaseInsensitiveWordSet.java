package app.ddl2;

import java.util.Arrays;
import java.util.HashSet;

import app.text.WordSplitter;

/**
 * A case-insensitive word set; the given words are matched against
 * the lower-cased probe.
 */
public class CaseInsensitiveWordSet {

    private HashSet lowerCaseWords;

    /**
     * Words are stored lower-cased, so words given in any case match.
     */
    public CaseInsensitiveWordSet( String words ) {
        lowerCaseWords = new HashSet( Arrays.asList( WordSplitter.split( words == null ? null : words.toLowerCase() ) ) );
   }

    public boolean containsIgnoreCase( String word ) {
        return lowerCaseWords.contains( word.toLowerCase() );
   }

}
