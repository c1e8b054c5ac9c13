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
}
