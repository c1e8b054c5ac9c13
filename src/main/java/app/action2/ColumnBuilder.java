/*
 * Alters an existing column of the owning builder's table, found by the column label. Each setter
 * records a companion flag (autoIncrementSet, nullableSet, uniqueSet, defaultValueSet and others),
 * and apply checks those flags or a null value before writing. Attributes that were never given
 * are therefore left as the column has them, apart from the flag rule noted in apply. Type
 * resolution through DataTypes follows the add-column builder. A requested position moves the
 * column within the table's list and renumbers every column's precision from 0.
 */
package app.action2;

import app.context.Context;
import app.finder.ElementFinder;
import app.model13.Column;
import app.model13.NamePair;
import app.model13.Schema;
import app.model.DataType2;
import app.types.DataTypes;
import app.util.Logger;
import java.util.Vector;

public abstract class ColumnBuilder extends SizedColumnBuilder implements ColumnSpec {
    private boolean autoIncrement;

    private boolean nullable;
    private boolean unique;
    private boolean uniqueSet;
    private String defaultValue;
    private boolean defaultValueSet;

    protected ColumnBuilder(final TableScopedBuilder owner) {
        super(owner);
    }

    protected abstract int getJdbcType();

    /**
     * Any throwable from the lookup is logged and treated as no match. apply then continues with a
     * null type, a length of 0 and the size as given.
     */
    private DataType2 findColumnType(final String typeName, int size, int scale) {
        final int jdbcType = getJdbcType();
        DataType2 type = null;
        try {
            type = DataTypes.findType(jdbcType, typeName, size, scale);
        } catch (Throwable ignore) {
            Logger.error(ignore);
        }
        if (null == type) {
            Logger.warn("unable to find column type> " + jdbcType + "; " + typeName + "; " + size + "; " + scale);
        }
        return type;
    }

    public boolean getAutoIncrement() {
        return autoIncrement;
    }

    public void setAutoIncrement(final boolean autoIncrement) {
        this.autoIncrement = autoIncrement;
        // The set flag, not the value, decides whether apply touches the column, so
        // setAutoIncrement(false) still writes false.
        autoIncrementSet = true;
    }

    public boolean getNullable() {
        return nullable;
    }

    public void setNullable(final boolean nullable) {
        this.nullable = nullable;
        nullableSet = true;
    }

    public boolean getUnique() {
        return unique;
    }

    /**
     * Marks the unique flag as given, so a unique setting is applied through the flag update in
     * apply.
     */
    public void setUnique(boolean unique) {
        this.unique = unique;
        uniqueSet = true;
    }

    public final String getDefaultValue() {
        return defaultValue;
    }

    public final void setDefaultValue(final String defaultValue) {
        this.defaultValue = defaultValue;
        defaultValueSet = true;
    }

    public final boolean isDefaultValueSet() {
        return defaultValueSet;
    }

    private String computedExpression = null;
    private Column column;

    public String getComputedExpression() {
        return computedExpression;
    }

    public void setComputedExpression(String computedExpression) {
        this.computedExpression = computedExpression;
    }

    protected abstract String getDefaultValueText();
    protected abstract boolean isIdentityColumn();

    Column getColumn() {
        return column;
    }

    @Override
    public final boolean apply(Context context) {
        Schema table = getOwnerTable();
        if (null == table) {
            return false;
        }

        String columnLabel = getColumnLabel();
        // Only an existing column can be altered. A missing table or a label that is not found
        // ends apply with false and nothing changed.
        column = ElementFinder.getInstance().findItemByName(table, columnLabel);
        if (null == column) {
            return false;
        }

        // apply the source name if set
        if (isSourceNameSet()) {
            // Renames by writing the new name through both setName and setTypeName.
            String name = getSourceName();
            column.setName(name);
            column.setTypeName(name);
        }

        if (isAutoIncrementSet()) {
            // As in the add builder, the auto-increment value is passed to setNullable.
            boolean nullable = getAutoIncrement();
            column.setNullable(nullable);
        }

        if (isDefaultValueSet()) {
            String value = getDefaultValue();
            // The given default value is stored through setDataType.
            column.setDataType(value);
        }

        if (getComputedExpression() != null) {
            column.setPair(new NamePair("", getComputedExpression()));
        }

        String typeName = getTypeName();
        if (null != typeName) {

            // save data-source type name (not qualified)
            column.setDefaultValue(typeName);

            // determine column type
            int size = getSize();
            int scale = getScale();
            DataType2 type = findColumnType(typeName, size, scale);

            int length = (null != type) ? type.getLength() : 0;
            column.setLength(length);

            // resolve size not specified from the column type
            if ((0 > size) && (null != type)) {
                // Size -1 is replaced by the type's default only when the type was found. Unlike
                // the add builder, the scale is stored as given, so -1 may reach the column.
                size = DataTypes.getDefaultSize(getJdbcType(), type);
            }

            column.setOrdinal(size);
            column.setScale(scale);
        }

        if (isIdentityAllowed() && isIdentityColumn() && !remarksSet) {
            // Calling setRemarks here also sets remarksSet, so the identity collation is applied
            // just below. A later apply on the same builder then treats it as explicitly given.
            setRemarks("identity");
        }

        if (remarksSet) {
            column.setCollation(getRemarks(), true);
        }

        if (extraInfoSet) {
            column.setRemarks(getExtraInfo());
        }

        // Rewrites bit 4, and bit 1 only when nullable was given.
        if (isNullableSet() || uniqueSet) {
            // flag bits: 1 = nullable, 4 = unique
            int flags = column.getFlags();

            // Example: existing flags 5 (bits 1 and 4) with only setNullable(false) called. Bit 1
            // is cleared, giving 4; then getUnique() is still false, so bit 4 is cleared as well,
            // leaving 0.
            if (isNullableSet() && getNullable()) {
                flags |= 1;
            } else if (isNullableSet()) {
                // XOR after the bit test clears the bit only when it is set, which equals masking
                // it out.
                if ((flags & 1) != 0) {
                    flags ^= 1;
                }
            }

            if (getUnique()) {
                flags |= 4;
            } else {
                if ((flags & 4) != 0) {
                    flags ^= 4;
                }
            }

            column.setFlags(flags);
        }

        // Bit 2 can only be added here, never removed.
        if (primaryKey) {
            column.setFlags(column.getFlags() | 2);
        }
        if (null != checkExpression) {
            // The check expression is added to the table's pairs with an empty name, not to the
            // column.
            table.addPair(new NamePair("", checkExpression));
        }

        if (isDefaultValueRequired()) {
            String value = getDefaultValueText();
            // The default value text from the subclass is stored through setAlias, and only when
            // the subclass requires it.
            column.setAlias(value);
        }

        // Any other position, including POSITION_END, leaves the column where it is in the list.
        if (POSITION_FIRST == getPosition()) {
            Vector columnList = table.getColumns();

            // move the column to beginning of columns as new ordinal value
            columnList.remove(column);
            columnList.add(0, column);

            // Every column is renumbered from 0 in list order. For example, moving C to the front
            // of A, B, C gives C 0, A 1, B 2.
            int ordinal = 0;
            for (Object aColumnList : columnList) {
                Column col = (Column) aColumnList;
                col.setPrecision(ordinal);
                ordinal++;
            }
        } else if (POSITION_AFTER == this.getPosition()) {
            String afterName = getAfterColumnName();
            Column after = null;
            if (null != afterName) {
                after = ElementFinder.getInstance().findItemByName(table, afterName);
            }

            if (null != after) {
                Vector columnList = table.getColumns();

                // move the column to the position of the given column and renumber
                columnList.remove(column);
                // Looked up after the removal, so the insert lands directly after the named
                // column. If the named column is this same column, indexOf gives -1 and it goes to
                // the front. A name that is not found leaves the list unchanged.
                int index = columnList.indexOf(after);
                columnList.add(index + 1, column);

                int ordinal = 0;
                for (Object aColumnList : columnList) {
                    Column col = (Column) aColumnList;
                    col.setPrecision(ordinal);
                    ordinal++;
                }
            }
        }

        return true;
    }

    private boolean primaryKey;
    private String checkExpression;

    public void setPrimaryKey(boolean primaryKey) {
        this.primaryKey = primaryKey;
    }

    public void setCheckExpression(String checkExpression) {
        this.checkExpression = checkExpression;
    }

    private boolean autoIncrementSet;

    public boolean isAutoIncrementSet() {
        return autoIncrementSet;
    }

    private boolean nullableSet;

    public boolean isNullableSet() {
        return nullableSet;
    }

    private String sourceName;
    private boolean sourceNameSet;

    public boolean isSourceNameSet() {
        return sourceNameSet;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
        this.sourceNameSet = true;
    }

    protected abstract boolean isIdentityAllowed();

    /**
     * Written to the column as its collation when remarksSet is true. apply fills it with
     * "identity" under the condition shown there.
     */
    private String remarks;
    private boolean remarksSet;

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
        remarksSet = true;
    }

    protected abstract boolean isDefaultValueRequired();

    private String extraInfo;
    private boolean extraInfoSet;

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
        this.extraInfoSet = true;
    }

    // position of the column
    public static final short POSITION_END = 0;
    public static final short POSITION_FIRST = 1;
    public static final short POSITION_AFTER = 2;

    protected abstract short getPosition();

    protected abstract String getAfterColumnName();
}
