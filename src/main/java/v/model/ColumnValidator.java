package v.model;

import app.model.Column;
import app.model.DataType2;
import app.model.KeyColumn;
import app.types.DataTypes;

/**
 * Checks a value of a table's sample record against its column before the record goes into the
 * generated DDL: a column that is not nullable needs a value, a number column a number, and a
 * text column a value no longer than its length.
 */
public final class ColumnValidator {

    private ColumnValidator() {
    }

    /** What is wrong with the value, or null when it fits the column. */
    public static String validate(Column column, KeyColumn value) {
        String text = value.getValue();
        if (text == null || text.length() == 0) {
            return value.getReference() == null && !column.isNullable() ? "a value is required" : null;
        }
        DataType2 type = DataTypes.lookup(column.getDataType());
        if (type == null) {
            return null;
        }
        if (type.getCategory() == 7) {
            try {
                new java.math.BigDecimal(text.trim());
            } catch (NumberFormatException e) {
                return "\"" + text + "\" is not a number";
            }
        } else if (type.getCategory() == 9 && column.getLength() > 0 && text.length() > column.getLength()) {
            return "\"" + text + "\" is longer than " + column.getLength() + " characters";
        }
        return null;
    }
}
