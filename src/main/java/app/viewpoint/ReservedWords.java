package app.viewpoint;

import java.util.Arrays;

import app.diagram.Diagram2;

/**
    Holds the <code>WordSource</code> used to look up reserved words.
*/
public class ReservedWords
{
    /**
     * Shared by all callers, and null until setSource is called.
     */
    private static WordSource source;
    
    public static void setSource(WordSource s)
    {
        source = s;
    }
    
    private static WordSource getSource()
    {
        return source;
    }

    /**
        Gets the current set of reserved words.
    */
    public static String[] getWords()
    {
        WordSource source = getSource();
        if(source != null)
            return source.getWords();
        else
            return null;
    }

    /**
        Gets the reserved words restricted to a given category.
    */
    public static String[] getWords(String category)
    {
        WordSource source = getSource();
        if(source != null)
            return source.getWords(category);
        else
            return null;
    }
    
    /**
     * A diagram counts as reserved when its name exactly matches, case-sensitive, one of the
     * current words.
     */
    public static boolean isReserved(Diagram2 diagram)
    {
        return diagram != null
            && containsWord(diagram.getName());
    }
    
    /**
     * Returns false when no source is set or the source returns null.
     */
    public static boolean containsWord(String match)
    {
        String[] words = getWords();
        if(words != null)
            return Arrays.asList(words).contains(match);
        else
            return false;
    }
}
