/*
 * Adds a new column to the table of the owning table-scoped builder when apply runs. It fills a
 * fresh Column from the values set on this builder and from the abstract hooks a subclass
 * supplies. apply resolves the data type through DataTypes and packs the nullable, unique and
 * primary-key settings into a flag word. It then places the column at the end, first, or after a
 * named column, shifting the precision values of the columns behind it. The owner's table must
 * already be set, so the builder that creates or finds the table has to run first; otherwise apply
 * returns false.
 */
package app.action2;

import app.context.Context;
import app.finder.ElementFinder;
import app.model13.Column;
import app.model13.Database2;
import app.model13.NamePair;
import app.model13.Schema;
import app.model.DataType2;
import app.types.DataTypes;
import app.util.Logger;
import java.util.Vector;

public abstract class ColumnAddBuilder extends SizedColumnBuilder implements ColumnSpec {

    protected ColumnAddBuilder(TableScopedBuilder owner) {
        super(owner);
    }

    protected abstract int getJdbcType();

    /**
     * Looks the type up by the subclass's JDBC type code together with the type name, size and
     * scale. When nothing matches it logs a warning and returns null.
     */
    private DataType2 findColumnType(String typeName, int size, int scale) {
        int jdbcType = getJdbcType();
        DataType2 type = DataTypes.findType(jdbcType, typeName, size, scale);
        if (null == type) {
            Logger.warn("unable to find column type> " + jdbcType + "; " + typeName + "; " + size + "; " + scale);
        }
        return type;
    }

    protected abstract String getCharset();

    protected abstract boolean isIdentityRequired();

    /**
     * Defaults to true, and apply passes this value to Column.setNullable, so a builder that never
     * calls setAutoIncrement produces a column with that setting true.
     */
    private boolean autoIncrement = true;

    public final boolean getAutoIncrement() {
        return autoIncrement;
    }

    public void setAutoIncrement(final boolean value) {
        autoIncrement = value;
    }

    private boolean nullable = false;

    public final boolean getNullable() {
        return nullable;
    }

    public void setNullable(final boolean value) {
        nullable = value;
    }

    private boolean unique = false;

    public final boolean getUnique() {
        return unique;
    }

    public void setUnique(final boolean value) {
        unique = value;
    }

    private boolean primaryKey = false;

    public final boolean getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(final boolean value) {
        primaryKey = value;
    }

    private String computedExpression = null;
    private String checkExpression = null;
    private Column column;

    public void setCheckExpression(String checkExpression) {
        this.checkExpression = checkExpression;
    }

    public String getComputedExpression() {
        return computedExpression;
    }

    public void setComputedExpression(String computedExpression) {
        this.computedExpression = computedExpression;
    }

    Column getColumn() {
        return column;
    }

    public void setRemarks(String remarks) {
        // Stores into the same field getRemarks reads, and apply uses that value as the column's
        // collation.
        this.identityExpression = remarks;
    }

    @Override
    public final boolean apply(final Context context) {
        // Returns false without touching the model when no table has been set on the owner.
        Schema table = getOwnerTable();
        if (null == table) {
            return false;
        }

        Database2 database = context.getDatabase();
        // Kept in a field so getColumn can hand the built column to other code in this package
        // after apply.
        column = new Column(database);

        String columnLabel = getColumnLabel();
        column.setName(columnLabel);
        column.setTypeName(columnLabel);

        do {
            boolean nullable = getAutoIncrement();
            column.setNullable(nullable);
        } while (false);

        if (null != getComputedExpression()) {
            column.setPair(new NamePair("", getComputedExpression()));
        }
        if (null != checkExpression) {
            table.addPair(new NamePair("", checkExpression));
        }

        // The default value goes to setDataType and the type name to setDefaultValue. Afterwards
        // value keeps the type name, which decides whether the type resolution below runs.
        String value = getDefaultValue();
        column.setDataType(value);
        value = getTypeName();
        column.setDefaultValue(value);
        column.setComment(getComment());

        if (null != value) {
            // determine column type
            int size = getSize() ;
            int scale = getScale();
            DataType2 type = findColumnType(value, size, scale);

            // A type that cannot be resolved leaves a length of 0.
            int length = (null != type) ? type.getLength() : 0;
            column.setLength(length);

            // resolve size not specified from the column type
            if ((0 > size) && (null != type)) {
                // A size of -1 means none was given. It is replaced with the type's default only
                // when the type was found; otherwise -1 is stored through setOrdinal.
                size = DataTypes.getDefaultSize(getJdbcType(), type);
            }

            column.setOrdinal(size);

            // set and modulate "scale"
            if (0 > scale) {
                // An unspecified scale of -1 becomes 0, so within this branch the stored scale is
                // not negative.
                scale = 0;
            }

            column.setScale(scale);
        } else {
            // Without a type name the column gets no length, size or scale, only this warning
            // naming the table and column.
            Logger.warn("unable to null column type> [" + table.getSchemaName() + "].[" + columnLabel + "]");
        }

        boolean identityFlag = isIdentityRequired();
        String collation = getRemarks();
        // Explicit remarks win. The literal "identity" is used only when no remarks were given and
        // the subclass requires an identity.
        if (null == collation && identityFlag) {
            collation = "identity";
        }

        if (null != collation) {
            column.setCollation(collation, true);
        }

        // flag bits: 1 = nullable, 4 = unique, 2 = primary key
        int flags = 0;
        if (getNullable()) {
            flags |= 1;
        }

        if (getUnique()) {
            flags |= 4;
        }

        if (getPrimaryKey()) {
            flags |= 2;
        }

        // Example: nullable and primary key set, unique not, gives 1 | 2 = 3. These flags are
        // written as a whole, not merged with any earlier value.
        column.setFlags(flags);

        // character set of the column
        value = getCharset();
        // The charset from the subclass hook is stored through setAlias.
        column.setAlias(value);

        // resolve column ordinal based on position
        if (POSITION_FIRST == getPosition()) {
            // The new column takes precision 1 and every existing column moves up by one before
            // the insert at index 0. This keeps 1-based precisions matching list order.
            column.setPrecision(1);

            // adjust other columns
            Vector columnList = table.getColumns();
            for (Object aColumnList : columnList) {
                Column replica = (Column) aColumnList;
                replica.setPrecision(replica.getPrecision() + 1);
            } // ... for next column

            columnList.add(0, column);
        } else if (POSITION_AFTER == getPosition()) {
            String afterName = getAfterColumnName();
            Column after = null;
            if (null != afterName) {
                after = ElementFinder.getInstance().findItemByName(table, afterName);
            }

            if (null != after) {
                Vector columnList = table.getColumns();

                // Example: columns A, B, C with precisions 1, 2, 3 and the new column after B. The
                // ordinal is 2 and the count 3, so the loop raises C to 4, and the new column gets
                // 3 at list index 2, giving A, B, new, C as 1 to 4. This relies on each precision
                // equalling the column's 1-based list position.
                int ordinal = after.getPrecision();
                int count = columnList.size();

                // adjust other columns
                for (int index = (ordinal + 1); index <= count; index++) {
                    Column replica = (Column) columnList.get(index - 1);
                    replica.setPrecision(replica.getPrecision() + 1);
                } // ... for next column

                // give the new column the ordinal following the given column
                column.setPrecision(ordinal + 1);
                columnList.add(ordinal, column);
            } else {
                // When no name was given or the named column is missing, the column is appended
                // with the current column count as its precision.
                column.setPrecision(table.getColumns().size());
                table.addColumn(column);
            }
        } else {
            // The end position appends the column with a precision one past the current count,
            // e.g. 4 for a table with three columns.
            column.setPrecision(table.getColumns().size() + 1);
            table.addColumn(column);
        }

        value = getExtraInfo();
        // Extra info is written through Column.setRemarks after the column has been placed.
        column.setRemarks(value);

        return true;
    }

    private String identityExpression;
    private String comment3;

    public String getRemarks() {
        return identityExpression;
    }

    public String getExtraInfo() {
        return comment3;
    }

    public void setExtraInfo(String extraInfo) {
        this.comment3 = extraInfo;
    }

    private String charsetName;
    private String defaultExpression;

    /** The character set the statement names for the column. */
    public void setCharset(String charset) {
        this.charsetName = charset;
    }

    /** The default expression the statement gives the column. */
    public void setDefaultExpression(String value) {
        this.defaultExpression = value;
    }

    // position of the column to be added
    public static final short POSITION_END = 0;
    public static final short POSITION_FIRST = 1;
    public static final short POSITION_AFTER = 2;

    protected abstract short getPosition();

    protected abstract String getAfterColumnName();
}
