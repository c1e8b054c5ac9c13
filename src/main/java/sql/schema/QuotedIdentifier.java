/*
 * Builds a SequenceBuilder whose schema and name are unquoted through the overridden quoteName,
 * while a null schema is passed on as null. setDefinition stores its text through setComment.
 */
package sql.schema;

import app.action2.SequenceBuilder;

public class QuotedIdentifier extends SequenceBuilder {

    public QuotedIdentifier(String schemaName, String sequenceName) {
        super(sequenceName);
        if(schemaName!=null) {
            schemaName = quoteName(schemaName);
        } setSchemaName(schemaName);
        setName(quoteName(sequenceName));
    }

    /** The source text of the procedure, kept as its comment. */
    public void setDefinition(String text) {
        setComment(text);
    }

    @Override
    protected String quoteName(String name) {
        return StringUnquoter.getInstance().unquote(name);
    }

}
