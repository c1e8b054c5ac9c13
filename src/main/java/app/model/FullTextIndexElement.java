package app.model;

/**
 * The full-text index of a table (model type "DBFullTextIndex"): its key index (or that index's
 * name), catalog, filegroup, change tracking, stoplist, search property list and column options.
 */
public interface FullTextIndexElement extends ModelElement3 {

    default ModelElement3 getKeyIndex() {
        return getModelPropertyAsMetaModelElement("keyIndex");
    }

    default String getKeyIndexName() {
        return getModelPropertyAsString("keyIndexName");
    }

    default String getCatalogName() {
        return getModelPropertyAsString("catalogName");
    }

    default String getFilegroup() {
        return getModelPropertyAsString("filegroup");
    }

    default String getChangeTracking() {
        return getModelPropertyAsString("changeTracking");
    }

    default String getStoplist() {
        return getModelPropertyAsString("stoplist");
    }

    default String getPropertyList() {
        return getModelPropertyAsString("propertyList");
    }

    /** The column options; with create false, null where it has none. */
    default ColumnOptionCollection getColumnOptionCollection(boolean create) {
        ModelElementCollection options = getModelPropertyAsCompositeMetaModelElementCollection("columnOptions", create);
        return options == null ? null : new ColumnOptionCollection(options);
    }

    default ColumnOptionCollection getColumnOptions(boolean create) {
        return getColumnOptionCollection(create);
    }

    /** The table's index that the full-text index keys on. */
    default void setIndexed(ModelElement3 keyIndex) {
        setModelPropertyAsMetaModelElement("keyIndex", keyIndex);
    }

    /** The name of the key index, where the model holds no index of that name. */
    default void setIndexName(String keyIndexName) {
        setModelPropertyAsString("keyIndexName", keyIndexName);
    }

    /*
     * The reverse engineering copies the database's full-text index through a routine record
     * (app.model13.Function); its five texts are, in order, the catalog, filegroup, change
     * tracking, stoplist and search property list that the database compare reads back.
     */
    default void setBody(String catalogName) {
        setModelPropertyAsString("catalogName", catalogName);
    }

    default void setReturnType(String filegroup) {
        setModelPropertyAsString("filegroup", filegroup);
    }

    default void setSpecificName(String changeTracking) {
        setModelPropertyAsString("changeTracking", changeTracking);
    }

    default void setRemarks(String stoplist) {
        setModelPropertyAsString("stoplist", stoplist);
    }

    default void setLanguage(String propertyList) {
        setModelPropertyAsString("propertyList", propertyList);
    }
}
