package app.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The ORM detail of an attribute (model type "ORMAttributeDetail"), which the attribute owns
 * through its composite property "ormDetail": the one column it maps ("columnModel"), or the
 * columns it maps, one a table, where its class hierarchy has several tables ("columns"); whether
 * it is persistable ("persistable": 1 persistable, 2 transient), lazy ("lazy") and computed by a
 * formula ("formula"). Each name that callers use for one value has one body.
 */
public interface AttributeDetail extends ModelElement3 {

    default Column getColumn() {
        return (Column) getModelPropertyAsMetaModelElement("columnModel");
    }

    default void setColumn(Column column) {
        setModelPropertyAsMetaModelElement("columnModel", column);
    }

    default Column getColumnModel() {
        return getColumn();
    }

    /** The table of the attribute's single column, or null where it has none or it lies in no table. */
    default ClassElement getTable() {
        Column column = getColumn();
        return column != null && column.getParent() instanceof ClassElement ? (ClassElement) column.getParent() : null;
    }

    /** The columns mapped one a table, without the single column. */
    default Column[] getColumns() {
        ModelElementCollection columns = getModelPropertyAsMetaModelElementCollection("columns");
        List<Column> result = new ArrayList<>();
        if (columns != null) {
            for (ModelElement3 column : columns.toMetaModelElementArray()) {
                result.add((Column) column);
            }
        }
        return result.toArray(new Column[0]);
    }

    /** The column of the attribute in the table: the single column when it lies there, else the table's one of the columns. */
    default Column getColumnFor(ClassElement table) {
        Column single = getColumn();
        if (single != null && single.getParent() == table) {
            return single;
        }
        for (Column column : getColumns()) {
            if (column.getParent() == table) {
                return column;
            }
        }
        return null;
    }

    default Column getColumnInTable(ClassElement table) {
        return getColumnFor(table);
    }

    /** Maps the attribute to the column in the table, in place of the one it mapped there before. */
    default void setColumnFor(Column column, ClassElement table) {
        ModelElementCollection columns = getModelPropertyAsMetaModelElementCollection("columns", true);
        for (ModelElement3 old : columns.toMetaModelElementArray()) {
            if (old.getParent() == table) {
                columns.removeMetaModelElement(old);
            }
        }
        if (column != null) {
            columns.addMetaModelElement(column);
        }
    }

    default int getKind() {
        return getModelPropertyAsInt("persistable");
    }

    default void setState(int state) {
        setModelPropertyAsInt("persistable", state);
    }

    default boolean isPersistable() {
        return getKind() != 2;
    }

    default void setPersistable(boolean persistable) {
        setState(persistable ? 1 : 2);
    }

    default boolean isLazy() {
        return getModelPropertyAsBoolean("lazy");
    }

    default void setLazy(boolean lazy) {
        setModelPropertyAsBoolean("lazy", lazy);
    }

    default String getFormula() {
        return getModelPropertyAsString("formula");
    }

    default void setFormula(String formula) {
        setModelPropertyAsString("formula", formula);
    }

    default String getComputation() {
        return getFormula();
    }

    /** The mapped element a debug listing shows: the column (getColumn). */
    default ModelElement3 getTarget() {
        return getColumn();
    }

    /** The reference list kept in property "referenceList"; with create, made when there is none. */
    default ReferenceList getReferenceList(boolean create) {
        Object held = getModelPropertyByName("referenceList").getValue();
        if (held instanceof ReferenceList || !create) {
            return held instanceof ReferenceList ? (ReferenceList) held : null;
        }
        ReferenceList list = new ReferenceList();
        getModelPropertyByName("referenceList").setValue(list);
        return list;
    }

    default ReferenceSet getReferenceSet(boolean create) {
        Object held = getModelPropertyByName("referenceSet").getValue();
        if (held instanceof ReferenceSet || !create) {
            return held instanceof ReferenceSet ? (ReferenceSet) held : null;
        }
        ReferenceSet set = new ReferenceSet();
        getModelPropertyByName("referenceSet").setValue(set);
        return set;
    }

    /** The columns of an embedded attribute, one an association (property "columnLinks"), made on first use. */
    default CompositeColumnSet getColumnLinks() {
        Object held = getModelPropertyByName("columnLinks").getValue();
        if (held instanceof CompositeColumnSet) {
            return (CompositeColumnSet) held;
        }
        CompositeColumnSet set = new CompositeColumnSet();
        getModelPropertyByName("columnLinks").setValue(set);
        return set;
    }

    /** The column links of an embedded attribute (getColumnLinks), made on first use. */
    default CompositeColumnSet getOrCreateDetail(boolean create) {
        return getColumnLinks();
    }

    /** Binds the column to the association link it was made through (column property "associationLink") and keeps it among the columns. */
    default void setColumnForLink(Column column, AssociationLink link) {
        column.setModelPropertyAsMetaModelElement("associationLink", link);
        ModelElementCollection columns = getModelPropertyAsMetaModelElementCollection("columns", true);
        for (ModelElement3 old : columns.toMetaModelElementArray()) {
            if (old == column) {
                return;
            }
        }
        columns.addMetaModelElement(column);
    }

    /** The column of the table that is bound to the association link, or null. */
    default Column findColumnForLink(AssociationLink link, ClassElement table) {
        for (Column column : getColumns()) {
            if (column.getParent() == table && column.getModelPropertyAsMetaModelElement("associationLink") == link) {
                return column;
            }
        }
        return null;
    }

    default Column findLink(AssociationLink link, ClassElement table) {
        return findColumnForLink(link, table);
    }

    /** Sets the columns the attribute maps one a table ("columns"); null clears them. */
    default void setRelatedTarget(ModelElementCollection columns) {
        setModelPropertyAsMetaModelElementCollection("columns", columns);
    }

    // The detail as the ORM mapping reads it (orm.mapping).

    default Column getDefaultColumn() {
        return getColumn();
    }

    /** The attribute's column in the table that the association link made (findColumnForLink). */
    default Column resolveColumn(AssociationLink link, ClassElement table) {
        return findColumnForLink(link, table);
    }

    /** Whether the attribute must hold a value: the column it maps is not nullable. */
    default boolean isRequired() {
        Column column = getColumn();
        if (column == null && getColumns().length > 0) {
            column = getColumns()[0];
        }
        return column != null && !column.getModelPropertyAsBoolean("nullable");
    }

    /** The SQL expression the attribute is computed by (getFormula). */
    default String getSqlText() {
        return getFormula();
    }

    /** The type the collection of a many-valued attribute is written with (property "typeName"), or null. */
    default String getTypeName() {
        return getModelPropertyAsString("typeName");
    }

    /** The type the elements of a many-valued attribute are written with (property "typeAlias"), or null. */
    default String getTypeAlias() {
        return getModelPropertyAsString("typeAlias");
    }
}
