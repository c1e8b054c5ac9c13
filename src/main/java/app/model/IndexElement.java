package app.model;

/**
 * An index of a database table (model type "DBIndex"), as the model hands it out: whether it is
 * unique, clustered or a bitmap index, its type and clustering codes, its tablespace, function,
 * criteria, storage and DDL clauses, and its comment.
 */
public interface IndexElement extends ModelElement3 {

    boolean isUnique();

    boolean isClustered();

    boolean isBitmap();

    int getClusteringType();

    int getIndexType();

    void setType(int type);

    String getTablespace();

    void setTablespace(String tablespace);

    default String tablespace() {
        return getTablespace();
    }

    String getFunction();

    default String getFunctionName() {
        return getFunction();
    }

    String getCriteria();

    String getDdlClauses();

    void setStorage(String storage);

    void setComment(String comment);

    void setTemporary(boolean temporary);

    void setVirtual(boolean virtual);

    /** The index's columns (its "columns" property); made empty when there are none and create is set, else null. */
    default IndexColumns getColumns(boolean create) {
        ModelElementCollection columns = getModelPropertyAsMetaModelElementCollection("columns");
        if (columns == null && create) {
            columns = new IndexColumns();
            setModelPropertyAsMetaModelElementCollection("columns", columns);
        }
        return (IndexColumns) columns;
    }

    /** The columns the index covers; with create false, null where it lists none. */
    default ColumnCollection getColumnCollection(boolean create) {
        return ColumnCollection.of(this, create);
    }

    /** The columns it covers, made empty where it lists none. */
    default ColumnCollection getColumnSet() {
        return getColumnCollection(true);
    }
}
