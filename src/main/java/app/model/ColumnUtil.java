package app.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.types.DataTypes;

/**
 * Helpers on the columns of an entity relationship model. A foreign key is a relationship (model
 * type "DBForeignKey") between two tables; each column it constrains holds, in its composite
 * "foreignKeyConstraints" collection, a constraint whose "foreignKey" property is that
 * relationship and whose "refColumn" is the column it references.
 */
public final class ColumnUtil {

    private ColumnUtil() {
    }

    /**
     * A column's type code (a JDBC type) as the database names it; the number itself where the
     * type is not known.
     */
    public static String formatType(int type, int dbType) {
        DataType2 dataType = DataTypes.forColumnType(type);
        return dataType == null ? String.valueOf(type) : dataType.getSqlName(dbType);
    }

    /**
     * The columns that the foreign key constrains, in the order of their table: those of its to
     * table, else those of its from table.
     */
    public static Iterator getColumns(Relationship2 foreignKey) {
        List<ModelElement3> columns = constrainedColumns(foreignKey.getToModelElement(), foreignKey);
        if (columns.isEmpty()) {
            columns = constrainedColumns(foreignKey.getFromModelElement(), foreignKey);
        }
        return columns.iterator();
    }

    /**
     * The columns that the foreign key references (the "refColumn" of its constraints), in the
     * order of the columns it constrains, as the reverse compares them with the referenced
     * table's keys.
     */
    public static Iterator getConstrainedColumns(Relationship2 foreignKey) {
        List<ModelElement3> referenced = new ArrayList<>();
        for (Iterator it = getColumns(foreignKey); it.hasNext();) {
            ModelElementCollection constraints = ((ModelElement3) it.next()).getModelPropertyAsCompositeMetaModelElementCollection("foreignKeyConstraints");
            for (Iterator c = constraints.metaModelElementIterator(); c.hasNext();) {
                ModelElement3 constraint = (ModelElement3) c.next();
                if (constraint.getModelPropertyAsMetaModelElement("foreignKey") == foreignKey) {
                    referenced.add(constraint.getModelPropertyAsMetaModelElement("refColumn"));
                }
            }
        }
        return referenced.iterator();
    }

    public static Iterator columnIterator(Relationship2 foreignKey) {
        return getColumns(foreignKey);
    }

    public static Iterator getColumnIterator(Relationship2 foreignKey) {
        return getColumns(foreignKey);
    }

    public static Iterator getRelationshipColumns(Relationship2 foreignKey) {
        return getColumns(foreignKey);
    }

    public static Iterator getForeignKeyColumns(Relationship2 foreignKey) {
        return getColumns(foreignKey);
    }

    public static Iterator getKeyColumns(Relationship2 foreignKey) {
        return getColumns(foreignKey);
    }

    public static Iterator iterateElements(Relationship2 foreignKey) {
        return getColumns(foreignKey);
    }

    /** True when the column is constrained by a foreign key. */
    /** Whether the column is marked as a key: a primary key or a foreign key column. */
    /** The icon of a database column: a foreign key column shows the foreign key's icon. */
    public static javax.swing.ImageIcon getIcon(ModelElement3 column) {
        return app.project.IconProvider.getInstance().getIcon(isForeignKey(column) ? "ForeignKey" : column.getModelType());
    }

    public static boolean isFlagged(ModelElement3 column) {
        return (column instanceof Column && ((Column) column).isPrimaryKey()) || isForeignKey(column);
    }

    public static boolean isUnique(Column column) {
        return column.isUnique();
    }

    public static boolean isForeignKey(ModelElement3 column) {
        ModelElementCollection constraints = column.getModelPropertyAsCompositeMetaModelElementCollection("foreignKeyConstraints");
        return constraints != null && !constraints.isMetaModelElementEmpty();
    }

    /** True when the column is the only primary key column of its table. */
    public static boolean isSingleKeyColumn(Column column) {
        Object table = column.getParent();
        if (!(table instanceof ModelElement3)) {
            return false;
        }
        int keys = 0;
        for (Iterator it = ((ModelElement3) table).childIterator("DBColumn"); it != null && it.hasNext();) {
            if (((ModelElement3) it.next()).getModelPropertyAsBoolean("primaryKey")) {
                keys++;
            }
        }
        return keys == 1 && column.getModelPropertyAsBoolean("primaryKey");
    }

    /** True when both are the same column, or columns of the same id. */
    public static boolean isSameColumn(ModelElement3 column1, ModelElement3 column2) {
        if (column1 == column2) {
            return true;
        }
        return column1 != null && column2 != null && column1.getId() != null && column1.getId().equals(column2.getId());
    }

    /** The foreign keys between the two tables, whichever way they go. */
    public static Relationship2[] findForeignKeysBetween(ModelElement3 table1, ModelElement3 table2) {
        List<Relationship2> foreignKeys = new ArrayList<>();
        if (table1 instanceof Classifier) {
            Classifier classifier = (Classifier) table1;
            for (Relationship2 relationship : classifier.toFromRelationshipArray()) {
                if ("DBForeignKey".equals(relationship.getModelType()) && relationship.getToModelElement() == table2) {
                    foreignKeys.add(relationship);
                }
            }
            for (Relationship2 relationship : classifier.toToRelationshipArray()) {
                if ("DBForeignKey".equals(relationship.getModelType()) && relationship.getFromModelElement() == table2 && !foreignKeys.contains(relationship)) {
                    foreignKeys.add(relationship);
                }
            }
        }
        return foreignKeys.toArray(new Relationship2[0]);
    }

    /** The foreign keys between a table and another table (the parent of a column), whichever way they go. */
    public static Relationship2[] findRelationships(ModelElement3 table1, Object table2) {
        return table2 instanceof ModelElement3 ? findForeignKeysBetween(table1, (ModelElement3) table2) : new Relationship2[0];
    }

    /** Whether a foreign key constrains the column: it belongs to a relationship, not to an attribute. */
    public static boolean isIdentifying(ModelElement3 column) {
        return isForeignKey(column);
    }

    /** Whether the user made the column: the synchronization marks the columns it makes with sync type 0. */
    public static boolean isUserDefined(ModelElement3 column) {
        return column.getModelPropertyAsInt("syncType") != 0;
    }

    public static boolean isValidColumn(ModelElement3 column) {
        return column instanceof Column && ((Column) column).isValid();
    }

    private static List<ModelElement3> constrainedColumns(ModelElement3 table, Relationship2 foreignKey) {
        List<ModelElement3> columns = new ArrayList<>();
        if (table == null) {
            return columns;
        }
        for (Iterator it = table.childIterator("DBColumn"); it.hasNext();) {
            ModelElement3 column = (ModelElement3) it.next();
            ModelElementCollection constraints = column.getModelPropertyAsCompositeMetaModelElementCollection("foreignKeyConstraints");
            if (constraints == null) {
                continue;
            }
            for (Iterator c = constraints.metaModelElementIterator(); c.hasNext();) {
                ModelElement3 constraint = (ModelElement3) c.next();
                if (constraint.getModelPropertyAsMetaModelElement("foreignKey") == foreignKey) {
                    columns.add(column);
                    break;
                }
            }
        }
        return columns;
    }

    /** The name of the data type of this type code in a database of this type, or null when the code names no type. */
    public static String typeNameFor(int typeCode, int dbType) {
        DataType2 type = DataTypes.get(typeCode);
        return type == null ? null : type.getSqlName(dbType);
    }

    /**
     * The type code (a JDBC type) that this type name gives in a database of this type, or -1 when
     * the name names no type.
     */
    public static int toDbType(String typeName, int dbType, int length, int scale) {
        DataType2 type = DataTypes.find(dbType, typeName, length, scale);
        return type == null ? -1 : type.getTypeCode();
    }

    /** The length that a column of this type code takes when its text gives none. */
    public static int defaultLength(int dbType, int typeCode) {
        return DataTypes.getLengthCategory(typeCode);
    }

    /** Whether a column of this type code is written with a length. */
    public static boolean takesLength(int dbType, int typeCode) {
        return DataTypes.isLengthTyped(typeCode);
    }

    /** Whether a column of this type code is written with a scale after its length. */
    public static boolean hasScale(int typeCode) {
        return typeCode == java.sql.Types.NUMERIC || typeCode == java.sql.Types.DECIMAL;
    }

    /** The columns of the foreign key (getColumnIterator). */
    public static Iterator iterateColumns(Relationship2 foreignKey) {
        return getColumnIterator(foreignKey);
    }

    /**
     * The columns of the foreign key's other table that its constrained columns refer to, in the
     * order of getKeyColumns.
     */
    public static Iterator getFromKeyColumns(Relationship2 foreignKey) {
        List<ModelElement3> referenced = new ArrayList<>();
        for (Iterator it = getColumns(foreignKey); it.hasNext();) {
            ModelElement3 column = (ModelElement3) it.next();
            ModelElementCollection constraints = column.getModelPropertyAsCompositeMetaModelElementCollection("foreignKeyConstraints");
            for (Iterator c = constraints.metaModelElementIterator(); c.hasNext();) {
                ModelElement3 constraint = (ModelElement3) c.next();
                ModelElement3 refColumn = constraint.getModelPropertyAsMetaModelElement("refColumn");
                if (constraint.getModelPropertyAsMetaModelElement("foreignKey") == foreignKey && refColumn != null) {
                    referenced.add(refColumn);
                    break;
                }
            }
        }
        return referenced.iterator();
    }

    /** Whether no column of the table is a primary key column. */
    public static boolean hasNoPrimaryKey(Classifier table) {
        for (Iterator it = table.childIterator("DBColumn"); it != null && it.hasNext();) {
            if (((ModelElement3) it.next()).getModelPropertyAsBoolean("primaryKey")) {
                return false;
            }
        }
        return true;
    }

    /** Whether the persistence layer maintains the column itself: it is its table's version column. */
    public static boolean isManagedColumn(ModelElement3 column) {
        ModelParent table = column.getParent();
        return table instanceof ClassElement && ((ClassElement) table).getVersionColumn() == column;
    }

    /** Whether the column is its table's version column and holds a timestamp. */
    public static boolean isVersionTimestamp(ModelElement3 column) {
        return isManagedColumn(column) && column.getModelPropertyAsInt("type") == java.sql.Types.TIMESTAMP;
    }
}
