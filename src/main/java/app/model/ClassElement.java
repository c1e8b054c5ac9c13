package app.model;

/**
 * A table of an entity relationship model (model type "DBTable"), as the model hands it out: a
 * classifier whose columns are its children. Its schema, tablespace, DDL clauses, primary key
 * constraint name and DDL clauses, kind ("type"), sync state, cycle state, unlogged flag, mapped
 * class, discriminator column, description, documentation and constraints are the element's
 * properties "schema", "tablespace", "ddlClauses", "primaryKeyConstraintName",
 * "primaryKeyDDLClauses", "type", "syncType", "cyleMexState", "unlogged", "classModel",
 * "discriminator", "description", "documentation" and "constraints", which callers also read and
 * write directly, and under which the table is written to and read from files. Each name that
 * callers use for one value has one body.
 */
public interface ClassElement extends Classifier, CompositeElement {

    /** A table's relationships are a classifier's (Classifier), its columns a composite's children. */
    default java.util.Iterator toRelationshipIterator() {
        return Classifier.super.toRelationshipIterator();
    }

    default java.util.Iterator fromRelationshipEndIterator() {
        return Classifier.super.fromRelationshipEndIterator();
    }


    default String getSchema() {
        return getModelPropertyAsString("schema");
    }

    default String getSchemaName() {
        return getSchema();
    }

    /** The owner that qualifies the table's name where it serves as an id generator: its schema. */
    default String getOwnerName() {
        return getSchema();
    }

    default void setSchema(String schema) {
        setModelPropertyAsString("schema", schema);
    }

    default String getTablespace() {
        return getModelPropertyAsString("tablespace");
    }

    default boolean isUnlogged() {
        return getModelPropertyAsBoolean("unlogged");
    }

    default String getDdlClauses() {
        return getModelPropertyAsString("ddlClauses");
    }

    default void setDdlClauses(String clauses) {
        setModelPropertyAsString("ddlClauses", clauses);
    }

    default String getPrimaryKeyConstraintName() {
        return getModelPropertyAsString("primaryKeyConstraintName");
    }

    default String getPkConstraintName() {
        return getPrimaryKeyConstraintName();
    }

    default void setPrimaryKeyConstraintName(String name) {
        setModelPropertyAsString("primaryKeyConstraintName", name);
    }

    default String getPkDdlClauses() {
        return getModelPropertyAsString("primaryKeyDDLClauses");
    }

    default int getType() {
        return getModelPropertyAsInt("type");
    }

    default void setType(int type) {
        setModelPropertyAsInt("type", type);
    }

    /** The table's kind: its "type". */
    default int getKind() {
        return getType();
    }

    /** The table's kind, as the class/table mapper reads it: its "type". */
    default int getClassKind() {
        return getType();
    }

    /** The table's state for the class/table mapper (its "cyleMexState"). */
    default int getPersistenceKind() {
        return getCyleMexState();
    }

    /** Makes the column one of the table's columns (its children). */
    default void addColumn(Column column) {
        addChild(column);
    }

    default int getSyncType() {
        return getModelPropertyAsInt("syncType");
    }

    default void setSyncType(int syncType) {
        setModelPropertyAsInt("syncType", syncType);
    }

    default int getCyleMexState() {
        return getModelPropertyAsInt("cyleMexState");
    }

    default void setCyleMexState(int state) {
        setModelPropertyAsInt("cyleMexState", state);
    }

    /** The class that the table maps, or null. */
    default PackageElement getClassModel() {
        return (PackageElement) getModelPropertyAsMetaModelElement("classModel");
    }

    default PackageElement getMappedClass() {
        return getClassModel();
    }

    /** The class that the table maps, as the class/table mapper pairs them. */
    default PackageElement getDetail() {
        return getClassModel();
    }

    /** The class that the table maps, which the layout looks for in the class diagram. */
    default PackageElement getPackageElement() {
        return getClassModel();
    }

    /** The class that the table maps, under the column grid's name. */
    default PackageElement getMappedParent() {
        return getClassModel();
    }
    /** The table domain the table stands in, or null when its parent is no domain. */
    default TableContainer getContainer() {
        ModelParent parent = getParent();
        return parent instanceof TableContainer ? (TableContainer) parent : null;
    }
    default void setClassModel(PackageElement model) {
        setModelPropertyAsMetaModelElement("classModel", model);
    }

    /** The column whose value tells the subclass of a row, or null. */
    default Column getDiscriminator() {
        return (Column) getModelPropertyAsMetaModelElement("discriminator");
    }

    default Column getDiscriminatorColumn() {
        return getDiscriminator();
    }

    default void setDiscriminator(Column column) {
        setModelPropertyAsMetaModelElement("discriminator", column);
    }

    default String getDescription() {
        return getModelPropertyAsString("description");
    }

    default String getDocumentation() {
        return getModelPropertyAsString("documentation");
    }

    /** The table's constraints; with create, an empty collection is made when it has none. */
    default ModelElementCollection getConstraints(boolean create) {
        return getModelPropertyAsCompositeMetaModelElementCollection("constraints", create);
    }

    default ModelElementCollection getConstraintCollection(boolean create) {
        return getConstraints(create);
    }

    /** The table's constraints, made empty where it has none, as the ORM class builder reads them. */
    default ModelElementCollection getConstraints() {
        return getConstraints(true);
    }
    /** The table's unique constraints, as the column grid follows them; null when it has none. */
    default ModelElementCollection getAttributeCollection() {
        return getConstraints(false);
    }

    /** The column that holds the row version (property "versionColumn"), or null. */
    default Column getVersionColumn() {
        return (Column) getModelPropertyAsMetaModelElement("versionColumn");
    }

    /** The version column, under the name the generated-column check reads it by. */
    default Column getKeyColumn() {
        return getVersionColumn();
    }

    /** The records of sample data the table holds: its child of model type "EntityRecordContainer", or null. */
    default KeyContainer getRecordContainer() {
        for (ModelElement3 child : toChildrenArray("EntityRecordContainer")) {
            if (child instanceof KeyContainer) {
                return (KeyContainer) child;
            }
        }
        return null;
    }

    default KeyContainer getKeyContainer() {
        return getRecordContainer();
    }

    /** The primary key column: the first column of the table that is a primary key, or null. */
    default Column getIdColumn() {
        for (ModelElement3 child : toChildrenArray("DBColumn")) {
            if (child instanceof Column && ((Column) child).isPrimaryKey()) {
                return (Column) child;
            }
        }
        return null;
    }

    default void setDiscriminatorColumn(Column column) {
        setDiscriminator(column);
    }

    /** The class the table is mapped from (property "ownerElement"). */
    default void setOwnerElement(PackageElement owner) {
        setModelPropertyAsMetaModelElement("ownerElement", owner);
    }

    default PackageElement getPackage() {
        return (PackageElement) getModelPropertyAsMetaModelElement("ownerElement");
    }

    default void setPackage(PackageElement owner) {
        setOwnerElement(owner);
    }

    /** The class that the table maps (getClassModel), as the foreign key mapper checks it. */
    default PackageElement getOwnerClass() {
        return getClassModel();
    }

    // The table as the ORM mapping reads it (orm.mapping).

    /** The primary key column (getIdColumn), which identifies a row. */
    default Column getDefaultColumn() {
        return getIdColumn();
    }

    default Column getIdentityColumn() {
        return getIdColumn();
    }

    /** Whether a single column makes up the primary key. */
    default boolean isUniqueKey() {
        int keys = 0;
        for (ModelElement3 child : toChildrenArray("DBColumn")) {
            if (child instanceof Column && ((Column) child).isPrimaryKey()) {
                keys++;
            }
        }
        return keys == 1;
    }

    default String getTableName() {
        return getName();
    }

    /** The container of the table's tagged values (its composite property "taggedValues"), or null. */
    default TaggedValueContainer getTaggedValueContainer() {
        return (TaggedValueContainer) getModelPropertyAsCompositeMetaModelElement("taggedValues");
    }

    /** The table's full-text index (its composite property "fullTextIndex"), or null. */
    default FullTextIndexElement getFullTextIndex() {
        return (FullTextIndexElement) getModelPropertyAsCompositeMetaModelElement("fullTextIndex");
    }

    default void setFullTextIndex(FullTextIndexElement fullTextIndex) {
        setModelPropertyAsCompositeMetaModelElement("fullTextIndex", fullTextIndex);
    }

    /** The comments the element holds. */
    default CommentCollection getNotes() {
        return CommentCollection.of(getModelPropertyAsCompositeMetaModelElementCollection("comments", true));
    }

    /** The table's unique constraints. */
    default ModelElementCollection getUniqueConstraints() {
        return getModelPropertyAsCompositeMetaModelElementCollection("uniqueConstraints", true);
    }

    /** The data model level the table belongs to: 0 conceptual, 1 logical, 2 physical. */
    default void setWeight(int level) {
        setModelPropertyAsInt("dataModel", level);
    }
}
