package parser.grammar;

/**
 * Thrown by {@link GrammarParser} when the input does not follow the grammar; the loader catches
 * it as a {@link ParseException2}.
 */
public class ParseException extends ParseException2 {

    public ParseException() {
        super();
    }

    public ParseException(String message) {
        super(message);
    }
}
