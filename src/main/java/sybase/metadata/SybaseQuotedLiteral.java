package sybase.metadata;

import app.action2.SequenceBuilder;

/**
 * Sybase {@link SequenceBuilder} whose names are stored without surrounding double quotes.
 */
public class SybaseQuotedLiteral extends SequenceBuilder {

    /**
     * @param name sequence name as written in the source
     */
    public SybaseQuotedLiteral(final String name) {
        super(name);
    }

    /**
     * Removes the quotes around the name.
     */
    @Override
    protected String quoteName(final String name) {
        // Called by the parent class; returns the name without its surrounding quotes.
        return TokenImages.getInstance().unquote(name);
    }

    /** The procedure's whole source text, which the procedure takes as its source. */
    public void setClause(String clause) {
        setSchemaName(clause);
    }
}
