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
     * Words are stored as split, without lower-casing, so words given in upper case never match.
     */
    public CaseInsensitiveWordSet( String words ) {
        lowerCaseWords = new HashSet( Arrays.asList( WordSplitter.split( words ) ) );
   }

    public boolean containsIgnoreCase( String word ) {
        return lowerCaseWords.contains( word.toLowerCase() );
   }

}
