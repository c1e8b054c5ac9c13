package v.model;

import app.comment.CommentHelper;
import app.model.Column;
import app.model.ForeignKeyConstraint;
import app.model.ModelElement3;
import app.preferences.DefaultColors;

/**
 * Names a foreign key column that copies a primary key column of the referenced table: the
 * configured name, with the referenced table's and column's names put in for their placeholders.
 */
public class ForeignKeyMapper {

    private String referenceTableName = "";
    private String referenceColumnName = "";

    public void initialize(Column column, ForeignKey foreignKey, ModelElement3 referenceTable, Column referenceColumn) {
        referenceTableName = nameOf(referenceTable);
        referenceColumnName = nameOf(referenceColumn);
    }

    public void applyName(ForeignKey foreignKey, ModelElement3 referenceTable, String pattern, Column column,
            Column referenceColumn, ForeignKeyConstraint constraint) {
        if (pattern == null) {
            return;
        }
        column.setName(pattern.replace(DefaultColors.referenceTableNamePlaceholder, referenceTableName)
                .replace(DefaultColors.referenceColumnNamePlaceholder, referenceColumnName));
    }

    private static String nameOf(ModelElement3 element) {
        String name = element == null ? null : CommentHelper.getName(element);
        return name == null ? "" : name;
    }
}
