package app.loader;

/**
 * Thrown when a DDL statement does not follow the grammar.
 */
public class ParseException2 extends Exception {
    private static final long serialVersionUID = 1L;

    public ParseException2() {
        super("Parse error");
    }

    public ParseException2(String message) {
        super(message);
    }
}
