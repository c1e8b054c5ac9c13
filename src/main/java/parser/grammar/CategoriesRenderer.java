package parser.grammar;

/**
 * The lexical error of {@link GrammarTokenizer}: the input holds a character no token begins with.
 */
public class CategoriesRenderer extends Error {

    public CategoriesRenderer(String message) {
        super(message);
    }
}
