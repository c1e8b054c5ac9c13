/*
 * Exposes an attribute's name, column name, SQL type and primary-key flag, reading the column from
 * the attribute's ORM detail once, at construction. A missing detail is never created here.
 * Instead each accessor falls back to the attribute name, 0, null or false.
 */
package app.zenravo;

import app.model.DataType2;
import app.types.DataTypes;
import app.model.ModelElement3;

public class AttributeWrapper extends ModelDetailAccessor {

    private final ModelElement3 attribute;
    private final ModelElement3 column;

    public AttributeWrapper(ModelElement3 modelElement) {
        attribute = modelElement;
        column = getColumnModel(attribute);
    }

    public String getName() {
        return attribute.getName();
    }

    /**
     * Falls back to the attribute name when there is no column or the column has no name.
     */
    public String getColumnName() {
        String name = null;
        if (column != null)
            name = column.getName();
        if (name == null)
            name = attribute.getName();
        return name;
    }

    public int getSqlType() {
        // Like the other accessors this checks for a missing column.
        if (column == null)
            return 0;
        return column.getModelPropertyAsInt("type");
    }

    public String getSqlTypeName() {
        String name = null;
        if (column != null) {
            DataType2 type = DataTypes.getDataType(column.getModelPropertyAsInt("type"));
            if (type != null)
                name = DataTypes.getTypeName(type.getJdbcType());
        }
        return name;
    }

    /**
     * Yields null unless there is a column, the project's dbms code is above 1 and the column's
     * type code maps to a known DataType2.
     */
    public String getSqlTypeDefinition() {
        String definition = null;

        if (column != null) {
            int dbms = attribute.getModelRepository().getProject().getDatabaseSettings(true).getDbms();
            if (dbms > 1) {
                int sqlType = column.getModelPropertyAsInt("type");
                int length = column.getModelPropertyAsInt("length");
                DataType2 type = DataTypes.getDataType(sqlType);
                if (type != null)
                    definition = formatSqlType(type, length, dbms);
            }
        }

        return definition;
    }

    /**
     * Puts the length in place of "($l)" when the format holds it, and otherwise appends it.
     * Decimal types get "19," first, so a decimal column of length 0 whose type has default length
     * 4 becomes "(19,4)".
     */
    protected String formatSqlType(DataType2 type, int length, int dbms) {
        String format = type.getFormat(dbms);
        // For dbms code 2048, the informix_float format is written as plain float before any
        // length is added.
        if (dbms == 2048 && format.equals("informix_float"))
            format = "float";
        if (type.getLengthKind(dbms) != 0) {
            // no length
            if (length == 0)
                length = type.getDefaultLength();

            // decimal support
            String lengthString = "(";
            if (type.isDecimal())
                lengthString += "19,";

            // format
            lengthString += length + ")";
            if (format.indexOf("($l)") > 0)
                format = format.replaceFirst("\\(\\$l\\)", lengthString);
            else
                format += lengthString;
        }

        return format;
    }

    /**
     * Reads includeInPrimaryKey from the EJB attribute detail without creating one;
     * BeanWrapper.getPrimaryKeyAttributes filters on this flag.
     */
    public boolean isPrimaryKey() {
        ModelElement3 detail = getEjbAttributeDetail(attribute, false);
        if (detail != null)
            return detail.getModelPropertyAsBoolean("includeInPrimaryKey");
        else
            return false;
    }
}
