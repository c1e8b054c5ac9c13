package syntax.nodes;

import app.ast.Token;
import app.syntax.ParseException;

/**
 * A fragment of C++ (a member, a parameter, an initializer, ...) that Parser could not read.
 */
public class ParseException2 extends ParseException {

    public ParseException2(String message, Token token) {
        super(message, token);
    }
}
