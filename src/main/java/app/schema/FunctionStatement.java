package app.schema;

import app.action2.SequenceBuilder;

/**
 * CREATE PROCEDURE: adds the procedure, its statement text as its remarks; FunctionParam adds its
 * parameters.
 */
public class FunctionStatement extends SequenceBuilder {

    public FunctionStatement(String name) {
        super(name);
    }

    public void setBody(String body) {
        setComment(body);
    }

    @Override
    protected String quoteName(String text) {
        return Names.unquote(text);
    }
}
