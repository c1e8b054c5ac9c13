package sybase.metadata;

import app.action2.ForeignKeyBuilder;
import java.util.StringTokenizer;

/**
 * Sybase {@link ForeignKeyBuilder} built from a dotted name such as {@code owner.table.column}.
 */
public class SybaseQualifiedName extends ForeignKeyBuilder {

    /**
     * Splits the name at the last dot: the part after it becomes the column name, the part before
     * it the qualifying name. Each dotted part is stripped of surrounding double quotes.
     *
     * @param name dotted name as written in the source
     */
    public SybaseQualifiedName(final String name) {
        super();
        int lastSeparator;
        String columnExpression = name;
        String qualifierExpression = null;
        StringBuffer stringBuffer;
        StringTokenizer tokenizer;
        lastSeparator = name.lastIndexOf(".");
        // A dot at position 0 gives no qualifier, so ".x" is kept whole as the column name.
        if (lastSeparator > 0) {
            columnExpression = name.substring(lastSeparator + 1);
            qualifierExpression = name.substring(0, lastSeparator);
        }
        setColumnName(TokenImages.getInstance().unquote(columnExpression));
        if (qualifierExpression != null) {
            stringBuffer = new StringBuffer();
            // StringTokenizer skips empty parts, so "a..b.c" gives column c and name "a.b".
            tokenizer = new StringTokenizer(qualifierExpression, ".");
            while (tokenizer.hasMoreTokens()) {
                // Each part is unquoted separately, e.g. "\"dbo\".\"t\".c" gives name "dbo.t" and
                // column c.
                stringBuffer.append(TokenImages.getInstance().unquote(tokenizer.nextToken()));
                if (tokenizer.hasMoreTokens()) {
                    stringBuffer.append(".");
                }
            }
            setName(stringBuffer.toString());
        }
    }

    /** When the trigger fires ("for", "instead of"): the trigger's type. */
    public void setTiming(String timing) {
        setReferencedTable(timing);
    }

    /** The events the trigger fires on. */
    public void setAction(String action) {
        setReferencedColumn(action);
    }

    /** The trigger's whole source text. */
    public void setClause(String clause) {
        setRuleName(clause);
    }
}
