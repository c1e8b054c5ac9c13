package app.model;

/**
 * A view of an entity relationship model (model type "DBView"), as the model hands it out: its
 * schema, create statement, flags and the class mapped to it.
 */
public interface DBView extends Classifier {

    boolean isMaterialized();
    /** Adds the column to the view's "viewColumns". */
    default void addColumn(ViewColumn column) {
        getModelPropertyAsCompositeMetaModelElementCollection("viewColumns").addMetaModelElement(column);
    }
    default void addFilterGroup(ViewFilterGroup group) {
        getModelPropertyAsCompositeMetaModelElementCollection("viewFilterGroups").addMetaModelElement(group);
    }
    default void setSortBy(ViewSortBy sortBy) {
        setModelPropertyAsCompositeMetaModelElement("viewSortBy", sortBy);
    }

    void setMaterialized(boolean materialized);

    boolean isUpdatable();

    String getSchema();

    /** The element that holds the view. */
    default ModelElement3 getOwner() {
        return getParent();
    }

    default String getSchemaName() {
        return getSchema();
    }

    String getCreateStatement();

    void setCreateStatement(String statement);

    /** Whether the create statement is written by the user, not made from the view's columns. */
    boolean isCustomCreateStatement();

    void setCreateStatement(boolean custom);

    int getType();

    void setType(int type);

    int getSyncType();

    void setSyncType(int type);

    int getCyleMexState();

    void setCyleMexState(int state);

    Column getDiscriminator();

    void setDiscriminator(Column column);

    PackageElement getClassModel();

    void setClassModel(PackageElement classModel);

    PackageElement getPackage();

    void setPackage(PackageElement owner);

    default PackageElement getOwnerPackage() {
        return getPackage();
    }

    boolean isIncluded();

    boolean isDefined();

    boolean isExternal();

    String getDescription();

    /** The view's columns; with create, the collection is made when missing. */
    ColumnCollection2 getColumns(boolean create);

    /** Whether the view is written as a query of its own rather than from its columns (its property "query"). */
    /** Whether the element is a table (model type "DBTable") rather than a view. */
    default boolean isTable() {
        return "DBTable".equals(getModelType());
    }

    default boolean isQuery() {
        return getModelPropertyAsBoolean("query");
    }

    default ModelElementCollection getViewColumns(boolean create) {
        return getColumns(create);
    }

    default ColumnCollection2 getColumnCollection(boolean create) {
        return getColumns(create);
    }

    /** The view's column entries, as the publisher's view table lists them (getColumns). */
    default ColumnCollection2 getIndexes(boolean create) {
        return getColumns(create);
    }

    /** The comments the element holds. */
    default CommentCollection getNotes() {
        return CommentCollection.of(getModelPropertyAsCompositeMetaModelElementCollection("comments", true));
    }

    /** The data model level the view belongs to: 0 conceptual, 1 logical, 2 physical. */
    default void setWeight(int level) {
        setModelPropertyAsInt("dataModel", level);
    }
}
