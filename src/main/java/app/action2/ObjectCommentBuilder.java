/*
 * Sets the remarks of a table found by name when apply runs, storing the found table on itself
 * like the other table-scoped builders. Returns false when no table has that name.
 */
package app.action2;

import app.context.Context;
import app.finder.ElementFinder;
import app.model13.Database2;
import app.model13.Schema;

public class ObjectCommentBuilder extends TableScopedBuilder {
    private final String objectName;
    private String comment;

    public ObjectCommentBuilder(final String name) {
        super();
        objectName = name;
    }

    public void setComment(final String value) {
        if (null == value) {
            comment = null;
        } else if (value.length() > 1 && (value.startsWith("'") && value.endsWith("'")
                || (value.startsWith("\"") && value.endsWith("\"")))) {
            // One matching pair of single or double quotes is stripped before trimming, e.g. "'
            // note '" becomes "note". A lone quote or mismatched quotes are only trimmed.
            comment = value.substring(1, value.length() - 1).trim();
        } else {
            comment = value.trim();
        }
    }

    @Override
    public boolean apply(Context context) {
        Database2 database = context.getDatabase();
        Schema table = ElementFinder.getInstance().findPageByName(database, objectName);
        if (null == table) {
            return false;
        }
        setTable(table);

        table.setRemarks(comment);
        return true;
    }
}
