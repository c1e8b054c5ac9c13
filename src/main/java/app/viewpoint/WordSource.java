package app.viewpoint;

/**
    A source for looking up the set of reserved words.
*/
public interface WordSource
{
    /**
        Gets the overall set of reserved words.
    */
    public String[] getWords();
    
    /**
        Gets a set of reserved words constrained by the given category.
    */
    public String[] getWords(String category);
}
