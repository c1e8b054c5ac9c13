package app.action2;

import app.context.Context;
import app.finder.ElementFinder;
import app.model13.Column;
import app.model13.Schema;

/**
 * COMMENT ON COLUMN table.column IS '...': sets the column's comment.
 */
public class ColumnComment extends Action2 {
    private final String tableName;
    private final String columnName;
    private String comment;

    public ColumnComment(String tableName, String columnName) {
        this.tableName = tableName;
        this.columnName = columnName;
    }

    /** The comment, without the quotes of its literal. */
    public void setComment(String value) {
        if (value != null && value.length() > 1
                && (value.startsWith("'") && value.endsWith("'") || value.startsWith("\"") && value.endsWith("\""))) {
            value = value.substring(1, value.length() - 1);
        }
        comment = value == null ? null : value.trim();
    }

    @Override
    public boolean apply(Context context) {
        Schema table = ElementFinder.getInstance().findPageByName(context.getDatabase(), tableName);
        Column column = table == null ? null : ElementFinder.getInstance().findItemByName(table, columnName);
        if (column == null) {
            return false;
        }
        column.setComment(comment);
        return true;
    }
}
